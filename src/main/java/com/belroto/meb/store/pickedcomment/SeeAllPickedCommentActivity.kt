/*
 * Hosts the picked-comment list screen. It sets up a simple frame layout with a localized toolbar
 * title and places one SeeAllPickedCommentFragment in the content container. That fragment is
 * either found under a fixed tag or newly created. The cache type from the launching intent is
 * handed to the fragment in both cases, and a single fragment transaction does the attach, add or
 * replace.
 */
package com.belroto.meb.store.pickedcomment

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.belroto.meb.ASKActivity
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.SimpleFrameActivityViewModel
import unnamed.ActivitySimpleFrameBinding
import unnamed.LocalizationHelper
import unnamed.SeeAllPickedCommentFragment
import unnamed.ToolbarListener

class SeeAllPickedCommentActivity : ASKActivity() {
    companion object {
        private const val EXTRA_CACHE_TYPE = "cache_type"
        private const val TAG_PICKED_COMMENT_FRAGMENT = "PICKED_COMMENT_FRAGMENT"
    }

    var binding: ActivitySimpleFrameBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil
            .setContentView<ActivitySimpleFrameBinding>(this, R.layout.activity_simple_frame)
        this.binding = binding
        if (binding != null) {
            binding.viewModel =
                SimpleFrameActivityViewModel(
                    true,
                    false,
                    LocalizationHelper.getString(R.string.picked_comment_cache_name)
                )
            // Home and option-menu clicks are ignored; only the back button acts, through
            // onBackPressed.
            binding.toolbarListener = object : ToolbarListener {
                override fun onHomeClick() {
                }

                override fun onOptionMenuClick(v: View) {
                }

                override fun onBackClick() {
                    onBackPressed()
                }
            }
        }

        // A missing intent or extra yields an empty string, which is passed on unchanged.
        val cacheType = intent?.getStringExtra(EXTRA_CACHE_TYPE).orEmpty()
        val transaction = supportFragmentManager.beginTransaction()

        // After recreation the fragment manager has already restored the tagged fragment, so
        // looking it up here keeps one instance instead of stacking a second one.
        val fragment = supportFragmentManager
            .findFragmentByTag(TAG_PICKED_COMMENT_FRAGMENT)

        // A reused fragment still receives the cache type from the current intent before it is
        // attached.
        if (fragment is SeeAllPickedCommentFragment) {
            fragment.setCacheType(cacheType)

            transaction.attach(fragment)
        } else {
            val newFragment = SeeAllPickedCommentFragment.newInstance(cacheType)

            // A fragment of another type under the same tag gets replaced
            if (fragment == null) {
                transaction
                    .add(R.id.contentContainer, newFragment, TAG_PICKED_COMMENT_FRAGMENT)
            } else {
                transaction
                    .replace(R.id.contentContainer, newFragment, TAG_PICKED_COMMENT_FRAGMENT)
            }
        }

        transaction.commit()
    }
}
