package unnamed

/**
 * Open with no members, so subclasses get the behaviour of StoreTabBase unchanged.
 */
open class NovelStoreTabBase: StoreTabBase() {

}
