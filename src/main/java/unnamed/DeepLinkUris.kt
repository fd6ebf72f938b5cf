/*
 * Encodes screen destinations as prefixed strings and turns such strings back into fragments or
 * navigation data. Builder functions pass a scheme prefix plus positional values to
 * buildDeepLinkUri, and the matching create functions split the string with splitParts and read
 * each value back by index, so a builder and its reader must agree on argument order. Deep-link
 * and push-notification strings wrap a child URI. The get...NavigationDataFromUri readers strip
 * that wrapper and pair the child with a navigation target, while createFragmentFromUri maps a
 * child URI to a fragment by its first matching prefix. Some screens read their data from the
 * Bundle passed alongside the URI rather than from the string.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.belroto.meb.dataaccess.webservice.notification.model.NotificationNewsActionType
import com.belroto.meb.dataaccess.webservice.notification.push.model.PushNotificationAddBookData
import com.belroto.meb.dataaccess.webservice.notification.push.model.PushNotificationData
import com.belroto.meb.dataaccess.webservice.notification.push.model.PushNotificationGroupMessageData
import com.belroto.meb.dataaccess.webservice.notification.push.model.PushNotificationNewCommentData
import com.belroto.meb.dataaccess.webservice.notification.push.model.PushNotificationNewReplyData
import com.belroto.meb.dataaccess.webservice.notification.push.model.PushNotificationNewsData
import com.belroto.meb.myreview.review.FullReviewFragment
import com.belroto.meb.myreview.review.FullReviewInitialData
import com.belroto.meb.myreview.review.SeeAllShouldReviewFragment
import com.belroto.meb.search.advance.AdvanceSearchInitialData
import com.belroto.meb.search.categories.AdvanceSearchCategoriesInitialData
import com.belroto.meb.search.categorygroups.AdvanceSearchCategoryGroupsInitialData
import com.belroto.meb.store.bookdetail.BookDetailInitialData
import com.belroto.meb.store.bookdetail.BookDetailMainFragment
import com.belroto.meb.store.bookdetail.BookDetailViewPagerInitialData
import com.belroto.meb.webview.WebViewFragment
import com.belroto.meb.webview.model.WebViewPageInitialData

object DeepLinkUris {

/**
 * Fixed root destinations carry no arguments, so each is returned as a bare scheme string.
 */
fun buildContactRootUri(): String =
    "meb:contact_root"

fun getStoreUri(): String =
    "meb:store"

fun getMyShelfUri(): String =
    "meb:my_shelf"

fun getMyListUri(): String =
    "meb:my_list"

fun getSettingUri(): String =
    "meb:setting"

fun getScannerRootUri(): String =
    "meb:scanner_root"

// ---------------------------------------------------------------------------
// Deep links (meb:deeplink) and push notifications (meb:push_notification)
// ---------------------------------------------------------------------------

fun String.isDeepLinkUri(): Boolean =
    startsWith("meb:deeplink")

/**
 * Returns null for anything not under meb:deeplink. Otherwise the returned ChildLink always
 * carries the stripped child URI, even when no target is known.
 */
fun String.getDeepLinkNavigationDataFromUri(): ChildLink? {
    if (!isDeepLinkUri()) return null
    val remainder = removeDeepLinkPrefix(this, "meb:deeplink")
    // Only a child that is a detail URI gets a target. For example, buildDetailDeepLinkUri(42)
    // wraps a meb:detail child, so it yields STORE with SelectIfNone. Any other child leaves the
    // target null.
    val target = when {
        remainder.startsWith("meb:detail") ->
            NavigationTarget.STORE to NavigationAction.SelectIfNone
        else -> null
    }
    return ChildLink(target, remainder)
}

/**
 * Chooses the child URI for a push payload by its concrete type. Book-related payloads open the
 * detail screen for their book_id, news payloads open the new web view, and everything else opens
 * the bare push-notification root.
 */
fun PushNotificationData.createPushNotificationUri(): String {
    // A null book_id makes the let return null, so that case falls through to the root URI below.
    // A blank action_url is sent as an empty string, and a null is_require_token counts as false.
    val explicit = when (this) {
        is PushNotificationAddBookData ->
            book_id?.let { buildDetailPushUri(it.toInt()) }
        is PushNotificationNewCommentData ->
            book_id?.let { buildDetailPushUri(it.toInt()) }
        is PushNotificationNewReplyData ->
            book_id?.let { buildDetailPushUri(it.toInt()) }
        is PushNotificationNewsData -> buildPushNotificationWebViewUri(
            url = action_url?.takeIf { it.isNotBlank() }.orEmpty(),
            isRequireToken = is_require_token == true,
            title = title.orEmpty(),
            openInternal = action_type == NotificationNewsActionType.INTERNAL,
        )
        is PushNotificationGroupMessageData -> buildPushNotificationRootUri()
        else -> buildPushNotificationRootUri()
    }
    // Elvis guarantees a non-null result: any branch that produced null becomes the
    // push-notification root.
    return explicit ?: buildPushNotificationRootUri()
}

/**
 * An empty child URI marks the push root with no specific destination.
 */
fun buildPushNotificationRootUri(): String =
    buildPushNotificationUri("")

fun buildPushNotificationUri(childUri: String): String =
    buildDeepLinkUri("meb:push_notification", childUri)

fun buildDeepLinkUriForChild(childUri: String): String =
    buildDeepLinkUri("meb:deeplink", childUri)

fun String.isPushNotificationUri(): Boolean =
    startsWith("meb:push_notification")

/**
 * Every push URI routes to CONTACT with Select, whatever its child is. The child string is
 * returned for the destination screen to resolve.
 */
fun String.getPushNotiNavigationDataFromUri(): ChildLink? {
    if (!isPushNotificationUri()) return null
    val remainder = removeDeepLinkPrefix(this, "meb:push_notification")
    return ChildLink(NavigationTarget.CONTACT to NavigationAction.Select, remainder)
}

// ---------------------------------------------------------------------------
// Navigation app bar (meb:navigation_app_bar)
// ---------------------------------------------------------------------------

fun createNavigationAppBarFragment(uri: String, extra: Bundle?): Fragment? {
    // The content URI nested after meb:navigation_app_bar is handed to ToolbarFragment along with
    // the caller's Bundle. This lets the toolbar host build its own inner fragment.
    return ToolbarFragment.newInstance(uri.getChildUriNavigationData("meb:navigation_app_bar"), extra)
}

/**
 * Wraps another screen's URI so it is shown inside the navigation app bar host.
 */
fun buildNavigationAppBarUri(contentFragmentUri: String): String =
    buildDeepLinkUri("meb:navigation_app_bar", contentFragmentUri)

/**
 * Tests prefixes in order and the first match wins, so a new prefix must not be placed below a
 * shorter prefix that it starts with. An unknown URI returns null.
 */
fun createFragmentFromUri(uri: String, extra: Bundle?): Fragment? = when {
    uri.startsWith("meb:navigation_app_bar") -> createNavigationAppBarFragment(uri, extra)
    uri.startsWith("meb:pager_detail") -> createPagerDetailFragment(uri)
    uri.startsWith("meb:detail") -> createDetailFragment(uri)
    uri.startsWith("store:seeallshortcut") -> DeepLinkRouter.routeSeeAllShortcut(uri)
    uri.startsWith("store:cachecategory") -> DeepLinkRouter.routeCacheCategory(uri)
    uri.startsWith("store:promotion") -> DeepLinkRouter.routePromotion(uri)
    uri.startsWith("store:settingshortcut") -> DeepLinkRouter.routeSettingShortcut(uri)
    uri.startsWith("meb:web_view") -> createWebViewFragment(uri)
    uri.startsWith("store:mainsearch") -> DeepLinkRouter.routeMainSearch(uri)
    // The four advance-search screens ignore the URI itself and take all their input from extra.
    uri.startsWith("store:advance_search") -> createAdvanceSearchFragment(extra)
    uri.startsWith("store:category_group_advance_search") -> createAdvanceSearchCategoryGroupFragment(extra)
    uri.startsWith("store:category_advance_search") -> createAdvanceSearchCategoryFragment(extra)
    uri.startsWith("store:content_type_advance_search") -> createAdvanceSearchContentTypeFragment(extra)
    // Collection URIs are recognised by CollectionUris rather than by a prefix written here.
    CollectionUris.isCollectionUri(uri) -> CollectionUris.createCollectionFragment(uri)
    uri.startsWith("meb:series_page") -> DeepLinkRouter.routeSeries(uri)
    uri.startsWith("meb:edit_follow_page") -> DeepLinkRouter.routeEditFollow(uri)
    uri.startsWith("meb:full_review") -> createFullReviewFragment(extra)
    uri.startsWith("meb:change_password_page") -> DeepLinkRouter.routeChangePasswordScreen(uri)
    uri.startsWith("meb:edit_profile_page") -> DeepLinkRouter.routeEditProfile(uri)
    uri.startsWith("meb:see_all_should_review") -> createSeeAllShouldReviewFragment(uri)
    uri.startsWith("meb:see_all_picked_comment_page") -> DeepLinkRouter.routePickedComment(uri)
    uri.startsWith("meb:my_cart_page") -> DeepLinkRouter.routeMyCart(uri)
    uri.startsWith("meb:scanner_root") -> DeepLinkRouter.routeScanner(uri)
    else -> null
}

// ---------------------------------------------------------------------------
// Pager detail (meb:pager_detail)
// ---------------------------------------------------------------------------

fun buildPagerDetailUri(data: BookDetailPair): String =
    buildDeepLinkUri("meb:pager_detail", data.initialData.bookId.toString())

/**
 * Only the book id is encoded, as segment 0. A missing or non-numeric id becomes 0L rather than
 * failing.
 */
fun createPagerDetailFragment(uri: String): Fragment {
    val args = splitParts(uri, "meb:pager_detail")
    return BookDetailViewPagerHost.newInstance(
        BookDetailViewPagerInitialData(bookId = args.parseSegment(0) { toLongOrNull() } ?: 0L)
    )
}

// ---------------------------------------------------------------------------
// Detail screen (meb:detail)
// ---------------------------------------------------------------------------

fun buildDetailDeepLinkUri(bookId: Int): String =
    buildDeepLinkUriForChild(buildDetailUri(BookDetailInitialData(bookId = bookId)))

/**
 * Builds a push URI whose child is a detail URI that carries only the book id, so every other
 * detail field is read back as absent.
 */
fun buildDetailPushUri(bookId: Int): String =
    buildPushNotificationUri(buildDetailUri(BookDetailInitialData(bookId = bookId)))

/**
 * Segment order here defines the indexes that createDetailFragment reads. Category is split into
 * two segments, 9 for the id and 10 for the name, and volume is last at 17. Null fields are passed
 * through as null, and their encoding is left to buildDeepLinkUri.
 */
fun buildDetailUri(data: BookDetailInitialData): String {
    return buildDeepLinkUri(
        "meb:detail",
        data.bookId.toString(),
        data.title,
        data.isbn,
        data.author,
        data.coverUrl,
        data.description,
        data.isFree?.toString(),
        data.pageCount?.toString(),
        data.rating?.toString(),
        data.category?.first?.toString(),
        data.category?.second,
        data.publisher,
        data.price?.toString(),
        data.stock?.toString(),
        data.isPreOrder?.toString(),
        data.isOnSale?.toString(),
        data.isNew?.toString(),
        data.volume?.toString(),
    )
}

/**
 * Returns null when segment 0 is not an Int, so a malformed detail URI produces no fragment.
 */
fun createDetailFragment(uri: String): Fragment? {
    val args = splitParts(uri, "meb:detail")
    val bookId = args.parseSegment(0) { toIntOrNull() } ?: return null

    // The category pair is rebuilt only when both its id and a non-blank name are present. For
    // example, segments "5" and "" give a null category.
    val category = args.parseSegment(9) { toIntOrNull() }
    val categoryName = args.parseSegment(10) { toString() }?.takeIf { it.isNotBlank() }
    val categoryPair = if (category == null || categoryName == null) null else category to categoryName

    // Each index matches its position in buildDetailUri. Blank text fields become null. Boolean
    // flags become null when blank, true for "true" in any case, and false for any other text.
    val initialData = BookDetailInitialData(
        bookId = bookId,
        title = args.parseSegment(1) { toString() }?.takeIf { it.isNotBlank() },
        isbn = args.parseSegment(2) { toString() }?.takeIf { it.isNotBlank() },
        author = args.parseSegment(3) { toString() }?.takeIf { it.isNotBlank() },
        coverUrl = args.parseSegment(4) { toString() }?.takeIf { it.isNotBlank() },
        description = args.parseSegment(5) { toString() }?.takeIf { it.isNotBlank() },
        isFree = args.parseSegment(6) { takeIf { it.isNotBlank() }?.toBoolean() },
        pageCount = args.parseSegment(7) { toIntOrNull() },
        rating = args.parseSegment(8) { toDoubleOrNull() },
        category = categoryPair,
        publisher = args.parseSegment(11) { toString() },
        volume = args.parseSegment(17) { toIntOrNull() },
        price = args.parseSegment(12) { toDoubleOrNull() },
        stock = args.parseSegment(13) { toIntOrNull() },
        isPreOrder = args.parseSegment(14) { takeIf { it.isNotBlank() }?.toBoolean() },
        isOnSale = args.parseSegment(15) { takeIf { it.isNotBlank() }?.toBoolean() },
        isNew = args.parseSegment(16) { takeIf { it.isNotBlank() }?.toBoolean() },
    )

    return BookDetailMainFragment.newInstance(initialData)
}

// ---------------------------------------------------------------------------
// See-all should-review (meb:see_all_should_review)
// ---------------------------------------------------------------------------

fun buildSeeAllShouldReviewUri(): String =
    buildDeepLinkUri("meb:see_all_should_review")

/**
 * The arguments are split but not used: the screen always opens with its default state.
 */
fun createSeeAllShouldReviewFragment(uri: String): Fragment {
    splitParts(uri, "meb:see_all_should_review")
    return SeeAllShouldReviewFragment()
}

// ---------------------------------------------------------------------------
// Full review (meb:full_review)
// ---------------------------------------------------------------------------

fun buildFullReviewUri(): String =
    buildDeepLinkUri("meb:full_review")

fun createFullReviewFragment(extra: Bundle?): Fragment {
    // The review data comes only from the Bundle key "intentInitialData". A null extra or a
    // missing key passes null to newInstance.
    return FullReviewFragment.newInstance(extra?.getParcelable<FullReviewInitialData>("intentInitialData"))
}

// ---------------------------------------------------------------------------
// Web view new (meb:web_view_new)
// ---------------------------------------------------------------------------

fun String.isWebViewActivityNewUri(): Boolean =
    startsWith("meb:web_view_new")

/**
 * Writes url, title, token flag and internal flag as segments 0 to 3. This order is what
 * createWebViewActivityNewDataFromUri reads back.
 */
fun buildWebViewNewUri(
    url: String,
    isRequireToken: Boolean,
    title: String,
    openInternal: Boolean,
): String = buildDeepLinkUri(
    "meb:web_view_new",
    url,
    title,
    isRequireToken.toString(),
    openInternal.toString(),
)

/**
 * Wraps the new web-view URI as the child of a push-notification URI, so it is routed through
 * getPushNotiNavigationDataFromUri.
 */
fun buildPushNotificationWebViewUri(
    url: String,
    isRequireToken: Boolean,
    title: String,
    openInternal: Boolean,
): String = buildDeepLinkUri(
    "meb:push_notification",
    buildWebViewNewUri(url, isRequireToken, title, openInternal)
)

/**
 * Returns null unless the string starts with meb:web_view_new and has a url segment.
 */
fun String.createWebViewActivityNewDataFromUri(): WebViewPageInitialData? {
    if (!startsWith("meb:web_view_new")) return null

    val args = splitParts(this, "meb:web_view_new")
    val originalUrl = args.parseSegment(0) { toString() } ?: return null
    // A missing title becomes an empty string, and a missing or blank flag defaults to false.
    val pageTitle = args.parseSegment(1) { toString() }.orEmpty()
    val isRequireToken = args.parseSegment(2) { takeIf { it.isNotBlank() }?.toBoolean() } ?: false
    val openInternal = args.parseSegment(3) { takeIf { it.isNotBlank() }?.toBoolean() } ?: false

    // openInternal is stored as adjustInitialScaling. The same token flag both sets requireToken
    // and chooses the post data built by ParamsFactory.
    return WebViewPageInitialData(
        originalUrl = originalUrl,
        pageTitle = pageTitle,
        postData = ParamsFactory.create(isRequireToken),
        adjustInitialScaling = openInternal,
        requireToken = isRequireToken,
    )
}

// ---------------------------------------------------------------------------
// Web view (meb:web_view)
// ---------------------------------------------------------------------------

fun createWebViewFragment(uri: String): Fragment {
    // Reads url from segment 0 and title from segment 1, using empty strings when either is
    // missing.
    val args = splitParts(uri, "meb:web_view")
    return WebViewFragment.newInstance(
        WebViewPageInitialData.createWithPageTitleAndPostData(
            url = args.parseSegment(0) { toString() }.orEmpty(),
            pageTitle = args.parseSegment(1) { toString() }.orEmpty(),
        )
    )
}

// ---------------------------------------------------------------------------
// Advance search (store:advance_search)
// ---------------------------------------------------------------------------

fun createAdvanceSearchFragment(extra: Bundle?): Fragment {
    // The caller must put AdvanceSearchInitialData under this key. A null extra or a missing value
    // makes the !! below throw NullPointerException.
    val initialData = extra?.getParcelable<AdvanceSearchInitialData>("store:advance_search_initial_data")
    return AdvanceSearchFragmentFactory.newInstance(initialData!!)
}

// ---------------------------------------------------------------------------
// Advance search – category group (store:category_group_advance_search)
// ---------------------------------------------------------------------------

fun createAdvanceSearchCategoryGroupFragment(extra: Bundle?): Fragment {
    // The same precondition applies: the category-group data must be in extra, or !! throws.
    val initialData = extra?.getParcelable<AdvanceSearchCategoryGroupsInitialData>("store:advance_search_category_group_initial_data")
    return AdvanceSearchCategoryGroupsFragment.newInstance(initialData!!)
}

// ---------------------------------------------------------------------------
// Advance search – category (store:category_advance_search)
// ---------------------------------------------------------------------------

fun createAdvanceSearchCategoryFragment(extra: Bundle?): Fragment {
    // The same precondition applies: the category data must be in extra, or !! throws.
    val initialData = extra?.getParcelable<AdvanceSearchCategoriesInitialData>("store:advance_search_category_initial_data")
    return AdvanceSearchCategoriesFragment.newInstance(initialData!!)
}

// ---------------------------------------------------------------------------
// Advance search – content type (store:content_type_advance_search)
// ---------------------------------------------------------------------------

fun createAdvanceSearchContentTypeFragment(extra: Bundle?): Fragment {
    val title = extra?.getString("store:advance_search_content_type_data_tab_name").orFallback()
    // A missing content-type string falls back to ContentType.ALL. Unlike the other advance-search
    // screens, this one does not require extra to be present.
    val contentType = extra?.getString("store:advance_search_content_type_data_type")
        ?.let { it.toBookContentType() }
        ?: ContentType.ALL
    return AdvanceSearchSelectContentTypeFragment.newInstance(title, contentType)
}
}
