/*
 * Builds and shows a popup list where tapping a row closes the popup and reports that row's
 * position and value to a listener. ChoiceItem wraps each value with a label, an optional
 * drawable, a selected state and a theme id. Builder collects these items along with a row layout
 * and an app theme, and the companion factories add one item per value, labelled with its
 * toString. onCreate builds the RecyclerView through initViews, so fixedWidth only takes effect if
 * it is set before initViews runs. selectItem checks every item whose value equals the given one,
 * unchecks all others, and redraws the list.
 */
package unnamed

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belroto.meb.R
import com.belroto.meb.dialog.popupdialog.PopupDialog
import com.belroto.meb.view.SkipLastItemDeviderItemDecoration

class SingleChoiceDialog<T>(
    context: Context,
    private val itemViewModels: List<ChoiceItem<T>>,
    private val itemLayoutId: Int,
    themeResId: Int
): PopupDialog(context, themeResId) {

    private var recyclerView: RecyclerView? = null
    @set:JvmName("setListenerValue")
    var listener: OnItemSelectedListener<T>? = null
    /**
     * Applied in pixels to the list's layout params only when positive and not full screen; the
     * default -1 keeps the layout's own width. It is renamed for the same setter-clash reason as
     * listener.
     */
    @set:JvmName("setFixedWidthValue")
    var fixedWidth = -1

    fun setListener(listener: OnItemSelectedListener<T>?) {
        this.listener = listener
    }

    fun setFixedWidth(width: Int) {
        fixedWidth = width
    }

    /**
     * Shows the popup below the middle of the anchor view.
     */
    fun show(anchor: View) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // Example: an anchor at screen x=100, y=400 that is 200 wide and 50 high gives showAt(200,
        // 450), which is horizontally centred and just under the anchor's bottom edge.
        showAt(location[0] + anchor.width / 2, location[1] + anchor.height, false)
    }

    /**
     * Alias for show(anchor), with identical behaviour.
     */
    fun showAt(anchor: View) = show(anchor)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    fun initViews() {
        setContentView(R.layout.list_popup_dialog_view)
        recyclerView = findViewById(R.id.recyclerView)
        val adapter = ListPopupAdapter(itemLayoutId, itemViewModels)
        adapter.setOnItemClickListener(object : ListItemClickListener {
            override fun onItemClick(position: Int) {
                // The popup is dismissed before the listener runs. With a null listener, a tap
                // only closes the popup.
                dismiss()
                val item = itemViewModels[position]
                listener?.onItemSelected(position, item.value)
            }

        })

        recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView?.adapter = adapter
        // In full-screen mode the layout's width is kept even when fixedWidth is set.
        if (fixedWidth > 0 && !isFullScreen()) {
            recyclerView?.layoutParams?.width = fixedWidth
        }

        val dividerItemDecoration = SkipLastItemDeviderItemDecoration(context, LinearLayoutManager.VERTICAL)
        // The gray divider replaces the decoration's drawable only if the resource resolves;
        // otherwise the decoration keeps its own drawable.
        ContextCompat.getDrawable(context, R.drawable.divider_gray)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        recyclerView?.addItemDecoration(dividerItemDecoration)
    }

    fun selectItem(value: T?) {
        for (item in itemViewModels) {
            // A null value never matches, so passing null unchecks every item.
            if (value != null && value == item.value) {
                item.setChecked(true)
            } else {
                item.setChecked(false)
            }

        }
        // The whole list is rebound because any number of rows may have changed checked state.
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    /**
     * The label defaults to value.toString(). isSelected defaults to true and is applied once
     * through setSelected during construction, separately from the checked state that selectItem
     * sets.
     */
    open class ChoiceItem<T>(
        val value: T,
        label: String = value.toString(),
        drawable: Drawable? = null,
        isSelected: Boolean = true,
        dialogThemeId: Int = 0
    ): DialogItemViewModel(label, drawable, dialogThemeId) {
        init {
            setSelected(isSelected)
        }
    }

    fun interface OnItemSelectedListener<T> {
        fun onItemSelected(position: Int, value: T)
    }

    class Builder<K>(private val context: Context) {
        private val items = ArrayList<ChoiceItem<K>>()
        private var layoutId: Int = R.layout.recycler_item_default_list_popup_layout
        /**
         * Read from the theme manager when the Builder is constructed; build() uses its
         * dialogThemeResId as the popup's theme.
         */
        private var theme: AppTheme = ManagerRegistry.themeManager.getSelectedTheme().appTheme

        fun setTheme(theme: AppTheme) {
            this.theme = theme
        }

        fun setLayoutId(layoutId: Int) {
            this.layoutId = layoutId
        }

        fun addItem(item: ChoiceItem<K>) {
            items.add(item)
        }

        fun addItems(list: List<ChoiceItem<K>>) {
            items.addAll(list)
        }

        /**
         * Platform values supply their own selected flag, while other values get ChoiceItem's
         * default of true. Returns this Builder so calls can be chained.
         */
        fun addModels(model: List<K>) = apply {
            for (item in model) {
                if (item is Platform) {
                    addItem(
                        ChoiceItem(
                            item,
                            item.toString(),
                            isSelected = item.isSelected()
                        )
                    )
                } else {
                    addItem(
                        ChoiceItem(
                            item,
                            item.toString()
                        )
                    )
                }

            }
        }

        fun build(): SingleChoiceDialog<K> {
            // Each call uses the items added so far, so two calls produce dialogs built from the
            // same item objects.
            return SingleChoiceDialog(context, items, layoutId, theme.dialogThemeResId)
        }
    }

    companion object {

        /**
         * Uses the Builder's default row layout and the theme selected when the Builder is
         * created.
         */
        fun <T> create(context: Context, vararg values: T): SingleChoiceDialog<T> {
            val builder = Builder<T>(context)
            for (value in values) {
                builder.addItem(
                    ChoiceItem(
                        value,
                        value.toString()
                    )
                )
            }
            return builder.build()
        }

        @JvmStatic
        fun <T> createWithTheme(context: Context, baseTheme: AppTheme, vararg values: T): SingleChoiceDialog<T> {
            val builder = Builder<T>(context)
            for (value in values) {
                builder.addItem(
                    ChoiceItem(
                        value,
                        value.toString(),
                        dialogThemeId = baseTheme.dialogThemeResId
                    )
                )
            }
            builder.setTheme(baseTheme)
            return builder.build()
        }
    }


}
