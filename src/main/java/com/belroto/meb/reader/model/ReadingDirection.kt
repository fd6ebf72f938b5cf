/*
 * Maps stored integer codes to reading directions. fromTypeValue returns NORMAL for any code other
 * than 0, 1 or 2.
 */
package com.belroto.meb.reader.model

enum class ReadingDirection(val type: Int) {
    NORMAL(0),
    INVERT(1),
    VERTICAL(2);

    companion object {
        @JvmStatic
        fun fromTypeValue(value: Int): ReadingDirection {
            ReadingDirection.values().forEach {
                if (it.type == value) return it
            }
            return NORMAL
        }
    }
}
