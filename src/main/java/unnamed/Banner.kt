package unnamed

import org.json.JSONObject

/**
 * One banner of the legacy getAdBanner reply, kept as the server sent it. The fields are what the
 * banner screens read: its image, its name and title, and the action a tap runs on its target.
 */
class Banner(val json: JSONObject) {
    @JvmField val name: String = json.optString("name")
    @JvmField val title: String = json.optString("display_name", name)
    @JvmField val itemTitle: String = json.optString("item_title", title)
    @JvmField val action: String = json.optString("action", "none")
    @JvmField val target: String = json.optString("value", json.optString("desc"))
    @JvmField val imageUrl: String = json.optString("path", json.optString("banner_url"))

    companion object {
        fun fromJson(json: JSONObject): Banner = Banner(json)

        @JvmStatic
        fun fromJSON(json: JSONObject): Banner = fromJson(json)
    }
}
