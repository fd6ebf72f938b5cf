/*
 * Extension functions that let a Fragment open other screens by handing its host activity to
 * BookDetailNavigator along with the caller's arguments. Every function reads `activity` once and
 * calls the navigator only inside `let`. When the fragment has no activity, nothing is called and
 * the function returns null. There is no shared state and no required call order. Each call is
 * independent and forwards its parameters unchanged, apart from the argument renaming in the share
 * function.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.belroto.meb.myreview.review.FullReviewInitialData
import com.belroto.meb.store.bookdetail.BookDetailInitialData
import com.belroto.meb.webview.model.WebViewPageInitialData

/**
 * All four arguments default to null and are passed on in the same order, so callers can give only
 * the ones they need.
 */
fun Fragment.navigateToMyDevice(fragment: String? = null, userName: String? = null, token: String? = null, refId: String? = null): Unit? {
    // Reading `activity` once inside `let` means the navigator gets one non-null reference even if
    // the fragment detaches during the call.
    return activity?.let {
        BookDetailNavigator.navigateToMyDevice(it, fragment, userName, token, refId)
    }
}
///////////////////////////////////////////////////////////////////////////
// Profile
///////////////////////////////////////////////////////////////////////////
fun Fragment.navigateToEditFollow(): Unit? {
    return activity?.let {
        BookDetailNavigator.navigateToEditFollow(it)
    }
}

fun Fragment.navigateToEditProfile(): Unit? {
    return activity?.let {
        BookDetailNavigator.navigateToEditProfile(it)
    }
}

fun Fragment.navigateToSeeAllPickedComment(): Unit? {
    return activity?.let {
        BookDetailNavigator.navigateToSeeAllPickedComment(it)
    }
}

fun Fragment.navigateToSeeAllShouldReview(): Unit? {
    return activity?.let {
        BookDetailNavigator.navigateToSeeAllShouldReview(it)
    }
}


///////////////////////////////////////////////////////////////////////////
// Main
///////////////////////////////////////////////////////////////////////////

fun Fragment.navigateToStore(): Unit? {
    return activity?.let {
        BookDetailNavigator.navigateToStore(it)
    }
}

///////////////////////////////////////////////////////////////////////////
// Settings
///////////////////////////////////////////////////////////////////////////

fun Fragment.navigateToEditProfileExternal(token: String): Unit? {
    return activity?.let {
        BookDetailNavigator.navigateToEditProfileExternal(it, token)
    }
}

/**
 * Unlike its neighbours, this function has an expression body with no declared type. Its return
 * type is therefore whatever the navigator's call returns, made nullable, rather than `Unit?`.
 */
fun Fragment.navigateToExternalBrowser(url: String) = activity?.let {
    BookDetailNavigator.navigateToExternalBrowser(it, url)
    }

fun Fragment.navigateToWebCheckoutActivity(paysbuyUrl: String): Unit? {
    return activity?.let {
        BookDetailNavigator.navigateToWebCheckoutActivity(it, paysbuyUrl)
    }
}

///////////////////////////////////////////////////////////////////////////
// BookDetail
///////////////////////////////////////////////////////////////////////////
fun Fragment.navigateToShareFaceBook(link: String, type: Int, bookName: String): Unit? {
    return activity?.let {
        // Named arguments are needed because the navigator's parameter order differs from this
        // function's. The caller's `type` is passed as the navigator's `theme`.
        BookDetailNavigator.navigateToShareFaceBook(it, link = link, bookName = bookName, theme = type)
    }
}

fun Fragment.navigateToWriteComment(bookUID: Int, bookName: String, rating: Int): Unit? {
    return activity?.let {
        BookDetailNavigator.navigateToWriteComment(it, bookUID, bookName, rating)
    }
}

fun Fragment.navigateToBookDetail(data: BookDetailInitialData): Unit? {
    return activity?.let {
        BookDetailNavigator.navigateToBookDetail(it, data)
    }
}

/**
 * This overload takes a `BookDetailPair` instead of `BookDetailInitialData`. Kotlin picks between
 * the two by the argument's static type.
 */
fun Fragment.navigateToBookDetail(data: BookDetailPair): Unit? {
    return activity?.let {
        BookDetailNavigator.navigateToBookDetail(it, data)
    }
}

/**
 * This does not open a separate screen. It delegates to the `BookDetailPair` overload of
 * `navigateToBookDetail`, so both calls behave the same.
 */
fun Fragment.navigateToBookDetailSummary(data: BookDetailPair) = navigateToBookDetail(data)

///////////////////////////////////////////////////////////////////////////
// ChangePassword
///////////////////////////////////////////////////////////////////////////
fun Fragment.navigateToChangePassword(): Unit? {
    return activity?.let {
        BookDetailNavigator.navigateToChangePassword(it)
    }
}

fun Fragment.navigateToChangePasswordExternal(username: String): Unit? {
    return activity?.let {
        BookDetailNavigator.navigateToChangePasswordExternal(it, username)
    }
}

///////////////////////////////////////////////////////////////////////////
// Shelf
///////////////////////////////////////////////////////////////////////////
fun Fragment.navigateToMyShelf(backToMainActivity: Boolean = false, fromVDO: Boolean = false): Unit? {
    // Both flags default to false, so a plain call opens the shelf without the back-to-main or VDO
    // handling.
    return activity?.let {
        BookDetailNavigator.navigateToMyShelf(it, backToMainActivity, fromVDO)
    }
}

///////////////////////////////////////////////////////////////////////////
// Collection
///////////////////////////////////////////////////////////////////////////
fun Fragment.navigateToCollection(collectionId: Int, page: Int? = null): Unit? {
    // A null page is forwarded as is, which leaves the starting page up to the navigator.
    return activity?.let {
        BookDetailNavigator.navigateToCollection(it, collectionId, page)
    }
}

///////////////////////////////////////////////////////////////////////////
// Reader
///////////////////////////////////////////////////////////////////////////
fun Fragment.navigateToReader(fileType: ContentFormat,
                              bookUID: Int,
                              fromResume: Boolean? = null,
                              hijackDRM: String? = null,
                              bookFromOutside: Boolean? = null,
                              needToRefAds: Boolean? = null): Unit? {
    // The four optional flags default to null rather than false and are forwarded unchanged. The
    // navigator can therefore tell "not given" apart from an explicit false.
    return activity?.let {
        BookDetailNavigator.navigateToReader(it, fileType, bookUID, fromResume, hijackDRM, bookFromOutside, needToRefAds)
    }
}

///////////////////////////////////////////////////////////////////////////
// WebView
///////////////////////////////////////////////////////////////////////////
fun Fragment.navigateToWebViewClientActivity(url: String, title: String): Unit? {
    return activity?.let {
        BookDetailNavigator.navigateToWebViewClientActivity(it, url, title)
    }
}

fun Fragment.navigateToWebViewActivityNew(data: WebViewPageInitialData): Unit? {
    return activity?.let {
        BookDetailNavigator.navigateToWebViewActivityNew(it, data)
    }
}

///////////////////////////////////////////////////////////////////////////
// eVoucher
///////////////////////////////////////////////////////////////////////////
fun Fragment.navigateToScannerPage(fromBarcode: Boolean, promoCode: String = ""): Unit? {
    // `promoCode` defaults to an empty string, not null, so the navigator always receives a
    // non-null code.
    return activity?.let {
        BookDetailNavigator.navigateToScannerPage(it, fromBarcode, promoCode)
    }
}

///////////////////////////////////////////////////////////////////////////
// FullReviews
///////////////////////////////////////////////////////////////////////////
fun Fragment.navigateToFullReviewPage(data: FullReviewInitialData): Unit? {
    return activity?.let {
        BookDetailNavigator.navigateToFullReviewPage(it, data)
    }
}
