/*
 * Adapter item for a video link on the book detail page. It holds a load state for the view and a
 * size derived from the screen, which is cached for all items.
 */
package unnamed
import androidx.databinding.ObservableField

import android.content.Context
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class YoutubeItem(val url: String) : IBaseAdapterItemWithDiffCallback {

    override fun getLayoutId(): Int {
        return R.layout.bookdetail_youtube
    }

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is YoutubeItem
    }

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        // Contents compare equal only when the url is the same, so a new url is rebound by the diff.
        return item is YoutubeItem && item.url == url
    }

    val viewState = ObservableField<DetailLoadState>(DetailLoadState.EmptyMessageState())

    companion object {
        // Shared by all instances; once set, later calls return it without measuring again.
        var cachedWidth: Int? = null

        fun calculateWidth(context: Context): Int {
            cachedWidth?.let { width ->
                return width
            }

            val isTablet = ResourceUtils.isTablet(context)
            // Tablets use a fixed 540 dp. Phones use the screen width minus the page margin on
            // both sides, e.g. 1080 − 2 × 24 = 1032 px.
            val maxWidth = if(isTablet) ResourceUtils.dpToPx(540.0, context).toFloat() else ResourceUtils.screenWidth(context).toFloat()
            val padding = if(isTablet) 0 else (ResourceUtils.getDimension(R.dimen.book_detail_page_horizontal_margin) * 2).toInt()
            // Scales that length by 9/16, e.g. 1032 → 580 after truncation, then stores the
            // result.
            return ((maxWidth - padding) / (16f/9f)).toInt().also {
                cachedWidth = it
            }
        }
    }

}
