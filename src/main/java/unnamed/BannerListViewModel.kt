/*
 * Holds loading, error and banner-page state for one banner row bound through data binding; each
 * state method sets both flags, so the row starts loading and at most one flag is true afterwards.
 */
package unnamed

import androidx.databinding.ObservableField
import androidx.databinding.ObservableBoolean
import cn.dalvavex.infiniteindicator.Page
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class BannerListViewModel(val page: ObservableField<List<Page>> = ObservableField(listOf())) :
    IBaseAdapterItemWithDiffCallback {

    val isLoading = ObservableBoolean(true)
    val error = ObservableBoolean(false)

    /**
     * Converts the clicked-page models into banner pages and clears both flags.
     */
    fun loadBanners(bannerList: List<PageClickModel>) {
        isLoading.set(false)
        error.set(false)
        page.set(bannerList.mapToBannerPage())
    }

    /**
     * Any two BannerListViewModel instances match, so diffing never reports a change between them.
     */
    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is BannerListViewModel
    }

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is BannerListViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.new_store_banner_adapter_item
    }

    fun showLoading() {
        isLoading.set(true)
        error.set(false)
    }

    fun showError() {
        isLoading.set(false)
        error.set(true)
    }

    /**
     * Returns to the initial state: loading with an empty page list.
     */
    fun reset() {
        showLoading()
        page.set(listOf())
    }


}
