/*
 * Backs a color-picker dialog with a fixed list of ten color items and keeps at most one color
 * marked as selected, matching by hex code. The init block marks the starting color, and
 * selectItem moves the mark when a color is tapped. The presenter is handed to the adapter through
 * setPresenter. Only the two constructor arguments go into a Parcel, so a recreated instance
 * starts again from currentSelectColor and loses any later selectItem choice.
 */
package com.belroto.meb.store.shortcut.settingshortcut.selectcolordialog

import android.os.Parcel
import android.os.Parcelable
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.IBaseRecyclerViewViewmodelDialogFragment
import unnamed.ColorPickerItem
import unnamed.LabelColor

class DialogSelectColorViewModel(
    private val selectedColorId : Int,
    private val currentSelectColor : LabelColor
) : IBaseRecyclerViewViewmodelDialogFragment, Parcelable {

    /**
     * Each item gets the same selectedColorId. The list order, COLOR_1 to COLOR_10, is the order
     * the adapter shows.
     */
    private val colorItems = mutableListOf(
        ColorPickerItem(LabelColor.COLOR_1.colorHexCode, selectedColorId = selectedColorId),
        ColorPickerItem(LabelColor.COLOR_2.colorHexCode, selectedColorId = selectedColorId),
        ColorPickerItem(LabelColor.COLOR_3.colorHexCode, selectedColorId = selectedColorId),
        ColorPickerItem(LabelColor.COLOR_4.colorHexCode, selectedColorId = selectedColorId),
        ColorPickerItem(LabelColor.COLOR_5.colorHexCode, selectedColorId = selectedColorId),
        ColorPickerItem(LabelColor.COLOR_6.colorHexCode, selectedColorId = selectedColorId),
        ColorPickerItem(LabelColor.COLOR_7.colorHexCode, selectedColorId = selectedColorId),
        ColorPickerItem(LabelColor.COLOR_8.colorHexCode, selectedColorId = selectedColorId),
        ColorPickerItem(LabelColor.COLOR_9.colorHexCode, selectedColorId = selectedColorId),
        ColorPickerItem(LabelColor.COLOR_10.colorHexCode, selectedColorId = selectedColorId)
    )

    /**
     * The adapter wraps the same list object, so select and deselect calls on items change what
     * the adapter holds.
     */
    val adapter = BindableRecyclerViewAdapter(colorItems)

    init {
        // If no item's hex code matches, for example a LabelColor outside COLOR_1 to COLOR_10,
        // nothing is selected at the start.
        colorItems.find { item -> item.colorHexCode == currentSelectColor.colorHexCode }?.select()
    }

    /**
     * Reads the fields in the order writeToParcel wrote them, first the id and then the enum
     * ordinal. The ordinal turns back into the constant through values().
     */
    constructor(source: Parcel) : this(source.readInt(), LabelColor.values()[source.readInt()])

    override fun setPresenter(presenter: Any?) {
        adapter.setPresenter(presenter)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(selectedColorId)
        dest.writeInt(currentSelectColor.ordinal)
    }

    /**
     * Matches by hex code rather than by object identity, so any item with the same hex is
     * selected and every other item is deselected.
     */
    fun selectItem(item: ColorPickerItem){
        colorItems.forEach {
            if(it.colorHexCode == item.colorHexCode){
                it.select()
            }else{
                it.deselect()
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DialogSelectColorViewModel> = object : Parcelable.Creator<DialogSelectColorViewModel> {
            override fun createFromParcel(source: Parcel): DialogSelectColorViewModel {
                return DialogSelectColorViewModel(source)
            }

            override fun newArray(size: Int): Array<DialogSelectColorViewModel?> {
                return arrayOfNulls(size)
            }
        }

    }
}
