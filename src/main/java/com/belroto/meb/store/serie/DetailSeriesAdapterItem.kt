/*
 * Turns one GroupBookModel into the display values of a series row laid out with
 * detail_cover_serie, plus a follow state built from the author name and the presenter. Most
 * values are computed once in the constructor; thumbnailVisible and seeMoreVisible are the only
 * ObservableBoolean fields. The description's see-more link is driven by two calls.
 * checkTextOverflow measures truncation shortly after being called, and onClickSeeMore expands the
 * text and hides the link.
 */
package com.belroto.meb.store.serie

import android.widget.TextView
import androidx.databinding.ObservableBoolean
import com.belroto.meb.R
import com.belroto.meb.util.ViewUtil
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import unnamed.AuthorNamesFactory
import unnamed.FollowStateFactory
import unnamed.GroupBookModel
import unnamed.LocalizationHelper
import unnamed.StringUtils

class DetailSeriesAdapterItem(
    val model: GroupBookModel,
    val nameAuthor: String,
    categoryName: String,
    hasMoreSeries: Boolean,
    presenter: DetailSeriesPresenter
) : IBaseAdapterItemWithDiffCallback {


    val followState = FollowStateFactory.create(
        AuthorNamesFactory.create(nameAuthor),
        presenter,
        1
    )

    val seriesTitle = model.seriesName ?: ""

    val categoryId = model.seriesId.toString()
    val category = categoryName
    val hasCategory = !category.isBlank()
    val statusText = if (model.isCompleted) StringUtils.getLocalizedString(R.string.status_completed_series) else ""
    /**
     * Blanks are not trimmed. With issueCount 5 and an unfinished series, the result joins
     * amount_text, 5, amount_books_text and an empty status with spaces, so it ends in a space.
     */
    val amountText = StringUtils.getLocalizedString(R.string.amount_text) + " " + model.issueCount + " " + StringUtils.getLocalizedString(R.string.amount_books_text) + " " + statusText

    val thumbnailUrl = model.imageCoverPath
    val thumbnailVisible = ObservableBoolean(thumbnailUrl != null)

    val description = model.seriesDescription
    val seeMoreVisible = ObservableBoolean(false)

    val countText = " " + model.publisherWriter
    val publisherName: String get() = countText

    fun hasCategoryName(): Boolean = hasCategory

    fun onClickSeeMore(textView: TextView) {
        seeMoreVisible.set(false)
        textView.maxLines = Int.MAX_VALUE
    }

    /**
     * Returns the observable at once with its current value; the truncation check is posted to run
     * 100 ms later on the view's queue, and only then updates the value.
     */
    fun checkTextOverflow(textView: TextView): ObservableBoolean{
        textView.postDelayed(object : Runnable{
            override fun run() {
                seeMoreVisible.set(ViewUtil.isTextTruncated(textView,textView.maxLines))
            }

        },100)
        return seeMoreVisible;

    }

    val buyAllLabel = LocalizationHelper.getLocalizedString(R.string.series_page_buy_all_button_label, StringUtils.orDefault(model.issueCount))

    /**
     * Any other DetailSeriesAdapterItem counts as the same content, so diffing tells rows apart
     * only by seriesId.
     */
    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback) = item is DetailSeriesAdapterItem

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean =
        item is DetailSeriesAdapterItem && model.seriesId == item.model.seriesId

    override fun getLayoutId(): Int = R.layout.detail_cover_serie
}
