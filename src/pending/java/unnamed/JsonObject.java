package unnamed;

import java.util.Map;
import java.util.Set;

/**
 * A JSON object: named members mapped to their elements.
 */
public final class JsonObject extends JsonElement {
	/**
	 * A linked map keeps members in insertion order for iteration while hashing by key.
	 */
	public final LinkedTreeMap<String, JsonElement> members =
			new LinkedTreeMap<String, JsonElement>();

	public JsonObject() {
	}

	/**
	 * Add a property to the object; a null element is stored as JSON null.
	 */
	public void add(String property, JsonElement jsonElement) {
		if (jsonElement == null) {
			jsonElement = JsonNull.INSTANCE;
		}
		members.put(property, jsonElement);
	}

	/**
	 * Two objects are equal when their member maps are equal, so member order does not affect
	 * equality.
	 */
	@Override public boolean equals(Object o) {
		return (o == this) || (o instanceof JsonObject)
				&& ((JsonObject)o).members.equals(members);
	}

	@Override
	public int hashCode() {
		return members.hashCode();
	}

	/**
	 * The returned set is backed by the map, so changes to it are written through to the members.
	 */
	public Set<Map.Entry<String, JsonElement>> entrySet() {
		return members.entrySet();
	}
}
