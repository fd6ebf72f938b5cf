/*
 * Mutable set of paging and display flags, all zero or false except enabled.
 */
package unnamed

class ViewFlags {
    var offset = 0
    var limit = 0
    var page = 0
    var pageSize = 0
    var hasMore = false
    var refreshing = false
    var enabled = true
    var selected = false
    var visible = false
}
