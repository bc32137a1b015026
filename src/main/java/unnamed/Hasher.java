/*
 * Walks the resource names in order, reading each resource's bytes one at a time into one running
 * int hash.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Hashes the bytes of the named resources, in order.
 */
final class Hasher {

    static int hash(Vector names) {
        int hash = 0;
        for (int i = 0; i < names.size(); i++) {
            // Resources that are not found are skipped and add nothing.
            InputStream in = Hasher.class.getResourceAsStream((String) names.elementAt(i));
            if (in == null) {
                continue;
            }
            try {
                for (int b; (b = in.read()) != -1;) {
                    // Each byte folds in as 31 * hash + b, with int overflow wrapping, so the same
                    // bytes in another order give another hash.
                    hash = 31 * hash + b;
                }
                in.close();
            } catch (IOException e) {
            }
        }
        return hash;
    }
}
