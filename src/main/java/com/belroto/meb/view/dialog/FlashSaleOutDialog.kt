/*
 * Builds a TitleDialogFragment for a sold-out promotion. It binds SaleOutData, holding the price
 * text and a recycler adapter over the given items, into dialog_promotion_sale_out. On success the
 * presenter calls onConfirmed and then dismisses; on failure it only dismisses.
 */
package com.belroto.meb.view.dialog

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import com.belroto.meb.R
import com.belroto.meb.dialog.IDialogShowResultPresenter
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import unnamed.ResourceUtils
import unnamed.SaleOutData
import unnamed.StringUtils
import unnamed.TitleDialogFragment

fun FragmentManager.showAlertFlashSaleOutDialog(items: List<IBaseAdapterItemWithDiffCallback>, subscriptionPrice: Double, onConfirmed: () -> Unit) {
    // The variable is declared before the builder so the presenter callbacks can refer to the
    // fragment that is built later. It stays null until the assignment below.
    var dialog: TitleDialogFragment? = null
    // The sale-out title and the price sentence are joined with one space. The price is formatted
    // by formatDecimal with 1 as its second argument before it goes into the resource string.
    val subscriptionPriceTxt = StringUtils.getLocalizedString(R.string.dialog_promotion_sale_out_title) + " " +
            ResourceUtils.getString(R.string.dialog_subscription_not_free, StringUtils.formatDecimal(subscriptionPrice, 1))
    val adapter = BindableRecyclerViewAdapter(items)
    val fragment = TitleDialogFragment.Builder().apply {
        setTitle(StringUtils.getLocalizedString(R.string.promotion_quota_sale_out))
        enableCancelOnTouchOutside()
        setTitleTextColor(ResourceUtils.getColor(R.color.thunder_bird_red))
        setGravity(Gravity.CENTER)
        setData(SaleOutData(subscriptionPriceTxt, adapter), R.layout.dialog_promotion_sale_out, object : IDialogShowResultPresenter {

            override fun onClickSuccessBtn() {
                onConfirmed()
                dialog?.dismiss()
            }

            override fun onClickFailBtn() {
                dialog?.dismiss()
            }

        })
    }.build()
    dialog = fragment

    fragment.show(this, "")
}
