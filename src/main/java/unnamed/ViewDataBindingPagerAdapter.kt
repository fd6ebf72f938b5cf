/*
 * Feeds data-bound pages to a ViewPager from a list of item view models. instantiateItem inflates
 * each page from its item's layout id, binds the item and the shared data object, and adds the
 * root view. That root view is also the page key that isViewFromObject checks and destroyItem
 * removes.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

open class ViewDataBindingPagerAdapter(open val data: Any? = null) : PagerAdapter() {

    private val items = mutableListOf<IBaseAdapterItemWithDiffCallback>()

    open class BindingViewHolder(val binding: ViewDataBinding, private val data: Any?) : RecyclerView.ViewHolder(binding.root) {

        fun bind(viewModel: IBaseAdapterItemWithDiffCallback) {
            // Generated binding variable ids
            binding.setVariable(56, viewModel)
            binding.setVariable(29, data)
            onBind(viewModel)
        }

        // Runs after both binding variables are set; subclasses override it to add per-page
        // binding.
        open fun onBind(viewModel: IBaseAdapterItemWithDiffCallback) { }
    }

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * Builds a new holder for every page, so subclasses override this to replace the whole binding
     * step.
     */
    open fun bindItem(dataBinding: ViewDataBinding, position: Int) {
        BindingViewHolder(dataBinding, data).bind(items[position])
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(container.context),
                items[position].getLayoutId(),
                container,
                false)

        bindItem(binding, position)
        container.addView(binding.root)
        return binding.root
    }

    /**
     * Replaces the whole list, then tells the pager that its count may have changed.
     */
    fun setItems(items: List<IBaseAdapterItemWithDiffCallback>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
