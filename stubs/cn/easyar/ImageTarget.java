// Stand-in for EasyAR's cn.easyar.ImageTarget (vendor SDK, not served): keeps the meta text of the
// first image of the JSON target definition it is set up with.
package cn.easyar;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageTarget extends Target {
    public boolean setup(String json, int storageType, String targetName) {
        try {
            JSONObject first = new JSONObject(json).getJSONArray("images").getJSONObject(0);
            meta = first.optString("meta");
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /** The target's width and height; an image that was never measured has no size. */
    public float[] size() {
        return new float[]{0f, 0f};
    }
}
