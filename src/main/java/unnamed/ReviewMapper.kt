/*
 * Maps review items from the web service into MessageItem models one to one and in order. Missing
 * numbers become 0 and missing text becomes an empty string. A review counts as a spoiler only
 * when is_spoiled is exactly 1, so null or any other value gives false.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.mybook.model.GetBookReviewItemData

object ReviewMapper {
    /**
     * Converts API review items into [MessageItem] models.
     */
    fun mapReviews(reviewList: List<GetBookReviewItemData>): List<MessageItem> {
        return toReviewItems(reviewList)
    }

    private fun toReviewItems(reviewList: List<GetBookReviewItemData>): List<MessageItem> {
        return reviewList.map { r ->
            MessageItem(
                    id = r.row_id ?: 0,
                    position = r.user_id ?: 0,
                    firstName = r.firstname.orEmpty(),
                    count = r.rating ?: 0,
                    message = r.review_detail.orEmpty(),
                    date = r.review_date.orEmpty(),
                    isSpoiler = r.is_spoiled == 1
            )
        }
    }
}
