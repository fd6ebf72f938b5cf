/*
 * Stateless SettingsChange singleton marking that a free-book fetch is loading.
 */
package unnamed

object GetFreeBookLoading : SettingsChange()
