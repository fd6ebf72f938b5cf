/*
 * Drives a shortcut-category picker dialog whose list holds a search item followed by a
 * flow-layout header item. setItems stores every category and stamps displayMode into each one's
 * count. It then puts into the header only the categories that are not in availableCat.
 * searchItems refills the header by name. Both methods then run notifyAdapter, which diffs the
 * same list object. Only displayMode is parcelled, so categories must be set again after the
 * object is recreated.
 */
package com.belroto.meb.store.shortcut.settingshortcut.selectshortcutdialog

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.IBaseRecyclerViewViewmodelDialogFragment
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import com.belroto.meb.view.viewmodel.TapToRetryViewModel
import unnamed.FlowLayoutItem
import unnamed.SearchShortCutAdapterItem
import unnamed.ShortcutCategoryItem

class SelectShortcutDialogViewModel(private var displayMode: Int = 0) : IBaseRecyclerViewViewmodelDialogFragment, Parcelable {
    private val headerItem = FlowLayoutItem()
    private val adapterItems : MutableList<IBaseAdapterItemWithDiffCallback> = mutableListOf(
        SearchShortCutAdapterItem(),
        headerItem)
    private val allItems : MutableList<ShortcutCategoryItem> = mutableListOf()
    val adapter = BindableRecyclerViewAdapter(adapterItems)
    val emptyState = ObservableBoolean(true)
    val tapToRetryViewModel = TapToRetryViewModel()

    constructor(source: Parcel) : this(source.readInt())


    override fun setPresenter(presenter: Any?) {
        adapter.setPresenter(presenter)
        // The presenter also goes to the header item as its payload, because the categories live
        // inside it rather than as separate adapter rows.
        headerItem.payload = presenter
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(displayMode)
    }

    fun setItems(newItems : List<ShortcutCategoryItem>, availableCat: List<Int>?){
        // An empty list leaves emptyState unchanged.
        if(newItems.isNotEmpty()){
            emptyState.set(false)
        }
        allItems.clear()
        newItems.forEach {
            it.count = this.displayMode
            allItems.add(it)
        }

        allItems.forEach {
            it.count = this.displayMode
        }

        // A category is dropped when its id is in availableCat, and a null list drops none. For
        // example, with ids 1, 2 and 3 and availableCat [2], the header shows 1 and 3.
        headerItem.replaceItems(allItems.filter {
            !(availableCat?.contains(it.categoryId) ?: false)
        }.toList())

        notifyAdapter()
    }

    fun searchItems(word : String) {
        // Filters all stored categories, including those setItems excluded. The match is a
        // case-sensitive substring test, so an empty word matches every category.
        headerItem.replaceItems(allItems.filter { it.categoryName.contains(word)}.toList())
        notifyAdapter()
    }

    fun notifyAdapter() {
        adapter.updateItemWithDiffCallback(adapterItems)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectShortcutDialogViewModel> = object : Parcelable.Creator<SelectShortcutDialogViewModel> {
            override fun createFromParcel(source: Parcel): SelectShortcutDialogViewModel {
                return SelectShortcutDialogViewModel(source)
            }

            override fun newArray(size: Int): Array<SelectShortcutDialogViewModel?> {
                return arrayOfNulls(size)
            }
        }

    }
}
