/*
 * Starts the game on the first startApp call. It makes the canvas, starts the canvas loop on a new
 * thread, starts the loader and shows a login form. When the form's command fires, the typed name
 * and password go to MenuBuilder.login and the canvas becomes the display.
 */
package main;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import unnamed.Action;
import unnamed.ItemData;
import unnamed.MenuBuilder;

/**
 * The start: makes the canvas and its loop, starts the loader and asks for the user name and password.
 */
public class GameMidlet extends MIDlet implements CommandListener {
    /**
     * The logged-in player, shared statically with the screens and actions.
     */
    public static ItemData player;
    // Each group is its name, then the addresses of its servers; -Dprogram.server=host:port overrides them.
    public static String[][] serverGroups = {
        {"Nông trại", System.getProperty("program.server", "localhost:19870")}
    };
    public static Action pendingAction;

    private GameCanvas canvas;
    private final TextField userField = new TextField("Tên đăng nhập", "", 32, TextField.ANY);
    private final TextField passwordField = new TextField("Mật khẩu", "", 32, TextField.PASSWORD);

    protected void startApp() {
        // startApp can run again after a pause; the guard keeps a second canvas and loop thread
        // from being made.
        if (canvas != null) {
            return;
        }
        canvas = new GameCanvas();
        // The loop already runs behind the login form, before the canvas is shown.
        new Thread(canvas).start();
        MenuBuilder.startLoader();
        Form form = new Form("Đăng nhập");
        form.append(userField);
        form.append(passwordField);
        form.addCommand(new Command("OK", Command.OK, 1));
        form.setCommandListener(this);
        Display.getDisplay(this).setCurrent(form);
    }

    public void commandAction(Command command, Displayable displayable) {
        // Any command on the form logs in, and the form has only the OK command.
        MenuBuilder.login(userField.getString(), passwordField.getString());
        Display.getDisplay(this).setCurrent(canvas);
    }

    /**
     * Nothing is paused here, so the loop thread keeps running.
     */
    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
