package unnamed;

final class ChainedAction implements Action {
    private final Action inner;

    ChainedAction(Action inner) {
        this.inner = inner;
    }

    public final void perform() {
        AppController.getInstance().setState(20);
        inner.perform();
    }
}
