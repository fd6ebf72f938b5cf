package unnamed

/**
 * Plain prefix match against the scanner root URI.
 */
fun String.isScannerRootUri(): Boolean =
    startsWith(DeepLinkUris.getScannerRootUri())

/**
 * Returns null when the prefix does not match or there is no first path segment.
 */
fun parseScannerUri(navigationUri: String): ScannerUriData? {
    if (!navigationUri.isScannerRootUri()) return null
    return splitParts(navigationUri, DeepLinkUris.getScannerRootUri())
        .getSegment(0)
        ?.let(::ScannerUriData)
}

/**
 * Appends the promo code to the scanner root URI.
 */
fun buildPromoUri(promoCode: String): String =
    buildDeepLinkUri(DeepLinkUris.getScannerRootUri(), promoCode)
