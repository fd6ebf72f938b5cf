/*
 * Null-coalescing, boolean, number-formatting, JSON and localization helpers written as Kotlin
 * extensions, with the StringUtils object exposing them again as static methods for Java callers.
 * Localized text goes through LocalizationHelper and JSON serialization goes through JsonUtil; the
 * other helpers do their work themselves.
 */
package unnamed

import java.text.DecimalFormat
import org.json.JSONException
import org.json.JSONObject

internal fun Any.toJson(): String = JsonUtil.toJson(this)

internal fun String?.orEmpty(): String {
    return orFallback()
}

/**
 * Prints the stack trace and returns null when the text is not a valid JSON object, instead of
 * throwing.
 */
internal fun String.toJSONObjectOrNull(): JSONObject? {
    return try {
        JSONObject(this)
    } catch (exception: JSONException) {
        exception.printStackTrace()
        null
    }
}


internal fun Boolean?.orDefault(default: Boolean = false): Boolean = this ?: default

internal fun Boolean?.orFalse(): Boolean = this.orDefault()

/**
 * true gives 1, while false and null give 0, since takeIfTrue yields null for false.
 */
internal fun Boolean?.toInt(): Int = this?.takeIfTrue(1) ?: 0


internal fun Int?.orDefault(default: Int = 0): Int = this ?: default

internal fun Double?.orDefault(default: Double = 0.0): Double = this ?: default

/**
 * The value is widened to Double, so the default is a Double too.
 */
internal fun Float?.orDefault(default: Double = 0.0): Double = this?.toDouble() ?: default

internal fun String?.orFallback(fallback: String = ""): String = this ?: fallback

fun <T> List<T>?.orFallbackList(): List<T> = this ?: emptyList()

internal fun String?.orDefault(default: String = ""): String = this ?: default

internal fun Long?.orDefault(default: Long = 0L): Long = this ?: default


/**
 * The pattern is "0." padded with '#' to precision+2 characters. Precision 2 gives "0.##", so
 * 3.14159 formats as "3.14" and 2.5 as "2.5", with trailing zeros dropped. Zero or negative
 * precision uses "0" and gives no fraction digits. Separators come from the default locale.
 */
internal fun Double.formatDecimal(precision: Int): String{
    return if (precision <= 0) DecimalFormat("0").format(this)
    else DecimalFormat("0.".padEnd(precision+2, '#')).format(this)
}

/**
 * Unlike formatDecimal, this keeps trailing zeros: 2.5 with 2 digits gives "2.50". The default
 * locale chooses the decimal separator.
 */
internal fun Double.formatDigits(digits: Int): String = String.format("%.${digits}f", this)

internal fun <T> List<T>?.orFallback(fallback: List<T> = emptyList()): List<T> = this ?: fallback

internal val Int.localizedString: String
    get() = LocalizationHelper.getLocalizedStringFromKey(this)

/**
 * The cardinal is passed as both of the last two arguments.
 */
internal fun Int.getLocalizedPluralString(cardinal: Int): String = LocalizationHelper.getLocalizedPluralStringFromKey(this, cardinal, cardinal)

/**
 * Returns [value] if this is true, otherwise null.
 */
internal fun <T> Boolean.takeIfTrue(value: T?): T? = if (this) value else null

/**
 * A distinct JVM name is needed because this function and the Boolean extension above both compile
 * to a static takeIfTrue(boolean, Object).
 */
@JvmName("takeIfTrueOf")
internal fun <T> takeIfTrue(condition: Boolean, value: T?): T? = condition.takeIfTrue(value)

/**
 * The action runs only when the receiver is true; otherwise it is never invoked.
 */
internal fun <T> Boolean.ifTrueGet(action: Function0<out T>): T? = if (this) action.invoke() else null

internal infix fun <T> T?.orElse(default: T): T = this ?: default

/**
 * Renamed on the JVM to avoid the same kind of signature clash with the orElse extension.
 */
@JvmName("orElseOf")
internal fun <T> orElse(value: T?, default: T): T = value ?: default

/**
 * Unlike orElse, the fallback is computed only when the receiver is null.
 */
internal infix fun <T> T?.orElseGet(action: Function0<out T>): T = if (this == null) action.invoke() else this

object StringUtils {
    /**
     * Exposed to Java as a plain static field.
     */
    @JvmField
    val DEFAULT_LOCALE: java.util.Locale = java.util.Locale.US

    @JvmStatic
    fun getLocalizedString(resId: Int, vararg args: Any?): String = LocalizationHelper.getLocalizedString(resId, *args)

    @JvmStatic
    fun getString(resId: Int, vararg args: Any?): String = LocalizationHelper.getLocalizedString(resId, *args)

    @JvmStatic
    fun stringOf(resId: Int): String = LocalizationHelper.getLocalizedString(resId)

    @JvmStatic
    fun getLocalizedPluralString(resId: Int, cardinal: Int): String = resId.getLocalizedPluralString(cardinal)

    @JvmStatic
    fun toJson(value: Any): String = value.toJson()

    @JvmStatic
    fun toJSONObjectOrNull(json: String): JSONObject? = json.toJSONObjectOrNull()

    @JvmStatic
    fun orEmpty(value: String?): String = value.orEmpty()

    /**
     * JvmOverloads also generates a one-argument overload that uses the empty fallback.
     */
    @JvmStatic
    @JvmOverloads
    fun orFallback(value: String?, fallback: String = ""): String = value.orFallback(fallback)

    /**
     * Takes an explicit default, while the orDefault overloads below use the type's zero, false or
     * empty value, except the generic one.
     */
    @JvmStatic
    fun getOrDefault(value: String?, default: String): String = value ?: default

    @JvmStatic
    fun orDefault(value: String?): String = value.orFallback()

    @JvmStatic
    fun orDefault(value: Int?): Int = value.orDefault()

    @JvmStatic
    fun orDefault(value: Double?): Double = value.orDefault()

    @JvmStatic
    fun orDefault(value: Boolean?): Boolean = value.orDefault()

    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value.orFalse()

    @JvmStatic
    fun toInt(value: Boolean?): Int = value.toInt()

    @JvmStatic
    fun <T : Any> orDefault(value: T?, default: T): T = value ?: default

    @JvmStatic
    fun <T : Any> orElse(value: T?, default: T): T = value ?: default

    @JvmStatic
    fun <T> orElseGet(value: T?, action: Function0<out T>): T = value.orElseGet(action)

    @JvmStatic
    fun <T> takeIfTrue(condition: Boolean, value: T?): T? = condition.takeIfTrue(value)

    /**
     * Same as takeIfTrue under another name.
     */
    @JvmStatic
    fun <T> valueIf(condition: Boolean, value: T?): T? = condition.takeIfTrue(value)

    @JvmStatic
    fun <T> runIf(condition: Boolean, action: Function0<out T>): T? = condition.ifTrueGet(action)

    @JvmStatic
    fun formatDecimal(value: Double, precision: Int): String = value.formatDecimal(precision)

    @JvmStatic
    fun formatDigits(value: Double, digits: Int): String = value.formatDigits(digits)

    /**
     * Joins the non-empty parts with "&", as query parameters.
     */
    @JvmStatic
    fun join(vararg parts: String?): String = parts.filterNot { it.isNullOrEmpty() }.joinToString("&")
}
