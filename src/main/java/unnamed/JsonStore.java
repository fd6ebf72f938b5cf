/*
 * Declares reading back a JSON object and storing one under a numeric uin.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonStore {
    JSONObject getJson();
    void putJson(long uin, JSONObject jsonObject);
}
