/*
 * Parses scanner deep links into their code and builds promo links under the same root.
 */
package unnamed

/**
 * A scanned code that came as a scanner uri.
 */
data class ScannerUri(val code: String)

fun String.isScannerRootUri(): Boolean =
    startsWith(DeepLinkUris.getScannerRootUri())

/**
 * Gives null if the uri does not start with the scanner root or has no first segment after it.
 */
fun parseScannerUri(navigationUri: String): ScannerUri? {
    if (!navigationUri.isScannerRootUri()) return null
    return splitParts(navigationUri, DeepLinkUris.getScannerRootUri())
        .getSegment(0)
        ?.let(::ScannerUri)
}

fun buildPromoUri(promoCode: String): String =
    buildDeepLinkUri(DeepLinkUris.getScannerRootUri(), promoCode)
