/*
 * Builds the audio tab of the store: a StoreTabViewModel of type AUDIO whose item list is filled
 * with five titled horizontal rows, in a fixed order. Only the free-audio row is built in this
 * class, in init. A click on that row goes back through the presenter to open the free audio list.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.store.mainstore.adapteritem.StoreRecyclerViewHorizontalWithTitleAdapterItem
import com.belroto.meb.store.mainstore.presenter.INewStoreTabPresenter
import com.belroto.meb.view.BindableRecyclerViewAdapter

class AudioStoreTabViewModel(private val presenter: INewStoreTabPresenter?) :
    StoreTabViewModel(presenter, StoreTabType.AUDIO) {
    private val audioFreeItem: StoreRecyclerViewHorizontalWithTitleAdapterItem
    /**
     * Rows are added in this order, with the free audio row last.
     */
    override fun buildItemList() {
        getItem().add(audioFictionNewEntryItem)
        getItem().add(audioFictionBestSellerItem)
        getItem().add(audioOtherNewEntryItem)
        getItem().add(audioOtherBestSellerItem)
        getItem().add(audioFreeItem)
    }

    fun getPresenter(): INewStoreTabPresenter? {
        return presenter
    }

    /**
     * The click lambda calls getPresenter() only when the row is clicked, so a null presenter
     * makes the click do nothing instead of failing.
     */
    init {
        audioFreeItem = StoreRecyclerViewHorizontalWithTitleAdapterItem(
            BindableRecyclerViewAdapter(presenter = presenter),
            { getPresenter()?.openFreeAudioList() },
            10,
            LocalizationHelper.getLocalizedString(R.string.store_audio_free_title),
            true,
            type = CachePageType.FREE_PAGE_TNUMBER
        )
    }
}
