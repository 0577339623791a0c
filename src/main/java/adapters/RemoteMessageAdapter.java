package adapters;

import com.google.firebase.messaging.RemoteMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import models.Adapter;

/**
 * Turns a push's data into an entry of the notification history: new, dated now, with the push's
 * title, body and redirect link.
 */
public class RemoteMessageAdapter {

    public Adapter toNotification(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
        return new Adapter(true, date, data.get("title"), data.get("body"), data.get("redirect"));
    }
}
