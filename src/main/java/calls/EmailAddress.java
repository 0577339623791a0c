package calls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Equality and hashCode use email and type, both nullable. Changing either field while the object
 * sits in a set breaks lookups.
 */
public class EmailAddress {
    public String email;
    public String type;

    public JSONObject toJson() {
        final JSONObject result = new JSONObject();

        try {
            // A null value removes the key in org.json, so null fields are left out.
            result.put("email", email);
            result.put("type", type);
        } catch (JSONException ignored) {
        }

        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final EmailAddress that = (EmailAddress) o;

        if (email != null ? !email.equals(that.email) : that.email != null) return false;
        return type != null ? type.equals(that.type) : that.type == null;
    }

    @Override
    public int hashCode() {
        int result = email != null ? email.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }
}
