package unnamed;

/**
 * Vật nuôi: shows the menu of the animals.
 */
final class LivestockAction implements Action {
    public final void run() {
        MenuBuilder.showFoodMenu();
    }
}
