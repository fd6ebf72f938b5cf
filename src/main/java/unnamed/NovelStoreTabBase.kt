package unnamed

import com.belroto.meb.store.mainstore.NewStoreTotalTabFragment

/**
 * Open with no members, so subclasses get the behaviour of NewStoreTotalTabFragment unchanged.
 */
open class NovelStoreTabBase: NewStoreTotalTabFragment() {

}
