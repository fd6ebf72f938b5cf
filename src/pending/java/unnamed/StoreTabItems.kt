package unnamed

import com.belroto.meb.view.viewmodel.BaseRecyclerviewAdapterItemViewModel

typealias SectionTitleItem = CategoryTitleItem

typealias TitleHeaderItem = CategoryTitleItem

typealias BannerItem = StoreBannerItem

fun BaseRecyclerviewAdapterItemViewModel.getItem(): MutableList<com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback> = item
