/*
 * Resets the five rating images under a given root view back to the heart drawable and re-enables
 * the theme filter on each. The adapter's setRating posts it with a one-second delay, so hearts
 * filled by a tap stay filled only briefly.
 */
package com.belroto.meb.myreview.review

import android.view.View
import android.widget.ImageView

import com.belroto.meb.R
import com.belroto.meb.view.setEnableThemeFilter

import unnamed.ResourceUtils

class HeartRatingRunnable(private val rootView: View) : Runnable {
    /**
     * Each image is looked up again from rootView when this runs, so if the row has been rebound
     * to another book by then, the reset applies to whatever the row now shows.
     */
    override fun run() {
        rootView.findViewById<ImageView>(R.id.should_review_rating_5).also {
            it.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_review_heart_new))
            it.setEnableThemeFilter(true)
        }
        rootView.findViewById<ImageView>(R.id.should_review_rating_4).also {
            it.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_review_heart_new))
            it.setEnableThemeFilter(true)
        }
        rootView.findViewById<ImageView>(R.id.should_review_rating_3).also {
            it.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_review_heart_new))
            it.setEnableThemeFilter(true)
        }
        rootView.findViewById<ImageView>(R.id.should_review_rating_2).also {
            it.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_review_heart_new))
            it.setEnableThemeFilter(true)
        }
        rootView.findViewById<ImageView>(R.id.should_review_rating_1).also {
            it.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_review_heart_new))
            it.setEnableThemeFilter(true)
        }
    }
}
