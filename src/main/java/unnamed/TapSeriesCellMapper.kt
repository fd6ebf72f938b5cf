package unnamed

//region Tap Series Cell
internal fun GroupBookModel.mapToTapSeriesCellAdapterItem(showBadge: Boolean) = TapSeriesCellAdapterItem(
        model = this,
        packageMode = showBadge
)
//endregion
