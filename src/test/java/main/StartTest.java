/*
 * Drives the game through its canvas. One test checks that logging in shows the Session screen
 * with its login command. The other opens a three-entry menu and checks moving down, running the
 * chosen entry with FIRE, and closing the menu with another key code.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import unnamed.Action;
import unnamed.Game;
import unnamed.MenuBuilder;
import unnamed.MenuItem;
import unnamed.Session;

public class StartTest {

    @Test
    public void theMidletStartsAndLoginShowsTheSessionScreen() throws Exception {
        Game.start();
        MenuBuilder.login("nam", "pw");
        assertSame(Session.getInstance(), GameCanvas.currentScreen);
        assertEquals("Đăng nhập", Session.getInstance().centerCommand.text);
    }

    @Test
    public void theMenuMovesWithDownAndRunsTheChosenItemOnFire() throws Exception {
        Game.start();
        final String[] ran = new String[1];
        Vector items = new Vector();
        for (int i = 0; i < 3; i++) {
            final String name = "item " + i;
            items.addElement(new MenuItem(name, new Action() {
                public void run() {
                    ran[0] = name;
                }
            }));
        }
        GameCanvas canvas = GameCanvas.instance;
        // The menu opens on entry 1, so one DOWN selects "item 2", and FIRE must run it and hide
        // the menu.
        GameCanvas.menu.show(items, 1);
        canvas.keyPressed(canvas.getKeyCode(Canvas.DOWN));
        Thread.sleep(200);
        canvas.keyPressed(canvas.getKeyCode(Canvas.FIRE));
        Thread.sleep(200);
        assertEquals("item 2", ran[0]);
        assertFalse(GameCanvas.menu.visible);

        GameCanvas.menu.show(items, 0);
        canvas.keyPressed(canvas.getKeyCode(Canvas.UP));
        Thread.sleep(200);
        // After UP from entry 0, key code -7 must close the menu; the last check only shows that
        // neither item 0 nor item 1 ran.
        canvas.keyPressed(-7);
        Thread.sleep(200);
        assertFalse(GameCanvas.menu.visible);
        assertEquals("item 2", ran[0]);
    }
}
