package com.belroto.meb.myshelf.view

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import com.belroto.meb.view.dialog.model.UserConfirmation
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import unnamed.FragmentBaseMyBookBindingBase

// The shelf page's binding (the search bar, the list and the empty state) under the names the shelf
// fragment gives its parts.
val FragmentBaseMyBookBindingBase.recyclerView: RecyclerView get() = recyclerView23

val FragmentBaseMyBookBindingBase.emptyContent: View get() = contentNotFoundLayout

/** The page's layout has no variable for its fragment. */
fun FragmentBaseMyBookBindingBase.setView(view: Fragment) = Unit

/** The shelf's book dialogs under the argument names its page gives them. */
fun showAlertDialog(
    context: Context,
    title: String? = null,
    message: String,
    isBold: Boolean = false,
    hintOfNegativeBtn: String? = null, onNegativeBtnClicked: () -> Unit = {},
    hintOfPositiveBtn: String = "Ok", onPositiveBtnClicked: () -> Unit = {}
) = com.belroto.meb.view.dialog.showAlertDialog(context, title, message, true,
    hintOfNegativeBtn, onNegativeBtnClicked, positiveLabel = hintOfPositiveBtn, onPositiveClicked = onPositiveBtnClicked)

fun FragmentManager.showMobileDataWarningDialog(onUserConfirmed: (UserConfirmation) -> Unit) =
    com.belroto.meb.view.dialog.showMobileDataWarningDialog(this, onUserConfirmed)
