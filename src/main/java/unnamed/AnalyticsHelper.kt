/*
 * Turns store events into Firebase Analytics events and reports the current screen. logEvent picks
 * a standard Firebase event name and fills a parameter Bundle for each StoreEvent subtype, then
 * sends both through the FirebaseAnalytics instance for the context. The screen helpers all lead
 * into setCurrentScreen, which does nothing when there is no Activity.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsHelper {
    @JvmStatic
    fun logEvent(context: Context?, event: StoreEvent) {
        // A null context ends the call before any Bundle is built, so the event is dropped without
        // notice.
        if(context == null) return

        val bundle: Bundle
        val eventName: String

        // bundle and eventName are assigned only inside these branches, so each StoreEvent subtype
        // needs its own branch for them to be definitely assigned.
        when(event){
            is StoreEvent.CurrencyPrice -> {
                bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.CURRENCY, event.currency.code)
                bundle.putDouble(FirebaseAnalytics.Param.VALUE, event.price)

                eventName = FirebaseAnalytics.Event.BEGIN_CHECKOUT
            }

            is StoreEvent.StoreListItem -> {
                bundle = Bundle()
                // The category is the type code followed by whatever orFallback returns for the
                // suffix: with a limit of 20 it receives "_20", and with no limit it receives
                // null.
                bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, event.type.code + StringUtils.orFallback(event.limit?.let { "_" + it }))

                eventName = FirebaseAnalytics.Event.VIEW_ITEM_LIST
            }

            is StoreEvent.PageCount -> {
                bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, event.code.toString())

                eventName = FirebaseAnalytics.Event.VIEW_ITEM
            }

            is StoreEvent.BookItem -> {
                bundle = Bundle()
                // Quantity is fixed at one and the price fills both PRICE and VALUE; the wishlist
                // branch below builds the same bundle and differs only in event name.
                bundle.putLong(FirebaseAnalytics.Param.QUANTITY, 1)
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, event.code.toString())
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, event.bookName)
                bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, event.type.code)
                bundle.putDouble(FirebaseAnalytics.Param.PRICE, event.price)
                bundle.putString(FirebaseAnalytics.Param.CURRENCY, event.currency.code)
                bundle.putDouble(FirebaseAnalytics.Param.VALUE, event.price)

                eventName = FirebaseAnalytics.Event.ADD_TO_CART
            }

            is StoreEvent.BookSaleItem -> {
                bundle = Bundle()
                bundle.putLong(FirebaseAnalytics.Param.QUANTITY, 1)
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, event.code.toString())
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, event.bookName)
                bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, event.type.code)
                bundle.putDouble(FirebaseAnalytics.Param.PRICE, event.price)
                bundle.putString(FirebaseAnalytics.Param.CURRENCY, event.currency.code)
                bundle.putDouble(FirebaseAnalytics.Param.VALUE, event.price)

                eventName = FirebaseAnalytics.Event.ADD_TO_WISHLIST
            }
        }

        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle)
    }

    fun trackScreen(fragment: Fragment, screenName: String) = sendAnalyticsCurrentScreen(fragment, screenName)

    fun sendAnalyticsCurrentScreen(fragment: Fragment, screenName: String) {
        // The fragment's runtime class simple name becomes the screen class, and a detached
        // fragment gives a null activity, so nothing is logged.
        setCurrentScreen(fragment.activity, screenName, fragment.javaClass.simpleName)
    }

    fun setCurrentScreen(activity: Activity?, screenName: String, screenClassOverride: String? = null) {
        activity?.also {
            FirebaseAnalytics.getInstance(it).setCurrentScreen(it, screenName, screenClassOverride)
        }
    }

    @JvmStatic fun setScreen(activity: Activity?, screenName: String) {
        // Passing null leaves the screen class to Firebase's default.
        setCurrentScreen(activity, screenName, null)
    }
}
