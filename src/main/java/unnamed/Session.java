/*
 * Singleton login screen. init stores the credentials, creates a fresh PlayerRecord and binds the
 * three soft keys to login, reconnect and cancel actions on that record. paint shows the account,
 * the chosen server group and entry, and the connection state, then calls BaseScreen's paint. init
 * must run before paint, since paint reads record.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.GameMidlet;

/**
 * The login screen: the user name, the chosen server and the soft keys that connect and log in.
 */
public final class Session extends BaseScreen {
    public static Session instance;
    public PlayerRecord record;
    String user;
    String password;

    public static Session getInstance() {
        if (instance == null) {
            instance = new Session();
        }
        return instance;
    }

    // The table holds extra login data, none in this version; groupIndex -1 lets prepare choose.
    public final void init(Hashtable extra, String user, String password, byte groupIndex) {
        this.user = user;
        this.password = password;
        record = new PlayerRecord();
        record.groupIndex = groupIndex;
        centerCommand = new MenuItem("Đăng nhập", new LoginAction(record));
        leftCommand = new MenuItem("Nối lại", new PlayerRefreshAction(record));
        rightCommand = new MenuItem("Hủy", new PlayerResetAction(record));
    }

    public void paint(Graphics g) {
        g.setColor(0x102040);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        int row = fontHeight + 4;
        GameCanvas.font.drawString(g, "Tài khoản: " + user, 4, row, 0);
        // A negative group index means no group is chosen, so serverGroups is not indexed at all.
        if (record.groupIndex >= 0) {
            String[] group = GameMidlet.serverGroups[record.groupIndex];
            GameCanvas.font.drawString(g, "Máy chủ: " + group[0], 4, 2 * row, 0);
            // Element 0 of the group is shown as the server label, so an entry gets its own line
            // only when its index is above zero.
            if (record.entryIndex > 0) {
                GameCanvas.font.drawString(g, group[record.entryIndex], 4, 3 * row, 0);
            }
        }
        GameCanvas.font.drawString(g, PlayerRecord.isActive(record) ? "Đã kết nối" : "Chưa kết nối", 4, 4 * row, 0);
        super.paint(g);
    }
}
