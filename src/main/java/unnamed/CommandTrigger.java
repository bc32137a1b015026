package unnamed;

final class CommandTrigger implements Action {
    public final void perform() {
        ScreenManager.getInstance().show(21, 0);
    }
}
