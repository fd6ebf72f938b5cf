package unnamed

import android.content.pm.ActivityInfo
import com.belroto.meb.R

/**
 * Screen orientation of the PDF reader, kept in users.orientation by id; shown by its label.
 */
enum class OrientationMode(val id: Int, val screenOrientation: Int, private val labelResId: Int) {
    AUTO(1, ActivityInfo.SCREEN_ORIENTATION_SENSOR, R.string.auto_orientation_text),
    PORTRAIT(2, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, R.string.portrait_orientation_text),
    LANDSCAPE(3, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, R.string.landscape_orientation_text);

    override fun toString(): String = StringResources.getString(labelResId)

    companion object {
        /**
         * An unknown id, such as 0 for a user who never chose, is AUTO.
         */
        @JvmStatic
        fun fromId(id: Int): OrientationMode = values().firstOrNull { it.id == id } ?: AUTO
    }
}
