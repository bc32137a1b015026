// A plain stand-in for the game server, for trying and testing the client; not the real server.
// Run: java stubs/GameServer.java PORT [ITEM_DATA], ITEM_DATA being the client's src/main/resources/items.txt.
// Packets both ways are [byte type][short length][body]. It prints every packet it gets, answers a
// login (1), a buy (21: room, table, kind, item id) with the bought item, and any other request
// with a status packet (2) whose code is the request's type.

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class GameServer {
    static final Map<Integer, String[]> items = new HashMap<>();

    public static void main(String[] args) throws IOException {
        String data = args.length > 1 ? args[1] : "src/main/resources/items.txt";
        for (String line : Files.readAllLines(Paths.get(data), StandardCharsets.UTF_8)) {
            if (!line.isEmpty()) {
                String[] fields = line.split("\\|");
                items.put(Integer.valueOf(fields[0]), fields);
            }
        }
        ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
        System.out.println("listening on " + server.getLocalSocketAddress());
        while (true) {
            Socket client = server.accept();
            new Thread(() -> serve(client)).start();
        }
    }

    static void serve(Socket client) {
        System.out.println("client " + client.getRemoteSocketAddress());
        try (Socket socket = client) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            while (true) {
                byte type = in.readByte();
                byte[] body = new byte[in.readUnsignedShort()];
                in.readFully(body);
                StringBuilder bytes = new StringBuilder();
                for (byte b : body) {
                    bytes.append(' ').append(b);
                }
                System.out.println("packet " + type + ":" + bytes);
                DataInputStream request = new DataInputStream(new ByteArrayInputStream(body));
                if (type == 1) {
                    login(out, request.readUTF(), request.readUTF());
                } else if (type == 21 && body.length == 4) {
                    buy(out, body[2], body[3]);
                } else {
                    send(out, 2, new byte[] {type});
                }
            }
        } catch (IOException e) {
            System.out.println("client gone: " + e);
        }
    }

    static void login(DataOutputStream out, String user, String password) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream answer = new DataOutputStream(bytes);
        if (user.isEmpty() || password.isEmpty()) {
            answer.writeBoolean(false);
            answer.writeUTF("Thiếu tên hoặc mật khẩu");
            send(out, 1, bytes.toByteArray());
            return;
        }
        answer.writeBoolean(true);
        answer.writeUTF(user);
        answer.writeInt(1000 + Math.abs(user.hashCode() % 1000));
        answer.writeByte(1);
        answer.writeInt(1000);
        answer.writeInt(20);
        answer.writeByte(2); // worn: the farmer's shirt and trousers
        answer.writeShort(9);
        answer.writeShort(10);
        answer.writeByte(3); // owned
        answer.writeShort(9);
        answer.writeShort(10);
        answer.writeShort(11);
        send(out, 1, bytes.toByteArray());
        ByteArrayOutputStream chat = new ByteArrayOutputStream();
        new DataOutputStream(chat).writeUTF("Chào " + user + "!");
        send(out, 9, chat.toByteArray());
    }

    // Answers [short item id][int price][byte kind][UTF message], the price from the item data.
    static void buy(DataOutputStream out, byte kind, byte itemId) throws IOException {
        String[] item = items.get((int) itemId);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream answer = new DataOutputStream(bytes);
        answer.writeShort(itemId);
        answer.writeInt(Integer.parseInt(item[kind == 2 ? 4 : 3]));
        answer.writeByte(kind);
        answer.writeUTF("Đã mua " + item[1]);
        send(out, 21, bytes.toByteArray());
    }

    static void send(DataOutputStream out, int type, byte[] body) throws IOException {
        out.writeByte(type);
        out.writeShort(body.length);
        out.write(body);
        out.flush();
    }
}
