/*
 * Shows one image in a zoomable PhotoView on a colored full-screen container, loading it by URL
 * through ImageLoader with a loading indicator and a tap-to-retry layout on failure. The URL comes
 * from the arguments set by newInstance or from saved state, and is written back in
 * onSaveInstanceState. The background color and the zoom-out-to-close flag are kept in fields, so
 * values set before onCreateView are applied there. Closing, by the close button or by pinching
 * down to the minimum scale, clears the image and calls the listener.
 */
package com.belroto.meb.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.belroto.meb.R
import uk.co.senab.photoview.PhotoViewAttacher.OnScaleChangeListener
import uk.co.senab.photoview.PhotoView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import unnamed.ImageLoader

class ZoomImageFragment : Fragment() {

    private var photoView: PhotoView? = null
    private var rootContainer: RelativeLayout? = null
    private var closeButton: ImageView? = null
    private var loadingIndicator: RelativeLayout? = null
    private var tapToRetry: LinearLayout? = null
    var listener: ZoomImageFragmentListener? = null
    /**
     * Bounds used to clamp both setScale overloads; with zoom-out-to-close on, PhotoView's own
     * minimum becomes 0.8, so a pinch can pass below 0.9 and trigger closing.
     */
    private var minimumScale = 0.9f
    private var maximumScale = 3.0f
    private var zoomOutToClose = true
    private var imageUrl: String = ""
    /**
     * Set only while closeFragment runs, so scale callbacks fired during closing skip the fade and
     * close logic.
     */
    private var isClosingDialog = false
    private var bgColor = Color.BLACK

    val scale: Float get() = photoView?.scale ?: 1.0f

    fun getImageUrl(): String = imageUrl

    fun setImageUrl(imageUrl: String?) {
        // Null is stored as an empty string, and the load starts at once; if the view is not
        // created yet, the load callbacks find null view fields and change nothing.
        this.imageUrl = imageUrl ?: ""
        loadZoomAbleImage(this.imageUrl)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A listener assigned by the caller before attach wins; the hosting context is used only
        // as a fallback.
        if (context is ZoomImageFragmentListener && listener == null)
            listener = context
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Saved state takes precedence over the arguments; a missing key gives an empty URL.
        imageUrl =
            if (bundle != null) bundle.getString(IMG_URL) ?: ""
            else arguments?.getString(IMG_URL) ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_zoom_image, null)
        rootContainer = root.findViewById(R.id.container)
        rootContainer?.setBackgroundColor(bgColor)

        photoView = root.findViewById(R.id.zoomableImage)
        closeButton = root.findViewById(R.id.closeZoomBtn)
        closeButton?.setOnClickListener { closeFragment() }

        loadingIndicator = root.findViewById(R.id.zoomLoadingIndicator)
        tapToRetry = root.findViewById(R.id.retryLayout)

        // Retry works only when a URL is known; it swaps the retry layout for the indicator before
        // reloading.
        tapToRetry?.setOnClickListener {
            if (imageUrl.isNotEmpty()) {
                tapToRetry?.visibility = View.GONE
                loadingIndicator?.visibility = View.VISIBLE
                loadZoomAbleImage(imageUrl)
            }
        }

        if (imageUrl.isNotEmpty()) {
            loadZoomAbleImage(imageUrl)
        }

        photoView?.setMinimumScale(minimumScale)
        photoView?.setMaximumScale(maximumScale)
        // Runs after setMinimumScale, so when enabled it replaces the 0.9 minimum with 0.8.
        setZoomOutToCloseEnabled(zoomOutToClose)

        return root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(IMG_URL, imageUrl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun setBackgroundColor(color: Int, animated: Boolean) {
        // Animates only when the color actually changes; bgColor takes the target at once, so
        // later reads see the final color while the animation still runs.
        if (animated && (bgColor != color)) {
            val anim = ValueAnimator.ofObject(ArgbEvaluator(), bgColor, color)
            anim.duration = 500
            anim.addUpdateListener { animation ->
                rootContainer?.setBackgroundColor(animation.animatedValue as Int)
            }
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Sets the exact target color once the animation ends.
                    rootContainer?.setBackgroundColor(color)
                }
            })
            anim.start()
            bgColor = color
        } else {
            bgColor = color
            rootContainer?.setBackgroundColor(color)
        }
    }

    fun setDrawable(drawable: Drawable, url: String?) {
        photoView?.setImageDrawable(drawable)
        imageUrl = url ?: ""
    }

    fun setDrawable(drawable: Drawable) {
        setDrawable(drawable, null)
    }

    fun setInitialMatrix(matrix: Matrix) {
        photoView?.setDisplayMatrix(matrix)
    }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        rootContainer?.setPadding(left, top, right, bottom)
    }

    /**
     * Clamps into the allowed range, e.g. 5.0 becomes 3.0 and 0.5 becomes 0.9, then applies it
     * around the focal point without animation.
     */
    fun setScale(scale: Float, focalX: Float, focalY: Float) {
        var scaleFinally = scale
        if (scaleFinally < minimumScale) {
            scaleFinally = minimumScale
        } else if (scaleFinally > maximumScale) {
            scaleFinally = maximumScale
        }
        photoView?.setScale(scaleFinally, focalX, focalY, false)
    }

    fun setScaleType(scaleType: ImageView.ScaleType) {
        photoView?.scaleType = scaleType
    }

    fun setZoomOutToCloseEnabled(enabled: Boolean) {
        zoomOutToClose = enabled
        if (enabled) {
            photoView?.setMinimumScale(0.8f)
            // Fades the background while zooming out and closes once the minimum scale is reached
            photoView?.setOnScaleChangeListener(object : OnScaleChangeListener {
                override fun onScaleChange(scaleFactor: Float, focusX: Float, focusY: Float) {
                    val scale: Float = photoView?.scale ?: 1.0f

                    // Reacts only below 0.99, so ordinary zooming at or above full size leaves the
                    // background alone.
                    if (!isClosingDialog && scale < 0.99f) {
                        val f = 1f - scale
                        val scale1 = minimumScale
                        // Fade fraction: at scale 0.95, f is 0.05 and percent is 0.05 / (0.1 ×
                        // 1.3) ≈ 0.385, so an opaque background keeps about 156 of 255 alpha.
                        val percent = f / ((1f - scale1) * 1.3f)

                        // Only alpha is scaled; the RGB channels of the last set background color
                        // are kept.
                        val colorMax: Int = bgColor
                        val redColor: Int = Color.red(colorMax)
                        val blueColor: Int = Color.blue(colorMax)
                        val greenColor: Int = Color.green(colorMax)
                        val alphaColor: Int = Color.alpha(colorMax)

                        val alphaColorNew = (alphaColor * (1f - percent)).toInt()

                        val color: Int = Color.argb(alphaColorNew, redColor, greenColor, blueColor)

                        // At or below 0.9 the fragment closes instead of fading further, so
                        // percent stays below about 0.77 while fading.
                        if (scale <= minimumScale) {
                            isClosingDialog = true
                            closeFragment()
                            isClosingDialog = false
                        } else {
                            rootContainer?.setBackgroundColor(color)
                        }
                    }
                }
            })
        } else {
            photoView?.setMinimumScale(minimumScale)
            photoView?.setOnScaleChangeListener(null)
        }
    }

    /**
     * Same clamping as the focal-point overload, leaving the focal point to PhotoView.
     */
    fun setScale(scale: Float) {
        var scaleFinally = scale
        if (scaleFinally < minimumScale) {
            scaleFinally = minimumScale
        } else if (scaleFinally > maximumScale) {
            scaleFinally = maximumScale
        }
        photoView?.setScale(scaleFinally)
    }

    /**
     * Both a failure callback and an exception thrown while starting the request end in the same
     * state: indicator hidden, retry layout shown.
     */
    private fun loadZoomAbleImage(imageUrl: String) {
        try {
            ImageLoader.with(this)
                .load(imageUrl)
                .into(object: SimpleTarget<Drawable>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)

                        loadingIndicator?.visibility = View.GONE
                        tapToRetry?.visibility = View.VISIBLE
                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        // Success hides both overlays before showing the image.
                        loadingIndicator?.visibility = View.GONE
                        tapToRetry?.visibility = View.GONE
                        photoView?.setImageDrawable(resource)
                    }
                })
        } catch (exception: Exception) {
            loadingIndicator?.visibility = View.GONE
            tapToRetry?.visibility = View.VISIBLE
        }
    }

    private fun closeFragment() {
        // The image is cleared before the listener is told; without a listener only the clearing
        // happens.
        photoView?.setImageDrawable(null)
        listener?.closeZoomImageFragment()
    }

    interface ZoomImageFragmentListener {
        fun closeZoomImageFragment()
    }

    companion object {
        const val IMG_URL = "imageUrl"

        @JvmStatic
        fun newInstance(url: String): ZoomImageFragment {
            // Puts the URL into the arguments under IMG_URL, where onCreate reads it when there is
            // no saved state.
            val fragment = ZoomImageFragment()
            val bundle = Bundle()
            bundle.putString(IMG_URL, url)
            fragment.arguments = bundle
            return fragment
        }
    }
}
