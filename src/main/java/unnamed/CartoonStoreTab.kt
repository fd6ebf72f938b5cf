/*
 * Builds the cartoon store tab's rows. Three rows (new entry, you may also like, free) are created
 * once per tab, each with its own BindableRecyclerViewAdapter bound to the given presenter, and
 * the overridden getters hand out these rows. buildItemList appends rows in an order chosen by
 * AppConfig.market, then a trailing banner unless a remote flag hides it. Row actions reach the
 * presenter through getPresenter, so with a null presenter they do nothing.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.store.mainstore.adapteritem.StoreRecyclerViewHorizontalWithTitleAdapterItem
import com.belroto.meb.store.mainstore.presenter.INewStoreTabPresenter
import com.belroto.meb.view.BindableRecyclerViewAdapter

class CartoonStoreTab(presenter: INewStoreTabPresenter?) : StoreTabViewModel(presenter, StoreTabType.CARTOON_TYPE) {
    private val tabPresenter: INewStoreTabPresenter? = presenter
    /**
     * The click lambda looks up the presenter when the click happens; the ?. call means a null
     * presenter leaves the click without effect.
     */
    private val cartoonNewEntryItem: StoreRecyclerViewHorizontalWithTitleAdapterItem =
        StoreRecyclerViewHorizontalWithTitleAdapterItem(
            BindableRecyclerViewAdapter(presenter = tabPresenter), { this.getPresenter()?.onNewEntryClick() }, 10,
            LocalizationHelper.getLocalizedString(R.string.store_cartoon_new_entry_title), showAction = true,
            type = ViewType.NewEntry
        )
    /**
     * Added as the last row by buildItemList unless RemoteConfigFlag.hideCartoonBanner is enabled.
     */
    private val bannerItem: BannerItem = BannerItem()
    private val youMayLikeItem: StoreRecyclerViewHorizontalWithTitleAdapterItem =
        StoreRecyclerViewHorizontalWithTitleAdapterItem(
            BindableRecyclerViewAdapter(presenter = tabPresenter), { this.getPresenter()?.onYouMayLikeClick() }, 10,
            LocalizationHelper.getLocalizedString(R.string.store_cartoon_you_may_also_like_title), true, type = ViewType.YouMayAlsoLike)
    private val cartoonFreeItem: StoreRecyclerViewHorizontalWithTitleAdapterItem =
        StoreRecyclerViewHorizontalWithTitleAdapterItem(
            BindableRecyclerViewAdapter(presenter = tabPresenter), { this.getPresenter()?.onFreeClick() }, 10,
            LocalizationHelper.getLocalizedString(R.string.store_cartoon_free_title), true, type = ViewType.Free)


    override fun getNewEntryItem(): StoreRecyclerViewHorizontalWithTitleAdapterItem {
        return this.cartoonNewEntryItem
    }

    override fun getYouMayAlsoLikeItem(): StoreRecyclerViewHorizontalWithTitleAdapterItem {
        return this.youMayLikeItem
    }

    /**
     * Appends rows to getItem() in display order; both branches share the carousel-to-series head
     * and the promotion-to-banner-list tail.
     */
    override fun buildItemList() {
        when (AppConfig.market) {
            "ONE" -> {
                this.getItem().add(getCarouselItem())
                this.getItem().add(getNewEntryItem())
                this.getItem().add(getChapterCartoonItem())
                this.getItem().add(getLightNovelItem())
                this.getItem().add(getSeriesItem())
                // The category header and category list are added together or not at all, so the
                // header never appears without its list.
                if (!this.isCategoryHidden()) {
                    this.getItem().add(
                        TitleHeaderItem(
                            LocalizationHelper.getLocalizedString(R.string.store_recommend_category_title),
                            isRecommendCategory = true,
                            isActionVisible = true
                        )
                    )
                    this.getItem().add(getCategoryList())
                }
                this.getItem().add(getHitItem())
                this.getItem().add(getPromotionItem())
                this.getItem().add(getFreeItem())
                this.getItem().add(getMiniBannerItem())
                this.getItem().add(getBannerList())
            }
            else -> {
                this.getItem().add(getCarouselItem())
                this.getItem().add(getNewEntryItem())
                this.getItem().add(getChapterCartoonItem())
                this.getItem().add(getLightNovelItem())
                this.getItem().add(getSeriesItem())
                if (!this.isCategoryHidden()) {
                    this.getItem().add(
                        TitleHeaderItem(
                            LocalizationHelper.getLocalizedString(R.string.store_recommend_category_title),
                            isRecommendCategory = true,
                            isActionVisible = true
                        )
                    )
                    this.getItem().add(getCategoryList())
                }
                // Outside "ONE", you-may-also-like follows the categories, and "NIP" drops the hit
                // row; e.g. "NIP" gets carousel, new entry, chapter cartoon, light novel, series,
                // categories, you may like, promotion, free, mini banner, banner list.
                this.getItem().add(getYouMayAlsoLikeItem())
                if (AppConfig.market != "NIP") {
                    this.getItem().add(getHitItem())
                }
                this.getItem().add(getPromotionItem())
                this.getItem().add(getFreeItem())
                this.getItem().add(getMiniBannerItem())
                this.getItem().add(getBannerList())
            }
        }
        // This runs after either branch, so when shown the banner is always the final row.
        if (!RemoteConfigFlag.hideCartoonBanner.isEnabled()) {
            this.getItem().add(this.bannerItem)
        }
    }

    fun getPresenter(): INewStoreTabPresenter? {
        return this.tabPresenter
    }

    override fun getFreeItem(): StoreRecyclerViewHorizontalWithTitleAdapterItem {
        return this.cartoonFreeItem
    }
}
