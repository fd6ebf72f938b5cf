/*
 * Builds a MutableLiveData already holding a value; setValue requires the main thread.
 */
@file:JvmName("LiveDataExtension")

package com.belroto.meb.view

import androidx.lifecycle.MutableLiveData

fun <T> mutableLiveDataOf(value: T) = MutableLiveData<T>().apply {
    setValue(value)
}
