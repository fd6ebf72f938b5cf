/*
 * Builds one text button per bundle item, labelled with its duration and price in Thai or English,
 * keeping the item with its label.
 */
package unnamed

fun List<BundleItem>.mapToBuffetButtonAdapterItem(): List<TextButtonItem> {
    // The language is read once before mapping, so every label from one call uses the same
    // language.
    val isThai = LocalizationHelper.getLanguage() == StringResources.THAI

    return this.map { item ->
        val text = if (item.isTheOne()) {
            if (isThai) "${item.duration} วัน : ${item.getTheOneRedeemPrice().toInt()} พอยท์"
            else "${item.duration} days : ${item.getTheOneRedeemPrice().toInt()} Point"
        } else {
            if (isThai) "${item.duration} วัน : ${item.getPriceBaht().toInt()} บาท"
            else "${item.duration} days : ${item.getPriceBaht().toInt()} Bath"
        }
        TextButtonItem(text, item)
    }
}
