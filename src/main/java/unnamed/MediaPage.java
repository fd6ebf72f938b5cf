/*
 * Built from one page entry of the struct JSON. optInt leaves a missing number at 0, and a missing
 * object_list gives an empty array, never null.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The interactive objects of one PDF page, with the page size their coordinates refer to.
 */
public class MediaPage {
    public final int pageNumber;
    public final int pageWidth;
    public final int pageHeight;
    public final ObjectPageStruct[] objectPageStructs;

    public MediaPage(JSONObject json) {
        pageNumber = json.optInt("page_no");
        pageWidth = json.optInt("page_width");
        pageHeight = json.optInt("page_height");
        JSONArray objects = json.optJSONArray("object_list");
        // When object_list is absent the length is 0 and the loop never runs, so objects is never
        // read while null.
        objectPageStructs = new ObjectPageStruct[objects == null ? 0 : objects.length()];
        for (int i = 0; i < objectPageStructs.length; i++) {
            // optJSONObject gives null for an entry that is not an object, and that null reaches
            // the ObjectPageStruct constructor.
            objectPageStructs[i] = new ObjectPageStruct(objects.optJSONObject(i));
        }
    }

    public int getPageWidth() {
        return pageWidth;
    }

    public int getPageHeight() {
        return pageHeight;
    }

    public ObjectPageStruct[] getObjectPageStructs() {
        return objectPageStructs;
    }
}
