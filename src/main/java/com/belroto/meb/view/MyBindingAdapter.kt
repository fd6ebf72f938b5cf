/*
 * Helpers for binding views: they tint drawables with the theme link color, set mutated image
 * resources, and set pager adapters, pager listeners and WebView URLs only when the inputs are not
 * null.
 */
package com.belroto.meb.view

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import unnamed.DetailLoadState

/**
 * Mutating first keeps the tint from spreading to other drawables that share this resource's
 * state. SRC_IN keeps the drawable's alpha and replaces its color.
 */
fun Drawable.setColorFilter(color: Int) {
    mutate()
    setColorFilter(color, PorterDuff.Mode.SRC_IN)
}
fun setEnableThemeFilter(view: View, value: Boolean?) {
    // CheckBox is a TextView subclass, so it must be matched before TextView. Any other view type
    // is ignored.
    when (view) {
        is ProgressBar -> view.setEnableThemeFilter(value)
        is ImageView -> view.setEnableThemeFilter(value)
        is CheckBox -> view.setEnableThemeFilter(value)
        is TextView -> view.setEnableThemeFilter(value)
        else -> {
        }
    }
}

fun setEnableThemeFilterBackground(view: TextView, value: Boolean?) {
    view.background?.setEnableThemeFilter(value)
}

/**
 * A mutated copy lets later filters change only this view. If getDrawable returns null, it falls
 * back to setImageResource, and a null id leaves the image as it is.
 */
fun setMutateImageResource(view: ImageView, @DrawableRes resId: Int?) {
    if (resId != null) {
        val mutated = view.context.getDrawable(resId)?.mutate()
        if (mutated != null) {
            view.setImageDrawable(mutated)
        } else {
            view.setImageResource(resId)
        }
    }
}

/**
 * Only layer 0 of the progress drawable is filtered. A progress drawable that is not a
 * LayerDrawable is left alone.
 */
fun setRatingBarEnableThemeFilterBorderColor(view: RatingBar, value: Boolean?) {
    (view.progressDrawable as? LayerDrawable)?.let {
        val drawable: Drawable = it.getDrawable(0)
        drawable.setEnableThemeFilter(value)
    }

}
fun setViewPagerAdapter(viewPager: ViewPager, adapter: PagerAdapter?) {
    adapter?.let {
        viewPager.setAdapter(it)
    }
}

/**
 * A non-null listener replaces every listener already on the pager; null keeps the existing ones.
 */
fun setViewPagerOnPageChangeListener(viewPager: ViewPager, listener: ViewPager.OnPageChangeListener?) {
    listener?.let {
        viewPager.clearOnPageChangeListeners()
        viewPager.addOnPageChangeListener(it)
    }
}

/**
 * Loads only when the state reports itself retryable; a null state or URL does nothing.
 */
fun webViewYoutubeUrl(webView: WebView, videoUrl: String?, detailLoadState: DetailLoadState?) {
    if (videoUrl == null) return
    if (detailLoadState?.isRetryable() == true) {
        webView.loadUrl(videoUrl)
    }
}

/**
 * True tints with the theme link color through the mutating overload. False or null passes null to
 * the platform setColorFilter, which removes any filter.
 */
fun Drawable.setEnableThemeFilter(value: Boolean?) {
    if (value == true) {
        setColorFilter(ThemeBindingHelper.linkColor())
    } else {
        setColorFilter(null)
    }
}
