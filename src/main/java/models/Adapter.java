package models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of a student's notification history, kept as JSON under "@notification/<matricula>".
 */
public class Adapter {
    private final boolean isNew;
    private final String date;
    private final String title;
    private final String message;
    private final String link;

    public Adapter(boolean isNew, String date, String title, String message) {
        this(isNew, date, title, message, null);
    }

    public Adapter(boolean isNew, String date, String title, String message, String link) {
        this.isNew = isNew;
        this.date = date;
        this.title = title;
        this.message = message;
        this.link = link;
    }

    /**
     * "link" is written only when there is one.
     */
    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject()
                .put("isNew", isNew)
                .put("date", date)
                .put("title", title)
                .put("message", message);
        if (link != null) {
            json.put("link", link);
        }
        return json;
    }
}
