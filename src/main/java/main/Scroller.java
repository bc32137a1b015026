package main;

/**
 * A horizontal list of cells in a view: scrollTo keeps the given cell in the view.
 */
public final class Scroller {
    public int offset;
    private int cellWidth;
    private int contentWidth;
    private int viewWidth;
    private int count;

    public void setup(int x, int y, int cellWidth, int cellHeight, int contentWidth, int contentHeight,
            int viewWidth, int viewHeight, int count) {
        this.cellWidth = cellWidth;
        this.contentWidth = contentWidth;
        this.viewWidth = viewWidth;
        this.count = count;
    }

    public void scrollTo(int index) {
        offset = Math.max(0, Math.min(Math.min(index, count - 1) * cellWidth, contentWidth - viewWidth));
    }
}
