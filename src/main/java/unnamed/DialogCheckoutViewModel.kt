/*
 * Holds checkout dialog state for a list of books.
 */
package unnamed

import com.belroto.meb.R

data class DialogCheckoutViewModel(
    val bookList: List<Book>,
    val isAlreadyInCart: Boolean,
    val isMebCoinEnable: Boolean,
    val confirmPackage: Boolean
) {

    /**
     * Because it is declared outside the constructor, equals, hashCode and copy ignore it; it
     * starts as the localized checkout title.
     */
    var title: String = R.string.checkout_title.localizedString
}
