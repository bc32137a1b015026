package unnamed;

/**
 * Thức ăn: buys the food of the given number (packet 56).
 */
final class FoodAction implements Action {
    private final int food;

    FoodAction(int food) {
        this.food = food;
    }

    public final void run() {
        NetworkSender.getInstance().sendInt(food);
    }
}
