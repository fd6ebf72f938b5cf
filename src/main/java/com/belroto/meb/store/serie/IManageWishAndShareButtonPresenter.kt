/*
 * Adds wish, follow and share button clicks to the follow and share dialog contracts.
 */
package com.belroto.meb.store.serie

import android.view.View

interface IManageWishAndShareButtonPresenter: IDialogFollowPresenter, IDialogSharePresenter{

    fun onClickWishButton(v: View)

    fun onClickButtonFollow()

    fun onClickButtonShare()

}
