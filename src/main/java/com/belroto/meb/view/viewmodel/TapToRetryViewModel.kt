/*
 * View model of a tap-to-retry list row whose message, visibility, retrying and loading flags are
 * observable fields for data binding. For diffing, any two such rows count as the same item, and
 * their contents differ only when their messages differ.
 */
package com.belroto.meb.view.viewmodel

import android.view.ViewGroup
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import com.belroto.meb.R
import androidx.databinding.ObservableField

class TapToRetryViewModel(
    val isTextVisible: Boolean = true,
    localizedText: String = "",
    val itemHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT
) : BaseObservable(), IBaseAdapterItemWithDiffCallback {

    @JvmField val isShowing = ObservableBoolean(false)
    @JvmField val isRetrying = ObservableBoolean(false)
    @JvmField val loading = ObservableBoolean(false)
    @JvmField val message = ObservableField(localizedText)

    /**
     * Accepts null, which clears the message.
     */
    fun setMessage(text: String?) {
        message.set(text)
    }

    override fun getLayoutId(): Int = R.layout.tap_to_retry

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean = item is TapToRetryViewModel

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean =
        item is TapToRetryViewModel && item.message.get() == message.get()
}
