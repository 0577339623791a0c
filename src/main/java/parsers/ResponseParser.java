package parsers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The backend answers {"result": ...}; this gives the result as text, or null without one.
 */
public class ResponseParser {
    public String parse(String text) throws JSONException {
        Object result = new JSONObject(text).opt("result");
        return result == null ? null : result.toString();
    }
}
