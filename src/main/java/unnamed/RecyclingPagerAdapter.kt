package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import cn.dalvavex.infiniteindicator.ImageLoader
import cn.dalvavex.infiniteindicator.OnPageClickListener
import cn.dalvavex.infiniteindicator.Page
import cn.dalvavex.infiniteindicator.recycle.ViewBinder

/**
 * The banner pager's pages. When looping, the pager sees many copies of the pages so that it can
 * be scrolled on in both directions; the pages' views are reused as they leave the screen.
 */
class RecyclingPagerAdapter(
    private val context: Context,
    private val viewBinder: ViewBinder?,
    private val imageLoader: ImageLoader?
) : PagerAdapter() {
    private var pages: List<Page> = emptyList()
    private var listener: AdapterListener? = null
    private val recycled = ArrayList<View>()
    var isLoop = true
    var isCenterLoop = false

    val realCount: Int
        get() = pages.size

    fun setListener(listener: AdapterListener?) {
        this.listener = listener
    }

    fun setData(pages: List<Page>) {
        this.pages = pages
        notifyDataSetChanged()
        listener?.notifyDataChange()
    }

    fun getRealPosition(position: Int): Int = if (realCount == 0) 0 else position % realCount

    override fun getCount(): Int = if (isLoop && realCount > 1) realCount * PAGE_COUNT_FACTOR else realCount

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val realPosition = getRealPosition(position)
        val convertView = if (recycled.isEmpty()) null else recycled.removeAt(recycled.size - 1)
        val view = viewBinder!!.bindView(context, realPosition, pages.getOrNull(realPosition), imageLoader,
            listener as? OnPageClickListener, convertView, container)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        val view = item as View
        container.removeView(view)
        recycled.add(view)
    }

    override fun getItemPosition(item: Any): Int = POSITION_NONE

    companion object {
        private const val PAGE_COUNT_FACTOR = 100
    }
}
