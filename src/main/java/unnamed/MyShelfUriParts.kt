/*
 * Holds two flags, both false unless the caller sets them.
 */
package unnamed

class MyShelfUriParts(val hasDownloadActivity: Boolean = false,
                      val hasShowAllTransaction: Boolean = false)
