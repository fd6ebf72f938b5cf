/*
 * Builds and parses the my-shelf deep link, whose base URI comes from UriBuilder for
 * ShelfViewState.Loading. buildMyShelfUri passes "refresh" and "sync" through
 * NumberFormatter.valueIf with the two flags. Any string starting with the base counts as this
 * link. Parsing then checks segment 0 for "refresh" and segment 1 for "sync".
 */
package unnamed

fun getMyShelfUri(): String = UriBuilder.buildUri(ShelfViewState.Loading)

fun String.isMyShelfUri(): Boolean {
  return startsWith(getMyShelfUri())
}

fun buildMyShelfUri(
    isFirstTimeActive: Boolean,
    autoSelectFirst: Boolean
): String {
  return buildDeepLinkUri(
      getMyShelfUri(),
      *arrayOf(
          NumberFormatter.valueIf(isFirstTimeActive, "refresh"),
          NumberFormatter.valueIf(autoSelectFirst, "sync")
      )
  )
}

fun String.parseMyShelfUri(): MyShelfUriParts? {
  val navigationUri = this
  if (navigationUri.isMyShelfUri()) {
    val array = navigationUri.getPathSegments(getMyShelfUri())
    return MyShelfUriParts(
        hasDownloadActivity = array.getSegment(0) == "refresh",
        hasShowAllTransaction = array.getSegment(1) == "sync"
    )
  } else {
    return null
  }
}
