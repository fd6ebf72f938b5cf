package unnamed

/**
 * The rows of the subscription dialog, one per package of the subscription, in its order; rows
 * count from 1, since 0 stands for buying the one book alone.
 */
object PackageItemFactory {
    fun create(packages: MutableList<BookSubscriptionPackage>, book: Book, subscription: BookSubscription): List<SubscribeBookItem> =
        packages.mapIndexed { index, item ->
            SubscribeBookItem(book, subscription, index + 1, item.subsPackageId, item.subsIssueNum, item.subsPriceBaht, item.subsPriceFull)
        }
}
