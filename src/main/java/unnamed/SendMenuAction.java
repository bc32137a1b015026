/*
 * Action that sends the stored item's name as a type 18 name packet.
 */
package unnamed;

final class SendMenuAction implements Action {

    
    SendMenuAction(ItemData item) {
        this.item = item;
    }

    public final void run() {
        NetworkSender.getInstance().sendName(item.name);
    }
    private final ItemData item;
}
