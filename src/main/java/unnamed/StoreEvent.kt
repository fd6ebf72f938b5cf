/*
 * Sealed hierarchy of store events. Each event carries its own fields, and most derive a code from
 * them. Sale, item and price events fix their currency to Thb. StoreListItem builds its list code
 * by joining a list-family prefix to a name, ranking code or store type code. Nested sealed
 * classes and objects serve as closed sets of these codes.
 */
package unnamed

sealed class StoreEvent {
    class PageCount(val count: Int) : StoreEvent() {
        /**
         * For page counts, the code is the count itself.
         */
        val code: Int get() = count
    }
    class BookSaleItem(val bookId: Int, val bookName: String, val price: Double) : StoreEvent() {
        /**
         * A sale item always has BookType.Book; in BookItem the caller chooses the type.
         */
        val type = BookItem.BookType.Book
        /**
         * For both book events, the code is the book id.
         */
        val code: Int get() = bookId
        val currency = Currency.Thb
    }

    class BookItem(val bookId: Int, val bookName: String, val price: Double, val type: BookType) : StoreEvent() {
        val currency = Currency.Thb
        val code: Int get() = bookId

        /**
         * Each type's code is its name string, so Subscription gives SUBSCRIPTION.
         */
        sealed class BookType(val name: String) {
            val code: String get() = name
            object Book : BookType("BOOK")
            object Subscription : BookType("SUBSCRIPTION")
        }
    }

    /**
     * limit is optional and is null by default.
     */
    class StoreListItem(val type: ListType, val limit: Int? = null) : StoreEvent() {
        /**
         * Each list code is a prefix plus a name or sub-type code. NamedListType("foo") gives
         * LIST_foo, CategoryListType(TopDayRanking) gives CATEGORY_TOP_DAY, and
         * StoreListType(ComicsStoreType) gives STORE_COMICS.
         */
        sealed class ListType(val code: String) {
            /**
             * The name is inserted exactly as given, with no case change or escaping.
             */
            class NamedListType(name: String) : ListType("LIST_$name")

            class CategoryListType(subType: RankingType) : ListType("CATEGORY_${subType.code}")
            class PublisherListType(subType: RankingType) : ListType("PUBLISHER_${subType.code}")

            /**
             * List types without parameters are singletons with fixed codes.
             */
            object NotificationListType : ListType("NOTIFICATION")
            object WishlistListType : ListType("WISHLIST")
            object SeriesListType : ListType("SERIES")
            object FollowListType : ListType("FOLLOW")

            class StoreListType(subType: StoreType) : ListType("STORE_${subType.code}")
        }

        /**
         * Ranking codes feed CategoryListType and PublisherListType; for example,
         * PublisherListType(HallOfFameRanking) yields PUBLISHER_HALL_OF_FAME.
         */
        sealed class RankingType(val code: String) {
            object TopPaidRanking : RankingType("TOP_PAID")
            object TopDayRanking : RankingType("TOP_DAY")
            object TopWeekRanking : RankingType("TOP_WEEK")
            object TopMonthRanking : RankingType("TOP_MONTH")
            object NewRanking : RankingType("NEW")
            object PromotionRanking : RankingType("PROMOTION")
            object FreeRanking : RankingType("FREE")
            object HallOfFameRanking : RankingType("HALL_OF_FAME")
            object BestsellerRanking : RankingType("BESTSELLER")
            object AwardRanking : RankingType("AWARD")
            object MovieRanking : RankingType("MOVIE")
            object YouMayAlsoLikeRanking : RankingType("YOU_MAY_ALSO_LIKE")
            object RecommendedRanking : RankingType("RECOMMENDED")
            object TopRatingRanking : RankingType("TOP_RATING")
            object SeriesRanking : RankingType("SERIES")
            object PopularRanking : RankingType("POPULAR")
            object SeriesCompleteRanking : RankingType("SERIES_COMPLETE")
            object SeriesIncompleteRanking : RankingType("SERIES_INCOMPLETE")
        }

        /**
         * Store type codes feed StoreListType; for example, MainStoreType gives STORE_MAIN.
         */
        sealed class StoreType(val code: String) {
            object GeneralStoreType : StoreType("GENERAL")
            object FictionStoreType : StoreType("FICTION")
            object ComicsStoreType : StoreType("COMICS")
            object AudioStoreType : StoreType("AUDIO")
            object BuffetStoreType : StoreType("BUFFET")
            object MainStoreType : StoreType("MAIN")

        }

    }

    /**
     * A price-only event, also always in Thb.
     */
    class CurrencyPrice(val price: Double) : StoreEvent() {
        val currency = Currency.Thb
    }

    /**
     * Thb, with code THB, is the only currency defined.
     */
    sealed class Currency(val code: String) {
        object Thb : Currency("THB")
    }
}
