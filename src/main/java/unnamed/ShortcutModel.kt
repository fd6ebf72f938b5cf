package unnamed

import androidx.databinding.BaseObservable
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * The shortcuts being edited, in their order; every change notifies the observers with the new
 * rows (the shortcuts followed by the add row).
 */
class ShortcutModel : BaseObservable() {

    private val shortcuts = mutableListOf<ShortcutItem>()
    private val addItem = ShortcutAddViewModel()

    val items: List<ShortcutItem> get() = shortcuts

    val itemList: List<IBaseAdapterItemWithDiffCallback> get() = shortcuts + addItem

    fun addAll(newItems: List<ShortcutItem>) {
        shortcuts.addAll(newItems)
        notifyChange()
    }

    fun addItem(item: ShortcutItem) {
        shortcuts.add(item)
        notifyChange()
    }

    fun addCategory(category: CategoryItem) {
        if (shortcuts.any { it.value == category.id }) return
        val color = LabelColor.values()[shortcuts.size % LabelColor.values().size]
        shortcuts.add(ShortcutItem(category.name, category.id, color.colorHexCode))
        notifyChange()
    }

    fun deleteItem(index: Int) {
        if (index !in shortcuts.indices) return
        shortcuts.removeAt(index)
        notifyChange()
    }

    /** Dims every shortcut but the one with this value while it is being edited. */
    fun dimItemsExcept(value: Int) {
        shortcuts.forEach { if (it.value != value) it.dim() }
        notifyChange()
    }

    fun moveItem(oldPos: Int, newPos: Int) {
        if (oldPos !in shortcuts.indices || newPos !in shortcuts.indices) return
        shortcuts.add(newPos, shortcuts.removeAt(oldPos))
        notifyChange()
    }

    fun setColor(color: String, index: Int) {
        shortcuts.firstOrNull { it.value == index }?.colorHexCode = color
        notifyChange()
    }

    /** Ends an edit: every shortcut is shown normally again. */
    fun undimItems() {
        shortcuts.forEach { it.reset() }
        notifyChange()
    }
}
