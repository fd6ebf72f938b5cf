/*
 * Provides a Fragment that implements both search-result view interfaces. Most interface calls are
 * handed straight to a BuyBookView created with the instance, which receives this fragment from
 * the init block. The remaining calls show alerts, start reader, detail, cart and web activities,
 * write directly to the local database, or send requests to the server, all through the Activity
 * and presenter stored by bind. Between construction and bind, and after unbind, hostActivity and
 * presenter are null, so calls guarded on them do nothing. Several paths also need the host to be
 * an ASKActivity and are skipped for any other Activity.
 */
package com.belroto.meb.search

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.SQLException
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.belroto.meb.ASKActivity
import com.belroto.meb.ASKEpubViewerActivity
import com.belroto.meb.ASKPdfViewerActivity
import com.belroto.meb.R
import com.belroto.meb.WebViewClientActivity
import com.belroto.meb.asynctask.webservice.APIConnector
import com.belroto.meb.audiobook.ui.AudioBookActivity
import com.belroto.meb.cart.MyCartActivity
import com.belroto.meb.store.bookdetail.BookDetailInitialData
import com.belroto.meb.store.buybook.BuyBookView
import com.belroto.meb.util.ViewUtil
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.dialog.showAlertDialog
import com.belroto.meb.view.dialog.showAlertDialogWithEditText
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.TreeMap

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import unnamed.AppConfig
import unnamed.ManagerRegistry
import unnamed.Book
import unnamed.BookItem
import unnamed.BookSubscription
import unnamed.BundleInfo
import androidx.core.content.ContextCompat
import unnamed.DatabaseHelper
import unnamed.ContentFormat
import unnamed.FlexiblePriceViewModel
import unnamed.BookDetailNavigator
import unnamed.GlobalVariables
import unnamed.PagerEntry
import unnamed.StoreSearchResultView
import unnamed.PriceAdapter
import unnamed.PriceOption
import unnamed.ScreenContract
import unnamed.DisplayScale
import unnamed.SearchResultsView
import unnamed.ShoppingCart
import unnamed.StorageUtils
import unnamed.VisibilityAwareFragment
import unnamed.getLocalizedString
import unnamed.getStringResource
import unnamed.mapToBookDetailInitialData
import unnamed.navigateToMyShelf
import unnamed.showToast

/**
 * bind has to be called before any dialog or navigation callback can do anything. Delegated calls
 * to buyBookView work without bind because the fragment is handed over during construction.
 */
open class StoreSearchResultViewImpl : VisibilityAwareFragment(),
    SearchResultsView,
    StoreSearchResultView {
    /**
     * Used as the Context for most dialogs and intents. It is separate from the Fragment's own
     * context, which only hideRetry and the empty-cart toast in checkOut use.
     */
    private var hostActivity: Activity? = null
    /**
     * Receives the user's choices from the dialogs built here; every call to it goes through ?. so
     * it is skipped while unbound.
     */
    private var presenter: StoreSearchResultPresenter? = null
    /**
     * One BuyBookView per fragment instance; all the one-line overrides below forward to it.
     */
    private val buyBookView = BuyBookView()

    /**
     * Runs during construction, so buyBookView already holds this fragment before bind or any
     * delegated call.
     */
    init {
        setFragment(this)
    }

    /**
     * Stores both references without checking them; a null activity leaves every
     * hostActivity-guarded method as a no-op.
     */
    open fun bind(activity: Activity?, presenter: StoreSearchResultPresenter) {
        hostActivity = activity
        this.presenter = presenter
    }

    /**
     * After this, presenter callbacks and host dialogs are skipped until bind is called again.
     */
    open fun unbind() {
        hostActivity = null
        presenter = null
    }

    override fun showRetry() = buyBookView.showRetry()

    override fun showKeyboard() = buyBookView.showKeyboard()

    /**
     * Uses the Fragment context instead of hostActivity, so the toast appears only while the
     * fragment is attached, whether or not bind was called.
     */
    override fun hideRetry() {
        context?.let { ctx ->
            showToast(
                message = "เกิดข้อผิดพลาดระหว่างการเรียกคืนหนังสือ กรุณาลองใหม่อีกครั้ง",
                context = ctx
            )
        }
    }

    /**
     * Shows a message-only alert on the host activity and does nothing when unbound.
     */
    override fun hideEmptyState() {
        hostActivity?.let { activity ->
            showAlertDialog(
                context = activity,
                message = "ขออภัย ไม่สามารถอ่านหนังสือได้ เนื่องจากระยะโปรโมชันได้สิ้นสุดลงแล้ว กรุณาซื้อเล่มเต็มเพื่อเปิดอ่าน"
            )
        }
    }

    /**
     * Same pattern as hideEmptyState, with a fixed English title added.
     */
    override fun showEmptyState() {
        hostActivity?.let { activity ->
            showAlertDialog(
                context = activity,
                title = "Book purchase failed",
                message = "ขออภัย ไม่สามารถอ่านหนังสือได้ เนื่องจากหนังสือหมดอายุแล้ว"
            )
        }
    }

    override fun dismissDialog() = buyBookView.dismissDialog()

    override fun dismissAlertDialog() = buyBookView.dismissAlertDialog()

    override fun showLoadingDialog() = buyBookView.showLoadingDialog()

    override fun showBooks(
        bookList: List<Book>,
        isRefresh: Boolean,
        canLoadMore: Boolean
    ) = buyBookView.showBooks(bookList, isRefresh, canLoadMore)

    /**
     * Prompts for a code and sends the entered text to registerWithVerifyCode when the positive
     * button is pressed. registerWithVerifyCode calls this method again after an invalid-code
     * reply, so the user can retry in a loop.
     */
    override fun showFilters() {

        hostActivity?.let { activity ->
            val input = EditText(activity)
            // A new EditText is built on each call, so text from an earlier prompt is not carried
            // over.
            showAlertDialogWithEditText(
                activity,
                title = "กรุณากรอกรหัสรับสิทธิ์",
                message = getLocalizedString(R.string.entercode_text),
                editText = input,
                onPositiveClicked = {
                    registerWithVerifyCode(input.text.toString())
                }
            )
        }
    }

    override fun showLoginRequiredDialog() = buyBookView.showLoginRequiredDialog()

    override fun showPromoCodeNotFound() = buyBookView.showPromoCodeNotFound()

    /**
     * Message-only alert on the host; nothing happens when unbound.
     */
    override fun showBookList() {
        hostActivity?.let { activity ->
            showAlertDialog(
                context = activity,
                message = "ขออภัย ไม่สามารถอ่านหนังสือได้ เนื่องจากสมาชิกหมดอายุแล้ว"
            )
        }
    }

    /**
     * Message-only alert on the host; nothing happens when unbound.
     */
    override fun showMenu() {
        hostActivity?.let { activity ->
            showAlertDialog(
                context = activity,
                message = "คุณยังไม่ได้สมัครสมาชิกหรืออาจจะพ้นอายุสมาชิกแล้ว สมัครสมาชิกเพื่อรับสิทธิ์อ่านหนังสือฟรี"
            )
        }
    }

    override fun showMessageAndOpenBook(
        title: String,
        message: String,
        book: Book?,
        loc: ScreenContract?
    ) {
        buyBookView.showMessageAndOpenBook(title, message, book, loc)
    }

    override fun showSubscriptionNotFound() = buyBookView.showSubscriptionNotFound()

    override fun dismissSubscriptionDialog() = buyBookView.dismissSubscriptionDialog()

    override fun showCannotOpenBookDialog(book: Book, item: ScreenContract) {
        buyBookView.showCannotOpenBookDialog(book, item)
    }

    override fun showAlreadyHaveSomeInPackageDialog(onConfirmed: () -> Unit) {
        buyBookView.showAlreadyHaveSomeInPackageDialog(onConfirmed)
    }

    override fun showNotInBundleAlert(bundleName: String) = buyBookView.showNotInBundleAlert(bundleName)

    override fun openMyCart() {
        buyBookView.openMyCart()
    }

    open fun setFragment(fragment: Fragment) {
        buyBookView.setFragment(fragment)
    }

    /**
     * Always reports that back navigation is allowed, whatever the state.
     */
    override fun canGoBack(): Boolean {
        return true
    }

    override fun notifyLogoutSuccess(manual: Boolean) {
        buyBookView.notifyLogoutSuccess(manual)
    }

    override fun openCheckoutPage() {
        buyBookView.openCheckoutPage()
    }

    override fun openReader(bookId: Int, type: ContentFormat) {
        buyBookView.openReader(bookId, type)
    }

    override fun showBookNotFound() {
        buyBookView.showBookNotFound()
    }

    /**
     * Forwards the flag unchanged to BuyBookView.setQueuePaused.
     */
    open fun setFlagFor(flag: Boolean) {
        buyBookView.setQueuePaused(flag)
    }

    override fun showBundlePlanNotFound() {
        buyBookView.showBundlePlanNotFound()
    }

    /**
     * Opens the PDF viewer. The copy held by MyBookManager is preferred and the BookItem's own
     * book is the fallback, so the local shelf flags decide which extras are sent.
     */
    override fun onTrackChanged(book: BookItem) {

        hostActivity?.let { activity ->
            val bookToOpen = ManagerRegistry.getMyBookManager().getBookAt(book.bookId) ?: book.book

            val pdfIntent = Intent(activity.getApplicationContext(), ASKPdfViewerActivity::class.java)
            // The extra names are plain strings, so they have to stay in step with whatever reads
            // them in the viewer.
            pdfIntent.putExtra("bookId", bookToOpen.getBookId())
            pdfIntent.putExtra("hasStruct", bookToOpen.isHasStruct())
            pdfIntent.putExtra("hasToc", bookToOpen.isHasToc())
            pdfIntent.putExtra("allowCaptureCode", bookToOpen.getAllowCaptureCode())
            pdfIntent.putExtra("valid_through_date", bookToOpen.getBorrowExpiredDate())
            activity.startActivity(pdfIntent)
        }
    }

    /**
     * Opens the EPUB viewer the same way as onTrackChanged, but without the hasStruct and hasToc
     * extras.
     */
    override fun onTrackAdded(book: BookItem) {
        hostActivity?.let { activity ->
            val bookToOpen = ManagerRegistry.getMyBookManager().getBookAt(book.bookId) ?: book.book

            val epubIntent = Intent(activity.getApplicationContext(), ASKEpubViewerActivity::class.java)
            epubIntent.putExtra("bookId", bookToOpen.getBookId())
            epubIntent.putExtra("allowCaptureCode", bookToOpen.getAllowCaptureCode())
            epubIntent.putExtra("valid_through_date", bookToOpen.getBorrowExpiredDate())
            activity.startActivity(epubIntent)
        }
    }

    /**
     * Shows a large-file warning dialog with three choices. The position clicked decides the
     * outcome: 0 stops future reminders and downloads, 1 downloads once, and 2 only closes the
     * dialog.
     */
    override fun onTrackRemoved(book: BookItem) {
        hostActivity?.let { activity ->
            val listViewDialog = Dialog(activity)
            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?

            val inflatedView_ = inflater!!.inflate(
                R.layout.listview_largefile_dialoglayout,
                null,
                false
            )
            val layout = inflatedView_ as LinearLayout
            val headerText = layout.findViewById<TextView>(R.id.listviewDialogTextView)
            val lView = layout.findViewById<ListView>(R.id.listviewDialogListView)


            // The order of these three strings is the contract with the when(i) branches below.
            // Reordering them changes which action each row triggers.
            val checkFor = ActionTextArrayAdapter(
                activity, arrayOf<String>(
                    getStringResource(R.string.dialog_mobile_netwotk_warning_no_remind),
                    getStringResource(R.string.dialog_mobile_netwotk_warning_continue),
                    getStringResource(R.string.dialog_cancel)
                )
            )

            lView.adapter = checkFor
            lView.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
            lView.cacheColorHint = Color.TRANSPARENT
            // The dialog is dismissed first for every row, so the cancel row at position 2 needs
            // no branch of its own.
            lView.onItemClickListener =
                AdapterView.OnItemClickListener { adapterView: AdapterView<*>?, view: View?, i: Int, l: Long ->
                    listViewDialog.dismiss()
                    // The user cache is reloaded before GlobalVariables.getCurrentUser() is dereferenced in
                    // the branches below.
                    if (GlobalVariables.getCurrentUser() == null) {
                        GlobalVariables.refreshStoreCache(activity)
                    }
                    when (i) {
                        0 -> {
                            // remember that the user no longer wants the mobile data warning
                            GlobalVariables.getCurrentUser().setErrorCode(1)
                            // The database handle is taken fresh from the writable helper and
                            // closed right after the update, whether or not the update succeeded.
                            val db = DatabaseHelper.getWritableHelper()
                                .database
                            try {
                                // The user name is bound as a parameter, and the literal 1 marks
                                // the user in the users table.
                                db!!.execSQL(
                                    "UPDATE users SET mobile_network_ignored = 1 WHERE user_name = ?;",
                                    arrayOf<Any?>(GlobalVariables.getCurrentUser().getUserName())
                                )
                            } catch (e: SQLException) {
                                e.printStackTrace()
                            }
                            DatabaseHelper.getWritableHelper().close()

                            // The download starts only after the preference write. A SQL failure
                            // is logged and does not stop the download.
                            try {
                                presenter?.onClickConfirmToDownloadWithMobileData(book)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                        // Downloads without saving any preference, so the warning appears again
                        // next time.
                        1 -> try {
                            presenter?.onClickConfirmToDownloadWithMobileData(book)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            // The header text is read through the application context, not the host activity.
            headerText.text = GlobalVariables.getAppContext().getText(R.string.large_file_size_title)
            listViewDialog.setTitle("Warning")
            // Tablets get a 20 sp header and phones 17 sp.
            if (GlobalVariables.isTablet(activity)) headerText.textSize = 20.0f else headerText.textSize = 17.0f
            // The listener is given the inflated layout and is attached before show, so it runs
            // when the dialog first appears.
            listViewDialog.setOnShowListener(BackgroundColorOnShowListener(layout))
            listViewDialog.setContentView(layout)

            listViewDialog.show()
        }
    }

    /**
     * Shows the cart dialog only when the host is an ASKActivity. The checkbox state is passed
     * inverted, and the two lambdas are, in order, the checkout action and the coin purchase for
     * this item's book.
     */
    override fun onTrackStateChanged(
        book: BookItem,
        isChecked: Boolean,
        playPauseFlag: Boolean
    ) {
        hostActivity?.let { parent ->
            if (parent is ASKActivity) {
                ViewUtil.showCartDialog(
                    parent,
                    !isChecked,
                    playPauseFlag,
                    {
                        // Opens the cart or shows an empty-cart toast; see checkOut.
                        checkOut()
                    },
                    {
                        // Sends the purchase request for book.book, not the MyBookManager copy.
                        requestMebCoinPurchase(book.book)
                    })
            }
        }


    }

    /**
     * Opens the flexible-price dialog held by the shelf. Any result, bought or not, continues into
     * the cart dialog through onTrackStateChanged. Cancel does nothing.
     */
    override fun onTrackPrepared(
        book: BookItem,
        forSubscription: Boolean
    ) {
        hostActivity?.let { host ->
            GlobalVariables.getShelf().showFlexiblePriceDialog(
                host,
                book.book,
                object : ShoppingCart.Callback {
                    override fun onResult(bought: Boolean) {
                        // isChecked is false here, so the cart dialog always receives true as its
                        // second argument. forSubscription becomes its third argument.
                        onTrackStateChanged(book, false, forSubscription)
                    }

                    override fun onCancel() {

                    }
                })
        }
    }

    /**
     * Builds the detail data from the item and its adult flag, then opens the detail page.
     */
    override fun openBookDetailPage(book: BookItem) {
        hostActivity?.let { activity ->
            BookDetailNavigator.navigateToBookDetail(
                activity,
                book.mapToBookDetailInitialData(activity, book.isAdult)
            )
        }
    }

    /**
     * Only an ASKActivity host can show the guest dialog; for any other host this does nothing.
     */
    override fun onTrackSkipped(book: BookItem) {
        hostActivity?.let { activity ->
            if (activity is ASKActivity) {
                activity.showGuestBuyBookDialog(activity, true)
            }
        }
    }

    /**
     * Lists every package of the subscription as a price row. Clicking a row sends the row
     * position to the presenter as the package index, then closes the dialog.
     */
    override fun onTrackQueued(
        book: BookItem,
        bs: BookSubscription
    ) {
        hostActivity?.let { parent ->

            val parent_ = if(parent is ASKActivity) parent else null
            // The dialog is built on the ASKActivity's base dialog context, not on the activity
            // itself.
            val bDialog = Dialog(parent_?.getBaseDialogContext())

            // Tablets scale the text down by 0.8 and phones keep 1.0. The result is multiplied
            // with the dp-to-px density and the DisplayScale scale, so headerText ends up at newSize
            // * 32 and headerTextview at newSize * 28. For example, with a density of 2.0 and a
            // scale of 1.0 on a tablet, densityFactor_ is 1.6, and newSize is
            // DisplayScale.scaledInt(1) times that.
            val scaleFactor = if (GlobalVariables.isTablet(parent)) 0.8f else 1.0f
            // The pixel size of 1 dp on this screen, used as a multiplier in the formula explained
            // above.
            val densityPx = GlobalVariables.dpToPx(1.0f, parent)
            val densityFactor_ = DisplayScale.scale(1.0f, parent) * densityPx * scaleFactor
            val newSize = DisplayScale.scaledInt(1, parent) * densityFactor_

            val inflater = LayoutInflater.from(parent)
            val inflatedView_ = inflater.inflate(
                R.layout.listviewdialoglayout,
                null,
                false
            )
            val layout = inflatedView_ as LinearLayout
            val headerText = inflatedView_
                .findViewById<View>(R.id.listviewDialogHeaderText) as TextView
            val headerTextview = inflatedView_
                .findViewById<View>(R.id.listviewDialogTextView) as TextView
            val lView = inflatedView_
                .findViewById<View>(R.id.listviewDialogListView) as ListView


            // The packages are mapped in order, so row position i in the list is the same as index
            // i in bs.packages.
            val subscribePackages = bs.packages
            val eachPriceData = subscribePackages.map { pkg ->
                PriceOption().apply {
                    this.book = book.book
                    priceFull = pkg.subsPriceFull
                    priceDollar = pkg.subsPriceDollar
                    priceBaht = pkg.subsPriceBaht
                    issueNum = pkg.subsIssueNum
                    packageId = pkg.subsPackageId
                    priceT1C = pkg.subsPriceT1C
                }
            }
            // The false argument is passed to PriceAdapter as is; its meaning is defined there.
            val priceAdapter = PriceAdapter(
                parent,
                eachPriceData.toTypedArray(),
                false
            )


            lView.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
            lView.cacheColorHint = Color.TRANSPARENT
            lView.adapter = priceAdapter
            // Calls the presenter before dismissing; the presenter receives the item, the whole
            // subscription and the row position.
            lView.onItemClickListener = AdapterView.OnItemClickListener { adapter, view, i, l ->
                presenter?.onClickSubscription(book, bs, i)
                bDialog.dismiss()
            }

            // For the "NIP" login type an English paragraph is placed before the same Thai text
            // that every other login type gets.
            val headerMessage =
                if (AppConfig.loginType == "NIP") {
                    "Please select your preferred subscription category. You will receive the latest magazine issue immediately upon completing your purchase and subsequent issues will be automatically delivered to My Shelf as they are published until the end of your subscription.\n" +
                            "\n" +
                            "กรุณาเลือกรูปแบบการซื้อ \n" +
                            "หากคุณเลือกสมัครสมาชิก คุณจะได้รับหนังสือเล่มล่าสุด 1 เล่ม และเล่มหลังจากนั้นจะทยอยเข้า My shelf อัตโนมัติเมื่อหนังสือเล่มใหม่ออกจนครบจำนวนที่เลือก \n" +
                            "หากคุณมีเล่มล่าสุดอยู่แล้ว คุณจะได้รับหนังสือเมื่อเล่มถัดไปออก"
                } else "กรุณาเลือกรูปแบบการซื้อ \n" +
                        "หากคุณเลือกสมัครสมาชิก คุณจะได้รับหนังสือเล่มล่าสุด 1 เล่ม และเล่มหลังจากนั้นจะทยอยเข้า My shelf อัตโนมัติเมื่อหนังสือเล่มใหม่ออกจนครบจำนวนที่เลือก \n" +
                        "หากคุณมีเล่มล่าสุดอยู่แล้ว คุณจะได้รับหนังสือเมื่อเล่มถัดไปออก"
            headerTextview.text = headerMessage

            if (GlobalVariables.isTablet(parent)) headerTextview.textSize = 30f
            headerText.visibility = View.VISIBLE
            layout.setBackgroundColor(ContextCompat.getColor(parent, R.color.legacy_app_theme_background_color))
            // The header shows the subscription name, which is also used as the dialog title.
            headerText.text = bs.subsName
            // Header sizes come from newSize: for example, with newSize 1.6 the header is 51.2 and
            // the body text 44.8.
            headerText.textSize = newSize * 32.0.toFloat()
            headerText.setTextColor(Color.WHITE)
            headerTextview.textSize = newSize * 28.0.toFloat()
            headerText.setBackgroundColor(ContextCompat.getColor(parent, R.color.legacy_app_theme_main_color))

            headerTextview.setTextColor(ContextCompat.getColor(parent, R.color.legacy_app_theme_text_color))
            if (AppConfig.legacyTheme) layout.setBackgroundColor(ContextCompat.getColor(parent, R.color.legacy_app_theme_background_color))

            bDialog.setTitle(bs.subsName)
            bDialog.setContentView(layout)

            bDialog.show()
        }
    }

    /**
     * Asks the user to confirm a renewal, only when the host is an ASKActivity. count is inserted
     * into the message, and Continue passes the item, the subscription and index to the presenter.
     */
    override fun onTrackProgress(
        book: BookItem,
        subsc: BookSubscription,
        index: Int,
        count: Int
    ) {
        hostActivity?.let { parent ->
            if (parent is ASKActivity) {
                val confAdd = AlertDialog.Builder(parent.getBaseDialogContext())
                confAdd.setIcon(R.drawable.ic_meb)
                confAdd.setTitle("ยืนยันการต่ออายุสมาชิก")
                confAdd.setMessage(
                    "\tคุณรับ subscription ของหนังสือเล่มนี้อยู่แล้ว  และยังเหลือหนังสือที่จะได้รับอีก $count เล่ม\n\n" +
                            "\tหากต้องการต่ออายุสมาชิกเพิ่ม ให้กด Continue"
                )
                confAdd.setPositiveButton("Continue") { dialog: DialogInterface?, which: Int ->
                    presenter?.onClickContinueSubscription(book, subsc, index)
                }
                // A null listener means Cancel only closes the dialog.
                confAdd.setNegativeButton("Cancel", null)
                confAdd.show()
            }
        }

    }

    /**
     * Success dialog after a book is added to the shelf. The negative button only closes it, and
     * the positive button runs removeFromShelf, which navigates to the shelf.
     */
    override fun onTrackFavorited(book: BookItem) {
        hostActivity?.let { parent ->
            val builder = AlertDialog.Builder(parent)
            builder.setTitle("Success get book")
            builder.setIcon(R.drawable.ic_meb)
            builder.setMessage("The book has add to your shelf. \n เพิ่มหนังสือใน shelf ของคุณเรียบร้อยแล้ว")
            builder.setNegativeButton(
                "ช้อปปิ้งต่อ",
                null
            )
            builder.setPositiveButton("กลับไปชั้นหนังสือ") { dialog: DialogInterface?, which: Int ->
                removeFromShelf()
            }
            builder.show()
        }
    }

    /**
     * Lets the user choose a reading format. The epub button maps to the string "mpub" and the pdf
     * button maps to "meb". Both are compared with the book's alternate file type in
     * openBookWithAlterType.
     */
    override fun onTrackReordered(book: BookItem) {
        hostActivity?.let { host ->
            showAlertDialog(
                context = host,
                message = "Do you want to read in pdf or epub format?\n\n" +
                        "คุณต้องการอ่านไฟล์แบบ pdf หรือ epub\n(epubจะเป็นไฟล์ที่ปรับขนาดอักษรได้ เหมาะกับมือถือ)",
                positiveLabel = "epub",
                onPositiveClicked = {
                    openBookWithAlterType(book, "mpub")
                },
                neutralLabel = "pdf",
                onNeutralClicked = {
                    openBookWithAlterType(book, "meb")
                }
            )
        }
    }

    /**
     * Starts the audiobook screen for the item's book id.
     */
    override fun onTrackShared(book: BookItem) {
        hostActivity?.let { activity ->
            activity.startActivity(AudioBookActivity.createIntent(activity, book.bookId))
        }
    }

    override fun openBook(book: Book) = buyBookView.openBook(book)

    /**
     * Ignores negative ids. The return sits inside an inline let, so it leaves the whole method.
     * onRepeatModeChanged passes its mode value in as the id.
     */
    private fun openBookDetail(bookId: Int) {
        hostActivity?.let { activity ->
            if (bookId < 0) return
            BookDetailNavigator.navigateToBookDetail(
                activity,
                BookDetailInitialData(bookId)
            )
        }
    }

    /**
     * Only navigates to the shelf; nothing is removed here.
     */
    fun removeFromShelf() =
        navigateToMyShelf()


    /**
     * Works only for books that MyBookManager holds. For any other book, neither the format change
     * nor the presenter call happens.
     */
    private fun openBookWithAlterType(book: BookItem, alterType: String) {
        val myBook = ManagerRegistry.getMyBookManager().getBookAt(book.bookId)
        if (myBook != null) {
            // 1 when the chosen format is the book's alternate file
            val alterTypeInt = if (alterType == myBook.getAlterFileType()) 1 else 0
            setBookAlterType(myBook, alterTypeInt)
            try {
                // The book is opened after the new format is stored, so the presenter sees the
                // updated setting.
                presenter?.onClickOpen(book)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Changes which format a shelf book uses. It does nothing when the stored value already equals
     * alterType. Otherwise it deletes any downloaded folder unless the current value is
     * BOOK_ALTER_TYPE_NONE, writes the new value to mybooks, updates the cached book and logs the
     * change.
     */
    fun setBookAlterType(aBook: Book, alterType: Int) {
        hostActivity?.let { activity ->
            if (GlobalVariables.getCurrentUser() == null) {
                GlobalVariables.refreshStoreCache(activity)
            }

            if (aBook.isUsingAlter() != alterType) {
                // set alter type to database
                val sqlCommand = "UPDATE mybooks SET is_use_alter  = $alterType"
                // The folder is removed only when switching away from a format other than NONE, so
                // the book is fetched again in the new format.
                if (aBook.isUsingAlter() != Book.BOOK_ALTER_TYPE_NONE) {

                    var newDestination: String

                    // For example, user name "u1" and book 42 give bookFolderPath followed by u1,
                    // the file separator and 42.
                    newDestination = AppConfig.bookFolderPath + GlobalVariables.getCurrentUser().getUserName() + File.separator + aBook.getBookId()
                    val fileToDelete = File(newDestination)
                    if (fileToDelete.isDirectory) {

                        // The storage document is removed only when a user id is set and is not
                        // the literal text "null". The directory itself is deleted in either case.
                        if (GlobalVariables.getUserId() != null && "null" != GlobalVariables.getUserId()) {
                            val document = StorageUtils.findDocumentFromPath("" + aBook.getBookId())
                            document?.delete()
                        }
                        GlobalVariables.deleteDirectoryRecursive(fileToDelete)

                    }
                }

                // setting to database
                val dbOpenHelper: DatabaseHelper = DatabaseHelper.getWritableHelper()
                val db = dbOpenHelper.database

                // When no database is available the update is skipped, but the helper is still
                // closed and the cached book still changes.
                if (db != null) {
                    try {
                        db.execSQL(
                            sqlCommand + " WHERE user_name = ? AND book_id = " + aBook.getBookId() + ";",
                            arrayOf<Any?>(GlobalVariables.getCurrentUser().getUserName())
                        )
                    } catch (sqlEx: SQLException) {
                        sqlEx.printStackTrace()
                    }
                }

                dbOpenHelper.close()
                // set alter type to the cached book object
                val mBook = ManagerRegistry.getMyBookManager().getBookAt(aBook.getBookId())
                if (mBook != null) {
                    // The in-memory book is updated even if the SQL update failed or was skipped,
                    // so memory and database can disagree until the next reload.
                    mBook.setUsingAlter(alterType)
                }
                GlobalVariables.logCheckInfo("setBookAlterSelected $alterType")
            }
        }
    }

    /**
     * Requests a coin purchase, only for an ASKActivity host. It builds a JSON order for a single
     * item, sends it off the UI thread with a 10000 ms timeout, and then, on the UI thread, either
     * opens the returned redirect URL in WebViewClientActivity or shows an error dialog.
     */
    private fun requestMebCoinPurchase(book: Book) {
        hostActivity?.let { host ->
            if (host is ASKActivity) {
                hostActivity?.let { activity ->
                    var versionName: String? = ""
                    val pInfo: PackageInfo?
                    try {
                        pInfo = host.getPackageManager()
                            .getPackageInfo(host.packageName, 0)
                        versionName = pInfo.versionName
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    }


                    val jsonObject = JSONObject()
                    try {
                        // The token field takes the current user's getBookId() value, read through
                        // GlobalVariables.getCurrentUser().
                        jsonObject.put("token", GlobalVariables.getCurrentUser().getBookId())
                        jsonObject.put("app_id", AppConfig.appId)
                        jsonObject.put("app_type_id", AppConfig.appTypeId)
                        jsonObject.put("app_platform", "AND")
                        jsonObject.put("app_ver", versionName)
                        jsonObject.put("need_response_redirect", 1)

                        // order part
                        val jsonArrayDetail = JSONObject()
                        val jsonArrayDetailArray = JSONArray()

                        // Subscription purchases send subs_package_id instead of book_id; an order
                        // carries only one of the two keys.
                        if(!book.buyAsSubscription)
                            jsonArrayDetail.put("book_id", book.getBookId())
                        else jsonArrayDetail.put(
                            "subs_package_id",
                            book.getSubsPackageId()
                        )

                        jsonArrayDetail.put("user_id_seller", "")
                        jsonArrayDetail.put("promo_code", "")
                        // The price sent is the book's buyingPrice; seller and promo code are sent
                        // empty.
                        jsonArrayDetail.put("baht_price", book.buyingPrice)

                        // The order array always holds a single entry, at index 0.
                        jsonArrayDetailArray.put(0, jsonArrayDetail)
                        jsonObject.put("order", jsonArrayDetailArray)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // The request and the JSON parsing run on this new thread. Dialogs and the
                    // activity start are posted back through runOnUiThread.
                    Thread {
                    val recv = host.connectToServerSynchronousMethod(
                        APIConnector.MEB_SECURE_API_URL,
                        "Store",
                        "requestBuyBookAndSubscriptionViaMebCoin",
                        jsonObject,
                        10000
                    ) //10 s
                    var success = false
                    var message = ""
                    var jsonObjRecv: JSONObject? = null
                    // A null or empty reply skips parsing, leaves success false and sets the error
                    // text to "Connection timeout".
                    if (recv != null && "" != recv) {
                        try {
                            jsonObjRecv = JSONObject(recv)
                            GlobalVariables.logTagged("Check", "requestBuyBookAndSubscriptionViaMebCoin jsonObjRecv = $jsonObjRecv")

                            val status = jsonObjRecv.optJSONObject("status")

                            message = status!!.optString("message")
                            success = status.opt("success") as Boolean
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    } else {
                        message = "Connection timeout"
                    }
                    host.runOnUiThread {
                    // jsonObjRecv is always set when success is true, because success is assigned
                    // only after parsing succeeds.
                    if (success == true) {
                        val redirectUrl = jsonObjRecv!!.optString("redirect")
                        val wvIntent = Intent(host.getApplicationContext(),
                            WebViewClientActivity::class.java)
                        wvIntent.putExtra("url", redirectUrl)
                        wvIntent.putExtra("meb_coin_book_id", "" + book.getBookId())
                        // The book id is sent as a string extra, and the result comes back to the
                        // host with request code 0.
                        host.startActivityForResult(wvIntent, 0)
                    } else {
                        showAlertDialog(activity, title = "Error", message = message)
                    }
                    }
                    }.start()
                }
            }
        }
    }

    /**
     * Sends a redemption code to the server, only for an ASKActivity host. When offline it shows a
     * toast whose text depends on the login type. Otherwise it shows a loading dialog, makes the
     * request on the calling thread with no new thread started, handles the reply and dismisses
     * the loading dialog.
     */
    private fun registerWithVerifyCode(verifyCode: String) {
        hostActivity?.let { host ->
            if (host is ASKActivity) {
                hostActivity?.let { parent_ ->
                    var packageInfo: PackageInfo? = null
                    try {
                        packageInfo = host.packageManager.getPackageInfo(host.packageName, 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    }
                    // Defaults to "0" when the package lookup fails, unlike the empty string used
                    // for purchases.
                    var versionName = "0"
                    if (packageInfo != null) {
                        versionName = packageInfo.versionName
                    }
                    GlobalVariables.logCheck("userAssignBundleTypebyCode")
                    if (!host.checkInternetConnection()) {
                        if ("NIP" == AppConfig.loginType) {
                            showToast(
                                message = "Internet connection appears to be offline \n" +
                                        "ไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้",
                                context = parent_
                            )
                        } else {
                            showToast(
                                message = "No internet connection. Cannot get the book",
                                context = parent_
                            )
                        }
                    } else {
                        // Paired with dismissLoadingDialog at the end. The JSONException catch
                        // does not rethrow, so parse failures also reach the dismiss call.
                        host.showLoadingDialog("Connect to Server", "Loading ... Please wait")

                        // call to server
                        val jsonObject = JSONObject()
                        try {
                            jsonObject.put("token", GlobalVariables.getCurrentUser().getBookId())
                            jsonObject.put("verify_code", verifyCode)
                            jsonObject.put("app_id", AppConfig.appId)
                            jsonObject.put("app_type_id", AppConfig.appTypeId)
                            jsonObject.put("app_ver", "" + versionName)
                            jsonObject.put("app_platform", "AND")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        // The endpoint is built from AppConfig.serverHost with a fixed path, not
                        // from APIConnector as in requestMebCoinPurchase.
                        val recvMessage =
                            host.connectToServerSynchronousMethod(
                                "https://" + AppConfig.serverHost + "/private/meb/api/released/index.php",
                                "Bundle",
                                "userAssignBundleTypebyCode",
                                jsonObject,
                                10000
                            ) //10 s
                        try {
                            // A null reply becomes an empty string, which org.json rejects with
                            // JSONException. The catch then leaves the user with no message, and
                            // only the loading dialog is dismissed.
                            val jsonObjRecv = JSONObject(recvMessage ?: "")
                            GlobalVariables.logTagged("Check", "userRequestBorrowBooks jsonObjRecv = $jsonObjRecv")

                            val status = jsonObjRecv.getJSONObject("status")
                            val message = status.getString("message")
                            // Unlike the purchase flow, getJSONObject and getString throw
                            // JSONException when a key is missing, which ends handling at the
                            // catch.
                            val success = status.get("success") as Boolean


                            if (success == true) {
                                showAlertDialog(
                                    context = parent_,
                                    title = "Success",
                                    message = "Registration Successful. \n ลงทะเบียนสมาชิกห้องสมุดสำเร็จ"
                                )

                                // let set the cache with user data from server
                                val data = jsonObjRecv.getJSONObject("data")
                                val bookBundleList = data.optJSONArray("bundle_type_list")


                                // The shared bundle map is rebuilt from this reply alone: an
                                // existing map is cleared and a missing one is created, so earlier
                                // entries do not survive.
                                if (GlobalVariables.bookMap == null) GlobalVariables.bookMap =
                                    TreeMap() else GlobalVariables.bookMap.clear()

                                bookBundleList?.let {
                                    val len = it.length()
                                    // Keyed by bundle_type, so a repeated type keeps its last
                                    // non-expired entry. For example, types 3 and 5 with 5 expired
                                    // leave only key 3.
                                    for (i in 0 until len) {
                                        val bookTypeInfo = bookBundleList[i] as JSONObject
                                        val bookType = bookTypeInfo.optInt("bundle_type")
                                        // The expiry check uses the device clock at the moment of
                                        // parsing, not a time taken from the reply.
                                        val serverDate = Calendar.getInstance().getTime()
                                        val bundleData = BundleInfo(bookTypeInfo, serverDate)

                                        if (!bundleData.isExpired()) {
                                            GlobalVariables.bookMap.set(bookType, bundleData)
                                        }
                                    }
                                }
                            } else {
                                // The checks match substrings in order, so the first known error
                                // code found in the message chooses the text. Unknown codes show
                                // the server message as is.
                                if (message.contains("Bundle_userAssignBundleTypebyCode_InvalidInputToken")) {
                                    showAlertDialog(
                                        context = parent_,
                                        title = getLocalizedString(R.string.register_failed),
                                        message = getLocalizedString(R.string.invalid_token)
                                    )
                                } else if (message.contains("Bundle_userAssignBundleTypebyCode_AlreadyHaveBundleUser")) {
                                    showAlertDialog(
                                        context = parent_,
                                        title = getLocalizedString(R.string.register_failed),
                                        message = getLocalizedString(R.string.bundle_alreadyused)
                                    )
                                } else if (message.contains("Bundle_userAssignBundleTypebyCode_InvalidVerifyCode")) {
                                    showAlertDialog(
                                        context = parent_,
                                        title = getLocalizedString(R.string.register_failed),
                                        message = getLocalizedString(R.string.code_notfound),
                                        onPositiveClicked = {
                                            showFilters()
                                        }
                                    )
                                } else if (message.contains("Bundle_userAssignBundleTypebyCode_VerifyCodeWasUsed")) {
                                    showAlertDialog(
                                        context = parent_,
                                        title = getLocalizedString(R.string.register_failed),
                                        message = getLocalizedString(R.string.code_used)
                                    )
                                } else {
                                    showAlertDialog(
                                        context = parent_,
                                        title = getLocalizedString(R.string.register_failed),
                                        message = message
                                    )
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                        host.dismissLoadingDialog()
                    }
                }
            }
        }
    }

    fun showInvalidBook() {
        hostActivity?.let { activity ->
            showAlertDialog(
                context = activity,
                title = "Book currently not support",
                message = "ขออภัยค่ะ ขณะนี้หนังสือเล่มนี้ยังไม่สามารถอ่านได้บน Android"
            )
        }
    }

    /**
     * Tells the user the book cannot be opened. "Buy this Book" opens the detail page using
     * repeatMode as the book id, and a negative value does nothing.
     */
    override fun onRepeatModeChanged(repeatMode: Int) {
        hostActivity?.let { activity ->
            val activitySyncBuilder = AlertDialog.Builder(activity)
            activitySyncBuilder.setTitle("Cannot Open Book")
            activitySyncBuilder.setIcon(R.drawable.ic_meb)
            activitySyncBuilder.setMessage(
                "Cannot Open Book. \n\n" +
                        "ไม่สามารถเปิดหนังสือได้ เนื่องจากระยะโปรโมชันได้สิ้นสุดลงแล้ว กรุณาซื้อเล่มเต็มเพื่อเปิดอ่าน"
            )
            activitySyncBuilder.setPositiveButton("Buy this Book") { dialog, which ->
                openBookDetail(repeatMode)
            }
            activitySyncBuilder.setNegativeButton("Cancel", null)
            activitySyncBuilder.show()
        }
    }

    /**
     * Clears the library-available entries from the shelf before anything else, even when unbound
     * or when the host is not an ASKActivity. It then opens the cart when the shelf still has
     * items, and otherwise shows a toast.
     */
    private fun checkOut() {
        GlobalVariables.getShelf().removeAvailableInLibrary() // clean list of available in library
        hostActivity?.let { parent ->
            if (parent is ASKActivity) {
                if (GlobalVariables.getShelf().getItems().size > 0) {
                    // The cart result comes back to the host with request code 0.
                    parent.startActivityForResult(
                        Intent(parent.getApplicationContext(), MyCartActivity::class.java),
                        0
                    )
                } else {
                    // The toast uses the Fragment context, so it is skipped when the fragment is
                    // detached even if a host is bound.
                    context?.let { ctx ->
                        showToast(
                            message = "No book in cart, please add book to cart button before check out \n \n " +
                                    "ไม่พบหนังสือในตะกร้า กรุณาเลือกหนังสือลงตะกร้าก่อน Check Out",
                            context = ctx
                        )
                    }
                }
            }
        }
    }

    override fun dismissPromptDialog() = buyBookView.dismissPromptDialog()

    override fun dismissFlexiblePriceDialog() = buyBookView.dismissFlexiblePriceDialog()

    override fun showBuffetNotFound() {
        buyBookView.showBuffetNotFound()
    }

    override fun showNoFreeBookError() {
        buyBookView.showNoFreeBookError()
    }

    override fun showAlert(title: String, directUrl: String) {
        buyBookView.showAlert(title, directUrl)
    }

    override fun showProgress() {
        buyBookView.showProgress()
    }

    override fun hideProgress() {
        buyBookView.hideProgress()
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        buyBookView.setRefreshing(isRefreshing)
    }

    override fun setAdapter(adapter: BindableRecyclerViewAdapter) {
        buyBookView.setAdapter(adapter)
    }

    override fun showSimilarBookDialog(
        sections: List<PagerEntry>,
        onDone: () -> Unit
    ) {
        buyBookView.showSimilarBookDialog(sections, onDone)
    }

    override fun showFlashSaleOutDialog(
        items: List<IBaseAdapterItemWithDiffCallback>,
        price: Double,
        onDone: (() -> Unit)?
    ) {
        buyBookView.showFlashSaleOutDialog(items, price, onDone)
    }

    override fun showItemFlags(book: Book, isSelected: Boolean, isInteractive: Boolean) {
        buyBookView.showItemFlags(book, isSelected, isInteractive)
    }

    override fun showSubscriptionPackage(
        book: Book,
        owned: Boolean,
        bookSubscription: BookSubscription
    ) {
        buyBookView.showSubscriptionPackage(book, owned, bookSubscription)
    }

    override fun showExtendSubscription(book: Book, bookSubscription: BookSubscription, subsIndex: Int, issueLeft: Int) {
        buyBookView.showExtendSubscription(book, bookSubscription, subsIndex, issueLeft)
    }

    override fun onBackPressed() {
        hostActivity?.let { activity ->
            showAlertDialog(
                context = activity,
                title = "Get Book Error",
                message = "หนังสือเล่มนี้ สำหรับผู้มีอายุ 18 ปีขึ้นไปเท่านั้น"
            )
        }
    }

    override fun showReadFormatDialog(book: Book, loc: ScreenContract) {
        buyBookView.showReadFormatDialog(book, loc)
    }

    override fun showHeader(viewModel: FlexiblePriceViewModel) {
        buyBookView.showHeader(viewModel)
    }

    override fun showMobileDataWarning(book: Book, loc: ScreenContract) {
        buyBookView.showMobileDataWarning(book, loc)
    }

    override fun dismissLoadingDialog() {
        buyBookView.dismissLoadingDialog()
    }

    override fun onInvalidToken() {
        buyBookView.onInvalidToken()
    }

    /**
     * Row adapter for the large-file dialog. It shows each string in a black-on-white action text
     * view, inflating the tablet or phone layout, and forces each row to 100 px high.
     */
    inner class ActionTextArrayAdapter(ctx: Activity, resource: Array<String>): ArrayAdapter<String>(
        ctx,
        R.layout.epubfontrowlayout, resource
    ) {
        /**
         * Holds the same array given to ArrayAdapter; getView reads rows from here by position.
         */
        private val items: Array<String>
        /**
         * Holds the Activity used for the tablet check and for colors, while the inflater comes
         * from ArrayAdapter's getContext().
         */
        private val context: Activity


        init {
            context = ctx
            items = resource

            // Logs the number of rows when the adapter is created; the dialog built here passes
            // three.
            GlobalVariables.logPair("Check", "MovingDialogArrayAdapter resource length " + items.size)
        }


        override fun getView(position: Int, convertView: View?, parentView: ViewGroup): View {
            val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            var view: View? = null

            // A recycled row is reused as is. Only a missing row is inflated, with the tablet or
            // phone layout chosen at that point.
            view = if (convertView != null) {
                convertView
            } else {
                if (GlobalVariables.isTablet(context)) inflater.inflate(
                    R.layout.actiontextviewtablet,
                    parentView,
                    false
                ) else inflater.inflate(R.layout.actiontextview, parentView, false)
            }
            val text_view = view!!.findViewById<View>(R.id.actionTextView) as TextView
            text_view.text = items[position]
            text_view.setTextColor(
                context.resources.getColor(R.color.black)
            )
            text_view.setBackgroundColor(
                context.resources.getColor(R.color.white)
            )
            // Tablets use 19 sp text and 10 px vertical padding; phones use 16 sp and keep the
            // layout's padding.
            if (GlobalVariables.isTablet(context)) {
                text_view.textSize = 19f
                view.setPadding(0, 10, 0, 10)
            } else text_view.textSize = 16.0f


            // The prepared row is passed to ArrayAdapter as convertView, and the layout params it
            // returns are then changed.
            val superView = super.getView(position, view, parentView)
            val layoutParam = superView.layoutParams

            // let scale the height so we can click
            layoutParam.height = 100
            superView.layoutParams = layoutParam
            // Returns the prepared row itself, with the 100 px height set on the layout params
            // just read.
            return view
        }
    }
}
