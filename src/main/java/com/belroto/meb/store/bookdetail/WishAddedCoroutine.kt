/*
 * Looks up the added-to-wish-list string resource and hands it to the presenter's view as
 * submitted text.
 */
package com.belroto.meb.store.bookdetail

import com.belroto.meb.R
import unnamed.ResourceUtils

internal fun wishAddedCoroutine(impl: BookDetailPresenterImpl) {
    impl.view.onTextSubmitted(ResourceUtils.getString(R.string.added_to_wish_list_text))
}
