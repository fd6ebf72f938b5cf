/*
 * Looks up the removed-from-wish-list string resource and passes it to the presenter's view as
 * submitted text.
 */
package com.belroto.meb.store.bookdetail

import com.belroto.meb.R
import unnamed.ResourceUtils

internal fun wishRemovedCoroutine(impl: BookDetailPresenterImpl) {
    impl.view.onTextSubmitted(ResourceUtils.getString(R.string.remove_from_wish_list_text))
}
