/*
 * Models one cart row for a book in a diffing adapter. The subscription, bundle and note labels
 * are computed once at construction from the book, the optional owning bundle and the cart
 * manager's price. Observable fields and flags expose these labels to data binding.
 * areItemsTheSame matches rows by book id, and areContentsTheSame compares the displayed state.
 * The price methods later rewrite priceText, quantity and isPriceChanged in place, and bound views
 * observe those changes.
 */
package unnamed

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class MyCartAdapterItem(
    val book: Book,
    isThepackage: Boolean,
    private val belongTheBook: Book?
) : IBaseAdapterItemWithDiffCallback {
    override fun getLayoutId() = R.layout.newmycartrowlayout

    /**
     * Identity is the book id alone, so a price or note change on the same book is a content
     * change, not a new row.
     */
    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return if (item is MyCartAdapterItem) item.book.getBookId() == book.getBookId() else false
    }

    /**
     * isChecked, isPromotionEnded and similarBookText are not compared, so a change in them alone
     * does not count as different content.
     */
    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean = if (item is MyCartAdapterItem) {
        item.run {
            val isThumbnailSame = thumbnail.get() == this@MyCartAdapterItem.thumbnail.get()
            val isPackageSame = packageText == this@MyCartAdapterItem.packageText
            val isPriceSame = priceText.get() == this@MyCartAdapterItem.priceText.get()
            val isQuantitySame = quantity.get() == this@MyCartAdapterItem.quantity.get()
            val isPriceChangedSame = isPriceChanged.get() == this@MyCartAdapterItem.isPriceChanged.get()
            val isSubsTextSame = hasSubsText.get() == this@MyCartAdapterItem.hasSubsText.get()
            val isPackageTextSame = hasPackageText.get() == this@MyCartAdapterItem.hasPackageText.get()
            val isSelectedSame = isSelected.get() == this@MyCartAdapterItem.isSelected.get()
            val isNoteTextSame = hasNoteText.get() == this@MyCartAdapterItem.hasNoteText.get()
            val isNoteTextValueSame = noteText == this@MyCartAdapterItem.noteText
            val isNoteTextDisplaySame = noteTextDisplay.get() == this@MyCartAdapterItem.noteTextDisplay.get()
            val isSubsTextValueSame = subsText == this@MyCartAdapterItem.subsText
            val isSimilarBookSame = isSimilarBook.get() == this@MyCartAdapterItem.isSimilarBook.get()
            (isSimilarBookSame && isSubsTextSame && isPackageSame && isPackageTextSame && isSelectedSame && isNoteTextValueSame && isSubsTextValueSame && isPriceSame && isPriceChangedSame && isNoteTextSame && isQuantitySame && isThumbnailSame && isNoteTextDisplaySame)
        }
    } else false

    private val thumbnail = ObservableField(book.getFullThumbnailPathBaseOnScreenResolution(GlobalVariables.getGlobalContext()) ?: "")
    /**
     * Takes the last package whose packageId equals the book's subscription id; for id 5 with
     * package 5 listing 12 issues the label carries 12, and no match, a null array or zero issues
     * give an empty string.
     */
    private val subsText = if (book.getSubsPackageId() > 0) {
        book.getSubsPackageArray()?.filter {
            it.packageId == book.getSubsPackageId()
        }?.map {
            if (it.issueCount > 0) "สมัครสมาชิก ${it.issueCount} ฉบับ" else ""
        }?.lastOrNull()
            ?: ""
    }
    else ""
    /**
     * Bundle label carrying the count of package book ids, so three ids put 3 in it; a null or
     * empty list gives an empty string.
     */
    private val packageText = if ((book.getPackageBookIdList()?.size ?: 0) > 0) "หนังสือรวมชุด (${book.getPackageBookIdList()?.size} เล่ม)" else ""
    private val noteText = if (isThepackage) "* มีแล้วในหนังสือรวมชุด ${belongTheBook?.getBookName()}" else ""
    private val priceText = ObservableField(SpannableString("฿${ManagerRegistry.myCartManager.getCartItemPrice(book)}"))
    private val quantity = ObservableField("0")
    private val noteTextDisplay = ObservableField("* คุณมีหนังสือเล่มนี้ฉบับที่เคยวางขายแล้ว")

    private val isPriceChanged = ObservableBoolean(false)
    /**
     * This flag and the two like it below are set once from label strings that never change
     * afterward.
     */
    private val hasSubsText = ObservableBoolean(subsText.isNotEmpty())
    private val hasPackageText = ObservableBoolean(packageText.isNotEmpty())
    private val isSelected = ObservableBoolean(false)
    private val hasNoteText = ObservableBoolean(noteText.isNotEmpty())
    private val isChecked = ObservableBoolean(false)
    val isSimilarBook = ObservableBoolean(false)
    val isPromotionEnded = ObservableBoolean(false)
    val similarBookText = ObservableField("")

    fun getPriceText() = priceText

    fun getPackageText() = packageText

    fun getQuantity() = quantity

    fun getNoteTextValue() = noteText

    fun getNoteTextDisplay() = noteTextDisplay

    /**
     * The span runs from 0 to the full string length, so the baht sign is struck through as well
     * as the digits.
     */
    fun strikethroughPrice(): SpannableString = "฿${book.getPriceBaht()}"
        .run {
            SpannableString(this).apply {
                setSpan(StrikethroughSpan(), 0, this@run.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }


    fun getSubsText() = subsText

    fun getThumbnail() = thumbnail

    fun getIsSelected() = hasPackageText

    fun getIsPriceChanged() = isPriceChanged

    fun getHasNoteText() = hasNoteText

    fun getIsChecked() = isSelected

    fun getHasSubsText() = hasSubsText

    fun getIsCheckedChanged() = isChecked

    /**
     * Replaces any strikethrough with the plain cart price but leaves isPriceChanged as it is.
     */
    fun resetPrice() {
        val priceText = "฿${ManagerRegistry.myCartManager.getCartItemPrice(book)}"
        this.priceText.set(SpannableString(priceText))
    }

    /**
     * updatePrice runs last and, when price differs from the buying price, overwrites the
     * strikethrough with the cart price and clears the flag set here.
     */
    fun updatePriceWithSale(price: Double?, currentPrice: Double?) {
        this.isPriceChanged.set(true)
        if (currentPrice != null) {
            this.quantity.set("฿$currentPrice")
            this.priceText.set(strikethroughPrice())
        }
        updatePrice(price)
    }

    /**
     * Both branches return Unit; a differing price clears the flag and rereads the cart price, an
     * equal one only sets the flag.
     */
    fun updatePrice(price: Double?) = if (price != book.getBuyingPrice()) {
        this.isPriceChanged.set(false)
        val priceText = "฿${ManagerRegistry.myCartManager.getCartItemPrice(book)}"
        this.priceText.set(SpannableString(priceText))
    }
    else {
        this.isPriceChanged.set(true)
    }
}
