/*
 * Wraps one shared Random for uniform integers.
 */
package unnamed;

import java.util.Random;

public final class MathUtil {
    private static final Random RANDOM = new Random();

    // 0 to n - 1.
    public static int random(int n) {
        return RANDOM.nextInt(n);
    }
}
