/*
 * Gives StringResources a second name, AppResources, so callers can use either name.
 */
package unnamed

typealias AppResources = StringResources
