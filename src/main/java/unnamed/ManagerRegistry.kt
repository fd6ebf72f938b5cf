/*
 * Builds each app-wide manager and preference store on first access and hands back that same
 * instance afterwards. Each lazy block gets its dependencies through the public getters, so
 * resolving one manager first resolves everything it is built from. For example, the first read of
 * myBookManager creates the user, cloud, setting, theme and collection managers in that order.
 * Java callers reach the same shared lazies through the renamed getters, the @JvmStatic properties
 * and the get-style functions at the end.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

@SuppressLint("StaticFieldLeak")
object ManagerRegistry {
    /**
     * Kotlin's lazy defaults to synchronized initialization, so each initializer runs once even
     * when several threads read the property at the same time.
     */
    private val userManagerLazy = lazy { UserManagerImpl() }
    /**
     * Goes through the userManager getter, so reading the theme manager first also creates the
     * user manager.
     */
    private val themeManagerLazy = lazy { ThemeManager(userManager) }
    private val myCloudManagerLazy = lazy { CloudSyncManager.getInstance() }
    private val collectionManagerLazy = lazy { CollectionManager.getInstance() }
    private val settingManagerLazy = lazy { SettingManager.getInstance() }
    private val myBookManagerLazy = lazy { MyBookManager(userManager, myCloudManager, settingManager, themeManager, collectionManager) }
    private val mebDownloadManagerLazy = lazy { MebDownloadManager(userManager,myBookManager) }
    private val followManagerLazy = lazy { FollowManager(userManager)}
    /**
     * Pulls in myBookManager, so the first store access can build the whole book-manager chain;
     * the search repository is created here too.
     */
    private val storeManagerLazy = lazy { StoreManager(userManager, myCloudManager, myBookManager, SearchRepositoryProvider.Companion.provide())}
    private val notificationManagerLazy = lazy { NotificationManagerImpl.get(userManager)}
    private val tagManagerLazy = lazy { GenreTagRepositoryImpl() }
    private val personalizeManagerLazy = lazy { ShortcutManager() }
    private val shoppingCartLazy = lazy { ShoppingCart() }
    private val myCartManagerLazy = lazy {MyCartManager()}
    private val lineManagerLazy = lazy {LineLoginManager()}
    /**
     * Needs the application context from GlobalVariables to be set before the first read. The file
     * name selects the stored file, so a different name would read a different, separate store.
     */
    private val myReviewSharedPreferencesLazy = lazy { GlobalVariables.getAppContext().getSharedPreferences("MyReviewSharedPreferences", Context.MODE_PRIVATE) }
    private val myTagSharedPreferencesLazy = lazy { GlobalVariables.getAppContext().getSharedPreferences("MyTagSharedPreferences", Context.MODE_PRIVATE) }

    val userManager: UserManager @JvmName("userManager") get() {
        return userManagerLazy.value
    }

    val themeManager: ThemeManager @JvmName("themeManager") get() {
        return themeManagerLazy.value
    }
    val myCloudManager: CloudSyncManager @JvmName("myCloudManager") get() {
        return myCloudManagerLazy.value
    }
    val collectionManager: CollectionManager @JvmName("collectionManager") get() {
        return collectionManagerLazy.value
    }
    @JvmStatic
    val settingManager: SettingManager get() {
        return settingManagerLazy.value
    }
    val myBookManager: BookShelfRepository @JvmName("myBookManager") get() {
        return myBookManagerLazy.value
    }
    val mebDownloadManager: MebDownloadManager get() {
        return mebDownloadManagerLazy.value
    }
    val followManager: WishListDataSource @JvmName("followManager") get() {
        return followManagerLazy.value
    }
    val storeManager: BookStoreApi @JvmName("storeManager") get() {
        return storeManagerLazy.value
    }
    val notificationManager: NotificationManager @JvmName("notificationManager") get(){
        return notificationManagerLazy.value
    }
    val tagManager: GenreTagRepository get(){
        return  tagManagerLazy.value
    }
    val personalizeManager: ShortcutApi get(){
        return  personalizeManagerLazy.value
    }
    @JvmStatic
    val shoppingCart: ShoppingCart get(){
        return  shoppingCartLazy.value
    }
    val myCartManager: CartUpdater get(){
        return  myCartManagerLazy.value
    }
    @JvmStatic
    val lineManager: LineLoginManager get(){
        return  lineManagerLazy.value
    }
    val myReviewSharedPreferences: SharedPreferences get(){
        return  myReviewSharedPreferencesLazy.value
    }
    val myTagSharedPreferences: SharedPreferences get(){
        return  myTagSharedPreferencesLazy.value
    }

    /*
     * The same managers under the other names callers use.
     */
    @JvmStatic fun getUserManager(): UserManager = userManager
    @JvmStatic fun getThemeManager(): ThemeManager = themeManager
    @JvmStatic fun getMyCloudManager(): CloudSyncManager = myCloudManager
    @JvmStatic fun getCollectionManager(): CollectionManager = collectionManager
    @JvmStatic fun getMyBookManager(): BookShelfRepository = myBookManager
    @JvmStatic fun getFollowManager(): WishListDataSource = followManager
    @JvmStatic fun getStoreManager(): BookStoreApi = storeManager
    @JvmStatic fun getNotificationManager(): NotificationManager = notificationManager
    /**
     * Returns the same user manager instance as getUserManager(), under another name.
     */
    @JvmStatic fun getSessionManager(): UserManager = userManager
    /**
     * Returns the same instance as getMyBookManager().
     */
    @JvmStatic fun getBookRepository(): BookShelfRepository = myBookManager
    /**
     * Returns the object itself.
     */
    @JvmStatic fun getInstance(): ManagerRegistry = this
    /** The shelf's books; the e-library orders categories by how many of them each holds. */
    fun getCategories(): List<Book> = myBookManager.getBooks()
    /**
     * Non-static aliases of storeManager and personalizeManager.
     */
    fun storeRepository(): BookStoreApi = storeManager
    fun personalizeRepository(): ShortcutApi = personalizeManager
}
