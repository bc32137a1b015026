package unnamed;

import javax.microedition.lcdui.Graphics;

final class ViewItem extends MenuItem {
    private final Painter renderer;

    ViewItem(String name, Action action, Painter renderer) {
        super(name, action);
        this.renderer = renderer;
    }

    public final void render(Graphics ctx, int y, int x) {
        renderer.paint(ctx, y, x);
    }

}
