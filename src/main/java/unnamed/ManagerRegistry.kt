package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

/**
 * Holds the application context only, so the static reference does not pin an Activity.
 */
@SuppressLint("StaticFieldLeak")
object ManagerRegistry {
    private val userManagerLazy = lazy { UserManagerImpl() }
    /**
     * Dependencies are read through the public getters, so first use here also builds them, e.g.
     * themeManager builds userManager first.
     */
    private val themeManagerLazy = lazy { ThemeManager(userManager) }
    private val myCloudManagerLazy = lazy { CloudSyncManager.getInstance() }
    private val collectionManagerLazy = lazy { CollectionManager.getInstance() }
    private val settingManagerLazy = lazy { SettingManager.getInstance() }
    /**
     * Touching myBookManager builds user, cloud, setting, theme and collection managers in that
     * order.
     */
    private val myBookManagerLazy = lazy { MyBookManager(userManager, myCloudManager, settingManager, themeManager, collectionManager) }
    private val mebDownloadManagerLazy = lazy { MebDownloadManager(userManager,myBookManager) }
    private val followManagerLazy = lazy { FollowManager(userManager)}
    /**
     * The store service is provided once, when storeManager is first read.
     */
    private val storeManagerLazy = lazy { StoreManager(userManager, myCloudManager, myBookManager, StoreServiceProvider.Companion.provide())}
    private val notificationManagerLazy = lazy { NotificationManagerImpl.get(userManager)}
    private val tagManagerLazy = lazy { GenreTagRepositoryImpl() }
    private val personalizeManagerLazy = lazy { ShortcutManager() }
    private val shoppingCartLazy = lazy { ShoppingCart() }
    private val myCartManagerLazy = lazy {MyCartManager()}
    private val lineManagerLazy = lazy {LineLoginManager()}
    /**
     * Needs GlobalVariables to hold the app context before the first read, or this fails.
     */
    private val myReviewSharedPreferencesLazy = lazy { GlobalVariables.getAppContext().getSharedPreferences("MyReviewSharedPreferences", Context.MODE_PRIVATE) }
    private val myTagSharedPreferencesLazy = lazy { GlobalVariables.getAppContext().getSharedPreferences("MyTagSharedPreferences", Context.MODE_PRIVATE) }

    /**
     * Callers see the interface type, so the concrete class can change without touching them.
     */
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
    val tagManager: SearchApi get(){
        return  tagManagerLazy.value
    }
    val personalizeManager: ShortcutApi get(){
        return  personalizeManagerLazy.value
    }
    val shoppingCart: ShoppingCart get(){
        return  shoppingCartLazy.value
    }
    val myCartManager: CartUpdater get(){
        return  myCartManagerLazy.value
    }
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
    @JvmStatic fun getUserManager2(): UserManager = userManager
    val userManager2: UserManager @JvmName("userManager2") get() = userManager
    @JvmStatic fun getThemeManager(): ThemeManager = themeManager
    @JvmStatic fun getThemeManager2(): ThemeManager = themeManager
    val themeManager2: ThemeManager @JvmName("themeManager2") get() = themeManager
    @JvmStatic fun getMyCloudManager(): CloudSyncManager = myCloudManager
    @JvmStatic fun getMyCloudManager2(): CloudSyncManager = myCloudManager
    val myCloudManager2: CloudSyncManager @JvmName("myCloudManager2") get() = myCloudManager
    @JvmStatic fun getCollectionManager(): CollectionManager = collectionManager
    @JvmStatic fun getCollectionManager2(): CollectionManager = collectionManager
    @JvmStatic fun getSettingManager2(): SettingManager = settingManager
    val settingManager2: SettingManager @JvmName("settingManager2") get() = settingManager
    @JvmStatic fun getMyBookManager(): BookShelfRepository = myBookManager
    @JvmStatic fun getMyBookManager2(): BookShelfRepository = myBookManager
    val myBookManager2: BookShelfRepository @JvmName("myBookManager2") get() = myBookManager
    @JvmStatic fun getMebDownloadManager2(): MebDownloadManager = mebDownloadManager
    @JvmStatic fun getFollowManager(): WishListDataSource = followManager
    @JvmStatic fun getFollowManager2(): WishListDataSource = followManager
    val followManager2: WishListDataSource @JvmName("followManager2") get() = followManager
    @JvmStatic fun getStoreManager(): BookStoreApi = storeManager
    @JvmStatic fun getStoreManager2(): BookStoreApi = storeManager
    val storeManager2: BookStoreApi @JvmName("storeManager2") get() = storeManager
    @JvmStatic fun getNotificationManager(): NotificationManager = notificationManager
    @JvmStatic fun getNotificationManager2(): NotificationManager = notificationManager
    val notificationManager2: NotificationManager @JvmName("notificationManager2") get() = notificationManager
    @JvmStatic fun getTagManager2(): SearchApi = tagManager
    val personalizeManager2: ShortcutApi get() = personalizeManager
    @JvmStatic fun getShoppingCart2(): ShoppingCart = shoppingCart
    val shoppingCart2: ShoppingCart @JvmName("shoppingCart2") get() = shoppingCart
    @JvmStatic fun getMyCartManager2(): CartUpdater = myCartManager
    @JvmStatic fun getLineManager2(): LineLoginManager = lineManager
    @JvmStatic fun getSessionManager(): UserManager = userManager
    @JvmStatic fun getBookRepository(): BookShelfRepository = myBookManager
    @JvmStatic fun getInstance(): ManagerRegistry = this
    /** The shelf's books; the e-library orders categories by how many of them each holds. */
    fun getCategories(): List<Book> = myBookManager.getBooks()
    fun storeRepository(): BookStoreApi = storeManager
    fun personalizeRepository(): ShortcutApi = personalizeManager
}
