package main;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * A form with one text field, whose text the game reads.
 */
public final class InputDialog extends Form {
    public final Field textField = new Field();

    InputDialog() {
        super("");
        append(textField);
    }

    public static final class Field extends TextField {
        Field() {
            super("", "", 32, TextField.ANY);
        }

        public String getText() {
            return getString();
        }
    }
}
