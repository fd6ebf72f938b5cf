/*
 * Hosts the notification settings fragment in R.id.container. On first creation a replace
 * transaction adds the fragment. After re-creation the saved state is non-null and the fragment
 * manager restores the fragment, so no duplicate is added. Launcher.start opens the screen from a
 * given Context.
 */
package com.belroto.meb.notification.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.belroto.meb.ASKActivity
import com.belroto.meb.R
import unnamed.NotificationSettingsFragment

class NotificationSettingsActivity : ASKActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The returned binding is not kept; the call only inflates and sets the layout.
        DataBindingUtil.setContentView<ViewDataBinding>(
            this, R.layout.activity_notification_settings
        )

        // The activity is being created for the first time, so add the fragment.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.container, NotificationSettingsFragment())
            transaction.commit()
        }
    }

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, NotificationSettingsActivity::class.java))
        }
    }
}
