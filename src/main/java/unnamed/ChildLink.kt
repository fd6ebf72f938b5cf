/*
 * Pairs an optional navigation target and action with a child URI.
 */
package unnamed

class ChildLink(val pair: Pair<NavigationTarget, NavigationAction>?, val childUri: String) {
}
