/*
 * Plain event holding one tab name and no behavior.
 */
package unnamed

class SearchEvent(val tabName: String)
