package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An item of the item data: parentIndex -2 never shows in a shop, and one of 0 or more takes the
 * owner type of that definition. prices are gold and gems.
 */
public final class ItemDef extends ItemBase {
    public short id;
    public String name;
    public int parentIndex;
    public int[] prices = new int[2];
    public int shopType;
    public int slotType;
    public String info;
    private Image icon;

    ItemDef(String[] fields) {
        id = Short.parseShort(fields[0]);
        name = fields[1];
        parentIndex = Integer.parseInt(fields[2]);
        prices[0] = Integer.parseInt(fields[3]);
        prices[1] = Integer.parseInt(fields[4]);
        shopType = Integer.parseInt(fields[5]);
        slotType = Integer.parseInt(fields[6]);
        ownerType = Byte.parseByte(fields[7]);
        info = fields[8];
        // A placeholder icon: a square in a colour of its own.
        int size = ScreenSizeCalc.getIconWidth();
        icon = Image.createImage(size, size);
        Graphics g = icon.getGraphics();
        g.setColor(0x8040C0 ^ id * 0x3A7F25 & 0xFFFFFF);
        g.fillRect(0, 0, size, size);
        g.setColor(0);
        g.drawRect(0, 0, size - 1, size - 1);
    }

    public final void drawIcon(Graphics g, int x, int y, int transform, int anchor) {
        g.drawRegion(icon, 0, 0, icon.getWidth(), icon.getHeight(), transform, x, y, anchor);
    }
}
