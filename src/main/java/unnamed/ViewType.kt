/*
 * Closed set of list view types, each a singleton holding a fixed integer id that adapters can use
 * to tell rows apart. The companion keeps a current layout resource id and exposes the same
 * objects under numbered and section-specific alias names, so callers can pick a type without
 * naming the object. DynamicViewType is the only class with instances, and all of its instances
 * report the same id.
 */
package unnamed

import com.belroto.meb.R

sealed class ViewType {

    /**
     * Ids 0 to 23 are used. New types need unique ids.
     */
    abstract fun getId(): Int

    companion object {
        /**
         * Starts as the horizontal recycler view with title layout; getLayoutId returns whatever
         * this holds.
         */
        private var currentLayoutId: Int = R.layout.store_horizontal_recyclerview_with_title

        fun getLayoutId() = currentLayoutId

        // The types under the names the store rows and buffet sections give them (ViewTypeN = id N).
        val ViewType3: ViewType get() = NOTIFICATION_RECYCLERVIEW
        /**
         * Each alias is a getter, so every read returns the same singleton object, and an equality
         * check against an alias behaves as one against the object.
         */
        val ViewType4: ViewType get() = REVIEW_TYPE
        val ViewType5: ViewType get() = REVIEW_TYPE_SHORT
        val ViewType6: ViewType get() = REPORT_TYPE
        val ViewType7: ViewType get() = STORE_NATIVE_AD_SMALL
        val ViewType16: ViewType get() = DYNAMIC_NATIVE_AD_VIEW
        val ViewType22: ViewType get() = BUY_SERIES_OPTION
        val ViewType23: ViewType get() = BUY_SERIES_DEFAULT
        /**
         * These names chain through the numbered aliases: Cartoon resolves to ViewType7, which is
         * STORE_NATIVE_AD_SMALL with id 7.
         */
        val AllBooks: ViewType get() = ViewType5
        val Magazine: ViewType get() = ViewType3
        val Other: ViewType get() = ViewType4
        val Novel: ViewType get() = ViewType6
        val Cartoon: ViewType get() = ViewType7
        val NipBooks: ViewType get() = ViewType22
        val RomanceNovel: ViewType get() = ViewType23
        /**
         * NewEntry and NovelNewEntry resolve to the same value, so they cannot be told apart by
         * type.
         */
        val NewEntry: ViewType get() = CachePageType.NEW_ENTRY_PAGE_TNUMBER
        val NovelNewEntry: ViewType get() = CachePageType.NEW_ENTRY_PAGE_TNUMBER
        val YouMayAlsoLike: ViewType get() = CachePageType.RECOMMEND_PAGE_TNUMBER
        val Free: ViewType get() = CachePageType.FREE_PAGE_TNUMBER
        /**
         * BOOK_CELL gives id 0 and promotionBookCell gives id 10.
         */
        val BOOK_CELL: ViewType get() = STORE_HORIZONTAL_RECYCLERVIEW
        val promotionBookCell: ViewType get() = STORE_PROMOTION_ITEMS
        fun getIdOrNull(id: Int): Int? {
            if (id !in 0..23) {
                return null
            }

            return getLayoutId()
        }
    }

    /**
     * Here typeId is a val; the other objects hold theirs in private vars, so only code inside
     * each object could change its id.
     */
    object STORE_HORIZONTAL_RECYCLERVIEW : ViewType() {
        private val typeId = 0
        override fun getId() = typeId
    }

    object HISTORY_HORIZONTAL_RECYCLERVIEW : ViewType() {
        private var typeId = 1
        override fun getId() = typeId
    }

    object HISTORY_HORIZONTAL_RECYCLERVIEW_FOR_IPAD : ViewType() {
        private var typeId = 2
        override fun getId() = typeId
    }

    object NOTIFICATION_RECYCLERVIEW : ViewType() {
        private var typeId = 3
        override fun getId() = typeId
    }

    object REVIEW_TYPE : ViewType() {
        private var typeId = 4
        override fun getId() = typeId
    }

    object REVIEW_TYPE_SHORT : ViewType() {
        private var typeId = 5
        override fun getId() = typeId
    }

    object REPORT_TYPE : ViewType() {
        private var typeId = 6
        override fun getId() = typeId
    }

    object STORE_NATIVE_AD_SMALL : ViewType() {
        private var typeId = 7
        override fun getId() = typeId
    }

    object STORE_NATIVE_AD_LARGE : ViewType() {
        private var typeId = 8
        override fun getId() = typeId
    }

    object BOOK_DETAIL_TEXT_LINK : ViewType() {
        private var typeId = 9
        override fun getId() = typeId
    }

    object STORE_PROMOTION_ITEMS : ViewType() {
        private var typeId = 10
        override fun getId() = typeId
    }

    object STORE_COMING_SOON_ITEMS : ViewType() {
        private var typeId = 11
        override fun getId() = typeId
    }

    object EMPTY_SPACE_HEIGHT : ViewType() {
        private var typeId = 12
        override fun getId() = typeId
    }

    /**
     * The series page's list of books.
     */
    object DetailSeries : ViewType() {
        private var typeId = 13
        override fun getId() = typeId
    }

    object HEADER_VIEW_TYPE : ViewType() {
        private var typeId = 14
        override fun getId() = typeId
    }

    /**
     * Every instance returns 15 whatever type holds, so adapters keyed on getId share one view
     * type and type carries the distinction. Because this is a class, separate instances are not
     * equal to each other.
     */
    class DynamicViewType(val type: Int) : ViewType() {
        private val typeId = 15
        override fun getId() = typeId
    }

    object DYNAMIC_NATIVE_AD_VIEW : ViewType() {
        private var typeId = 16
        override fun getId() = typeId
    }

    object REVIEW_TYPE_FOOTER : ViewType() {
        private var typeId = 17
        override fun getId() = typeId
    }

    object ALIGN_TOP_EMPTY_SPACE_HEIGHT : ViewType() {
        private var typeId = 18
        override fun getId() = typeId
    }

    object TAP_SERIES_TYPE : ViewType() {
        private var typeId = 19
        override fun getId() = typeId
    }

    object BUY_SERIES_TYPE : ViewType() {
        private var typeId = 20
        override fun getId() = typeId
    }

    object STORE_HORIZONTAL_RECYCLER_COMING_SOON : ViewType() {
        private var typeId = 21
        override fun getId() = typeId
    }

    /**
     * Ids 22 and 23 are the highest; they are reached through ViewType22/NipBooks and
     * ViewType23/RomanceNovel.
     */
    object BUY_SERIES_OPTION : ViewType() {
        private var typeId = 22
        override fun getId() = typeId
    }

    object BUY_SERIES_DEFAULT : ViewType() {
        private var typeId = 23
        override fun getId() = typeId
    }
}
