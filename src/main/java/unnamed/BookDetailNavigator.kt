/*
 * Builds intents for the app's screens and starts them from a caller's Activity, so screen code
 * asks for a destination instead of assembling intents itself. Most destinations are reached by
 * opening MainActivity with a navigation URI in the "activity_navigation_uri" extra. Others target
 * a dedicated activity such as the web view client, the new web view, zoom, user creation or the
 * login screens. Every intent this object starts passes through navigate, which hands the intent
 * to an already running MainActivity rather than starting a second one. Account pages are chosen
 * by Constants.siteCode, and book detail navigation first stores its pager data in a shared view
 * model cache.
 */
package unnamed
import androidx.lifecycle.MutableLiveData

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import com.belroto.meb.AskbookandroidActivity
import com.belroto.meb.CreateUserActivity
import com.belroto.meb.R
import com.belroto.meb.WebViewClientActivity
import com.belroto.meb.dataaccess.webservice.notification.push.model.PushNotificationData
import com.belroto.meb.dialog.writecommentdialog.WriteCommentDialog
import com.belroto.meb.facebook.FacebookManager
import com.belroto.meb.facebook.IShareToFacebookListener
import com.belroto.meb.main.MainActivity
import com.belroto.meb.myreview.review.FullReviewInitialData
import com.belroto.meb.store.bookdetail.BookDetailInitialData
import com.belroto.meb.store.bookdetail.BookDetailViewPagerInitialData
import com.belroto.meb.store.bookdetail.BookDetailViewPagerInitialDataHolder
import com.belroto.meb.view.ZoomActivity
import com.belroto.meb.webview.WebViewActivityNew
import com.belroto.meb.webview.model.WebViewPageInitialData
import com.belroto.one.TheOneCardLoginActivity

object BookDetailNavigator {

    /**
     * Tries the store app's market URI first. startActivity throws ActivityNotFoundException when
     * nothing handles it, and the catch then opens the same listing as a web URL. The result is
     * Unit when an intent was started, or null when the fallback finds no handler.
     */
    fun navigateToEinkPlayStore(activity: Activity): Unit? {
        return try {
            navigate(activity, Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.belroto.mebeink")))
        } catch (ex: ActivityNotFoundException) {
            // No store app installed: fall back to the store's web page
            BookDetailNavigator.navigateToExternalBrowser(activity, "http://play.google.com/store/apps/details?id=com.belroto.mebeink")
        }
    }

    /**
     * Returns null without starting anything when no installed activity resolves the VIEW intent
     * for url, so callers can tell that nothing opened. Otherwise it returns the Unit from
     * navigate.
     */
    fun navigateToExternalBrowser(activity: Activity, url: String): Unit? {
        val externalBrowserIntent =
            BookDetailNavigator.createExternalBrowserIntent(
                url,
                activity.packageManager
            )
        return if (externalBrowserIntent != null) {
            BookDetailNavigator.navigate(activity, externalBrowserIntent)
        } else {
            null
        }
    }

    /**
     * Opens the my-devices page in the new web view with a POST body. Credentials are picked in
     * order: the line token, else the facebook token, else username and password together. Only
     * when none of these can be used is the flag passed to ParamsFactory.buildParams true, and
     * params is then empty. For example, username "a" with a null password and no tokens gives
     * true and no pairs.
     */
    @JvmStatic
    fun navigateToMyDevice(activity: Activity, username: String?, password: String?, facebookAccessToken: String?, lineAccessToken: String?) {
        val topTitle = activity.getString(R.string.setting_my_devices)
        val isTablet = ResourceUtils.isLargeScreen()
        val params = ArrayList<Pair<String, String>>()
        val notTestParams: Boolean
        if (lineAccessToken != null) {
            notTestParams = false
            params.add(Pair<String, String>("line_token", lineAccessToken))
        } else if (facebookAccessToken != null) {
            notTestParams = false
            params.add(Pair<String, String>("facebook_token", facebookAccessToken))
        } else if (username == null || password == null) {
            notTestParams = true
        } else {
            notTestParams = false
            params.add(Pair<String, String>("username", username))
            params.add(Pair<String, String>("password", password))
        }
        val body = ParamsFactory.buildParams(notTestParams, params, isTablet)
        // The factory is given a null title, and copy then sets pageTitle to the localized
        // my-devices string.
        BookDetailNavigator.navigateToWebViewActivityNew(activity, WebViewPageInitialData.createWithPostDataAndPageTitle(Constants.MY_DEVICE_URL, body, null, true, false).copy(pageTitle = topTitle))
    }

    fun navigateToSeeAllShouldReview(activity: Activity) {
        navigate(activity, createSeeAllShouldReviewIntent(activity))
    }

    /**
     * Like the other MainActivity-based create methods here, the destination URI is wrapped by
     * buildNavigationAppBarUri before it is put in the navigation extra.
     */
    fun createSeeAllShouldReviewIntent(context: Context): Intent {
        return getMainActivityIntent(context).apply {
            putExtra("activity_navigation_uri", DeepLinkUris.buildNavigationAppBarUri(DeepLinkUris.buildSeeAllShouldReviewUri()))
        }
    }

    fun navigateToFullReviewPage(activity: Activity, data: FullReviewInitialData) {
        BookDetailNavigator.navigate(activity, BookDetailNavigator.createFullReviewIntent(activity, data))
    }

    /**
     * The FullReviewInitialData travels as its own extra beside the navigation URI rather than
     * inside it.
     */
    fun createFullReviewIntent(context: Context, fullReviewInitialData: FullReviewInitialData): Intent {
        return BookDetailNavigator.getMainActivityIntent(context).apply {
            putExtra("activity_navigation_uri", DeepLinkUris.buildNavigationAppBarUri(DeepLinkUris.buildFullReviewUri()))
            putExtra("intentInitialData", fullReviewInitialData)
        }
    }

    fun navigateToSeeAllPickedComment(activity: Activity) {
        navigate(activity, createSeeAllPickedCommentIntent(activity))
    }

    fun createSeeAllPickedCommentIntent(context: Context): Intent {
        return getMainActivityIntent(context).apply {
            putExtra("activity_navigation_uri", DeepLinkUris.buildNavigationAppBarUri(DeepLinkRouter.buildSeeAllPickedCommentUri()))
        }
    }

    fun navigateToEditFollow(activity: Activity) {
        navigate(activity, createFollowEditIntent(activity))
    }

    fun createFollowEditIntent(context: Context): Intent {
        return getMainActivityIntent(context).apply {
            putExtra("activity_navigation_uri", DeepLinkUris.buildNavigationAppBarUri(DeepLinkRouter.buildEditFollowUri()))
        }
    }

    fun navigateToEditProfile(activity: Activity) {
        navigate(activity, createEditProfileIntent(activity))
    }

    fun createEditProfileIntent(context: Context): Intent {
        return getMainActivityIntent(context).apply {
            putExtra("activity_navigation_uri", DeepLinkUris.buildNavigationAppBarUri(DeepLinkRouter.buildEditProfileUri()))
        }
    }

    fun navigateToChangePassword(activity: Activity) {
        navigate(activity, createChangePasswordIntent(activity))
    }

    fun createChangePasswordIntent(context: Context): Intent {
        return getMainActivityIntent(context).apply {
            putExtra("activity_navigation_uri", DeepLinkUris.buildNavigationAppBarUri(DeepLinkRouter.buildChangePasswordUri()))
        }
    }

    /**
     * Only the two site codes below have an external change-password page; for a null or any other
     * site code this method does nothing. The when switches on the string's hashCode, and each
     * branch re-checks the exact string, so a different code with the same hash falls through
     * without navigating.
     */
    fun navigateToChangePasswordExternal(activity: Activity, username: String) {
        // Account pages are hosted by the site the build targets
        val currentSiteCode = Constants.siteCode
        if (currentSiteCode != null) {
            when (currentSiteCode.hashCode()) {
                67088 -> {
                    if (currentSiteCode == "CUB") {
                        BookDetailNavigator.navigateToWebViewClientActivity(activity, "https://secure.store-b.example/e-book/ChangePass.php")
                    }
                }
                77301 -> {
                    if (currentSiteCode == "NIP") {
                        BookDetailNavigator.navigateToWebViewClientActivity(activity, "https://www.store-a.example/ebook/member-change-password/$username")
                    }
                }
            }
        }
    }

    /**
     * Uses the same site selection as change password. Both pages get the username as an extra and
     * start for a result with request code 0, so the outcome arrives in the caller's
     * onActivityResult.
     */
    @JvmStatic
    fun navigateToForgetPasswordExternal(activity: Activity, username: String) {
        val currentSiteCode = Constants.siteCode
        if (currentSiteCode != null) {
            when (currentSiteCode.hashCode()) {
                67088 -> {
                    if (currentSiteCode == "CUB") {
                        BookDetailNavigator.navigateToWebViewClientActivity(activity, "https://secure.store-b.example/e-book/inc_sendpassword_app.asp", username = username, requestCode = 0)
                    }
                }
                77301 -> {
                    if (currentSiteCode == "NIP") {
                        BookDetailNavigator.navigateToWebViewClientActivity(activity, "https://www.store-a.example/ebook/member-forgot-password", username = username, requestCode = 0)
                    }
                }
            }
        }
    }

    /**
     * The token is placed in the URL only for the "NIP" site; the "CUB" page opens without it. A
     * null or any other site code opens nothing.
     */
    fun navigateToEditProfileExternal(activity: Activity, token: String) {
        val currentSiteCode = Constants.siteCode
        if (currentSiteCode != null) {
            when (currentSiteCode.hashCode()) {
                67088 -> {
                    if (currentSiteCode == "CUB") {
                        BookDetailNavigator.navigateToWebViewClientActivity(activity, "https://secure.store-b.example/e-book/EditProfile_app_ebook.php")
                    }
                }
                77301 -> {
                    if (currentSiteCode == "NIP") {
                        BookDetailNavigator.navigateToWebViewClientActivity(activity, "https://www.store-a.example/ebook/member-edit-profile/$token")
                    }
                }
            }
        }
    }

    /**
     * For a promo code the child URI goes through the scanner promo builder. Otherwise childUri is
     * ignored and the plain scanner root is used. Either is wrapped in the app bar URI.
     */
    fun createScannerIntent(context: Context, isPromoCode: Boolean, childUri: String): Intent {
        return getMainActivityIntent(context).apply {
            putExtra("activity_navigation_uri", DeepLinkUris.buildNavigationAppBarUri(if (isPromoCode) buildPromoUri(childUri) else DeepLinkUris.getScannerRootUri()))
        }
    }

    /**
     * When isPromoCode is false, promoCode is not used and the plain scanner root opens.
     */
    fun navigateToScannerPage(activity: Activity, isPromoCode: Boolean, promoCode: String) {
        BookDetailNavigator.navigate(activity, BookDetailNavigator.createScannerIntent(activity, isPromoCode, promoCode))
    }

    /**
     * Opens the shelf with both flags false, which are navigateToMyShelf's defaults, and merges no
     * extras.
     */
    @JvmStatic
    fun navigateToShelfDefault(activity: Activity) {
        BookDetailNavigator.navigateToMyShelf(activity)
    }

    /**
     * isShowList becomes isList and isLocalMode becomes setSelectedPosition. No extra intent is
     * merged.
     */
    @JvmStatic
    fun navigateToShelfOrLibrary(activity: Activity, isShowList: Boolean, isLocalMode: Boolean) {
        BookDetailNavigator.navigateToMyShelf(
            activity,
            isShowList,
            isLocalMode
        )
    }

    @JvmStatic
    fun navigateToStore(activity: Activity) {
        navigate(activity, createStoreIntent(activity))
    }

    fun createStoreIntent(context: Context): Intent {
        return getMainActivityIntentWithExtraChildUri(context, DeepLinkUris.getStoreUri())
    }

    /**
     * If the activity implements IShareToFacebookListener, it is told the share window is showing
     * before the share starts. Constants.shareByLink chooses between sharing the link alone and
     * sharing the book entry.
     */
    @JvmStatic
    fun navigateToShareFaceBook(activity: Activity, link: String, bookName: String, theme: Int) {
        if (activity is IShareToFacebookListener) {
            activity.onShareWindowShow()
        }
        val facebookManager = FacebookManager.getInstance()
        if (Constants.shareByLink) {
            facebookManager.shareLinkOnFacebook(activity, link, bookName, theme)
        } else {
            facebookManager.shareBookOnFacebook(activity, link, bookName, theme, 0)
        }
    }

    fun navigateToZoomActivity(activity: Activity, imageUrl: String?) {
        navigate(activity, createZoomIntent(activity, imageUrl))
    }

    /**
     * The raw image URL passes through ThumbnailUtil.toImageUrl before it is stored, and a null
     * imageUrl is handed to it as is.
     */
    fun createZoomIntent(activity: Activity, imageUrl: String?): Intent {
        return activity.newIntent(ZoomActivity::class.java).apply {
            putExtra("image_url", ThumbnailUtil.toImageUrl(imageUrl))
        }
    }

    /**
     * The current activity is finished before the login intent is started from it. finish only
     * marks it to close, so startActivity from it still works. isTextUsername is carried as the
     * "forceRegisterKey" extra.
     */
    fun navigateToLogin(activity: Activity, isTextUsername: Boolean = false) {
        activity.finish()
        BookDetailNavigator.navigate(activity, BookDetailNavigator.createAskbookIntent(activity, isTextUsername))
    }

    /**
     * For the two known site codes the registration web page opens and the method returns early. A
     * null or other site code falls through to the native CreateUserActivity. Both paths start for
     * a result with request code 0.
     */
    @JvmStatic
    fun navigateToCreateUser(activity: Activity) {
        var requestCode = 0
        val currentSiteCode = Constants.siteCode
        if (currentSiteCode != null) {
            when (currentSiteCode.hashCode()) {
                67088 -> {
                    if (currentSiteCode == "CUB") {
                        BookDetailNavigator.navigateToWebViewClientActivity(activity, "https://secure.store-b.example/e-book/Register_app_ebook.php", requestCode = requestCode)
                        return
                    }
                }
                77301 -> {
                    if (currentSiteCode == "NIP") {
                        BookDetailNavigator.navigateToWebViewClientActivity(activity, "https://www.store-a.example/ebook/member-registration", requestCode = requestCode)
                        return
                    }
                }
            }
        }
        navigate(activity, createUserIntent(activity), requestCode)
    }

    /**
     * Reuses the CreateUserActivity intent flagged with "is_facebook_login" and starts it for a
     * result with request code 0. The line variant below starts its intent without a result.
     */
    @JvmStatic
    fun navigateToCreateUserWithFacebook(activity: Activity) {
        navigate(activity, createFacebookLoginIntent(activity), 0)
    }

    @JvmStatic
    fun navigateToCreateUserWithLine(activity: Activity, lineUserId: String, lineDisplayName: String) {
        navigate(activity, createLineLoginIntent(activity, lineUserId, lineDisplayName))
    }

    /**
     * Wraps a single BookDetailInitialData as a one-page pager and hands it to the BookDetailPair
     * overload. LiveData.setValue must run on the main thread, so this overload has to be called
     * from it. The pager's initial data is built from the current time in milliseconds.
     */
    @JvmStatic
    fun navigateToBookDetail(activity: Activity, data: BookDetailInitialData) {
        val holders = MutableLiveData<List<BookDetailPage>>()
        holders.setValue(
            listOf(
                BookDetailViewPagerInitialDataHolder(
                    null,
                    data
                )
            )
        )
        val pagerItem = BookPagerItem(holders)
        BookDetailNavigator.navigateToBookDetail(
            activity,
            BookDetailPair(BookDetailViewPagerInitialData(System.currentTimeMillis()), pagerItem)
        )
    }

    @JvmStatic
    fun navigateToBookDetail(activity: Activity, data: BookDetailPair) {
        // Register the pager data so the detail screen can look it up by its key
        getViewModel().bookCache.put(data.initialData.bookId, data.manageData)
        // The cache entry is stored before the intent is started, so it is already present when
        // the detail screen opens.
        navigate(activity, createBookDetailIntent(activity, data))
    }

    /**
     * Unlike navigateToBookDetail, this only builds the intent and does not register anything in
     * bookCache.
     */
    fun createBookDetailIntent(context: Context, data: BookDetailPair): Intent {
        return getMainActivityIntentWithExtraChildUri(context, DeepLinkUris.buildPagerDetailUri(data))
    }

    fun navigateToDeepLinkBookDetail(activity: Activity, bookId: Int) {
        navigate(activity, createDeepLinkBookDetailIntent(activity, bookId))
    }

    /**
     * Identifies the book by its numeric id alone; no pager data is cached on this path.
     */
    fun createDeepLinkBookDetailIntent(context: Context, bookId: Int): Intent {
        return getMainActivityIntentWithExtraChildUri(context, DeepLinkUris.buildDetailDeepLinkUri(bookId))
    }

    /**
     * Extras from the optional intent are copied onto the shelf intent after its navigation URI is
     * set. An "activity_navigation_uri" extra in that intent would therefore replace the shelf
     * URI.
     */
    @JvmStatic
    fun navigateToMyShelf(activity: Activity, isList: Boolean = false, setSelectedPosition: Boolean = false, intent: Intent? = null) {
        navigate(
            activity,
            createMyShelfIntent(
                activity, isList, setSelectedPosition
            ).apply {
                if (intent != null) {
                    putExtras(intent)
                }
            }
        )
    }

    fun createMyShelfIntent(context: Context, isList: Boolean, setSelectedPosition: Boolean): Intent {
        return getMainActivityIntentWithExtraChildUri(context, buildMyShelfUri(isList, setSelectedPosition))
    }

    fun navigateToCollection(activity: Activity, collectionId: Int, packageId: Int?) {
        navigate(activity, createCollectionIntent(activity, collectionId, packageId))
    }

    /**
     * packageId may be null and is passed as is to CollectionUris. The collection URI is wrapped
     * in the app bar URI, which then becomes the child URI.
     */
    fun createCollectionIntent(context: Context, collectionId: Int, packageId: Int?): Intent {
        return getMainActivityIntentWithExtraChildUri(context, DeepLinkUris.buildNavigationAppBarUri(CollectionUris.buildCollectionUri(collectionId, packageId)))
    }

    /**
     * There are three outcomes: the contact tab inside MainActivity, the new web view with a
     * localized title when Constants.useWebContactUs is set, or WebViewClientActivity with the
     * same URL and an empty title.
     */
    @JvmStatic
    fun navigateToContactUs(activity: Activity, isContactTab: Boolean) {
        if (isContactTab) {
            navigate(activity, getMainActivityIntentWithExtraChildUri(activity, DeepLinkUris.buildContactRootUri()))
        } else if (Constants.useWebContactUs) {
            BookDetailNavigator.navigateToWebViewActivityNew(
                activity,
                WebViewPageInitialData.createWithPageTitle(
                    Constants.CONTACT_US_URL,
                    false,
                    false,
                    LocalizationHelper.getLocalizedString(R.string.contact_tab_name)
                )
            )
        } else {
            BookDetailNavigator.navigateToWebViewClientActivity(activity, Constants.CONTACT_US_URL)
        }
    }

    fun navigateToWebCheckoutActivity(activity: Activity, paysbuyUrl: String) {
        navigate(activity, createCheckoutIntent(activity, paysbuyUrl))
    }

    /**
     * Unlike createWebViewClientIntent, this puts no "url" extra, only a localized checkout title
     * and the payment URL.
     */
    fun createCheckoutIntent(context: Context, paysbuyUrl: String): Intent {
        return context.newIntent(WebViewClientActivity::class.java).apply {
            putExtra("title", StringUtils.getLocalizedString(R.string.checkout_title))
            putExtra("paysbuyURL", paysbuyUrl)
        }
    }

    /**
     * The optional strings default to empty, so the receiving activity always gets all four
     * extras, empty when unused. A null requestCode starts the activity normally; any value,
     * including 0, starts it for a result.
     */
    fun navigateToWebViewClientActivity(activity: Activity, url: String, title: String = "", paysbuyUrl: String = "", username: String = "", requestCode: Int? = null) {
        val intent = createWebViewClientIntent(activity, url, title, paysbuyUrl, username)
        if (requestCode != null) {
            navigate(activity, intent, requestCode)
        } else {
            navigate(activity, intent)
        }
    }

    fun createWebViewClientIntent(context: Context, url: String, title: String, paysbuyUrl: String, username: String): Intent {
        return context.newIntent(WebViewClientActivity::class.java).apply {
            putExtra("url", url)
            putExtra("title", title)
            putExtra("paysbuyURL", paysbuyUrl)
            putExtra("username", username)
        }
    }

    fun navigateToWebViewActivityNew(activity: Activity, data: WebViewPageInitialData) {
        navigate(activity, createWebViewActivityNewIntent(activity, data))
    }

    /**
     * The extras layout for WebViewPageInitialData is defined by WebViewActivityNew.createIntent,
     * not here.
     */
    fun createWebViewActivityNewIntent(context: Context, intentData: WebViewPageInitialData): Intent {
        return WebViewActivityNew.createIntent(context, intentData)
    }

    fun navigateToReader(
        activity: Activity,
        fileType: ContentFormat,
        bookId: Int,
        isShelf: Boolean? = null,
        bookSection: String? = null,
        isSearch: Boolean? = null,
        isBookPackage: Boolean? = null,
        packageIds: String? = null
    ) {
        navigate(
            activity,
            ReaderIntentFactory.createReaderIntent(
                activity, fileType, bookId, isShelf, bookSection, isSearch, isBookPackage, packageIds,
            )
        )
        // Posted right after navigate returns. startActivity does not wait for the reader to
        // appear, so the event marks the request to open it.
        postBus(ReaderOpenedEvent())
    }

    /**
     * The comment model takes its dialog style from whether this is a tablet, and replaceInstance
     * swaps in a fresh dialog rather than reusing one already shown.
     */
    fun navigateToWriteComment(activity: FragmentActivity, bookId: Int, bookName: String, rating: Int) {
        // showForBook receives the rating as the third argument and the bookId as the second, in
        // the reverse of this method's parameter order.
        WriteCommentDialog.replaceInstance().showForBook(
            activity.supportFragmentManager,
            bookId,
            rating,
            CommentViewModel(bookName, 0, GlobalVariables.isTablet(activity), false),
            CommentCallback.DEFAULT
        )
    }

    /**
     * A null intent is a no-op. The in-place check compares the target class name with the running
     * activity's exact class, so it matches only when the intent targets that same class. When the
     * intent is handled in place, requestCode is ignored.
     */
    fun navigate(activity: Activity, intent: Intent?, requestCode: Int? = null) {
        if (intent != null) {
            // Already inside MainActivity: let it handle the intent instead of starting a new instance
            if (activity is MainActivity && intent.component?.className == activity.javaClass.name) {
                activity.handleIntentNavigation(intent)
                return
            }
            if (requestCode != null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                activity.startActivity(intent)
            }
        }
    }

    fun navigateToTheOneLogin(activity: Activity) {
        // Starts the card login for a result with request code 6115, which the caller's
        // onActivityResult has to match.
        navigate(activity, activity.newIntent(TheOneCardLoginActivity::class.java), 6115)
    }

    fun getMainActivityIntent(context: Context): Intent {
        return context.newIntent(MainActivity::class.java)
    }

    /**
     * The uri is stored as given. Callers that want the app bar wrapper apply it first, as
     * createCollectionIntent does.
     */
    fun getMainActivityIntentWithExtraChildUri(context: Context, uri: String): Intent {
        return getMainActivityIntent(context).apply {
            putExtra("activity_navigation_uri", uri)
        }
    }

    fun createPushNotificationIntent(context: Context, data: PushNotificationData): Intent {
        // Both push intents carry the same URI, built by the PushNotificationData extension in
        // DeepLinkUris. This one goes through AskbookandroidActivity in "childUriFromNoti", and
        // the next opens MainActivity directly with it as the navigation URI.
        return createAskbookIntent(context, deepLinkUri = with(DeepLinkUris) { data.createPushNotificationUri() })
    }

    fun createMainActivityPushNotificationIntent(context: Context, data: PushNotificationData): Intent {
        return getMainActivityIntentWithExtraChildUri(context, with(DeepLinkUris) { data.createPushNotificationUri() })
    }

    fun createUserIntent(context: Context): Intent {
        return context.newIntent(CreateUserActivity::class.java)
    }

    /**
     * "forceRegisterKey" is always set and is false by default. The notification child URI extra
     * is added only when deepLinkUri is non-null, so the receiver can tell that it is absent.
     */
    fun createAskbookIntent(context: Context, isTextUsername: Boolean = false, deepLinkUri: String? = null): Intent {
        return context.newIntent(AskbookandroidActivity::class.java).apply {
            putExtra("forceRegisterKey", isTextUsername)
            if (deepLinkUri != null) {
                putExtra("childUriFromNoti", deepLinkUri)
            }
        }
    }

    fun createFacebookLoginIntent(context: Context): Intent {
        return createUserIntent(context).apply {
            putExtra("is_facebook_login", true)
        }
    }

    /**
     * User id and display name may be null and are still put as extras.
     */
    fun createLineLoginIntent(context: Context, lineUserId: String?, displayName: String?): Intent {
        return createUserIntent(context).apply {
            putExtra("is_line_login", true)
            putExtra("line_user_id", lineUserId)
            putExtra("display_name", displayName)
        }
    }

    // Null when a package manager is given and no activity can handle the URL
    fun createExternalBrowserIntent(url: String, packageManager: PackageManager?): Intent? {
        val intentToDetect = Intent("android.intent.action.VIEW", Uri.parse(url))
        // With a null package manager no check is made, and the intent is returned even if nothing
        // can open it.
        return if (packageManager == null || intentToDetect.resolveActivity(packageManager) != null) intentToDetect else null
    }
}
