package com.belroto.meb.view.viewmodel

interface IBaseAdapterItemViewModel {
    fun getLayoutId(): Int
}
