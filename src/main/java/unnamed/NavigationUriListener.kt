package unnamed

/**
 * A page that takes a navigation uri (meb:…) meant for it.
 */
interface NavigationUriListener {
    fun onNavigationUri(uri: String)
}
