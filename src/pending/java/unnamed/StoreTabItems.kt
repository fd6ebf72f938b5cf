package unnamed

typealias SectionTitleItem = CategoryTitleItem

typealias TitleHeaderItem = CategoryTitleItem

typealias BannerItem = StoreBannerItem

fun com.belroto.meb.view.viewmodel.BaseRecyclerviewAdapterItemViewModel.getItem() = item
