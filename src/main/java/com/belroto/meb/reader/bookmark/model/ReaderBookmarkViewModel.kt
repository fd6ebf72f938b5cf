/*
 * Holds the select-all flag of a bookmark dialog and pushes it onto every BookmarkItem in the
 * attached adapter. checkAll sets the flag, updates each item's checked state and then refreshes
 * the list. Only the flag is written to a Parcel, so the adapter is null after restore and must be
 * set again.
 */
package com.belroto.meb.reader.bookmark.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.dorvoza.dialog.fragmentdialog.BaseFragmentDialogViewModel
import unnamed.BookmarkItem

class ReaderBookmarkViewModel(): BaseFragmentDialogViewModel() {

    var adapter: BindableRecyclerViewAdapter? = null

    constructor(parcel: Parcel) : this() {
        allChecked.set(parcel.readByte() != 0.toByte())
    }

    /**
     * The primary constructor runs this initializer before the Parcel constructor's body, so the
     * field already exists when that body sets it.
     */
    private val allChecked = ObservableBoolean(false)

    fun getAllChecked(): ObservableBoolean{
        return allChecked
    }

    fun checkAll(checked: Boolean){
        allChecked.set(checked)
        adapter?.let {
            it.getItems().forEach { model ->
                val bookmark = model as? BookmarkItem
                // When an unchecked bookmark is being checked, its label is first copied into
                // displayLabel. Items that are already checked, or calls that uncheck, leave
                // displayLabel alone.
                if(bookmark!=null && !bookmark.checked.get() && checked)
                    bookmark.displayLabel.set(bookmark.label.get())
                bookmark?.checked?.set(checked)
            }
            adapter?.notifyDataSetChanged()
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (allChecked.get()) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReaderBookmarkViewModel> {
        override fun createFromParcel(parcel: Parcel): ReaderBookmarkViewModel {
            return ReaderBookmarkViewModel(parcel)
        }

        override fun newArray(size: Int): Array<ReaderBookmarkViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
