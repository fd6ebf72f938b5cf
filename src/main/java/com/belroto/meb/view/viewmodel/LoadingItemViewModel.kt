package com.belroto.meb.view.viewmodel

import androidx.databinding.ObservableBoolean
import com.belroto.meb.R

/**
 * The loading row of a list: the spinner, or the retry button once the load failed.
 */
class LoadingItemViewModel : IBaseAdapterItemViewModel {
    @JvmField
    val isShowTapToRetry = ObservableBoolean(false)

    override fun getLayoutId(): Int = R.layout.recyclerview_item_loading
}
