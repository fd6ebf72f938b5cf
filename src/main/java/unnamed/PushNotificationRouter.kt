/*
 * Routes an activity's incoming intent. If its extras look like a push message, it starts a
 * notification intent chosen by login state. Otherwise, if it carries a child URI extra, it opens
 * the main activity with that URI. In both cases it finishes the current activity and returns
 * true. It returns false, starting nothing, when the intent or its extras are null or neither case
 * matches.
 */
@file:JvmName("PushNotificationRouter")

package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.belroto.meb.AskbookandroidActivity
import com.belroto.meb.dataaccess.webservice.notification.push.model.PushNotificationData
import com.belroto.meb.dataaccess.webservice.notification.push.model.map

// A push bundle carries a message id together with a notification type.
fun isPushNotification(bundle: Bundle): Boolean {
    for (key in bundle.keySet()) {
        // Only the key's presence is tested, and a type string must also be present.
        if (key == "google.message_id" && bundle.getString("type") != null) {
            return true
        }
    }
    return false
}

fun AskbookandroidActivity.handlePushNotification(intent: Intent?): Boolean {
    if (intent == null) {
        return false
    } else {
        val extras: Bundle? = intent.extras
        if (extras != null) {
            if (isPushNotification(extras)) {
                val extPushNotification = extras.map()
                startActivity(
                    createIntent(this, ManagerRegistry.getUserManager().isLoggedIn(), extPushNotification)
                )
                finish()
                return true
            }

            // The child URI is checked only when extras exist and are not a push.
            val deepLinkUriString: String? = intent.pushNotificationChildUri
            if (deepLinkUriString != null) {
                startActivity(
                    BookDetailNavigator.getMainActivityIntentWithExtraChildUri(
                        this,
                        deepLinkUriString
                    )
                )
                finish()
                return true
            }
        }
        return false
    }
}

val Intent.pushNotificationChildUri: String?
    get() = getStringExtra("childUriFromNoti")

fun createIntent(
    context: Context,
    isChildLogin: Boolean,
    notificationData: PushNotificationData
): Intent = if (!isChildLogin) {
    BookDetailNavigator.createPushNotificationIntent(
        context, notificationData
    )
} else BookDetailNavigator.createMainActivityPushNotificationIntent(
    context,
    notificationData
)
