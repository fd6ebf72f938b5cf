package unnamed

import android.content.Context

object LocalizationHelper {
    @JvmStatic
    val currentLanguage: Int get() = StringResources.getLanguage()

    @JvmStatic
    fun getLanguage(): Int = StringResources.getLanguage()

    @JvmStatic
    fun currentLanguageIndex(): Int = StringResources.getLanguage()

    @JvmStatic
    fun getLocalizedString(resId: Int, vararg args: Any?): String = StringResources.getString(resId, *args)

    @JvmStatic
    fun getLocalizedStringFromKey(resId: Int): String = StringResources.getString(resId)

    @JvmStatic
    fun getLocalizedStringByKey(resId: Int): String = StringResources.getString(resId)

    @JvmStatic
    fun getLocalizedFormattedString(resId: Int, vararg args: Any?): String = StringResources.getString(resId, *args)

    @JvmStatic
    fun getString(resId: Int, vararg args: Any?): String = StringResources.getString(resId, *args)

    /** A plurals id takes its quantity as the first argument. */
    @JvmStatic
    fun get(resId: Int, vararg args: Any?): String? =
        if (StringResources.getResources().getResourceTypeName(resId) == "plurals")
            StringResources.getQuantityString(resId, args[0] as Int, *args.copyOfRange(1, args.size))
        else StringResources.getString(resId, *args)

    @JvmStatic
    fun getLocalizedPluralStringFromKey(resId: Int, quantity: Int, vararg args: Any?): String =
        StringResources.getQuantityString(resId, quantity, *args)

    @JvmStatic
    fun wrap(base: Context): Context = StringResources.wrapContext(base)
}

fun getLocalizedString(resId: Int, vararg args: Any?): String = StringResources.getString(resId, *args)

fun Int.getLocalizedString(): String = StringResources.getString(this)
