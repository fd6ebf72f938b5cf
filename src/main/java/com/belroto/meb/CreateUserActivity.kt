package com.belroto.meb

import android.os.Bundle
import unnamed.AppTheme
import unnamed.FrameLayoutBinding as BaseCommentItem
import unnamed.CreateUserFragment
import unnamed.LoginParams
import unnamed.Platform
import unnamed.ResourceUtils
import androidx.databinding.DataBindingUtil

class CreateUserActivity : ASKActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<BaseCommentItem>(this, R.layout.activity_create_user)

        // mark the login type requested by the caller
        val params = LoginParams(intent)
        // Only the first true flag in this order is applied: Facebook wins over the one, which
        // wins over Line. Missing extras leave the params unmarked.
        intent?.extras?.let { extras ->
            when {
                extras.getBoolean("is_facebook_login") -> params.markFacebookLogin()
                extras.getBoolean("is_create_with_the_one") -> params.markCreateWithTheOne()
                extras.getBoolean("is_line_login") -> params.markLineLogin()
            }
        }

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()

            // show the create-user fragment with the login params
            transaction.replace(binding.container.id, CreateUserFragment.newInstance(params), "tag")
            transaction.commit()
        }
    }

    /**
     * The platform argument is ignored, so the light theme background is always used.
     */
    override fun setWindowsBackground(unused: Platform?) {
        window.setBackgroundDrawable(ResourceUtils.getDrawable(AppTheme.Light.windowBackgroundResId))
    }
}
