package unnamed

/**
 * pair may be null; childUri is always present.
 */
class ChildLink(val pair: NameValuePair<NavigationTarget, NavigationAction>?, val childUri: String) {
}
