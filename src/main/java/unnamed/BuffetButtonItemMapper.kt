package unnamed

/**
 * One button per buyable period of a bundle: its name and price.
 */
fun List<BundleItem>.mapToBuffetButtonAdapterItems(): List<TextButtonItem> =
    map { TextButtonItem("${it.bookName} ${StringUtils.formatDigits(it.buyingPrice, 0)} ${StringUtils.getLocalizedString(com.belroto.meb.R.string.baht_text)}", it) }
