/*
 * Builds the novel tab of the store as a StoreTabViewModel of type NOVEL_TYPE. It supplies its own
 * new-entry row, a horizontal list with a localized title, and its more button calls back into the
 * tab presenter. buildItemList appends the rows to item in display order, and AppConfig.flavor
 * picks which order is used. A banner is added at the end only while the store feature flag is
 * off.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.store.mainstore.adapteritem.StoreRecyclerViewHorizontalWithTitleAdapterItem
import com.belroto.meb.store.mainstore.presenter.INewStoreTabPresenter
import com.belroto.meb.view.BindableRecyclerViewAdapter

class NovelStoreTabContent(
    presenter: INewStoreTabPresenter): StoreTabViewModel(presenter, StoreTabType.NOVEL_TYPE)  {
    val tabPresenter: INewStoreTabPresenter? = presenter

    /**
     * The more click uses a safe call on tabPresenter, so it does nothing when tabPresenter is
     * null.
     */
    private val newEntriesItem = StoreRecyclerViewHorizontalWithTitleAdapterItem(BindableRecyclerViewAdapter(presenter = tabPresenter), { tabPresenter?.onNewEntryMoreClick() }, 10, LocalizationHelper.getLocalizedString(R.string.store_novel_new_entry_title), true,
        type = ViewType.NovelNewEntry
    )

    private val bannerItem = StoreBannerItem()

    override fun getNewEntryItem() = newEntriesItem

    /**
     * Rows are appended in order. The two branches differ only in that flavor ONE leaves out
     * youMayAlsoLikeItem, which otherwise sits between shortcutViews and hitItem.
     */
    override fun buildItemList() {
        when (AppConfig.flavor) {
            "ONE" -> {
                item.add(carouselItem)
                item.add(newEntryItem)
                item.add(SectionTitleItem(LocalizationHelper.getLocalizedString(R.string.store_recommend_category_title), true, true))
                item.add(categoryList)
                // addAll is used because shortcutViews holds several rows rather than one.
                item.addAll(shortcutViews)
                item.add(hitItem)
                item.add(promotionItem)
                item.add(freeItem)
                item.add(miniBannerItem)
                item.add(bannerList)
            }
            else -> {
                item.add(carouselItem)
                item.add(newEntryItem)
                item.add(SectionTitleItem(LocalizationHelper.getLocalizedString(R.string.store_recommend_category_title), true, true))
                item.add(categoryList)
                item.addAll(shortcutViews)
                item.add(youMayAlsoLikeItem)
                item.add(hitItem)
                item.add(promotionItem)
                item.add(freeItem)
                item.add(miniBannerItem)
                item.add(bannerList)
            }
        }

        // bannerItem goes after every other row.
        if (!FeatureFlags.storeFeature.isEnabled()) {
            item.add(bannerItem)
        }
    }
}
