package profiles;

import org.json.JSONObject;

/**
 * A company profile as the backend gives it (name, title, phone, iconUrl, details).
 */
public class CompanyProfile {
    public final JSONObject json;

    public CompanyProfile(JSONObject json) {
        this.json = json;
    }

    public String getIconUrl() {
        return json.optString("iconUrl", null);
    }
}
