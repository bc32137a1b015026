/*
 * Action that builds a fresh four-entry menu each time it runs, covering find table, update, the
 * game screen's option item and achievements, and shows it from index 0.
 */
package unnamed;

import java.util.Vector;
import main.GameCanvas;

final class MainMenuAction implements Action {

    public final void run() {
        Vector mainMenuOptions = new Vector();
        mainMenuOptions.addElement(new MenuItem("Tự tìm bàn chơi", new FindMatchAction()));
        mainMenuOptions.addElement(new MenuItem("Cập nhật", new UpdateAction()));
        // The same item object from the GameScreen singleton is added on each run rather than a
        // new one.
        mainMenuOptions.addElement(GameScreen.getInstance().optionItem);
        mainMenuOptions.addElement(new MenuItem("Xem thành tích", new AchievementAction()));
        GameCanvas.menu.show(mainMenuOptions, 0);        
    }
}
