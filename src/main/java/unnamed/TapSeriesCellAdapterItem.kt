/*
 * Adapter item for a series or package header cell that shows a title, an issue-count subtitle and
 * a sort label. The title and subtitle are fixed at construction from the model and packageMode.
 * Only the observable sort label changes afterwards, through the sort methods. Diffing treats the
 * subtitle as the item's identity and treats every instance as having identical content.
 */
package unnamed

import android.content.Context
import androidx.databinding.ObservableField
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class TapSeriesCellAdapterItem(private val model: GroupBookModel, private val packageMode: Boolean) : IBaseAdapterItemWithDiffCallback {

    /**
     * Built once from model.issueCount; areItemsTheSame compares this string.
     */
    private var subtitle = "(${model.issueCount} ${StringUtils.getLocalizedString(R.string.amount_books_text)})"

    private var title = StringUtils.getLocalizedString(if (packageMode) R.string.package_text else R.string.all_series_text)

    private var sortOrder = ObservableField(StringUtils.getLocalizedString(R.string.sort_new_to_old))

    val gridSpacing = CellSizeConfig.getInstance().storeCardBookCellWidth

    override fun getLayoutId(): Int = R.layout.tap_serie

    /**
     * Any two TapSeriesCellAdapterItem instances count as equal content, so sort order changes alone never
     * trigger a diff rebind.
     */
    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean = item is TapSeriesCellAdapterItem


    /**
     * Items match only when both are TapSeriesCellAdapterItem and their subtitles, and so issue counts,
     * are equal.
     */
    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean = item is TapSeriesCellAdapterItem && subtitle == item.subtitle

    fun getSubtitle(): String = subtitle

    fun isPackage(): Boolean {
        return packageMode
    }

    fun getSortOrder(): ObservableField<String> {
        return sortOrder
    }

    fun sortNewToOld() {
        sortOrder.set(StringUtils.getLocalizedString(R.string.sort_new_to_old))
    }

    fun sortOldToNew() {
        sortOrder.set(StringUtils.getLocalizedString(R.string.sort_old_to_new))
    }

    fun onSortByNew() = sortNewToOld()

    fun onSortByOld() = sortOldToNew()

    fun getTitle(): String {
        return title
    }

    /**
     * Fits as many whole columns of card width plus twice the store margin as the display allows,
     * then returns half of the leftover width per column. Example: width 1080, card 300 and margin
     * 10 give 320 per column, so 3 columns with 120 left over, which is 40 per column and a result
     * of 20.
     */
    fun calculateItemWidth(context: Context): Float {

        val width = ResourceUtils.getDisplayWidth(context)
        val horizontalSpacing = ResourceUtils.getDimensionSize(
            R.dimen.store_item_margin
        ) * 2

        val effectiveBookItemWidth = gridSpacing + horizontalSpacing
        val bookListColumn = (width / effectiveBookItemWidth).toInt().toFloat()
        val availableSpacingCell = width - (effectiveBookItemWidth * bookListColumn)

        return (availableSpacingCell / bookListColumn) / 2f
    }
}
