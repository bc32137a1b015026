/*
 * Named counting entity whose value advances by a fixed step on each tick and wraps to a negative
 * start once it nears a maximum.
 */
package unnamed;

public final class CycleCounter extends Entity {

    public CycleCounter() {
        super((byte) 0);
    }

    public CycleCounter(int x, int y, String name) {
        super((byte) 0);
        this.x = x;
        this.y = y;
        this.name = name;
    }

    public CycleCounter(String name, int maxValue) {
        super((byte) 0);
        this.name = name;
        this.maxValue = maxValue;
    }

    public final void tick(int count) {

        this.value += this.step;
        // The count argument, not the field of the same name, narrows the limit: with maxValue 100
        // and count 10, a value of 91 resets to -20.
        if (this.value > this.maxValue - count) {
            this.value = -20;
        }

    }

    private int step = 1;
    public String name;
    public String label;
    public int maxValue;
    public int value = 0;
    public int count = 0;
}
