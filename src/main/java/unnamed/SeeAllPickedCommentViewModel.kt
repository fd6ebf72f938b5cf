/*
 * Adapter row for one picked comment, with identity and content checks used to compare rows. Of
 * the book arguments, only rating and ratingCount are kept, and only as the rating text.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class SeeAllPickedCommentViewModel(
    val commentViewModel: PickedCommentItem,
    bookId: Int?,
    bookTitle: String,
    authorName: String,
    coverUrl: String?,
    rating: Double?,
    ratingCount: Int?
) : IBaseAdapterItemViewModel {
    /**
     * A non-null rating is formatted to two digits and followed by the count, e.g. a count of 12
     * gives "(12 Rating)". A null rating shows the localized no-rating text.
     */
    private val averageRatingText = rating?.let { "${it.formatDigits(2)} ($ratingCount Rating)" }
        ?: LocalizationHelper.getLocalizedStringFromKey(R.string.no_rating)

 

    /**
     * Picks the tablet layout when the global context reports a tablet. The check runs on every
     * call.
     */
    override fun getLayoutId(): Int
        {
            var item = R.layout.recycler_item_see_all_picked_comment
            if (ResourceUtils.isTablet(GlobalVariables.getGlobalContext())) {
                item  = R.layout.recycler_item_see_all_picked_comment_tablet
            }

            return item
        }

    /**
     * Same row only when other is this type and has the same commentKey.
     */
    fun isSameItem(other: IBaseAdapterItemViewModel): Boolean {
        return (other is
                SeeAllPickedCommentViewModel && commentViewModel.commentKey ==
                other.commentViewModel.commentKey)
    }

    /**
     * Same content when the text and the pickedAt timestamp match. The rating text is not
     * compared.
     */
    fun isSameContent(other: IBaseAdapterItemViewModel): Boolean {
        return (other is
                SeeAllPickedCommentViewModel && commentViewModel.text ==
                other.commentViewModel.text
                && (
                commentViewModel.pickedAt.timestamp() == other.commentViewModel.pickedAt.timestamp()
        ))
    }
}
