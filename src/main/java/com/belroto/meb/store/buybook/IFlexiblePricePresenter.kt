/*
 * Handlers for a flexible-price picker: three preset buttons and a custom one each receive the
 * view model and the price EditText, and a separate confirm step takes only the book.
 */
package com.belroto.meb.store.buybook

import android.widget.EditText

import unnamed.Book
import unnamed.FlexiblePriceViewModel

interface IFlexiblePricePresenter {
    fun onClickButtonPrice(viewModel: FlexiblePriceViewModel, priceText: EditText)

    fun onClickButtonPriceX3(viewModel: FlexiblePriceViewModel, priceText: EditText)

    fun onClickButtonPriceX5(viewModel: FlexiblePriceViewModel, priceText: EditText)

    fun onClickButtonPriceCustom(viewModel: FlexiblePriceViewModel, priceText: EditText)

    fun onClickConfirmFlexiblePrice(book: Book)
}
