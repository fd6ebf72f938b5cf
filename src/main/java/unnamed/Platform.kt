package unnamed

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.belroto.meb.dataaccess.webservice.theme.model.ThemeComponentData
import com.belroto.meb.dataaccess.webservice.theme.model.ThemeInfoData
import org.json.JSONObject
import java.io.File

/**
 * One part of a theme: its value (a colour, or an image URL), the edition it came with and, for an
 * image, the file it is kept in.
 */
class Component<T>(val value: T?, val version: Int, val localPath: String)

/**
 * An app theme the user owns: its light or dark base, colours and images (the logo and the bar
 * background, downloaded to the app's theme folder). The built-in themes have no parts, so the
 * screens use the colours of their base.
 */
class Platform private constructor(
    private val themeId: Int,
    private val themeEdition: Int,
    val themeName: String,
    val appTheme: AppTheme,
    private val primaryImage: Component<String>?,
    private val secondaryImage: Component<String>?,
    val cardBackgroundColor: Component<Int>?,
    val cardBorderColor: Component<Int>?,
    val defaultTextColor: Component<Int>?,
    val linkColor: Component<Int>?,
    val mainBackgroundColor: Component<Int>?,
    val textOnHeaderColor: Component<Int>?
) {
    companion object {
        @JvmField
        val DEFAULT_THEME = Platform(0, 0, "Default", AppTheme.Light, null, null, null, null, null, null, null, null)

        @JvmField
        val DEFAULT_DARK_THEME = Platform(-1, 0, "Dark", AppTheme.Dark, null, null, null, null, null, null, null, null)

        private val colorKeys = listOf("card_background_color", "card_border_color", "default_text_color", "link_color",
            "main_background_color", "text_on_header_color")

        private fun image(themeId: Int, name: String, url: String?, edition: Int) = url?.let {
            Component(it, edition, AppConfig.appThemeDir + themeId + File.separator + name + "_" + edition + ".png")
        }

        private fun color(value: String?, edition: Int) = value?.let { Component(GlobalVariables.parseColor(it), edition, "") }

        private fun create(id: Int, edition: Int, name: String?, style: String?, part: (String) -> Pair<String?, Int>?): Platform {
            fun color(key: String) = part(key)?.let { color(it.first, it.second) }
            fun image(key: String, file: String) = part(key)?.let { image(id, file, it.first, it.second) }
            return Platform(id, edition, name.orEmpty(), if (style == "dark") AppTheme.Dark else AppTheme.Light,
                image("main_logo_img", "logo"), image("bar_background_img", "bar"),
                color(colorKeys[0]), color(colorKeys[1]), color(colorKeys[2]), color(colorKeys[3]), color(colorKeys[4]), color(colorKeys[5]))
        }
    }

    /**
     * From the server's theme info.
     */
    constructor(info: ThemeInfoData) : this(create(info.theme_id ?: 0, info.theme_edition ?: 0, info.theme_name, info.theme_style) { key ->
        val data: ThemeComponentData? = when (key) {
            "main_logo_img" -> info.main_logo_img
            "bar_background_img" -> info.bar_background_img
            "card_background_color" -> info.card_background_color
            "card_border_color" -> info.card_border_color
            "default_text_color" -> info.default_text_color
            "link_color" -> info.link_color
            "main_background_color" -> info.main_background_color
            else -> info.text_on_header_color
        }
        data?.let { it.value to (it.edition ?: 0) }
    })

    /**
     * From the JSON that toJsonString wrote (the theme_info column of themes2).
     */
    constructor(json: JSONObject) : this(create(json.getInt("theme_id"), json.optInt("theme_edition"),
        json.optString("theme_name"), json.optString("theme_style")) { key ->
        json.optJSONObject(key)?.let { it.optString("value").takeIf { v -> v.isNotEmpty() } to it.optInt("edition") }
    })

    private constructor(other: Platform) : this(other.themeId, other.themeEdition, other.themeName, other.appTheme,
        other.primaryImage, other.secondaryImage, other.cardBackgroundColor, other.cardBorderColor, other.defaultTextColor,
        other.linkColor, other.mainBackgroundColor, other.textOnHeaderColor)

    private var logo: Drawable? = null
    private var bar: Drawable? = null

    val baseTheme: AppTheme get() = appTheme
    val currentTheme: AppTheme get() = appTheme

    /**
     * Puts the theme's base on the app context, as selecting it does.
     */
    fun applyTheme() = GlobalVariables.getAppContext().setTheme(appTheme.activityThemeResId)

    fun getThemeId() = themeId

    fun isSelected() = ManagerRegistry.themeManager.getSelectedTheme().getThemeId() == themeId

    /** The label the theme pickers show. */
    override fun toString() = themeName

    fun getThemeEdition() = themeEdition

    fun getPrimaryImage() = primaryImage

    fun getSecondaryImage() = secondaryImage

    fun getMainLogo(): Drawable? = logo ?: drawable(primaryImage).also { logo = it }

    /** A drawable of its own for each view that shows it (a drawable takes the bounds of the view that draws it). */
    fun getHeaderBackgroundDrawable(): Drawable? =
        (bar ?: drawable(secondaryImage).also { bar = it })?.constantState?.newDrawable()

    fun getFullBarBackgroundDrawable(): Drawable? = getHeaderBackgroundDrawable()

    /** The theme's main background colour; the bar image stays on the bars. */
    fun getWindowBackground(): Drawable? = mainBackgroundColor?.value?.let { ColorDrawable(it) }

    private fun drawable(image: Component<String>?): Drawable? {
        val file = image?.localPath?.let { File(it) }?.takeIf { it.exists() } ?: return null
        return BitmapDrawable.createFromPath(file.path)
    }

    /**
     * An image arrived: the next read loads it, and screens already drawn with the selected theme redraw.
     */
    fun onImageDownloaded() {
        release()
        if (isSelected()) ThemeUpdatedEvent().postBus()
    }

    fun release() {
        logo = null
        bar = null
    }

    fun toJsonString(): String {
        val json = JSONObject().put("theme_id", themeId).put("theme_edition", themeEdition).put("theme_name", themeName)
            .put("theme_style", if (appTheme == AppTheme.Dark) "dark" else "light")
        fun put(key: String, value: Any?, edition: Int?) {
            if (value != null) json.put(key, JSONObject().put("value", value).put("edition", edition))
        }
        put("main_logo_img", primaryImage?.value, primaryImage?.version)
        put("bar_background_img", secondaryImage?.value, secondaryImage?.version)
        listOf(cardBackgroundColor, cardBorderColor, defaultTextColor, linkColor, mainBackgroundColor, textOnHeaderColor)
            .forEachIndexed { i, c -> put(colorKeys[i], c?.value?.let { String.format("#%08X", it) }, c?.version) }
        return json.toString()
    }
}
