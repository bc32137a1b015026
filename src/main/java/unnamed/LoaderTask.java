/*
 * Reads /items.txt as UTF-8 one character at a time and turns each non-empty line ended by a
 * newline into an ItemDef. It then puts the whole array into ItemRegistry in one assignment and
 * creates the shop's arrow sprite.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Vector;

/**
 * Loads the item data (/items.txt: one item a line, id|name|parent index|gold|gems|shop type|
 * slot type|owner type|info) into ItemRegistry, with the items' icons and the shop's arrows.
 */
final class LoaderTask implements Runnable {

    public void run() {
        Vector defs = new Vector();
        try {
            Reader in = new InputStreamReader(LoaderTask.class.getResourceAsStream("/items.txt"), "UTF-8");
            StringBuffer line = new StringBuffer();
            // Consecutive newlines give empty lines, which are skipped. A last line with no
            // newline after it stays in the buffer and never becomes an item.
            for (int c; (c = in.read()) != -1;) {
                if (c != '\n') {
                    line.append((char) c);
                } else if (line.length() > 0) {
                    defs.addElement(new ItemDef(fields(line.toString())));
                    line.setLength(0);
                }
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After a read error, the items parsed before it still become the registry.
        ItemBase[] loaded = new ItemBase[defs.size()];
        defs.copyInto(loaded);
        ItemRegistry.defs = loaded;
        ShopPanel.arrowSprite = new ArrowSprite();
    }

    /**
     * Splits at the first eight '|' marks, and the ninth field keeps the rest, so info may itself
     * contain '|'; "3|Hat|0|10|0|1|20|0|a|b" gives info "a|b".
     */
    private static String[] fields(String line) {
        String[] fields = new String[9];
        int start = 0;
        for (int i = 0; i < 8; i++) {
            int end = line.indexOf('|', start);
            fields[i] = line.substring(start, end);
            start = end + 1;
        }
        fields[8] = line.substring(start);
        return fields;
    }
}
