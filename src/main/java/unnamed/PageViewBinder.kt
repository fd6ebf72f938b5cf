package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * Builds (or reuses) the view of one banner page.
 */
interface PageViewBinder {
    fun bindView(
        context: Context?,
        position: Int,
        page: BannerPage?,
        imageLoader: PageImageLoader?,
        onPageClickListener: BannerPresenter?,
        convertView: View?,
        container: ViewGroup?
    ): View
}
