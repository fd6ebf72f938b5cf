package com.belroto.meb.dataaccess.webservice.notification.push

import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.belroto.meb.AskbookandroidActivity
import com.belroto.meb.R
import com.belroto.meb.dataaccess.webservice.notification.push.model.map
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import unnamed.ManagerRegistry

/**
 * The app's push messages: each is mapped and shown as a notification whose tap opens the login
 * screen with the message's data, where PushNotificationRouter routes it; a new token is
 * registered for the user.
 */
class MebFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.map()
        val intent = Intent(this, AskbookandroidActivity::class.java).apply {
            message.data.forEach { (key, value) -> putExtra(key, value) }
            putExtra("google.message_id", message.messageId)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val id = message.messageId.hashCode()
        val tap = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(this, "MEB default notification")
            .setSmallIcon(R.drawable.ic_contact_24)
            .setContentTitle(data.title)
            .setContentText(data.body)
            .setAutoCancel(true)
            .setContentIntent(tap)
            .build()
        NotificationManagerCompat.from(this).notify(id, notification)
    }

    override fun onNewToken(token: String) {
        ManagerRegistry.notificationManager.registerPushToken(token, {}, {})
    }
}
