/*
 * Lists ten label colors, each tied to a six-digit hex code with no leading hash.
 */
package unnamed

import android.annotation.SuppressLint

enum class LabelColor(val colorHexCode: String) {
    COLOR_1("00C26E"),
    COLOR_2("FFB44A"),
    COLOR_3("FF8B4A"),
    COLOR_4("EB5A46"),
    COLOR_5("C984FE"),
    COLOR_6("1779BF"),
    COLOR_7("00B9C2"),
    COLOR_8("4DC484"),
    COLOR_9("FF8ACB"),
    COLOR_10("344563");


    companion object {
        @SuppressLint("DefaultLocale") // Locale should not matter here. HexCode is English character
        fun fromHexCode(colorHexCode: String): LabelColor {
            // Matching ignores letter case, so "ffb44a" finds COLOR_2. Any code with no match
            // falls back to COLOR_1.
            return values().find {
                it.colorHexCode == colorHexCode.uppercase()
            } ?: COLOR_1
        }
    }
}
