/*
 * Keeps an ordered list of shortcut category items and mirrors it into the adapter list, filling
 * spare slots with add placeholders. Each change to cartItems calls updateItem with a fresh copy,
 * which clears the adapter list, re-adds items and calls notifyData; resetOthersExcept and
 * refreshAllItems only touch view models already in that list.
 */
package unnamed

import android.view.View
import com.belroto.meb.view.viewmodel.BaseRecyclerviewAdapterItemViewModel
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import java.util.Collections

class ShortcutSettingListViewModel : BaseRecyclerviewAdapterItemViewModel() {
    /**
     * Source of truth for shortcuts; the adapter list built from it also holds placeholders and
     * possibly a loading item.
     */
    private val cartItems = mutableListOf<CategoryColorItemViewModel>()

    fun updateColorByBookId(bookId: Int, colorHexCode: String) {
        // Matches bookId against colorIndex; with no match nothing happens, and the list is never
        // rebuilt either way.
        cartItems.find { it.getColorIndex() == bookId }?.setColorHexCode(colorHexCode)
    }

    fun swapItems(from: Int, to: Int) {
        // Collections.swap throws IndexOutOfBoundsException for positions outside cartItems.
        Collections.swap(cartItems, from, to)
        updateItem(cartItems.map { it }, false)
    }

    fun getCartItems() = cartItems

    override fun updateItem(newItems: List<IBaseAdapterItemWithDiffCallback>, needLoading: Boolean) {
        initItem()
        if (newItems.isNotEmpty()) {
            getItem().addAll(newItems)
            if (needLoading) {
                getItem().add(getLoadingItem())
            }
        }
        // pad the list with placeholder items up to nine entries
        val slotRemaining = 9 - cartItems.size
        for (i in 1..slotRemaining) {
            getItem().add(ShortcutAddViewModel())
        }
        notifyData()
    }

    fun removeItemAt(position: Int) {
        // Out-of-range positions are ignored, but the list is still rebuilt.
        if (position >= 0 && position < cartItems.size) {
            cartItems.removeAt(position)
        }
        updateItem(cartItems.map { it }, false)
    }

    fun resetOthersExcept(bookId: Int) {
        getItem().forEach {
            if (it is CategoryColorItemViewModel) {
                // The matching item is hidden and all others dimmed; placeholders fail the type
                // check and are skipped.
                if (it.getColorIndex() != bookId) {
                    it.dim()
                } else {
                    it.getVisibility().set(View.INVISIBLE)
                }
            }
        }
    }

    fun refreshAllItems() {
        getItem().forEach {
            if (it is CategoryColorItemViewModel) {
                it.reset()
            }
        }
    }

    fun setItems(item: MutableList<CategoryColorItemViewModel>) {
        cartItems.clear()
        cartItems.addAll(item)
        updateItem(cartItems.map { it }, false)
    }

    fun removeCartItem(viewModel: CategoryColorItemViewModel) {
        cartItems.remove(viewModel)
        updateItem(cartItems.map { it }, false)
    }

    fun addOrUpdateItem(model: ShortcutCategoryItem) {
        // Compares the model's count with colorIndex; a hit only edits that item in place, without
        // rebuilding or notifying.
        val index = cartItems.find { it.getColorIndex() == model.getCount() }

        if (index == null) {
            cartItems.add(
                CategoryColorItemViewModel(
                    model.getCategoryName(),
                    model.getCategoryId(),
                    LabelColor.COLOR_1.getColorHexCode()
                )
            )
            updateItem(cartItems.map { it }, false)
        } else {
            index.colorIndex = model.getCategoryId()
            index.setCategoryName(model.getCategoryName())
        }
    }
}

private fun BaseRecyclerviewAdapterItemViewModel.getLoadingItem() = loadingItem
private fun CategoryColorItemViewModel.getColorIndex() = colorIndex
private fun CategoryColorItemViewModel.getVisibility() = visibility
private fun CategoryColorItemViewModel.setColorHexCode(code: Any) { colorHexCode = code.toString() }
private fun CategoryColorItemViewModel.setCategoryName(name: String) { categoryName = name }
private fun ShortcutCategoryItem.getCount() = count
private fun ShortcutCategoryItem.getCategoryName() = categoryName
private fun ShortcutCategoryItem.getCategoryId() = categoryId
private fun LabelColor.getColorHexCode() = colorHexCode
