/*
 * Stores a chapter, paragraph, word and character position and converts it to and from a JSON
 * object. The String constructor reads what toString writes, and valid marks whether the position
 * came from usable input.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadingPosition extends ScaledRange {
  public boolean valid;
  
  public ReadingPosition(int key, int index, int segment, int part) {
    super(key, index, segment, part);
    this.valid = true;
  }
  
  @Override
  public String toString() {
    JSONObject json;
    if (this.valid) {
      json = new JSONObject();
      try {
        json.put("chapter_index", this.key);
        json.put("paragraph_index", this.index);
        json.put("word_index", this.segment);
        json.put("character_index", this.part);
      } catch (JSONException e) {
        json = null;
      } 
    } else {
      json = null;
    } 
    if (json != null)
      return json.toString(); 
    // Invalid positions and JSON failures produce an empty string, which the String constructor
    // turns back into an invalid position.
    return "";
  }
  
  public ReadingPosition(String text) {
    if (text != null && !text.isEmpty()) {
      try {
        JSONObject json = new JSONObject(text);
        // optInt gives 0 for missing or non-numeric keys, so a partial object still parses as
        // valid.
        this.key = json.optInt("chapter_index");
        this.index = json.optInt("paragraph_index");
        this.part = json.optInt("character_index");
        this.segment = json.optInt("word_index");
        this.valid = true;
      } catch (JSONException e) {
        e.printStackTrace();
        this.valid = false;
      } 
      return;
    } 
    this.valid = false;
  }
}
