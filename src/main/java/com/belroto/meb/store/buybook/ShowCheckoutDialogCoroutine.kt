/*
 * Suspending task that decides whether the checkout dialog should ask about saving a card, then
 * queues a centered add-to-cart dialog for the given books. The transaction check runs in the
 * calling coroutine, and only the dialog build is launched on UiScope. Inside that launch, the
 * view's dialogQueue orders the dialog among others. The built fragment is stored in
 * view.promptDialog, and view.presenter handles its buttons.
 */
package com.belroto.meb.store.buybook

import android.view.Gravity

import com.belroto.meb.R

import kotlinx.coroutines.CoroutineScope

import unnamed.AppConfig
import unnamed.ManagerRegistry
import unnamed.Book
import unnamed.CheckHasMebCoinTransaction
import unnamed.DialogCheckoutViewModel
import unnamed.CoroutineLauncher
import unnamed.TitleDialogFragment
import unnamed.UiScope
import kotlinx.coroutines.launch
import unnamed.orDefault

class ShowCheckoutDialogCoroutine(
    private val view: BuyBookView,
    private val books: List<Book>,
    private val isPackage: Boolean,
    private val isSubscription: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var shouldAskSaveCard = false
        // When the feature flag is off, no check is made and shouldAskSaveCard stays false.
        if (AppConfig.isFeatureEnabled) {
            // orEmpty turns a null token into an empty string before the check runs.
            shouldAskSaveCard = CheckHasMebCoinTransaction().execute(ManagerRegistry.getUserManager().getToken().orEmpty()).success.orDefault()
        }

        CoroutineLauncher.launch(UiScope) {
            view.dialogQueue.enqueue {
                view.promptDialog = TitleDialogFragment.Builder().apply {
                    setGravity(Gravity.CENTER)
                    setData(DialogCheckoutViewModel(books, isPackage, shouldAskSaveCard,isSubscription), R.layout.dialog_select_buy_book, view.presenter)
                    setTitle("เพิ่มหนังสือลงตะกร้าแล้ว")
                }.build()

                // The dialog is shown only when the fragment and its fragment manager are both
                // non-null; otherwise it is built and stored but never shown.
                view.fragment?.fragmentManager?.let { view.promptDialog?.show(it, "") }
            }
        }
    }
}
