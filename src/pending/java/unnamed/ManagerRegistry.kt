package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

/**
 * Holds the application context only, so the static reference does not pin an Activity.
 */
@SuppressLint("StaticFieldLeak")
object ManagerRegistry {
    private val userManagerLazy = lazy { UserManager2() }
    /**
     * Dependencies are read through the public getters, so first use here also builds them, e.g.
     * themeManager builds userManager first.
     */
    private val themeManagerLazy = lazy { ThemeManager(userManager) }
    private val myCloudManagerLazy = lazy { MyCloudManager.getInstance() }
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
    private val notificationManagerLazy = lazy { NotificationManagerFactory.Companion.create(userManager)}
    private val tagManagerLazy = lazy { GenreTagRepositoryImpl() }
    private val personalizeManagerLazy = lazy { ShortcutManager() }
    private val shoppingCartLazy = lazy { ShoppingCart() }
    private val myCartManagerLazy = lazy {MyCartManager()}
    private val lineManagerLazy = lazy {LineManager()}
    /**
     * Needs GlobalVariables to hold the app context before the first read, or this fails.
     */
    private val myReviewSharedPreferencesLazy = lazy { GlobalVariables.getAppContext().getSharedPreferences("MyReviewSharedPreferences", Context.MODE_PRIVATE) }
    private val myTagSharedPreferencesLazy = lazy { GlobalVariables.getAppContext().getSharedPreferences("MyTagSharedPreferences", Context.MODE_PRIVATE) }

    /**
     * Callers see the interface type, so the concrete class can change without touching them.
     */
    val userManager: IUserManager get() {
        return userManagerLazy.value
    }

    val themeManager: IThemeManager get() {
        return themeManagerLazy.value
    }
    val myCloudManager: MyCloudManager get() {
        return myCloudManagerLazy.value
    }
    val collectionManager: CollectionManager get() {
        return collectionManagerLazy.value
    }
    val settingManager: SettingManager get() {
        return settingManagerLazy.value
    }
    val myBookManager: IMyBookManager get() {
        return myBookManagerLazy.value
    }
    val mebDownloadManager: MebDownloadManager get() {
        return mebDownloadManagerLazy.value
    }
    val followManager: IFollowManager get() {
        return followManagerLazy.value
    }
    val storeManager: IStoreManager get() {
        return storeManagerLazy.value
    }
    val notificationManager: NotificationManager get(){
        return notificationManagerLazy.value
    }
    val tagManager: ITagManager get(){
        return  tagManagerLazy.value
    }
    val personalizeManager: IPersonalizeManager get(){
        return  personalizeManagerLazy.value
    }
    val shoppingCart: ShoppingCart get(){
        return  shoppingCartLazy.value
    }
    val myCartManager: IMyCartManager get(){
        return  myCartManagerLazy.value
    }
    val lineManager: LineManager get(){
        return  lineManagerLazy.value
    }
    val myReviewSharedPreferences: SharedPreferences get(){
        return  myReviewSharedPreferencesLazy.value
    }
    val myTagSharedPreferences: SharedPreferences get(){
        return  myTagSharedPreferencesLazy.value
    }
}
