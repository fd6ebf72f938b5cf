/*
 * Feeds the banner library's image-loading hook: a PageClickModel resource has its thumbnail path
 * passed to MyBindingAdapter.setImageUrl, and any other resource is ignored.
 */
package com.belroto.meb.view.banner

import android.content.Context
import android.widget.ImageView
import com.belroto.meb.view.MyBindingAdapter
import unnamed.PageClickModel
import cn.dalvavex.infiniteindicator.ImageLoader

class BannerImageLoader : ImageLoader {
    override fun load(context: Context, targetView: ImageView, res: Any) {
        if (res is PageClickModel)
            MyBindingAdapter.setImageUrl(targetView, res.thumbnailPath)
    }
}
