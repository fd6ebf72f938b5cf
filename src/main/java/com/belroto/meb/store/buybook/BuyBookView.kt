/*
 * Shows the results of buying and opening books as dialogs, toasts and screen changes on a host
 * Fragment, and serves as the SearchResultsView that BuyBookPresenter drives. The presenter is
 * created with this view and calls its methods; the view calls back into the presenter from dialog
 * buttons. Many methods wrap their work in dialogQueue, so it waits until the queue runs it, and
 * setQueuePaused stops or starts that queue. Dialogs are kept in fields so the matching dismiss
 * methods can close them later. Nothing is shown until setFragment supplies a host, and most alert
 * paths also need that fragment to be resumed when they run.
 */
package com.belroto.meb.store.buybook

import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.belroto.meb.R
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.RoundRectButton
import com.belroto.meb.view.dialog.showInvalidTokenDialog
import com.belroto.meb.view.dialog.model.Accept
import com.belroto.meb.view.dialog.model.AcceptThisTime
import com.belroto.meb.view.dialog.showAlertDialog
import com.belroto.meb.view.dialog.showAlertDialogWithEditText
import com.belroto.meb.view.dialog.showAlertFlashSaleOutDialog
import com.belroto.meb.view.dialog.showMobileDataWarningDialog
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import java.io.IOException
import unnamed.AdapterHolder
import unnamed.AlertDialogHelper
import unnamed.Book
import unnamed.BookBuyViewModel
import unnamed.BookDetailNavigator
import unnamed.BookSubscription
import unnamed.TitleDialogFragment
import unnamed.ContentFormat
import unnamed.DeferredTaskQueue
import unnamed.LogoutListener
import unnamed.ManagerRegistry
import unnamed.PackageItemFactory
import unnamed.PagerEntry
import unnamed.ScreenContract
import unnamed.UiScope
import unnamed.SearchResultsView
import unnamed.SimilarBookDialogHelper
import unnamed.StringUtils
import unnamed.SubscriptionDialogData
import unnamed.ResourceUtils
import unnamed.navigateToMyCart
import unnamed.navigateToMyShelf
import unnamed.navigateToReader
import unnamed.navigateToWebViewClientActivity

open class BuyBookView :
    SearchResultsView {

    /**
     * Only dismissed in this class; it is internal so other code in the module can assign it.
     */
    internal var promptDialog: TitleDialogFragment? = null
    /**
     * Host fragment, null until setFragment is called. Every UI path reads it through a null check
     * and does nothing while it is null.
     */
    internal var fragment: Fragment? = null
    /**
     * Built by openBook; showHeader looks up its input field, and dismissFlexiblePriceDialog
     * closes it.
     */
    internal var flexiblePriceDialog: TitleDialogFragment? = null
    internal var subscriptionDialog: TitleDialogFragment? = null
    private var alertDialog: TitleDialogFragment? = null
    /**
     * Built once on the first showLoadingDialog call and reused after that.
     */
    private var loadingDialog: TitleDialogFragment? = null
    /**
     * Assigned by setAdapter; showProgress dismisses it and clears it.
     */
    internal var buffetDialog: TitleDialogFragment? = null
    /**
     * Starts as a presenter bound to this view; setPresenter may replace or clear it. Every call
     * goes through a null check, so with a null presenter the dialog buttons that use it do
     * nothing.
     */
    internal var presenter: IBuyBookPresenter? = BuyBookPresenter(
        this,
    )
    /**
     * Holds deferred UI tasks. It is internal so the task objects that receive this view can use
     * it, and setQueuePaused stops or starts it.
     */
    internal val dialogQueue = DeferredTaskQueue()

    /**
     * Queues an alert with the localized already-has-book text and an English title. The resumed
     * check inside showAlertMessageDialog runs when the task executes, not when it is queued.
     */
    override fun showEmptyState() {
        dialogQueue.enqueue {
            showAlertMessageDialog(
                StringUtils.getLocalizedString(R.string.already_has_book_text),
                "Book purchase failed",
            )
        }
    }

    /**
     * Queues a fixed-text alert with no title.
     */
    override fun hideEmptyState() {
        dialogQueue.enqueue {
            showAlertMessageDialog(
                "ขออภัย ไม่สามารถอ่านหนังสือได้ เนื่องจากระยะโปรโมชันได้สิ้นสุดลงแล้ว กรุณาซื้อเล่มเต็มเพื่อเปิดอ่าน",
            )
        }
    }

    /**
     * Not queued: if the fragment is not resumed at call time, the message is dropped.
     */
    override fun showRetry() {
        showAlertMessageDialog(
            StringUtils.getLocalizedString(R.string.promocode_already_use),
        )
    }

    /**
     * Shows a fixed-text toast, but only while the fragment is resumed and has a context.
     */
    override fun hideRetry() {
        isFragmentResumed().also {
            if (!it) return
        }
        fragment?.also {
            it.context?.also { ctx -> AlertDialogHelper.showToast("เกิดข้อผิดพลาดระหว่างการเรียกคืนหนังสือ กรุณาลองใหม่อีกครั้ง", ctx) }
        }
    }

    /**
     * Queued fixed-text alert with no title, shown only if the fragment is resumed when the task
     * runs.
     */
    override fun showBookList() {
        dialogQueue.enqueue {
            showAlertMessageDialog(
                "ขออภัย ไม่สามารถอ่านหนังสือได้ เนื่องจากสมาชิกหมดอายุแล้ว",

            )
        }
    }

    override fun showPromoCodeNotFound() {
        showAlertMessageDialog(
            StringUtils.getLocalizedString(R.string.promocode_not_found),
        )
    }

    /**
     * Queues a code-entry dialog with a new EditText for each call. Only an empty negative handler
     * is passed here.
     */
    override fun showFilters() {
        dialogQueue.enqueue {
            fragment?.activity?.also { activity ->
                val editText = EditText(activity)
                showAlertDialogWithEditText(
                    context = activity,
                    title = "กรุณากรอกรหัสรับสิทธิ์",
                    message = StringUtils.getLocalizedString(R.string.entercode_text),
                    editText = editText,
                    onNegativeClicked = {},
                )

            }
        }
    }

    /**
     * Account creation goes to the presenter's logout(true); Login opens the login screen.
     */
    override fun showLoginRequiredDialog() {
        dialogQueue.enqueue {
            fragment?.context?.also { ctx ->
                showAlertDialog(
                    ctx,
                    title = "Not Login",
                    message = "please login before add book to cart.\n\n กรุณาลงชื่อเข้าใช้ก่อนเพิ่มหนังสือลงตะกร้า",
                    positiveLabel = "Create Account",
                    onPositiveClicked = { presenter?.logout(true) },
                    neutralLabel = "Login",
                    onNeutralClicked = { fragment?.activity?.let { BookDetailNavigator.navigateToLogin(it) } },
                )
            }
        }
    }

    /**
     * Does nothing if the dialog was never assigned.
     */
    override fun dismissPromptDialog() {
        promptDialog?.dismiss()
    }

    override fun dismissFlexiblePriceDialog() {
        flexiblePriceDialog?.dismiss()
    }

    override fun dismissAlertDialog() {
        alertDialog?.dismiss()
    }

    /**
     * The loading dialog is built lazily and then reused. If the fragment or its fragmentManager
     * is null, the dialog is still built but not shown.
     */
    override fun showLoadingDialog() {
        if (loadingDialog == null) {
            val builder = TitleDialogFragment.Builder()
            builder.setGravity(Gravity.CENTER)
            builder.setData(layoutId = R.layout.dialog_loading)
            loadingDialog = builder.build()
        }
        // showNow commits the transaction at once, so the dialog is attached before this method
        // returns.
        fragment?.also { f ->
            f.fragmentManager?.also { fm ->
                loadingDialog?.showNow(fm, "")
            }
        }
    }

    override fun showBookNotFound() {
        showAlertMessageDialog(
            StringUtils.getLocalizedString(R.string.not_found_book),
        )
    }

    /**
     * Unlike the showAlertMessageDialog paths, this only needs a context, not a resumed fragment.
     */
    override fun showBundlePlanNotFound() {
        dialogQueue.enqueue {
            fragment?.context?.also { ctx ->
                showAlertDialog(ctx, message = StringUtils.getLocalizedString(R.string.not_found_bundle_plan))
            }
        }
    }

    /**
     * Dismisses the buffet dialog and drops the reference, so a second call does nothing until
     * setAdapter builds a new one.
     */
    override fun showProgress() {
        buffetDialog?.dismiss()
        buffetDialog = null
    }

    /**
     * Shows the localized unknown-error alert, and only while the fragment is resumed.
     */
    override fun hideProgress() {
        isFragmentResumed().also {
            if (!it) return
        }
        showAlertMessageDialog(
            StringUtils.getLocalizedString(R.string.unknown_error_text),
        )
    }

    /**
     * Shows a localized cannot-connect toast, and only while the fragment is resumed.
     */
    override fun showKeyboard() {
        isFragmentResumed().also {
            if (!it) return
        }
        fragment?.also {
            it.context?.also { ctx -> AlertDialogHelper.showToast(StringUtils.getLocalizedString(R.string.cannot_connect_server), ctx) }
        }
    }

    /**
     * Queues navigation to the shelf screen; open so subclasses can change it.
     */
    open fun closeFragment() {
        dialogQueue.enqueue {
            fragment?.also {
                it.navigateToMyShelf(true)
            }
        }
    }

    override fun showSubscriptionNotFound() {
        showAlertMessageDialog(
            StringUtils.getLocalizedString(R.string.not_found_subscription),
        )
    }

    override fun dismissSubscriptionDialog() {
        subscriptionDialog?.dismiss()
    }

    /**
     * Queued, unlike openMyCart, which navigates at once.
     */
    override fun openCheckoutPage() {
        dialogQueue.enqueue {
            fragment?.also { it.navigateToMyCart() }
        }
    }

    /**
     * Builds a new adult-content dialog with the presenter passed as extra data for its layout. It
     * is shown only while the fragment is resumed.
     */
    override fun onBackPressed() {
        isFragmentResumed().also {
            if (!it) return
        }
        TitleDialogFragment.Builder().apply {
            setData(layoutId = R.layout.dialog_alert_adult, extra = presenter)
            setGravity(Gravity.CENTER)
            setTitle("หนังสือสำหรับผู้ใหญ่")
            // The dialog is kept in alertDialog so that dismissAlertDialog can dismiss it later. Each
            // call replaces the previous reference.
            alertDialog = build()
            alertDialog?.also { dlg ->
                fragment?.also {
                    it.fragmentManager?.also { fm -> dlg.show(fm, "") }
                }
            }
        }
    }

    override fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * No resumed check: the invalid-token dialog is shown whenever a fragment is set.
     */
    override fun onInvalidToken() {
        fragment?.also {
            it.showInvalidTokenDialog()
        }
    }

    override fun openMyCart() {
        fragment?.also { it.navigateToMyCart() }
    }

    /**
     * Shows a fixed subscription message while the fragment is resumed.
     */
    override fun showMenu() {
        isFragmentResumed().also {
            if (!it) return
        }
        showAlertMessageDialog(
            "คุณยังไม่ได้สมัครสมาชิกหรืออาจจะพ้นอายุสมาชิกแล้ว สมัครสมาชิกเพื่อรับสิทธิ์อ่านหนังสือฟรี",
        )
    }

    /**
     * Shows a fixed message with an English title while the fragment is resumed.
     */
    override fun dismissDialog() {
        isFragmentResumed().also {
            if (!it) return
        }
        showAlertMessageDialog("ขออภัยค่ะ ขณะนี้หนังสือเล่มนี้ยังไม่สามารถอ่านได้บน Android", "Book currently not support")
    }

    override fun showBuffetNotFound() {
        showAlertMessageDialog(StringUtils.getLocalizedString(R.string.not_found_buffet))
    }

    override fun showNoFreeBookError() {
        dialogQueue.enqueue {
            showAlertMessageDialog(StringUtils.getLocalizedString(R.string.no_free_book_error_text))
        }
    }

    /**
     * Both branches queue the same localized message. Only when refreshing is true does a neutral
     * button call the presenter's onClickBuyOrSubScribeBundle.
     */
    override fun setRefreshing(refreshing: Boolean) {
        dialogQueue.enqueue {
            if (refreshing) {
                fragment?.also { f ->
                    f.context?.also { ctx ->
                        showAlertDialog(
                            ctx,
                            message = StringUtils.getLocalizedString(R.string.dialog_buffet_expired_message),
                            positiveLabel = "ปิด",
                            neutralLabel = "สมัครสมาชิก",
                            onNeutralClicked = { presenter?.onClickBuyOrSubScribeBundle() },
                        )
                    }
                }
            } else {
                fragment?.also { f ->
                    f.context?.also { ctx ->
                        showAlertDialog(
                            ctx,
                            message = StringUtils.getLocalizedString(R.string.dialog_buffet_expired_message),
                            positiveLabel = "ปิด",
                        )
                    }
                }
            }
        }
    }

    /**
     * Queues a flexible-price dialog built around a new BookBuyViewModel. The presenter is passed
     * as the layout's handler, and the dialog is stored so that showHeader and the dismiss method
     * can reach it.
     */
    override fun openBook(book: Book) {
        dialogQueue.enqueue {
            val viewModel = BookBuyViewModel(book)
            val builder = TitleDialogFragment.Builder()
            builder.setGravity(Gravity.CENTER)
            builder.setData(viewModel, R.layout.dialog_pay_flexible_price, presenter)
            builder.setTitle("ให้กำลังใจนักเขียน")
            flexiblePriceDialog = builder.build()
            // The view model is bound after build, on the instance just stored.
            flexiblePriceDialog?.bindData(viewModel)

            fragment?.also { f ->
                f.fragmentManager?.also { fm -> flexiblePriceDialog?.show(fm, "") }
            }
        }

    }

    /**
     * The bundle name is inserted into the fixed message as given.
     */
    override fun showNotInBundleAlert(bundleName: String) {
        showAlertMessageDialog("ขออภัย หนังสือเล่มนี้ไม่ได้ร่วมรายการ $bundleName", "Get Book Error")
    }

    override fun showBooks(bookList: List<Book>, isBookInAllPackages: Boolean, isFreeBook: Boolean) {
        // The checkout dialog runs in UiScope rather than directly on the queue.
        UiScope.launchTask(
            block = ShowCheckoutDialogCoroutine(this, bookList, isBookInAllPackages, isFreeBook),
        )
    }

    /**
     * The task object receives this view and runs whenever the queue executes it.
     */
    override fun showCannotOpenBookDialog(book: Book, adapterItem: ScreenContract) {
        dialogQueue.enqueue(CannotOpenBookDialog(this, book, adapterItem))
    }

    /**
     * Passes the result on only if the host activity implements LogoutListener; otherwise nothing
     * happens.
     */
    override fun notifyLogoutSuccess(manual: Boolean) {
        fragment?.activity?.also { activity ->
            val listener = activity as? LogoutListener
            listener?.apply {
                onLogoutSuccess(manual)
            }
        }
    }

    /**
     * Navigation to the web view is queued, but the prompt dismissal below runs at once.
     */
    override fun showAlert(title: String, directUrl: String) {
        dialogQueue.enqueue {
            fragment?.also { f ->
                f.navigateToWebViewClientActivity(directUrl, title)
            }
        }
        // The isAdded check skips dismissing a prompt that is not attached to a fragment manager.
        promptDialog?.also { p ->
            if (p.isAdded) promptDialog?.dismiss()
        }
    }

    /**
     * Wraps the single book in a one-element list and reuses the checkout path.
     */
    override fun showItemFlags(book: Book, isInAllPackages: Boolean, isFreeInAllPackages: Boolean) {
        showBooks(listOf(book), isInAllPackages, isFreeInAllPackages)
    }

    override fun showReadFormatDialog(book: Book, item: ScreenContract) {
        dialogQueue.enqueue(ShowReadFormatDialog(this, book, item))
    }

    /**
     * Lets the keyboard's Done action confirm the flexible price. If the dialog or its view does
     * not exist yet, the lookup yields null and no listener is attached.
     */
    override fun showHeader(viewModel: BookBuyViewModel) {
        flexiblePriceDialog?.view?.findViewById<EditText>(R.id.inputPrice)?.also { et ->
            et.setOnEditorActionListener { _, actionId, _ ->
                when (actionId == EditorInfo.IME_ACTION_DONE) {
                    true -> {
                        // Only a valid price triggers the confirm button. callOnClick makes it
                        // follow the same path as a tap.
                        if (viewModel.priceValid.get()) {
                            flexiblePriceDialog?.also {
                                it.view?.also { v ->
                                    val btnConfirm: RoundRectButton? =
                                        v.findViewById(R.id.confirmFlexible)
                                    btnConfirm?.callOnClick()
                                }
                            }
                        }
                        true
                    }
                    else -> false
                }
            }
        }
    }

    /**
     * Queues the subscription dialog. The packages are turned into adapter items, the presenter
     * handles them, and the result is bound into the stored subscriptionDialog.
     */
    override fun showSubscriptionPackage(book: Book, owned: Boolean, subscription: BookSubscription) {
        dialogQueue.enqueue {
            val packages =
                PackageItemFactory.create(subscription.packages.toMutableList(), book, subscription)
            val adapter =
                BindableRecyclerViewAdapter(
                    packages,
                    presenter
                )

            val dialogData = SubscriptionDialogData(book, subscription, adapter, owned)
            TitleDialogFragment.Builder().apply {
                setData(dialogData, R.layout.dialog_subscribe, presenter)
                setTitle(ResourceUtils.getString(R.string.dialog_subscription_title))
                setGravity(Gravity.CENTER)
            }.let {
                subscriptionDialog = it.build()
                subscriptionDialog?.bindData(dialogData)
            }

            fragment?.also { f ->
                f.fragmentManager?.also { fm -> subscriptionDialog?.show(fm, "") }
            }
        }
    }

    /**
     * The warning task gets the number of remaining issues and the subscription index as given.
     */
    override fun showExtendSubscription(book: Book, subscription: BookSubscription, subsIndex: Int, issueLeft: Int) {
        dialogQueue.enqueue(ShowSubscriptionWarningDialog(this, issueLeft, book, subscription, subsIndex))
    }

    /**
     * onConfirmed runs only from the neutral button; the positive button has no callback here.
     */
    override fun showAlreadyHaveSomeInPackageDialog(onConfirmed: () -> Unit) {
        dialogQueue.enqueue {
            fragment?.also { f ->
                f.context?.also { c ->
                    showAlertDialog(
                        context = c,
                        message = "คุณมีหนังสือบางเล่มอยู่แล้วใน package ยืนยันที่จะซื้อต่อหรือไหม",
                        positiveLabel = "ยกเลิก",
                        neutralLabel = "ซื้อ",
                        onNeutralClicked = { onConfirmed.invoke() },
                    )
                }
            }
        }
    }

    /**
     * Queued; the helper receives the fragment itself.
     */
    override fun showSimilarBookDialog(items: List<PagerEntry>, onConfirmed: () -> Unit) {
        dialogQueue.enqueue {
            fragment?.also {
                SimilarBookDialogHelper.show(it, items, onConfirmed)
            }
        }
    }

    /**
     * onConfirmed may be null, and then the dialog's confirm action does nothing.
     */
    override fun showFlashSaleOutDialog(items: List<IBaseAdapterItemWithDiffCallback>, price: Double, onConfirmed: (() -> Unit)?) {
        dialogQueue.enqueue {
            fragment?.also { f ->
                f.fragmentManager?.also { fm ->
                    fm.showAlertFlashSaleOutDialog(items, price) { onConfirmed?.invoke() }
                }
            }
        }
    }

    /**
     * Queued navigation to the reader with the given id and format.
     */
    override fun openReader(bookId: Int, type: ContentFormat) {
        dialogQueue.enqueue {
            fragment?.also { f ->
                f.navigateToReader(
                    fileType = type,
                    bookUID = bookId,
                )

            }
        }
    }

    /**
     * Each call builds a new buffet dialog and replaces the stored reference; showProgress is what
     * dismisses it.
     */
    override fun setAdapter(adapter: BindableRecyclerViewAdapter) {
        dialogQueue.enqueue {
            val adapterHolder = AdapterHolder(adapter)
            val builder = TitleDialogFragment.Builder()
            builder.setData(adapterHolder, R.layout.dialog_buy_buffet, presenter)
            builder.setGravity(Gravity.CENTER)
            builder.setTitle(StringUtils.getLocalizedString(R.string.dialog_title_select_subscription_package))
            buffetDialog = builder.build()
            fragment?.also { f ->
                f.fragmentManager?.also { fm -> buffetDialog?.show(fm, "") }
            }
        }
    }

    /**
     * Both book and item may be null; they go to the task unchanged.
     */
    override fun showMessageAndOpenBook(title: String, message: String, book: Book?, item: ScreenContract?) {
        dialogQueue.enqueue(ShowMessageAndOpenBookDialogTask(this, title, book, item, message))
    }

    /**
     * Not queued: the warning appears only while the fragment is resumed and has a
     * fragmentManager.
     */
    override fun showMobileDataWarning(book: Book, item: ScreenContract) {
        isFragmentResumed().also {
            if (!it) return
        }
        fragment?.also { f ->
            f.fragmentManager?.also {
                showMobileDataWarningDialog(it) { confirmation ->
                    when (confirmation) {
                        // Accept stores the choice via setMobileNetworkIgnored before opening. AcceptThisTime
                        // opens without storing it. Any other answer does nothing.
                        Accept -> {
                            // Stores the user's choice before opening, so later opens can skip the
                            // warning.
                            ManagerRegistry.userManager.setMobileNetworkIgnored()
                            presenter?.onClickOpen(book, true, item)
                        }
                        AcceptThisTime -> presenter?.onClickOpen(book, true, item)
                        else -> {
                        }
                    }
                }
            }
        }
    }

    // Opens the locally stored copy of the book; format index 1 selects its alternative file type.
    internal fun openBookOf(book: Book, fileType: String?, item: ScreenContract) {
        // Only a book already in the local library can be opened. If getBookAt returns null,
        // nothing happens at all, and the read format is not changed.
        val localBook = ManagerRegistry.myBookManager.getBookAt(book.bookId)
        if (localBook != null) {
            // Example: if fileType equals localBook.alterFileType, index 1 is set, otherwise 0.
            // Because Kotlin == compares nulls, a null fileType with a null alterFileType also
            // gives 1.
            presenter?.setBookAlterType(localBook, if (fileType == localBook.alterFileType) 1 else 0)
            // Only IOException is caught and printed; other exceptions from onClickOpen propagate
            // to the caller.
            try {
                presenter?.onClickOpen(book, false, item)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Must be called before any dialog or navigation can appear; open so subclasses can extend it.
     */
    open fun setFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    /**
     * Returns false when no fragment is set; otherwise it returns the fragment's isResumed.
     */
    fun isFragmentResumed(): Boolean {
        fragment?.also {
            return it.isResumed
        }
        return false
    }

    /**
     * Central alert path: it drops the message unless the fragment is resumed and has a context. A
     * null title is passed through to showAlertDialog.
     */
    internal fun showAlertMessageDialog(message: String, title: String? = null) {
        isFragmentResumed().also {
            if (!it) return
        }
        fragment?.also { f ->
            f.context?.also { ctx ->
                showAlertDialog(ctx, title, message)
            }
        }
    }

    /**
     * Passing null makes every presenter-backed button and action do nothing.
     */
    open fun setPresenter(presenter: IBuyBookPresenter?) {
        this.presenter = presenter
    }

    /**
     * true calls dialogQueue.stop and false calls dialogQueue.start; queued tasks depend on this
     * state.
     */
    open fun setQueuePaused(paused: Boolean) {
        if (paused) {
            dialogQueue.stop()
        } else {
            dialogQueue.start()
        }
    }
}
