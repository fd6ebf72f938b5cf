/*
 * Carries a book's initial detail fields between Android components as a Parcelable. Only bookId
 * is required; every other field is nullable and defaults to null. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, and CREATOR rebuilds instances through
 * that constructor. Nullable numbers and booleans go through writeValue/readValue so that null
 * survives the round trip, while strings use writeString/readString.
 */
package com.belroto.meb.store.bookdetail

import android.os.Parcel
import android.os.Parcelable


/**
 * JvmOverloads generates Java constructors for each prefix of the defaulted parameters, so Java
 * code can pass just bookId.
 */
class BookDetailInitialData @JvmOverloads constructor(
    val bookId: Int,
    val title: String? = null,
    val isbn: String? = null,
    val author: String? = null,
    val coverUrl: String? = null,
    val description: String? = null,
    val isFree: Boolean? = null,
    val pageCount: Int? = null,
    val rating: Double? = null,
    val category: Pair<Int, String>? = null,
    val publisher: String? = null,
    val volume: Int? = null,
    val price: Double? = null,
    val stock: Int? = null,
    val isPreOrder: Boolean? = null,
    val isOnSale: Boolean? = null,
    val isNew: Boolean? = null,
    val thumbnailUrl: String? = null,
    val summary: String? = null
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or reordering a field on
     * only one side shifts every later read and corrupts the object. readValue returns boxed
     * objects, so they are cast back to the nullable types.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readValue(Boolean::class.java.classLoader) as Boolean?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Double::class.java.classLoader) as Double?,
        source.readSerializable() as Pair<Int, String>?,
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Double::class.java.classLoader) as Double?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Boolean::class.java.classLoader) as Boolean?,
        source.readValue(Boolean::class.java.classLoader) as Boolean?,
        source.readValue(Boolean::class.java.classLoader) as Boolean?,
        source.readString(),
        source.readString()
    )

    /**
     * True only when isbn and author are both non-blank and rating is non-null. For example, isbn
     * "123", author null and rating 4.0 gives false because author fails isNullOrBlank.
     */
    val hasDetails: Boolean
        get() = !isbn.isNullOrBlank() && !author.isNullOrBlank() && rating != null

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    /**
     * The write order must mirror the Parcel constructor. Category goes through Serializable, so
     * Pair must stay serializable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(bookId)
        writeString(title)
        writeString(isbn)
        writeString(author)
        writeString(coverUrl)
        writeString(description)
        writeValue(isFree)
        writeValue(pageCount)
        writeValue(rating)
        writeSerializable(category)
        writeString(publisher)
        writeValue(volume)
        writeValue(price)
        writeValue(stock)
        writeValue(isPreOrder)
        writeValue(isOnSale)
        writeValue(isNew)
        writeString(thumbnailUrl)
        writeString(summary)
        // with returns its last expression, so this trailing Unit makes writeToParcel return Unit
        // rather than the result of writeString.
        Unit
    }

    companion object {
        /**
         * Android finds the static CREATOR field by reflection when unparcelling, and JvmField
         * makes it a real static field instead of a companion property.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BookDetailInitialData> = object : Parcelable.Creator<BookDetailInitialData> {
            override fun createFromParcel(source: Parcel): BookDetailInitialData =
                BookDetailInitialData(source)
            // Lets Parcel create typed arrays of this class, with every slot null.
            override fun newArray(size: Int): Array<BookDetailInitialData?> = arrayOfNulls(size)
        }
    }
}
