package unnamed;

import main.GameCanvas;

/**
 * Shows the chat texts that the server sends.
 */
final class ChatService {
    private static ChatService instance;

    static ChatService getInstance() {
        if (instance == null) {
            instance = new ChatService();
        }
        return instance;
    }

    void addMessage(String text) {
        GameCanvas.showMessage(text);
    }
}
