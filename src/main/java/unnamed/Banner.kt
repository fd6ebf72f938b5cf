package unnamed

import org.json.JSONObject

/**
 * One banner of the legacy getAdBanner reply, kept as the server sent it.
 */
class Banner(val json: JSONObject) {
    companion object {
        fun fromJson(json: JSONObject): Banner = Banner(json)
    }
}
