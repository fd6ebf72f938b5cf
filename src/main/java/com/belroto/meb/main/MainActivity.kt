/*
 * Hosts the app's bottom-navigation shell: a single activity that shows root tabs, each a
 * TabContainerFragment kept in R.id.rootFrame and switched by show and hide instead of being
 * replaced. The tab set is fixed by AppConfig.appCode and a feature flag, and both the menu and
 * the uri-to-tab map are built from it. Navigation arrives as a string uri from launch extras,
 * saved state, new intents or presenter callbacks. navigateToUri sends each uri to a tab, a
 * deep-link handler, a web page, or a fragment pushed on the current tab. The presenter and
 * viewModel are created in onCreate, and currentTag records the visible tab, with null meaning
 * that no tab has been shown yet.
 */
package com.belroto.meb.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.belroto.meb.R
import com.belroto.meb.collection.view.SelectConflictCollectionsDialogNew
import com.belroto.meb.facebook.IShareToFacebookListener
import com.belroto.meb.main.presenter.MainPresenter
import com.belroto.meb.pinlock.BaseActivity
import com.belroto.meb.view.ThemeBindingHelper
import com.belroto.meb.view.bottomnavigation.addBadge
import com.belroto.meb.view.bottomnavigation.removePadding
import com.belroto.meb.view.bottomnavigation.setEnableThemeColorTint
import com.belroto.meb.view.dialog.showInvalidTokenDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dorvoza.lib.navigation.activity.NavigationHostActivity

import unnamed.ActivityProvider
import unnamed.AppConfig
import unnamed.ManagerRegistry
import unnamed.AppTheme
import unnamed.ArchiveActionContent
import unnamed.BookDetailNavigator
import unnamed.IMainPresenter
import unnamed.BookshelfViewModel
import unnamed.BoolCallback
import unnamed.TitleDialogFragment
import unnamed.ChildLink
import unnamed.DeepLinkUris
import unnamed.DeepLinkUris.createWebViewActivityNewDataFromUri
import unnamed.DeepLinkUris.getDeepLinkNavigationDataFromUri
import unnamed.DeepLinkUris.getPushNotiNavigationDataFromUri
import unnamed.DeepLinkUris.isDeepLinkUri
import unnamed.DeepLinkUris.isPushNotificationUri
import unnamed.DeepLinkUris.isWebViewActivityNewUri
import unnamed.FeatureFlags
import unnamed.LocalizationHelper
import unnamed.LockManager
import unnamed.GlobalVariables
import unnamed.LogoutListener
import unnamed.MessageListener
import unnamed.NavigationAction
import unnamed.NavigationTarget
import unnamed.NavigationUriListener
import unnamed.PageListener
import unnamed.Platform
import unnamed.MainView
import unnamed.ResourceUtils
import unnamed.TabContainerFragment
import unnamed.Selectable
import unnamed.SelectableItemViewModel
import unnamed.SyncResult
import unnamed.UiScope
import unnamed.buildPromoUri
import unnamed.createMenuFromRootTypeList
import unnamed.getViewModel
import unnamed.processPermissionResult
import unnamed.isMyShelfUri
import unnamed.isScannerRootUri
import unnamed.getRootUri
import unnamed.showAlertMessage
import unnamed.toRootType

/**
 * Implements several listener and view interfaces, so the presenter, dialogs and pages call back
 * into it; the MainView callbacks below turn presenter results into UI.
 */
class MainActivity : NavigationHostActivity<NavigationTarget>(), BoolCallback, LogoutListener, IShareToFacebookListener,
    MessageListener, MainView, ActivityProvider {
    lateinit var presenter: IMainPresenter

    /**
     * Set by the first back press at the root and cleared 6000 ms later; a second press while it
     * is true finishes the activity.
     */
    private var exitConfirmPending = false
    /**
     * Assigned in onCreate before initBottomNavigation reads viewModel.state for the contact
     * badge, and returned by getPresenter.
     */
    lateinit var viewModel: SelectableItemViewModel
    /**
     * Holds the dialog built in onPositive so that onNegative can dismiss it.
     */
    private var actionDialog : DialogFragment?=null

    /**
     * setOf keeps insertion order, so this order fixes the menu order and the index of the contact
     * badge. For example, in the else branch with My List shown, CONTACT is at index 4; the "NIP"
     * set has no CONTACT and gets no badge.
     */
    private val tabs: Set<NavigationTarget> = when (AppConfig.appCode) {
        "PUC" -> setOf(
            NavigationTarget.SHELF,
            NavigationTarget.STORE,
            NavigationTarget.AR,
            NavigationTarget.SETTING,
            NavigationTarget.CONTACT
        )

        "NIP" -> setOf(
            NavigationTarget.SHELF,
            NavigationTarget.STORE,
            NavigationTarget.MY_LIST,
            NavigationTarget.SCANNER,
            NavigationTarget.SETTING,

            )
        else -> if (FeatureFlags.isMyListHidden()) {
            // With My List hidden, CONTACT moves to index 3, and the badge follows it there.
            setOf(
                NavigationTarget.SHELF,
                NavigationTarget.STORE,
                NavigationTarget.SETTING,
                NavigationTarget.CONTACT,
            )
        } else {
            setOf(
                NavigationTarget.SHELF,
                NavigationTarget.STORE,
                NavigationTarget.MY_LIST,
                NavigationTarget.SETTING,
                NavigationTarget.CONTACT,
            )
        }
    }

    /**
     * Maps each tab's root uri to its tab. It is used to spot an exact tab uri in navigateToUri
     * and to test whether the scanner tab exists. It is built on first use.
     */
    private val rootFragmentUriMap: Map<String, NavigationTarget> by lazy {
        tabs.associateBy { tab -> tab.getRootUri() }
    }
    /**
     * Tab selected when no tab has been shown yet, such as on a fresh start with no navigation
     * uri.
     */
    private val defaultRootType: NavigationTarget = NavigationTarget.SHELF

    /**
     * Read from BaseActivity on every access and may be null, so each lifecycle call null-checks
     * it.
     */
    val pageListener: PageListener?
        get() = BaseActivity.getPageListener()

    /**
     * Wraps the base context with LocalizationHelper before anything loads, so resources resolve
     * through the wrapped context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocalizationHelper.wrap(newBase))
    }

    /**
     * Answers the presenter's showLoading call by opening the login screen through
     * BookDetailNavigator.
     */
    override fun showLoading() {
        BookDetailNavigator.navigateToLogin(this)
    }

    /**
     * Answers hideLoading by showing the invalid-token dialog.
     */
    override fun hideLoading() {
        this.showInvalidTokenDialog()
    }

    /**
     * Setting the selected item fires the listener from initBottomNavigation, which shows the tab.
     * updateCurrentFragment then refreshes the current fragment, and accept(true) makes the bar
     * visible again after any accept(false).
     */
    override fun showRootTab(rootType: NavigationTarget) {
        selectNavItem(rootType)
        updateCurrentFragment()
        accept(true)
    }

    override fun showStoreTab() {
        showRootTab(NavigationTarget.STORE)
    }

    /**
     * Returns the SelectableItemViewModel as the object that getPresenter callers receive.
     */
    override fun getPresenter() = viewModel


    /**
     * Only marks the menu item as selected; the tab switch itself happens in the navigation
     * listener, which calls selectTabByNavId.
     */
    private fun selectNavItem(rootType: NavigationTarget) {
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.navView)
        bottomNavigationView.selectedItemId = rootType.navId
    }

    /**
     * Returns false for an id that matches no tab, and the listener passes that on so the item is
     * not shown as selected.
     */
    private fun selectTabByNavId(navId: Int): Boolean {
        val tab = tabs.firstOrNull { tab -> tab.navId == navId }
            ?: return false
        showTab(tab.tag)
        return true
    }

    /**
     * Builds one transaction that shows or adds the requested tab and hides every other tab
     * fragment that exists, so tab fragments keep their state between switches. Reselecting the
     * current tag only refreshes the current fragment. The method does nothing once the activity
     * is destroyed.
     */
    private fun showTab(tag: String?) {
        if (isDestroyed) return
        if (tag == currentTag) {
            updateCurrentFragment()
            return
        }
        // currentTag is set before the commit, so code that reads it right afterwards sees the new
        // tab even though the transaction runs later.
        currentTag = tag
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        tabs.forEach { tab ->
            val tabTag = tab.tag
            if (tabTag == tag) {
                val fragment =
                    supportFragmentManager.findFragmentByTag(tabTag)
                if (fragment != null) {
                    fragmentTransaction.show(fragment)
                } else {
                    // On the first visit to a tab, its container is created under the tab's tag,
                    // so later visits find it with findFragmentByTag.
                    addRootFragment(fragmentTransaction, tab)
                }
            } else {
                supportFragmentManager.findFragmentByTag(tabTag)?.let {
                    fragmentTransaction.hide(it)
                }
            }
        }
        // commit is asynchronous; callers that need the fragment at once flush it with
        // executePendingTransactions, as navigateToFragmentUri does.
        fragmentTransaction.commit()
        // Runs only when the contact tab becomes the shown tab, because a reselection has already
        // returned above.
        if (currentTag == NavigationTarget.CONTACT.tag)
            presenter.onContactTabShown()
    }

    private fun addRootFragment(fragmentTransaction: FragmentTransaction, rootType: NavigationTarget): Fragment {
        val rootFragment = TabContainerFragment.newInstance(rootType)
        fragmentTransaction.add(
            R.id.rootFrame, rootFragment, rootType.tag
        )

        return rootFragment
    }

    /**
     * Applies the theme each time the window attaches; onCreate also calls initTheme when it
     * restores from saved state.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initTheme()
    }

    /**
     * BoolCallback hook: true shows the bottom bar, and false sets it to GONE, so it takes no
     * layout space.
     */
    override fun accept(visible: Boolean) {
        val navigationView: BottomNavigationView = findViewById(R.id.navView)
        navigationView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The first matching branch wins: shelf, scanner and contact uris are checked before the
     * generic deep-link and push checks, then exact tab root uris; anything else becomes a
     * fragment pushed on the current tab. Only that last branch uses extras.
     */
    private fun navigateToUri(path: String, extras: Bundle?) {
        when {
            path.isMyShelfUri() -> {
                navigateToShelf(path)

            }

            path.isScannerRootUri() ->  navigateToScannerRoot(path)
            path.startsWith(DeepLinkUris.buildContactRootUri()) -> navigateToContact(path)
            path.isDeepLinkUri() -> navigateToAccountLink(path)
            path.isPushNotificationUri() -> navigateToGuideLink(path)
            path.isWebViewActivityNewUri() -> openWebViewPage(path)
            rootFragmentUriMap.containsKey(path) -> navigateToTabByName(path)
            else -> navigateToFragmentUri(path, extras)
        }
    }

    /**
     * Switches to the shelf tab, then hands the full uri to the visible fragment if it is a
     * NavigationUriListener; any other fragment never receives it.
     */
    private fun navigateToShelf(path: String) {
        showRootTab(NavigationTarget.SHELF)
        (currentFragment as? NavigationUriListener)?.onNavigationUri(path)
    }

    /**
     * Same pattern as navigateToShelf, for the contact tab.
     */
    private fun navigateToContact(path: String) {
        showRootTab(NavigationTarget.CONTACT)
        (currentFragment as? NavigationUriListener)?.onNavigationUri(path)
    }

    /**
     * Turns the deep-link uri into a ChildLink, and handleNavigationData then picks the tab and
     * follows the child uri.
     */
    private fun navigateToAccountLink(path: String) {
        handleNavigationData(path.getDeepLinkNavigationDataFromUri())
    }

    /**
     * Same as navigateToAccountLink, but parses the uri as a push-notification link.
     */
    private fun navigateToGuideLink(path: String) {
        handleNavigationData(path.getPushNotiNavigationDataFromUri())
    }

    /**
     * Applies the selected theme to the window background, the system navigation bar and the
     * tablet padding; each step reads the current theme again, so repeated calls pick up theme
     * changes.
     */
    fun initTheme() {
        updateWindowBackground()
        updateNavigationBarColor()
        updateWindowInset()
    }

    /**
     * Colours the system navigation bar with the theme's navigation background colour and passes
     * whether the theme is AppTheme.Light. It does nothing if the container view is not found.
     */
    private fun updateNavigationBarColor() {
        val theme = ManagerRegistry.getThemeManager().getSelectedTheme().appTheme
        val themeResId = theme.navigationBackgroundResId
        val activityWindow = window
        val rootView = findViewById<View>(com.belroto.set.R.id.container)
        rootView?.let {
            ResourceUtils.applyNavigationBarColor(activityWindow, it, ContextCompat.getColor(this, themeResId), theme == AppTheme.Light)
        }
    }

    /**
     * If no tab has been shown yet, selects the initial tab and flushes the transaction, so the
     * tab container exists before the new fragment is pushed. A uri that createFragmentFromUri
     * cannot map is dropped.
     */
    private fun navigateToFragmentUri(path: String,extras: Bundle?) {
        if (currentTag == null) {
            selectInitialTab()
            supportFragmentManager.executePendingTransactions()
        }
        DeepLinkUris.createFragmentFromUri(path,extras)?.let {
            pushFragment(it)
        }
    }

    /**
     * Opens the web view activity only when a payload can be built from the uri.
     */
    private fun openWebViewPage(path: String) {
        path.createWebViewActivityNewDataFromUri()?.let { payload ->
            BookDetailNavigator.navigateToWebViewActivityNew(this, payload)
        }
    }

    /**
     * Reselects the recorded tab when currentTag maps to one; if it is null or does not convert,
     * falls back to the shelf.
     */
    private fun selectInitialTab() {
        selectNavItem(currentTag?.toRootType() ?: defaultRootType)
    }

    /**
     * Insets can change with the configuration, so the padding is recomputed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateWindowInset()
    }

    /**
     * Launched in UiScope. On tablets the container is padded by the left, right and bottom window
     * insets, with the top always 0; on phones the expression yields null and no padding is set.
     */
    private fun updateWindowInset() {
        UiScope.launchCoroutine {
            val rect = ResourceUtils.getWindowInsets(this@MainActivity, true)
            findViewById<ConstraintLayout>(R.id.container)?.let {
                (if (GlobalVariables.isTablet(this@MainActivity)) it else null)?.setPadding(
                    rect.left, 0, rect.right, rect.bottom
                )
            }
        }
    }

    /**
     * Serves both scanner uris and scanned values from handleScannedValue, and logs an error when
     * the shown fragment cannot take a uri.
     */
    private fun navigateToScannerRoot(value:String) {
        showRootTab(NavigationTarget.SCANNER)
        // Deliver the uri on a later main-thread pass, once the scanner tab is shown
        UiScope.launchCoroutine {
            val currentFragment = this@MainActivity.currentFragment
            if (currentFragment is NavigationUriListener) {
                currentFragment.onNavigationUri(value)
            }else {

                GlobalVariables.error("navigateToScannerRoot error fragment $currentFragment is not NavigationUriListener!!")
            }
        }
    }

    /**
     * Called when a fragment changes on a tab. It keeps the bar selection in step when rootType is
     * given, tells the current page whether this fragment is added and is the only one, and then
     * notifies the presenter.
     */
    override fun onFragmentChanged(fragment: Fragment, rootType: NavigationTarget?) {
        rootType?.let { selectNavItem(it) }
        (currentPageFragment)?.onFragmentAdded(
            fragment, fragment.isAdded && getCurrentFragmentCount() == 1
        )
        presenter.showFragment(fragment)
    }

    /**
     * Null data falls back to the initial tab. Select always switches tab; SelectIfNone switches
     * only when no tab is shown yet, so a link opened while the Store tab is visible stays on
     * Store. A blank child uri stops after the tab choice; otherwise the child uri waits until the
     * page is ready.
     */
    fun handleNavigationData(data: ChildLink?) {
        if (data == null) {
            selectInitialTab()
            return
        }
        data.pair?.let { rootTab ->
            val action = rootTab.second
            val rootType = rootTab.first
            if (action == NavigationAction.Select) {
                selectNavItem(rootType)
            } else if (action == NavigationAction.SelectIfNone && currentTag == null) {
                selectNavItem(rootType)
            }
        }
        if (data.childUri.isBlank()) return
        navigateWhenReady(data.childUri)
    }

    /**
     * A VIEW intent that the presenter handles as a deep link ends here; otherwise the navigation
     * uri extra is followed, if one is present.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            if (handleViewIntent(intent)) {
                return
            }

            handleIntentNavigation(intent)
        }
    }

    /**
     * Order matters: the theme is set before super.onCreate and setContentView so views inflate
     * with it, viewModel is assigned before initBottomNavigation reads its state, and presenter
     * exists before any navigation that can reach presenter.onContactTabShown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        val themeManager = ManagerRegistry.getThemeManager()
        themeManager.fetchLocalThemes()
        // For app code "ONE", the default dark theme is forced whenever another theme is selected.
        if (AppConfig.appCode == "ONE" && ManagerRegistry.getThemeManager().getSelectedTheme() != Platform.DEFAULT_DARK_THEME)
            ManagerRegistry.getThemeManager().setTheme(
                Platform.DEFAULT_DARK_THEME.getThemeId()
            )


        setTheme(ManagerRegistry.getThemeManager().getSelectedTheme().appTheme.activityThemeResId)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        viewModel = getViewModel(SelectableItemViewModel::class.java)
        presenter = MainPresenter()
        initBottomNavigation()
        // Saved state takes priority over intent extras as the source of the navigation uri and of
        // the extras passed with it.
        val args = savedInstanceState ?: intent?.extras
        val initialUri = args?.getString("activity_navigation_uri")

        initialUri?.let {
            navigateToUri(it, args)
        } ?: run {
            // With no uri, a restored activity keeps the tabs that the fragment manager restores,
            // and only a fresh start selects the default tab.
            if (savedInstanceState == null) {
                selectInitialTab()
            }
        }
        // The second argument tells attachView whether this is a restore.
        presenter.attachView(this, savedInstanceState != null)
        pageListener?.onActivityCreated(this)
        // The launch intent's deep link is handled only on a fresh start, so a recreation does not
        // repeat it.
        if (savedInstanceState == null) {
            handleViewIntent(intent)
        }
        if (ResourceUtils.shouldLayoutNoLimits()) {
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        if (savedInstanceState != null) {
            initTheme()
        }
    }

    /**
     * Does nothing unless the intent carries a navigation uri. When it does, presenter.onStart
     * runs before navigating, and the app lock is set to locked afterwards; onResume and onStop
     * unlock it again.
     */
    fun handleIntentNavigation(intent: Intent) {
        intent.extras?.getString("activity_navigation_uri")?.let {uri->
            presenter.onStart()
            navigateToUri(uri, intent.extras)
            LockManager.getInstance().appLock.setLocked(true)
        }
    }

    /**
     * Builds the menu from tabs in order, sends selections to selectTabByNavId, and adds a badge
     * bound to viewModel.state at CONTACT's position when the tab set includes CONTACT.
     */
    private fun initBottomNavigation() {
        val bottomNavigationView: BottomNavigationView = findViewById(R.id.navView)
        bottomNavigationView.menu.createMenuFromRootTypeList(tabs.toList())
        bottomNavigationView.setOnNavigationItemSelectedListener { item ->
            selectTabByNavId(item.itemId)
        }
        bottomNavigationView.removePadding()
        val contactIndex = tabs.indexOf(NavigationTarget.CONTACT).takeIf { it >= 0 }
        contactIndex?.let { index ->
            bottomNavigationView.addBadge(index, viewModel.state)
        }
        bottomNavigationView.setEnableThemeColorTint(AppConfig.themeColorTintEnabled)
    }

    /**
     * Returns the presenter's deep-link result for a VIEW intent with data, and false for any
     * other intent.
     */
    private fun handleViewIntent(intent: Intent): Boolean {
        if (Intent.ACTION_VIEW == intent.action) {
            intent.data?.let { uri ->
                return presenter.handleDeepLink(uri)
            }

        }
        return false
    }

    /**
     * A selected Selectable fragment swallows the press, and consumeBackPress gets the next
     * chance. Only after that does the two-press exit apply: the first press shows a message and
     * opens a 6000 ms window, and a second press within it finishes.
     */
    override fun onBackPressed() {
        if ((currentFragment as? Selectable)?.isSelected == true)
            return
        if (consumeBackPress()) return
        if (exitConfirmPending) {
            finish()
        } else {
            showAlertMessage("หากต้องการออกจาก application ให้กดปุ่ม back อีกครั้ง")
            exitConfirmPending = true
            // The delayed reset is wrapped in runOnUiThread, so exitConfirmPending is cleared on
            // the UI thread.
            Handler().postDelayed({
                this.runOnUiThread {
                    exitConfirmPending = false
                }
            }, 6000)
        }
    }

    /**
     * The presenter is told before super.onDestroy, and the page listener after it.
     */
    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
        pageListener?.onActivityDestroyed(this)
    }

    /**
     * The presenter pauses before super.onPause runs.
     */
    override fun onPause() {
        presenter.onPause()
        super.onPause()
        pageListener?.onActivityPaused(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        processPermissionResult(permissions, grantResults)
    }

    /**
     * Every resume unlocks the app lock and recomputes the window padding.
     */
    override fun onResume() {
        super.onResume()
        presenter.onResume()
        pageListener?.onActivityResumed(this)
        LockManager.getInstance().appLock.setLocked(false)
        updateWindowInset()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        pageListener?.onActivitySaveInstanceState(this)
    }

    override fun onStart() {
        super.onStart()
        // The presenter's onStop is its start hook: it syncs the shelf, or only refreshes it on a
        // return from the reader or an intent navigation.
        presenter.onStop()
        pageListener?.onActivityStarted(this)
    }

    /**
     * The app lock is also set to unlocked on every stop.
     */
    override fun onStop() {
        LockManager.getInstance().appLock.setLocked(false)
        super.onStop()
        pageListener?.onActivityStopped(this)
    }

    /**
     * Keeps the current window background when the theme provides none.
     */
    private fun updateWindowBackground() {
        val background = ManagerRegistry.getThemeManager().getSelectedTheme().getWindowBackground()
        if(background!=null)
            window.setBackgroundDrawable(background)
    }

    /**
     * Retries every 10 ms on the main thread until the current page fragment reports ready, then
     * navigates with no extras; a null page counts as not ready.
     */
    private fun navigateWhenReady(path: String) {
        val fragment = currentPageFragment
        if (fragment?.isReady() == true) {
            navigateToUri(path,null)
        } else {
            Handler().postDelayed({
                navigateWhenReady(path)
            }, 10)
        }
    }

    /**
     * Looks up the exact uri in rootFragmentUriMap, so only a full root uri selects a tab.
     */
    private fun navigateToTabByName(path: String) {
        rootFragmentUriMap[path]?.let { rootType ->
            showRootTab(rootType)
        }
    }

    /**
     * Opens login for either status value.
     */
    override fun onLogoutSuccess(status: Boolean) {
        BookDetailNavigator.navigateToLogin(this)
    }

    /**
     * Showing the share window triggers a presenter refresh.
     */
    override fun onShareWindowShow() {
        presenter.refresh()
    }

    /**
     * The collection changes are set on the dialog before it is shown under the tag
     * "conflictDialog".
     */
    override fun showSortOption(conflictResult: SyncResult.CollectionChanges) {
        SelectConflictCollectionsDialogNew().let {
            it.collectionChanges = conflictResult
            it.show(supportFragmentManager, "conflictDialog")
        }
    }

    /**
     * If SCANNER is one of the tabs, which holds only for the "NIP" set, the value goes to the
     * scanner tab wrapped by buildPromoUri; otherwise the scanner page opens. A null value becomes
     * an empty string.
     */
    override fun handleScannedValue(value: String?) {
        if (rootFragmentUriMap.containsKey(NavigationTarget.SCANNER.getRootUri())) {
            navigateToScannerRoot(buildPromoUri(value.orEmpty()))
        } else {
            BookDetailNavigator.navigateToScannerPage(this, true, value.orEmpty())
        }
    }

    /**
     * Sets refreshEvent on the BookshelfViewModel from getViewModel, so its observers see the
     * refresh.
     */
    override fun refreshView() {
        getViewModel(BookshelfViewModel::class.java).refreshEvent.value = true
    }

    /**
     * i is a layout resource, inflated at full size into overlayGuide. Taps on the overlay go to
     * OverlayGuideDismissListener, together with the same layout id and onDismiss.
     */
    override fun showOverlayGuide(i: Int, onDismiss: () -> Unit) {
        val overlayGuide = findViewById<FrameLayout>(R.id.overlayGuide)
        val guideView =
            layoutInflater.inflate(i, overlayGuide, false)
        overlayGuide.addView(guideView)
        guideView.layoutParams.let {
            it.width = FrameLayout.LayoutParams.MATCH_PARENT
            it.height = FrameLayout.LayoutParams.MATCH_PARENT
        }
        overlayGuide.visibility = View.VISIBLE
        overlayGuide.setOnClickListener(
            OverlayGuideDismissListener(overlayGuide, i, onDismiss)
        )
    }

    /**
     * Builds a centred dialog titled "Update" with no close icon and the archive-action layout,
     * passes the presenter to setData, keeps it in actionDialog, and shows it with an empty tag.
     */
    override fun onPositive() {
        actionDialog = TitleDialogFragment.Builder().apply {
            setGravity(Gravity.CENTER)
            setTitleTextColor(
                ThemeBindingHelper.linkColor()
            )
            setTitle("Update")
            hideCloseIcon()
            setData(ArchiveActionContent(), R.layout.dialog_archive_action, presenter)
        }.build()
        actionDialog?.show(supportFragmentManager, "")
    }

    /**
     * Dismisses the dialog from onPositive, if one was built.
     */
    override fun onNegative() {
        actionDialog?.dismiss()
    }

    override fun showErrorMessage(message: String) {
        showAlertMessage(message)
    }

    /**
     * ActivityProvider hook that returns this activity.
     */
    override fun getActivity(): Activity {
        return this
    }
}
