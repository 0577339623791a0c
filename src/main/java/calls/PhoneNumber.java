package calls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Identity is phone plus type. Signature and source are ignored, so in a set the first entry added
 * keeps its own values.
 */
public class PhoneNumber {

    public final String phone;
    public final String type;

    /**
     * Mutable and outside equals, so these can change inside a set without breaking lookup.
     */
    public String signature;
    public String source;

    public PhoneNumber(String phone, String type) {
        this.phone = phone;
        this.type = type;
    }

    public PhoneNumber(String phone, String type, String signature, String source) {
        this.phone = phone;
        this.type = type;
        this.signature = signature;
        this.source = source;
    }

    public String getPhone() {
        return phone;
    }

    public JSONObject toJson() {
        final JSONObject result = new JSONObject();

        try {
            // A null phone or type leaves its key out, since put with null removes the mapping.
            result.put("phone", phone);
            result.put("type", type);

            // Optional keys appear only when set, so consumers must treat them as absent-able.
            if (signature != null) {
                result.put("signature", signature);
            }

            if (source != null) {
                result.put("source", source);
            }
        } catch (JSONException ignored) {
        }

        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final PhoneNumber that = (PhoneNumber) o;

        if (phone != null ? !phone.equals(that.phone) : that.phone != null) return false;
        return type != null ? type.equals(that.type) : that.type == null;
    }

    @Override
    public int hashCode() {
        int result = phone != null ? phone.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }
}
