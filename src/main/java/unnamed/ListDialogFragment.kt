/*
 * Shows a list dialog, anchored at the bottom by default, whose rows come from a
 * DialogItemAdapter. Builder collects the size, gravity, view type, title, string items with one
 * selected index, and a click listener. build() creates the adapter and passes it, together with
 * the layout and theme settings, to newInstance. newInstance stores the adapter in a field and
 * everything else in the arguments Bundle. When the view is created, onCreateView attaches that
 * adapter and a divider decoration to the RecyclerView inside the base class's view.
 */
package unnamed

import androidx.core.content.ContextCompat
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belroto.meb.R
import com.belroto.meb.view.SkipLastItemDeviderItemDecoration

class ListDialogFragment : TitleDialogFragment() {

    /**
     * Held only in this field, not in arguments. An instance created other than through
     * newInstance has it null, and setItemClickListener and selectItem then do nothing.
     */
    private var adapter: DialogItemAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // super may return null, or the layout may lack this id, so every following step is
        // null-guarded and skipped in those cases.
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView?.let {
            it.adapter = adapter
        }
        context?.let { context ->
            // 1 = vertical orientation
            val dividerItemDecoration = SkipLastItemDeviderItemDecoration(context, 1)
            // If the drawable cannot be resolved, the decoration is still added, just without this
            // drawable set on it.
            ContextCompat.getDrawable(context, R.drawable.divider_gray)?.let {
                dividerItemDecoration.setDrawable(it)
            }
            recyclerView?.addItemDecoration(dividerItemDecoration)
        }
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // When canSaveState() is false, super is not called either, so no state at all is written
        // for this fragment.
        if (canSaveState()) {
            super.onSaveInstanceState(outState)
            // Stored under the same "title" key that the arguments Bundle uses.
            outState.putString("title", title.get())
        }
    }

    fun setItemClickListener(itemClickListener: ListItemClickListener) {
        adapter?.setItemClickListener(itemClickListener)
    }

    fun selectItem(position: Int) {
        adapter?.selectItem(position)
    }

    companion object {
        private fun newInstance(adapter: DialogItemAdapter,
                                layoutId : Int,
                                width: Int,
                                height: Int,
                                gravity:  Int,
                                enableConfigurationChanged: Boolean,
                                title: String,
                                baseDialogTheme: Int): ListDialogFragment {
            return ListDialogFragment().apply {
                this.adapter = adapter
                // Supply arguments
                val args = Bundle()
                // Plain string keys: whatever reads these arguments must use identical spellings,
                // including the capitalised BaseDialogTheme.
                args.putInt("layoutId", layoutId)
                args.putInt("layout_width", width)
                args.putInt("layout_height", height)
                args.putInt("gravity", gravity)
                args.putBoolean("enableConfigurationChanged", enableConfigurationChanged)
                args.putString("title", title)
                args.putInt("BaseDialogTheme", baseDialogTheme)
                this.arguments = args
            }
        }
    }

    /**
     * The default theme is read from the theme manager when the Builder is constructed, not when
     * build() runs.
     */
    class Builder(private val baseTheme : AppTheme = ManagerRegistry.themeManager.getSelectedTheme().appTheme) {

        private var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        private var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        private var viewType: Int = 0
        private var gravity: Int = Gravity.BOTTOM
        private var title: String = ""
        /**
         * No setter exists for this field, so dialogs from this Builder always get false.
         */
        private var enableConfigurationChanged = false
        private var itemClickListener: ListItemClickListener? = null
        private var items: List<DialogItemViewModel>? = null

        /**
         * width height, ViewGroup.LayoutParams.MATCH_PARENT
         */
        fun setSize(width: Int, height: Int): Builder {
            this.width = width
            this.height = height
            return this
        }

        /**
         * Overrides any earlier setSize, and a later setSize overrides this; the last call wins.
         */
        fun setMatchParent() : Builder {
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.height = ViewGroup.LayoutParams.MATCH_PARENT
            return this
        }

        fun setGravity(gravity: Int): Builder {
            this.gravity = gravity
            return this
        }

        fun setViewType(viewType: Int): Builder {
            this.viewType = viewType
            return this
        }

        @Suppress("MemberVisibilityCanBePrivate")
        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        @Suppress("MemberVisibilityCanBePrivate")
        fun setItems(list:  List<String>, selectedIndex: Int): Builder {
            // Each string becomes one row, and only the row whose index equals selectedIndex is
            // marked selected. With ["A", "B", "C"] and 1, only "B" is selected; a negative or
            // out-of-range index selects none. Calling this again replaces the whole list.
            this.items = list.mapIndexed { index,item->
                DialogItemViewModel(item,null,baseTheme.dialogThemeResId).also {
                    it.selected = selectedIndex == index
                }
            }
            return this
        }

        fun enableSelection(): Builder = this // setItems always marks the selected entry

        fun setItemClickListener(itemClickListener: ListItemClickListener): Builder {
            this.itemClickListener = itemClickListener
            return this
        }

        /**
         * Each call creates a new adapter and fragment. items is still null if setItems was never
         * called, and the listener may be null. The dialog theme is resolved from the base theme
         * together with the chosen width and height.
         */
        fun build(): ListDialogFragment {
            val adapter = DialogItemAdapter(viewType,items)
            adapter.setItemClickListener(itemClickListener)
            return ListDialogFragment.newInstance(adapter,R.layout.list_dialog_recycler_view_layout,
                    width = width,height = height, gravity = gravity, enableConfigurationChanged = enableConfigurationChanged, title = title,
                baseDialogTheme = BaseDialogFragment.resolveDialogTheme(baseTheme, width, height))
        }
    }
}
