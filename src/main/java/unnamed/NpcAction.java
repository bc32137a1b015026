package unnamed;

/**
 * NPC: calls the NPC of the given number (packet 11).
 */
final class NpcAction implements Action {
    private final int npc;

    NpcAction(int npc) {
        this.npc = npc;
    }

    public final void run() {
        NetworkSender.getInstance().sendIntC(npc);
    }
}
