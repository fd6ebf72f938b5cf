package unnamed

//region Tap Series Cell
internal fun GroupBookModel.mapToTapSeriesCellAdapterItem(showBadge: Boolean) = ItemClickHandler(
        groupBookModel = this,
        showBadge = showBadge
)
//endregion
