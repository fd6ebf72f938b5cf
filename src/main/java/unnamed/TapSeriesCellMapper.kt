package unnamed

//region Tap Series Cell
internal fun GroupBookModel.mapToTapSeriesCellAdapterItem(showBadge: Boolean) = ItemClickHandler(
        model = this,
        packageMode = showBadge
)
//endregion
