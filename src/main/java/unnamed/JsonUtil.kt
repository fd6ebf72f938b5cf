/*
 * Wraps one shared Gson that reads and writes dates as yyyy-MM-dd HH:mm:ss, so every caller parses
 * JSON in the same way.
 */
package unnamed

import com.google.gson.Gson
import java.lang.reflect.Type

object JsonUtil {
    private val gson = com.google.gson.GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()

    /**
     * Malformed JSON throws JsonSyntaxException, which callers catch to report a parse failure.
     */
    @JvmStatic
    fun <T> fromJson(json: String?, typeOfT: Type): T = gson.fromJson(json, typeOfT)

    @JvmStatic
    fun <T> fromJson(json: String?, classOfT: Class<T>): T = gson.fromJson(json, classOfT)

    @JvmStatic
    fun toJson(obj: Any?): String = gson.toJson(obj)
    @JvmStatic fun toJson(obj: Any?, typeOfSrc: Type): String = gson.toJson(obj, typeOfSrc)

    /**
     * The anonymous TypeToken keeps the full generic type, so a parse to List<Book> keeps its
     * element type; this relies on T being reified in an inline function.
     */
    inline fun <reified T> parse(json: String?): T = fromJson(json, object : com.google.gson.reflect.TypeToken<T>() {}.type)
}
