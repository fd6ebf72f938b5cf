/*
 * Activity extensions that pass the activity itself to BookDetailNavigator for store and
 * book-detail navigation.
 */
package unnamed

import android.app.Activity

fun Activity.navigateToStore() = BookDetailNavigator.navigateToStore(this)

fun Activity.navigateToDeepLinkBookDetail(bookId: Int) = BookDetailNavigator.navigateToDeepLinkBookDetail(this, bookId)
