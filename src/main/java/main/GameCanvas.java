/*
 * Runs the game loop on its own thread and holds the input state, the pop-up menu, the single
 * dialog and the top message line that are drawn over the current screen. Key and pointer events
 * arrive on the UI thread and are written into pending buffers under the lock on keys. Each frame
 * copies them into keys and clears the buffers, so a press is seen for exactly one frame. The
 * frame then updates the screen, gives that frame's input to the dialog, else the menu, else the
 * screen, and repaints. The static show methods replace any open dialog, since only one is kept.
 */
package main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.Action;
import unnamed.BaseScreen;
import unnamed.CurrencyText;
import unnamed.World;

/**
 * The game loop (about 20 frames a second), the key and pointer state, and the menu and dialogs
 * drawn over the current screen.
 */
public class GameCanvas extends Canvas implements Runnable {
    /**
     * Key indices 0 to 9 are the digits and 10 and 11 are the soft keys, which is why both key
     * arrays hold 12 entries.
     */
    public static final int KEY_LEFT_SOFT = 10;
    public static final int KEY_RIGHT_SOFT = 11;

    public static GameCanvas instance;
    public static BaseScreen currentScreen;
    public static final Menu menu = new Menu();
    public static GameFont font;
    public static final Scroller scroller = new Scroller();
    public static final World world = new World();
    public static InputDialog inputDialog;
    public static int screenWidth;
    public static int screenHeight;
    public static int screenMode;
    public static int centerX;
    public static int centerY;
    public static boolean pointerDown;
    static int pointerX;
    static int pointerY;
    static Dialog dialog;
    private static String message;
    private static int messageFrames;

    /**
     * keys is read by the loop thread and pendingKeys is written by keyPressed; both are only
     * touched inside a lock on keys.
     */
    private static final boolean[] keys = new boolean[12];
    private static final boolean[] pendingKeys = new boolean[12];
    private static boolean pendingPointer;

    public GameCanvas() {
        setFullScreenMode(true);
        instance = this;
        font = new GameFont();
        inputDialog = new InputDialog();
        screenWidth = getWidth();
        screenHeight = getHeight();
        centerX = screenWidth / 2;
        centerY = screenHeight / 2;
        // Mode 1 means landscape and 0 means portrait or square.
        screenMode = screenWidth > screenHeight ? 1 : 0;
        // Widths of 352 and up, such as 360, draw at double size.
        BaseScreen.scale = screenWidth >= 352 ? 2 : 1;
        BaseScreen.fontHeight = font.height();
        // The bar is 2 pixels taller than the text on each side, matching the y + 2 that
        // BaseScreen uses to draw its labels.
        BaseScreen.commandBarHeight = BaseScreen.fontHeight + 4;
    }

    public void run() {
        while (true) {
            long start = System.currentTimeMillis();
            // The snapshot is taken under the same lock the event methods use, so a press can't be
            // lost between the copy and the clearing.
            synchronized (keys) {
                System.arraycopy(pendingKeys, 0, keys, 0, keys.length);
                for (int i = 0; i < keys.length; i++) {
                    pendingKeys[i] = false;
                }
                // pointerDown is true only in the frame after a tap, while pointerX and pointerY
                // keep the last tapped position.
                pointerDown = pendingPointer;
                pendingPointer = false;
            }
            try {
                // The screen keeps updating even while a dialog or the menu has the input.
                if (currentScreen != null) {
                    currentScreen.update();
                }
                // Only one receiver gets the frame's keys: a dialog comes before the menu, and the
                // menu before the screen.
                if (dialog != null) {
                    dialog.handleInput();
                } else if (menu.visible) {
                    menu.handleInput();
                } else if (currentScreen != null) {
                    currentScreen.handleInput();
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            if (messageFrames > 0) {
                messageFrames--;
            }
            repaint();
            serviceRepaints();
            try {
                // This aims at 50 ms a frame: a frame that took 12 ms sleeps 38 ms, and one that
                // took 60 ms still sleeps 5 ms.
                Thread.sleep(Math.max(5, 50 - (System.currentTimeMillis() - start)));
            } catch (InterruptedException e) {
                // An interrupt ends the loop thread for good.
                return;
            }
        }
    }

    protected void paint(Graphics g) {
        if (currentScreen == null) {
            g.setColor(0);
            g.fillRect(0, 0, screenWidth, screenHeight);
        } else {
            currentScreen.paint(g);
        }
        paintOverlay(g);
    }

    public static void paintOverlay(Graphics g) {
        // The screen's paint may leave a translation or a clip behind, so both are reset before
        // the overlay is drawn.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, screenWidth, screenHeight);
        if (menu.visible) {
            menu.paint(g);
        }
        if (dialog != null) {
            dialog.paint(g);
        }
        // The message bar is drawn last, so it covers the top of any menu or dialog.
        if (messageFrames > 0) {
            g.setColor(0x000000);
            g.fillRect(0, 0, screenWidth, BaseScreen.fontHeight + 4);
            font.drawString(g, message, centerX, 2, Graphics.TOP | Graphics.HCENTER);
        }
    }

    protected void keyPressed(int keyCode) {
        int key = -1;
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
            key = keyCode - KEY_NUM0;
        } else if (keyCode == -6) {
            key = KEY_LEFT_SOFT;
        } else if (keyCode == -7) {
            key = KEY_RIGHT_SOFT;
        } else {
            // Other keys go through their game action to numpad-style indices (2 up, 4 left, 5
            // fire, 6 right, 8 down); keys with no mapping are dropped.
            switch (getGameAction(keyCode)) {
                case UP: key = 2; break;
                case LEFT: key = 4; break;
                case FIRE: key = 5; break;
                case RIGHT: key = 6; break;
                case DOWN: key = 8; break;
                default: break;
            }
        }
        if (key >= 0) {
            synchronized (keys) {
                // The flag is set, not counted, so several presses of one key in a single frame
                // act as one.
                pendingKeys[key] = true;
            }
        }
    }

    protected void pointerPressed(int x, int y) {
        synchronized (keys) {
            pointerX = x;
            pointerY = y;
            pendingPointer = true;
        }
    }

    // True in the frame after the key (2 up, 4 left, 5 fire, 6 right, 8 down, soft keys) was pressed.
    public static boolean isKeyPressed(int key) {
        // key must be 0 to 11, or the array access throws.
        return keys[key];
    }

    public static boolean isPointerIn(int x, int y, int width, int height) {
        // Bounds are half-open: with x 10 and width 20, pointer x values 10 to 29 count as inside.
        return pointerX >= x && pointerX < x + width && pointerY >= y && pointerY < y + height;
    }

    public static void startLoading() {
        showLoading("Đang tải...");
    }

    public static void showLoading(String text) {
        // Null labels and null actions make this a loading box: it ignores keys, and closeLoading
        // can tell it apart from the other dialogs.
        dialog = new Dialog(text, null, null);
    }

    // Closes the dialog only while it is a loading one.
    public static void closeLoading() {
        // Because of the null check, an arriving answer closes a loading box but leaves an info,
        // confirm or payment dialog open.
        if (dialog != null && dialog.actions == null) {
            dialog = null;
        }
    }

    public static void showInfo(String text) {
        // The one choice has a null action, so fire only closes the box.
        dialog = new Dialog(text, new String[] {"OK"}, new Action[] {null});
    }

    // A line at the top of the screen for about three seconds.
    public static void showMessage(String text) {
        message = text;
        // 60 frames at about 50 ms each gives the three seconds; run counts the frames down.
        messageFrames = 60;
    }

    public static void showConfirm(String text, Action yes) {
        // The second choice has no action, so picking it only closes the box.
        dialog = new Dialog(text, new String[] {"Có", "Không"}, new Action[] {yes, null});
    }

    public static void showPaymentChoice(int gold, int gems, Action withGold, Action withGems, Action cancel) {
        // skipZero shows each price as one currency, so gold 100 gives a label like "100 xu" with
        // no gems part.
        dialog = new Dialog("Chọn cách trả", new String[] {formatMoney(gold, 0, true), formatMoney(0, gems, true), "Hủy"},
            new Action[] {withGold, withGems, cancel});
    }

    public static void closeDialog() {
        dialog = null;
    }

    // With skipZero, an amount of 0 is left out.
    public static String formatMoney(int gold, int gems, boolean skipZero) {
        String goldText = gold + CurrencyText.labels[1];
        String gemsText = gems + CurrencyText.labels[2];
        // Gold is checked first, so (0, 0, true) gives the gems text "0 lượng", (50, 0, true)
        // gives "50 xu", and (50, 3, false) gives "50 xu - 3 lượng".
        if (skipZero && gold == 0) {
            return gemsText;
        }
        if (skipZero && gems == 0) {
            return goldText;
        }
        return goldText + " - " + gemsText;
    }

    static void drawBox(Graphics g, int x, int y, int width, int height) {
        g.setColor(0x203060);
        g.fillRect(x, y, width, height);
        g.setColor(0xFFFFFF);
        // The outline is one pixel smaller so it lies within the filled area.
        g.drawRect(x, y, width - 1, height - 1);
    }

    static int rowHeight() {
        return BaseScreen.fontHeight + 2;
    }

    static int move(int index, int size) {
        if (isKeyPressed(2) || isKeyPressed(4)) {
            // The index wraps, so with size 3, up from 0 gives 2 and down from 2 gives 0. Up and
            // left are checked before down and right, and size must be positive or the modulo
            // throws.
            return (index + size - 1) % size;
        }
        if (isKeyPressed(8) || isKeyPressed(6)) {
            return (index + 1) % size;
        }
        return index;
    }

    static Vector lines(String text) {
        Vector lines = new Vector();
        int start = 0;
        // Splits on each newline: "a\nb" gives "a" and "b", and a trailing newline gives an empty
        // last line.
        for (int end; (end = text.indexOf('\n', start)) >= 0; start = end + 1) {
            lines.addElement(text.substring(start, end));
        }
        // The text after the last newline is always added, so text with no newline gives one line.
        lines.addElement(text.substring(start));
        return lines;
    }
}
