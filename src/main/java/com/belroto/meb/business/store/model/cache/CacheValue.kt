/*
 * Wraps one string key in a Parcelable and keeps shared instances in the companion object. Callers
 * turn raw text into a value through fromString or its aliases. These return the single shared
 * "all" object for that text and a new object for any other text. Writing to and reading from a
 * Parcel each carry only that one string.
 */
package com.belroto.meb.business.store.model.cache

import android.os.Parcel
import android.os.Parcelable
import unnamed.CategoryGroupId
import unnamed.VersionConfig

class CacheValue : Parcelable {

	val value: String

	constructor(value: String) {
		this.value = value
	}

	constructor(source: Parcel) {
		// Reads back the single string that writeToParcel writes; the !! throws if the parcel
		// holds a null string there.
		this.value = source.readString()!!
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(this.value)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {

		val all: CacheValue get() {
			return ALL
		}
		private val ALL = CacheValue("all")

		/**
		 * No equals is defined, so instances compare by identity, and only the text "all" maps
		 * back to a shared object; for example, fromString("selected") builds a new instance, not
		 * the selected field.
		 */
		fun fromString(data: String): CacheValue = when (data) {
			all.value -> all
			else -> newInstance(data)
		}

		fun newInstance(data: String): CacheValue {
			return CacheValue(data)
		}

		fun of(data: String): CacheValue = fromString(data)
		fun fromValue(data: String): CacheValue = fromString(data)
		fun fromKey(data: String): CacheValue = fromString(data)
		val VALUE: CacheValue get() = all
		val selected = CacheValue("selected")
		val limitedCategory = CacheValue("limited")
		val seriesCategory = CacheValue("series")

		val code148: CacheValue get() {
			return CODE_148
		}
		private val CODE_148 = CacheValue(148.toString())

		val codeFromVersionConfig: CacheValue get() {
			return CODE_FROM_VERSION_CONFIG
		}
		/**
		 * VersionConfig.configCode is read once, when the companion object is first initialized,
		 * and later reads return that same value.
		 */
		private val CODE_FROM_VERSION_CONFIG = CacheValue(VersionConfig.configCode.toString())

		val codeFromGroupB: CacheValue get() {
			return CODE_FROM_GROUP_B
		}
		private val CODE_FROM_GROUP_B = CacheValue(CategoryGroupId.GROUP_16.id.toString())

		val codeFromGroupC: CacheValue get() {
			return CODE_FROM_GROUP_C
		}
		private val CODE_FROM_GROUP_C = CacheValue(CategoryGroupId.GROUP_8.id.toString())

		val codeFromGroupD: CacheValue get() {
			return CODE_FROM_GROUP_D
		}
		private val CODE_FROM_GROUP_D = CacheValue(CategoryGroupId.GROUP_13_ALT.id.toString())

		val codeFromGroupG: CacheValue get() {
			return CODE_FROM_GROUP_G
		}
		private val CODE_FROM_GROUP_G = CacheValue(CategoryGroupId.GROUP_12_OR_25.id.toString())

		val codeFromGroupI: CacheValue get() {
			return CODE_FROM_GROUP_I
		}
		private val CODE_FROM_GROUP_I = CacheValue(CategoryGroupId.GROUP_11.id.toString())

		val code12: CacheValue get() {
			return CODE_12
		}
		private val CODE_12 = CacheValue(12.toString())

		val code217: CacheValue get() {
			return CODE_217
		}
		private val CODE_217 = CacheValue(217.toString())

		val code229: CacheValue get() {
			return CODE_229
		}
		private val CODE_229 = CacheValue(229.toString())

		val code230: CacheValue get() {
			return CODE_230
		}
		private val CODE_230 = CacheValue(230.toString())

		val code226: CacheValue get() {
			return CODE_226
		}
		private val CODE_226 = CacheValue(226.toString())

		@JvmField
		val CREATOR = object : Parcelable.Creator<CacheValue> {
			override fun createFromParcel(source: Parcel): CacheValue = CacheValue(source)
			override fun newArray(size: Int): Array<CacheValue?> = arrayOfNulls(size)
		}
	}

}
