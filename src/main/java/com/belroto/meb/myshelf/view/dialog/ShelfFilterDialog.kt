package com.belroto.meb.myshelf.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.belroto.meb.R
import com.belroto.meb.dialog.popupdialog.PopupDialog
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel
import unnamed.FilterItem
import unnamed.FilterMode
import unnamed.GlobalVariables
import unnamed.NumberFormatter
import unnamed.ShelfFilterDialogLayoutBinding
import unnamed.ShelfFilterHeaderItem
import unnamed.ResourceUtils

/**
 * Popup dialog displaying a list of filter options
 * in one list with selection states.
 *
 * Items can be either:
 *  - a [FilterItem.FilterModeItem] for non-category filters
 *  - a [FilterItem.CategoryItem] for category filters, and an optional header item
 *    ([ShelfFilterHeaderItem]) separating mode filters from category filters.
 *
 */
class ShelfFilterDialog(context : Context) : PopupDialog(context)
{
    private var binding : ShelfFilterDialogLayoutBinding? = null
    private var adapter : BindableRecyclerViewAdapter? = null

    private var filterListener : FilterSelectedListener? = null

    fun interface FilterSelectedListener
    {
        /**
         * Called when user selects any filter item.
         *
         * @param filterMode mode of the selected filter item
         * @param label category name, or the mode's name for non-category items
         */
        fun onFilterSelected(filterMode: FilterMode, label: String)
    }

    fun interface ShelfFilterDialogPresenter
    {
        fun onClickModeItem(item: FilterItem)
    }

    /**
     * Resets selection state of all filter items.
     *
     * This method iterates through the filter adapter items and updates
     * their selection state to false (unselected). Only [FilterItem] instances
     * participate in selection handling; header items are ignored.
     */
    private fun clearSelections()
    {
        // Does nothing when setFilterOptions has not been called yet, since adapter is then null.
        adapter?.getItems()?.forEach { item ->
            (item as? FilterItem)?.selectedState?.setSelected(false)
        }
    }

    /**
     * Updates the dialog window height based on screen height, capped at 400dp.
     */
    fun updateWindowHeight()
    {
        val params = WindowManager.LayoutParams()
        // Copies the current attributes so only the height changes when they are assigned back.
        params.copyFrom(window?.attributes)
        val ctx = GlobalVariables.getAppContext()
        val screenHeightDp = ResourceUtils.getScreenHeightDp(ctx).toDouble()
        // Screens taller than 400dp get exactly 400dp; smaller screens get their height minus
        // 40dp, for example 360dp gives 320dp.
        val desiredDp = if (screenHeightDp > 400.0) {
            400.0
        } else {
            screenHeightDp - 40.0
        }
        params.height = ResourceUtils.dpToPx(desiredDp, ctx).toInt()
        window?.attributes = params
    }

    val presenter = object : ShelfFilterDialogPresenter {
        override fun onClickModeItem(item: FilterItem) {
            // Clears every item first so exactly one item stays selected after the click.
            clearSelections()
            item.selectedState.setSelected(true)
            selectItem(item)
            // Dismisses only after the listener has been notified, so the selection is reported
            // before the dialog goes away.
            dismiss()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setPopupTitle(NumberFormatter.getLocalizedString(R.string.filter_label))
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.shelf_filter_dialog_layout,
            null,
            false
        )
        //set adapter
        binding?.recyclerView?.adapter = adapter
        binding?.root?.let { setContentView(it) }
        // Runs after setContentView so the window already exists when its height is applied.
        updateWindowHeight()
    }

    /**
     * Notifies listeners about the selected filter item.
     *
     * Mapping:
     *  - CategoryItem => (CATEGORY, categoryName)
     *  - FilterModeItem => (filterMode, filterMode.name)
     */
    private fun selectItem(item: FilterItem)
    {
        when (item) {
            is FilterItem.CategoryItem ->
                filterListener?.onFilterSelected(FilterMode.CATEGORY, item.categoryName)
            is FilterItem.FilterModeItem ->
                filterListener?.onFilterSelected(item.filterMode, item.filterMode.name)
        }
    }

    /**
     * Configures the dialog with available filter mode options, optional category options,
     * and listener to receive the selected label.
     *
     * @param filterModeList non-category options shown first
     * @param categoryNameList category labels shown after a header item; may be empty
     * @param selectedMode currently selected mode (used for selection state)
     * @param listener callback invoked when user selects an option
     */
    fun setFilterOptions(
        filterModeList: List<FilterMode>,
        categoryNameList: List<String>,
        selectedMode: String?,
        listener: FilterSelectedListener?
    ): ShelfFilterDialog {
        // A null listener is allowed; selections then only update the items' state.
        this.filterListener = listener

        val items = mutableListOf<IBaseAdapterItemViewModel>()

        // 1) Filter modes
        val filterLastIndex = filterModeList.lastIndex
        filterModeList.forEachIndexed { index, mode ->
            val isSelected =
                !selectedMode.isNullOrBlank() && mode.name == selectedMode
            val item = FilterItem.FilterModeItem(mode, isLastItem = index == filterLastIndex)
            item.selectedState.setSelected(isSelected)
            items.add(item)
        }

        // 2) Optional Category header + categories
        if (categoryNameList.isNotEmpty()) {
            // The header is added only when categories exist, so no empty category section is
            // shown.
            items.add(ShelfFilterHeaderItem())

            val categoriesLastIndex = categoryNameList.lastIndex
            categoryNameList.forEachIndexed { index, categoryName ->
                val isSelected =
                    !selectedMode.isNullOrBlank() && categoryName == selectedMode
                val item = FilterItem.CategoryItem(
                    categoryName = categoryName,
                    isLastItem = index == categoriesLastIndex
                )
                item.selectedState.setSelected(isSelected)
                items.add(item)
            }
        }

        // Replaces any previous adapter; calling this after onCreate does not rebind the already
        // created view.
        adapter = BindableRecyclerViewAdapter(items, presenter)
        return this
    }
}

private val ShelfFilterDialogLayoutBinding.recyclerView: RecyclerView get() = root.findViewById(R.id.recyclerView)
