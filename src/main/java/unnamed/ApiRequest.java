package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request of a Wrapper/callMultipleRequest batch; its reply comes back under key.
 */
public class ApiRequest {
    public final String key;
    public final String category;
    public final String action;
    public final JSONObject json;

    public ApiRequest(String key, String category, String action, JSONObject json) {
        this.key = key;
        this.category = category;
        this.action = action;
        this.json = json;
    }

    /**
     * The batch entry, keyed as CallMultipleRequestInput.
     */
    public JSONObject toJSONObject() throws JSONException {
        JSONObject item = new JSONObject();
        item.put("request_name", key);
        item.put("request_input_api", category);
        item.put("request_input_method", action);
        item.put("request_input_data", json);
        return item;
    }
}
