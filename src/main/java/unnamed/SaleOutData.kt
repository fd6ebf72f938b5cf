package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.BindableRecyclerViewAdapter

/**
 * 店頭在庫切れダイアログ表示用データ
 */
internal class SaleOutData(
    /**
     * 確定ボタンテキスト
     */
    val confirmButtonText: String,
    /**
     * 書籍情報を持つAdapter
     */
    val adapter: BindableRecyclerViewAdapter
) {
    /**
     * ダイアログにタイトルが複数あるか
     */
    val isMultipleItems: Boolean =
        adapter.items.size > 1

    /**
     * ダイアログに表示するテキスト
     */
    val saleOutDescription: String
        get() = if (isMultipleItems) LocalizationHelper.getLocalizedString(R.string.book_detail_multi_sale_out_description)
        else LocalizationHelper.getLocalizedString(R.string.book_detail_sale_out_description)
}
