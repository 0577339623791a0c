package messaging;

import org.json.JSONObject;
import org.fenberex.dialmyapp.messages.MessageManager;

/**
 * A pushed message, from the MessageManager that got it.
 */
public class MessageEvent {
    private final MessageManager messageManager;
    private final JSONObject message;

    public MessageEvent(MessageManager messageManager, JSONObject message) {
        this.messageManager = messageManager;
        this.message = message;
    }

    public MessageManager getMessageManager() {
        return messageManager;
    }

    public JSONObject getMessage() {
        return message;
    }
}
