/*
 * Lists the cache condition constants, each carrying the string that fromData matches it by, and
 * turns such a string back into its constant.
 */
package unnamed

enum class CacheCondition(val data: String) {
    ALL("all"),
    DEFAULT("default"),
    HIT("hit"),
    NEW("new"),
    FREE("free"),
    PAID("paid"),
    RECOMMEND("recommend"),
    HALLOFFAME("halloffame"),
    AWARD("award"),
    MOVIE("movie"),
    BESTSELLER("bestseller"),
    TOPRATING("toprating"),
    DAY("day"),
    WEEK("week"),
    MONTH("month"),
    AUDIO("audio"),
    PROMOTION("promotion"),
    MAGAZINE("magazine"),
    NON_FICTION("non_fiction"),
    CHAPTER_CARTOON("chapter_cartoon"),
    YOU_MAY_ALSO_LIKE("you_may_also_like"),
    LIGHT_NOVEL("lightnovel"),

    COMPLETED("completed"),
    UNCOMPLETED("uncompleted"),
    POPULAR("popular"),
    SERIES("series"),

    AUDIO_FICTION_NEW("new_audio_fiction"),
    AUDIO_FICTION_PAID("paid_audio_fiction"),
    AUDIO_ETC_NEW("new_audio_etc"),
    AUDIO_ETC_PAID("paid_audio_etc");

    companion object {
        /**
         * Needs an exact, case-sensitive match on data, and anything else falls back to ALL: "hit"
         * gives HIT, but "Hit" gives ALL. "light_novel" also gives ALL, since LIGHT_NOVEL is
         * stored as "lightnovel".
         */
        fun fromData(data: String): CacheCondition {
            return CacheCondition.values().find { it.data == data } ?: ALL
        }
    }
}
