/*
 * Makes StringUtils usable under the second name NumberFormatter.
 */
package unnamed

typealias NumberFormatter = StringUtils
