/*
 * Builds or reuses the view for one banner page in the infinite-indicator pager. bindView inflates
 * banner_slider_view once per recycled view and keeps a ViewHolder in the view's tag, so later
 * binds on the same view skip the lookups. For a page whose data is a PageClickModel it fills the
 * name, then loads the thumbnail asynchronously with rounded corners. The load callback then
 * decides whether the image or the name text is shown. Clicks on the whole page are forwarded with
 * the page's position and Page object.
 */
package com.belroto.meb.view.banner

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.dalvavex.infiniteindicator.OnPageClickListener
import cn.dalvavex.infiniteindicator.Page
import cn.dalvavex.infiniteindicator.recycle.ViewBinder
import com.belroto.meb.R
import com.belroto.meb.imageLoader.ImageRequestBuilder
import unnamed.FileCallback
import unnamed.ImageLoader
import unnamed.PageClickModel

class BannerViewBinder : ViewBinder {
    override fun bindView(
        context: Context?,
        position: Int,
        page: Page?,
        imageLoader: cn.dalvavex.infiniteindicator.ImageLoader?,
        onPageClickListener: OnPageClickListener?,
        convertView: View?,
        container: ViewGroup?
    ): View {
        val viewHolder: ViewHolder
        val view: View
        // A reused view must have come from this binder, since its tag is cast straight to
        // ViewHolder.
        if (convertView != null) {
            view = convertView
            viewHolder = view.tag as ViewHolder
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.banner_slider_view, null)
            viewHolder = ViewHolder(view)

            view.tag = viewHolder
        }

        viewHolder.target?.let {
            if (onPageClickListener != null) {
                viewHolder.root.setOnClickListener { onPageClickListener.onPageClick(position, page) }
            }
            page?.data?.let {
                if (it is PageClickModel) {
                    // The name is filled before the load starts so it is ready to show if the
                    // image fails; until a callback fires, a reused view keeps the visibility left
                    // by its previous page.
                    viewHolder.bannerNameTextView?.setText(it.name)
                    if (context != null) {
                        val builder: ImageRequestBuilder = ImageLoader.with(context)
                            .load(it.thumbnailPath)
                        builder.cornerRadius(10)
                        builder.loadIntoView(viewHolder.target, object : FileCallback<Drawable> {
                            override fun onFailure(e: Exception?, tag: String?) {
                                viewHolder.bannerNameTextView?.visibility = View.VISIBLE
                                viewHolder.target?.visibility = View.GONE
                            }

                            override fun onSuccess(drawable: Drawable?, tag: String?) {
                                viewHolder.bannerNameTextView?.visibility = View.GONE
                                viewHolder.target?.visibility = View.VISIBLE
                                viewHolder.target?.setImageDrawable(drawable)
                            }

                            override fun isSafeToAssignImage(): Boolean = false

                        });
                    }
                }
            }

        }
        return view
    }

    class ViewHolder(val root: View) {
        internal val target: ImageView? = root.findViewById(R.id.banner_image) as ImageView
        internal val bannerNameTextView: TextView? =
            root.findViewById(R.id.banner_name) as TextView
    }
}
