package unnamed;

import java.io.IOException;

import main.GameCanvas;
import main.GameMidlet;

/**
 * The server that the login screen has chosen: its group and entry in GameMidlet.serverGroups,
 * and whether it is connected.
 */
public final class PlayerRecord {
    public int groupIndex;
    public int entryIndex;
    private boolean active;

    public static boolean isActive(PlayerRecord record) {
        return record.active;
    }

    public static void setActive(PlayerRecord record, boolean active) {
        record.active = active;
    }

    // Connects to the chosen server and starts reading its answers.
    public static void start(PlayerRecord record) {
        try {
            NetworkSender.getInstance().connect(GameMidlet.serverGroups[record.groupIndex][record.entryIndex]);
            MenuBuilder.startWorker();
        } catch (IOException e) {
            setActive(record, false);
            record.entryIndex = 0;
            GameCanvas.showInfo("Không kết nối được máy chủ");
        }
    }

    // Chooses the first group when none is chosen, and no entry yet.
    public final void prepare() {
        if (groupIndex < 0 || groupIndex >= GameMidlet.serverGroups.length) {
            groupIndex = 0;
        }
        entryIndex = 0;
    }

    // Connects again to the chosen server.
    public final void refresh() {
        if (active) {
            start(this);
        }
    }
}
