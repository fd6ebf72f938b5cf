/*
 * Hosts the audiobook screen. On first creation it places an AudioBookFragment, built for the book
 * id taken from the launching intent, into the bound layout under the tag "audio". On recreation
 * it re-attaches the fragment already registered under that tag. onCreate makes sure ResourceUtils
 * is initialized and opens a StringResources session, which is closed when the orientation changes
 * and again in onDestroy. createIntent builds a launching intent whose "bookId" extra is the
 * fallback source that getBookId reads.
 */
package com.belroto.meb.audiobook.ui

import android.os.Bundle
import com.belroto.meb.ASKActivity
import unnamed.ReaderIntentFactory
import unnamed.ResourceUtils
import unnamed.StringResources

class AudioBookActivity : ASKActivity() {

    // region internal functions
    private val intentBookId: Int by lazy {
        this.intent.extras.getBookId()
    }
    // endregion

    // region Variables
    private var sessionId: Int? = null
    private var previousOrientation: Int? = null

    private val binding: unnamed.ActivityAudioBookBinding by lazy {
        androidx.databinding.DataBindingUtil.setContentView<unnamed.ActivityAudioBookBinding>(
            this,
            com.belroto.meb.R.layout.activity_audio_book
        )
    }
    // endregion

    // region ASKActivity Override
    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        val currentOrientation = newConfig.orientation
        // previousOrientation is seeded in onCreate, so the session is closed only on a real
        // change, such as portrait to landscape, after which the stored value follows the new
        // orientation.
        if (previousOrientation == null || previousOrientation != currentOrientation) {
            sessionId?.let { StringResources.closeSession(it) }
            previousOrientation = currentOrientation
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        if (!ResourceUtils.isInitialized(this)) {
            ResourceUtils.initialize(this)
        }
        sessionId = StringResources.createSession()
        previousOrientation = this.resources.configuration.orientation
        // A null bundle means first creation; otherwise the FragmentManager has restored the
        // fragment and it is found by its tag.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().run {
                replace(
                    binding.layout.id,
                    AudioBookFragment.newInstance(intentBookId),
                    "audio"
                )
                commit()
            }
        } else {
            // If no fragment carries the "audio" tag, nothing is placed in the layout.
            supportFragmentManager.findFragmentByTag("audio")?.let {
                supportFragmentManager.beginTransaction().run {
                    replace(
                        binding.layout.id,
                        it,
                        "audio"
                    )
                    commit()
                }
            }
        }
    }

    override fun onDestroy() {
        sessionId?.let { StringResources.closeSession(it) }
        sessionId = null
        super.onDestroy()
    }
    // endregion

    // region internal functions
    private fun Bundle?.getBookId(): Int {
        // Prefers the bookId parsed from "activity_navigation_uri". If that string is absent, or
        // parsing gives no bookId, it falls back to the "bookId" int extra, defaulting to 0. A
        // null bundle yields 0.
        var uriString: String? = null
        this?.let {
            uriString = this.getString("activity_navigation_uri")
        }
        return uriString?.let {
            ReaderIntentFactory.parseNavigationUri(it)?.bookId
        } ?: this?.getInt("bookId", 0) ?: 0
    }
    // endregion

    // region Factories
    companion object {
        /**
         * Sets only "bookId", so getBookId takes its fallback path for intents built here.
         */
        fun createIntent(from: android.content.Context, bookId: Int): android.content.Intent =
            android.content.Intent(
                from,
                AudioBookActivity::class.java
            ).apply {
                this.putExtra("bookId", bookId)
            }
    }
    // endregion
}
