/*
 * Binds cover images into the rows of a recycler adapter, picking single-book or book-pack loading
 * by the item's type. Each bind shows a spinner, hides the image, sizes the image view to a fixed
 * cover size read once from dimension resources, and then starts an asynchronous load. The load's
 * callback shows the image only if the row's binding still holds the same item, because a recycled
 * row can be rebound before the load ends. Pack covers also get an inset padding, and their
 * failures are logged.
 */
package unnamed

import android.graphics.Point
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.databinding.ViewDataBinding
import com.belroto.meb.R
import com.belroto.meb.imageLoader.ImageRequestBuilder
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.BindableViewHolder
import com.belroto.meb.view.DataBindingViewHolder
import com.belroto.meb.view.Listable
import java.io.File

class BookCoverAdapter(presenter: IMyCloudPresenter) :
    BindableRecyclerViewAdapter(
        presenter = presenter
    ) {
    /**
     * Pixel width (x) and height (y) of a cover, set in init. It serves as the placeholder size
     * before each load and as the resize target.
     */
    val coverSize: Point
    /**
     * Padding in pixels, applied on all four sides of pack covers only.
     */
    val coverInset: Int
    /**
     * The base bind runs first. A holder without data binding, or a binding whose type does not
     * match the item's type, gets no cover work.
     */
    override fun onBindViewHolder(holder: BindableViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item: Listable? = getItem(position)
        val bindingHolder = holder as? DataBindingViewHolder
        val binding: ViewDataBinding? = bindingHolder?.binding
        if (binding != null) {
            if (item is MyCloudBookItem) {
                val cover = bindingHolder.binding as? MyCloudBookItemBinding
                if (cover != null) {
                    bindBookCover(item, cover)
                }
            } else if (item is MyCloudBookPackItem) {
                val cover = bindingHolder.binding as? MyCloudBookPackItemBinding
                if (cover != null) {
                    bindPackCover(item, cover)
                }
            }
        }
    }

    fun bindBookCover(item: MyCloudBookItem, binding: MyCloudBookItemBinding) {
        val coverImage: ImageView? = binding.coverImage
        val spinner: ProgressBar? = binding.spinner
        // Every bind resets these visibilities, so a recycled row never shows the previous cover
        // while the new one loads.
        spinner?.visibility = View.VISIBLE
        coverImage?.visibility = View.INVISIBLE
        val path: String = item.thumbnailAbsolutePath
        // A local thumbnail file is preferred; otherwise thumbnailPath is used, and nothing loads if
        // that is null.
        val url = if (File(path).exists()) "file:$path" else item.thumbnailPath
        if (coverImage != null) {
            // This resets the view to the fixed cover size, since an earlier successful load may
            // have set the drawable's own size.
            coverImage.layoutParams.width = coverSize.x
            coverImage.layoutParams.height = coverSize.y
            if (url != null) {
                val builder: ImageRequestBuilder =
                    ImageLoader.getInstance(GlobalVariables.getAppContext()).load(url)
                // The cache entry is keyed by the book id and versioned by thumbnailEdition, so a
                // changed edition bypasses the old cached thumbnail.
                builder.cacheKey(item.id)
                val rootView = binding.root
                builder.extension(ThumbnailUtil.getExtension(rootView.context))
                builder.cacheVersion(item.thumbnailEdition)
                // This turns off the loader's animation for this request.
                builder.disableAnimation()
                builder.cacheType(ImageLoader.CacheType.STORE_THUMBNAIL_CACHE)
                builder.resize(coverSize.x, coverSize.y)
                builder.loadIntoView(coverImage, object : FileCallback<Drawable?> {
                    override fun onSuccess(result: Drawable?, requestUri: String) {
                        // A stale result is dropped and the spinner stays up. The row is then left
                        // to its newer bind.
                        if (this.isSafeToAssignImage() && result != null) {
                            spinner?.visibility = View.INVISIBLE
                            coverImage.visibility = View.VISIBLE
                            val width = result.intrinsicWidth
                            val height = result.intrinsicHeight
                            // The view takes the drawable's intrinsic size, which may differ from
                            // coverSize even though the request asks for a resize to it.
                            coverImage.layoutParams.width = width
                            coverImage.layoutParams.height = height
                        }
                    }

                    // This compares the item now on the binding with the item captured at bind
                    // time, by id.
                    override fun isSafeToAssignImage(): Boolean {
                        val boundItem = binding.item
                        return boundItem != null && boundItem.id == item.id
                    }

                    // Failures are silent here. The spinner stays visible and the image stays
                    // invisible.
                    override fun onFailure(e: Exception, requestUri: String) {}
                })
            }
        }
    }

    fun bindPackCover(item: MyCloudBookPackItem, binding: MyCloudBookPackItemBinding) {
        val coverImage: ImageView? = binding.coverImage
        val spinner: ProgressBar? = binding.spinner
        spinner?.visibility = View.VISIBLE
        coverImage?.visibility = View.INVISIBLE
        if (coverImage != null) {
            coverImage.layoutParams.width = coverSize.x
            coverImage.layoutParams.height = coverSize.y
            // A single request builds the pack cover from the sort mode, the pack index and the
            // pack's books as an array.
            val packRequest = ImageLoader.getInstance(GlobalVariables.getAppContext()).loadBookPack(
                item.sortMode,
                item.packIndex,
                item.books.toTypedArray()
            )
            coverImage.setPadding(coverInset, coverInset, coverInset, coverInset)
            packRequest.resize(coverSize.x, coverSize.y)
            packRequest.loadIntoView(coverImage, object : FileCallback<Drawable?> {
                override fun onSuccess(result: Drawable?, requestUri: String) {
                    if (this.isSafeToAssignImage() && result != null) {
                        spinner?.visibility = View.INVISIBLE
                        coverImage.visibility = View.VISIBLE
                        val width = result.intrinsicWidth
                        val height = result.intrinsicHeight
                        coverImage.layoutParams.width = width
                        coverImage.layoutParams.height = height
                    }
                }

                // A row that was rebound to another pack gives a false result here.
                override fun isSafeToAssignImage(): Boolean {
                    val boundItem = binding.item
                    // Staleness is judged by sortMode and packIndex together.
                    return boundItem != null && boundItem.sortMode == item.sortMode &&
                        boundItem.packIndex == item.packIndex
                }

                // Unlike single-book failures, this one is logged with the request URI. The
                // spinner stays visible.
                override fun onFailure(e: Exception, requestUri: String) {
                    GlobalVariables.logCheckError("ImageLoader onFailure " + e.message + " requestUri " + requestUri)
                }
            })
        }
    }

    /**
     * Dimension values are truncated to whole pixels by toInt.
     */
    init {
        coverSize = Point(
            ResourceUtils.getDimension(R.dimen.my_cloud_cover_width)
                .toInt(), ResourceUtils.getDimension(R.dimen.my_cloud_cover_height).toInt()
        )
        coverInset = ResourceUtils.getDimension(R.dimen.my_cloud_cover_book_pack_inset)
            .toInt()
    }
}
