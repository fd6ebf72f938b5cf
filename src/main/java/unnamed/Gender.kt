/*
 * Maps stored integer gender codes to enum values, each carrying a display string resource, and
 * falls back to UNDEFINE.
 */
package unnamed

import com.belroto.meb.R

enum class Gender constructor(val type: Int, val genderTitleId: Int) {
    UNDEFINE(0, R.string.gender_undefine_text),
    MALE(1, R.string.gender_male_text),
    FEMALE(2, R.string.gender_female_text),
    OTHER(3, R.string.gender_other_text);

    companion object {

        /**
         * Linear scan over the values: for example 2 gives FEMALE, while 7 or null gives UNDEFINE.
         */
        fun fromType(type: Int?): Gender {
            for(value in values()) {
                if (type != null && value.type == type) {
                    return value
                }
            }

            return UNDEFINE
        }

        @JvmStatic
        fun fromTypeValue(type: Int?): Gender {
            return fromType(type)
        }
    }
}
