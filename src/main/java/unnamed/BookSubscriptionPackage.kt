/*
 * Holds one subscription offer and converts it into a BannerSlide purchase request.
 */
package unnamed

data class BookSubscriptionPackage(
  val subsPackageId: Int,
  val subsIssueNum: Int,
  val subsPackageName: String,
  val subsPriceBaht: Double,
  val subsPriceDollar: Double,
  val subsPriceFull: Double,
  val autoRenew: Boolean,
  val subsTime: String,
  val subsPriceT1C: Double
) {
  /**
   * Copies the prices, issue count and package id; the name, auto-renew flag and time are left
   * out.
   */
  fun toPurchaseRequest() =
      BannerSlide().apply {
        priceFull = subsPriceFull
        priceDollar = subsPriceDollar
        priceBaht = subsPriceBaht
        issueNum = subsIssueNum
        packageId = subsPackageId
        priceT1C = subsPriceT1C
      }

  companion object
}
