package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import main.GameCanvas;
import main.GameMidlet;

/**
 * Sends the login (packet 1: user, password) and takes its answer: the player, or the reason
 * of a refusal.
 */
public final class LoginManager {
    private static LoginManager instance;
    public long loginTime;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public final void login() {
        NetworkSender sender = NetworkSender.getInstance();
        sender.startPacket((byte) 1);
        try {
            sender.connection.outputStream().writeUTF(Session.getInstance().user);
            sender.connection.outputStream().writeUTF(Session.getInstance().password);
        } catch (IOException e) {
        }
        sender.endPacket();
    }

    public final void cancel() {
        NetworkSender.getInstance().close();
    }

    // [boolean ok] then the player (name, character id, owner type, gold, gems, worn items, owned
    // items), or the reason.
    final void handleLogin(DataInputStream in) throws IOException {
        if (!in.readBoolean()) {
            GameCanvas.showInfo(in.readUTF());
            return;
        }
        ItemData player = new ItemData();
        player.name = in.readUTF();
        player.characterId = in.readInt();
        player.ownerType = in.readByte();
        player.money[0] = in.readInt();
        player.money[2] = in.readInt();
        player.entries = readEntries(in);
        ItemRegistry.slots = readEntries(in);
        player.refresh();
        GameMidlet.player = player;
        FarmScreen.getInstance().show();
    }

    private static Vector readEntries(DataInputStream in) throws IOException {
        Vector entries = new Vector();
        for (int i = in.readByte(); i > 0; i--) {
            entries.addElement(new ItemEntry(in.readShort()));
        }
        return entries;
    }
}
