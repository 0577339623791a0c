package models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A student's notification history: {"enrollmentCode", "notificationList": [...]}.
 */
public class NotificationList {
    private String enrollmentCode;
    private List<Adapter> notificationList;

    public NotificationList(String enrollmentCode, Adapter notification) {
        this(enrollmentCode, new ArrayList<>());
        notificationList.add(notification);
    }

    public NotificationList(String enrollmentCode, List<Adapter> notificationList) {
        this.enrollmentCode = enrollmentCode;
        this.notificationList = notificationList;
    }

    public List<Adapter> getNotificationList() {
        return notificationList;
    }

    public void setEnrollmentCode(String enrollmentCode) {
        this.enrollmentCode = enrollmentCode;
    }

    public void setNotificationList(List<Adapter> notificationList) {
        this.notificationList = notificationList;
    }

    public String toJson() {
        try {
            JSONArray list = new JSONArray();
            for (Adapter notification : notificationList) {
                list.put(notification.toJsonObject());
            }
            return new JSONObject().put("enrollmentCode", enrollmentCode == null ? JSONObject.NULL : enrollmentCode).put("notificationList", list).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
