/*
 * Holds a navigation request as a kind code plus an optional value, parcels both, and maps them to
 * the ContentState the shelf should show.
 */
package com.belroto.meb.myshelf.navigation.model

import android.os.Parcel
import android.os.Parcelable
import unnamed.ContentState

class CollectionNavigationData(
    val kind: Int,
    val value: Int?
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them: the int kind first, then the value,
     * which may be null.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readValue(Int::class.java.classLoader) as Int?
    )

    fun toNavigationTarget(): ContentState? {
        // Kinds 2 and 3 ignore value; any other kind with value 5 gives PageState(5), and with a
        // null value gives null.
        return when (kind) {
            2 -> ContentState.IdleState
            3 -> ContentState.EmptyState
            else -> value?.let { ContentState.PageState(it) }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(kind)
        dest.writeValue(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CollectionNavigationData> {
        override fun createFromParcel(source: Parcel): CollectionNavigationData {
            return CollectionNavigationData(source)
        }

        override fun newArray(size: Int): Array<CollectionNavigationData?> {
            return arrayOfNulls(size)
        }
    }
}
