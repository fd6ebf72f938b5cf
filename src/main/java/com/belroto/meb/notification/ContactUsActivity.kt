/*
 * Shows a contact-us screen whose tab layout follows a view pager, with the pager's adapter built
 * from the contact URL and parameters taken from the current user's profile. Leaving takes two
 * back presses within six seconds. The activity registers on the event bus at the end of onCreate
 * and unregisters in onDestroy, so it only gets language-change events between those calls. On
 * such an event it tells the pager adapter to refresh its pages.
 */
package com.belroto.meb.notification

import android.os.Bundle
import android.os.Handler
import androidx.databinding.DataBindingUtil
import com.belroto.meb.ASKActivity
import com.belroto.meb.R
import org.greenrobot.eventbus.Subscribe
import unnamed.AppConfig
import unnamed.ContactUsBinding
import unnamed.ContactUsPagerAdapter
import unnamed.GlobalVariables
import unnamed.LanguageChangeEvent
import unnamed.ParamsFactory
import unnamed.applyMebFont
import unnamed.subscribeBus
import unnamed.unsubscribeBus

class ContactUsActivity : ASKActivity() {
    private var binding: ContactUsBinding? = null
    /**
     * True only during the six seconds after a first back press. A press made while it is true
     * closes the activity.
     */
    private var backPressWarned = false
    override fun onBackPressed() {

        if (backPressWarned) {
            finish()
        } else {
            showAlertMessage("หากต้องการออกจาก application ให้กดปุ่ม back อีกครั้ง")
            backPressWarned = true
            // The reset runs after 6 * 1000 = 6000 ms. A press after that shows the warning again
            // instead of closing.
            Handler().postDelayed(
                {
                    runOnUiThread {
                        backPressWarned = false
                    }
                }, (6 *
                    1000L
                        /*milliseconds*/
                    )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_us)

        GlobalVariables.isTablet(this)

        val contactUsUrl = AppConfig.CONTACT_US_URL

        // The email pair is added only when the email is non-empty. The username is always added,
        // even when null.
        val paramList = ArrayList<Pair<String, String>>()
        val email = GlobalVariables.getCurrentUserProfile().email
        if (!email.isNullOrEmpty()) {
            paramList.add("email" to email)
        }
        val userName = GlobalVariables.getCurrentUserProfile().userName
        paramList.add("username" to userName)
        val params =
            ParamsFactory.build(true, paramList, null)

        binding?.viewPager?.adapter =
            ContactUsPagerAdapter(
                supportFragmentManager,
                contactUsUrl,
                params
            )
        // This comes after the adapter is set, so the tabs are filled from that adapter.
        binding?.tabLayout?.setupWithViewPager(binding?.viewPager)
        binding?.tabLayout?.let { it.applyMebFont(baseContext) }
        subscribeBus()

    }

    override fun onDestroy() {
        unsubscribeBus()
        super.onDestroy()
    }

    @Subscribe
    fun onLanguageChange(event: LanguageChangeEvent) {
        // The tab layout is tied to this adapter, so its tabs are rebuilt along with the pages.
        binding?.viewPager?.adapter?.notifyDataSetChanged()
    }
}
