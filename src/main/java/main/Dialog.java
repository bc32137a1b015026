package main;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Action;

/**
 * A box with a text and its choices: info, confirm and payment choice. Loading has no choices
 * and takes no keys. Fire closes the box, then runs the chosen action; the right soft key closes it.
 */
final class Dialog {
    private final Vector lines;
    private final String[] labels;
    final Action[] actions;
    private int selected;

    Dialog(String text, String[] labels, Action[] actions) {
        this.lines = GameCanvas.lines(text);
        this.labels = labels;
        this.actions = actions;
    }

    void handleInput() {
        if (actions == null) {
            return;
        }
        if (GameCanvas.isKeyPressed(5)) {
            GameCanvas.closeDialog();
            if (actions[selected] != null) {
                actions[selected].run();
            }
        } else if (GameCanvas.isKeyPressed(GameCanvas.KEY_RIGHT_SOFT)) {
            GameCanvas.closeDialog();
        } else {
            selected = GameCanvas.move(selected, actions.length);
        }
    }

    void paint(Graphics g) {
        int row = GameCanvas.rowHeight();
        int rows = lines.size() + (labels == null ? 0 : labels.length);
        int width = GameCanvas.screenWidth - 16;
        int y = GameCanvas.centerY - rows * row / 2;
        GameCanvas.drawBox(g, 8, y - 4, width, rows * row + 8);
        for (int i = 0; i < lines.size(); i++, y += row) {
            GameCanvas.font.drawString(g, (String) lines.elementAt(i), GameCanvas.centerX, y, Graphics.TOP | Graphics.HCENTER);
        }
        for (int i = 0; labels != null && i < labels.length; i++, y += row) {
            String label = i == selected ? "> " + labels[i] + " <" : labels[i];
            GameCanvas.font.drawString(g, label, GameCanvas.centerX, y, Graphics.TOP | Graphics.HCENTER);
        }
    }
}
