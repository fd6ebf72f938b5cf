/*
 * Renders pages of a PDF into caller-supplied bitmaps through PdfiumCore, then draws overlay marks
 * on them. The constructor opens the document through PdfSource and openBook can reopen it.
 * onDestroy closes the document and marks the renderer released, after which openBook and drawPage
 * do nothing. Each drawPage renders a region of a page, records that page's size, then calls
 * drawWatermark. drawWatermark uses the grid size and the values from setFont to decide on corner
 * squares and, on page index 1, faint header and footer text.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Typeface
import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfiumCore
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class PdfPageRenderer(private val context: Context, bookId: Int, optKey: String, preOptKey: String, bookFileName: String, filePath: String,
                      private val gridColumns: Int, private val gridRows: Int) : BookRenderer {

    private val pdfiumCore: PdfiumCore = PdfiumCore(context)

    /**
     * Null before a successful open and after closeDocument; every PdfiumCore call here checks it
     * first.
     */
    private var document: PdfDocument? = null
    /**
     * Width and height of the page last drawn; lineSpacing and fontSize report these.
     */
    private var pageSize = PointF(0f, 0f)
    /**
     * Set false when an open yields no document, or through setVisible; isLoaded reports it.
     */
    private var valid = true
    private var released = false
    private var headerText = ""
    private var footerText = ""
    private var textSize = 16
    private var textScale = 1f
    private var typeface: Typeface? = Typeface.DEFAULT
    /**
     * Bitmask set by setFont; drawWatermark tests one bit of it per page.
     */
    private var invertFlags = 0

    init {
        // An IOException from opening is printed and swallowed, so construction still succeeds
        // with document null.
        try {
            openDocument(bookId, filePath, bookFileName, gridColumns, preOptKey, optKey)
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * Closes any current document first, so only one is held at a time. The lock on context
     * serializes opens with other code locking the same context. The book id and column count
     * reach PdfSource as strings.
     */
    @Throws(FileNotFoundException::class)
    fun openDocument(bookId: Int,
                     filePath: String,
                     filename: String,
                     gridColumns: Int,
                     preOptKeyInput: String,
                     optKeyInput: String) {
        closeDocument()
        val s = PdfSource(File(filePath), filename, bookId.toString(), gridColumns.toString(), preOptKeyInput, optKeyInput)
        synchronized(context) {
            document = s.open(context, pdfiumCore)
        }
        if (document == null) {
            valid = false
        }
    }

    fun closeDocument() {
        if (document != null) {
            pdfiumCore.closeDocument(document!!)
            document = null
        }
    }

    /**
     * Width of the page last rendered by drawPage, or 0 before the first draw.
     */
    override val lineSpacing: Float
        get() = pageSize.x

    /**
     * Height of the page last rendered by drawPage, or 0 before the first draw.
     */
    override val fontSize: Float
        get() = pageSize.y

    override val isLoaded: Boolean
        get() = this.valid

    /**
     * Returns the size of the page at that index as width and height, or (0, 0) when no document
     * is open.
     */
    @Synchronized override fun getCharPosition(position: Int): PointF {
        if (document!=null) {
            val size = pdfiumCore.getPageSize(document!!, position)
            return PointF(size.width.toFloat(), size.height.toFloat())
        }
        return PointF()
    }

    @Synchronized override fun onDestroy() {
        released = true
        closeDocument()
    }

    @Synchronized override fun getPageCount(): Int {
        return if (document!=null) pdfiumCore.getPageCount(document!!) else 0
    }

    /**
     * Returns true whenever openDocument returns without an IOException. Returns false after
     * onDestroy or on such an exception.
     */
    @Synchronized override fun openBook(filename: String, bookFilename: String, bookID: String, i: Int, preOptKeyInput: String, optKeyInput: String): Boolean {
        if (released) {
            return false
        }
        try {
            openDocument(bookID.toInt(), filename, bookFilename, i, preOptKeyInput, optKeyInput)
            return true
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }

    }

    /**
     * pageWidth and pageHeight are the full rendered page size. For example, with patchX 200 and
     * pageWidth 2000, a 1000-wide bitmap shows columns 200 to 1199 of the scaled page. Any
     * exception is printed, and the bitmap keeps whatever was drawn before it.
     */
    @Synchronized override fun drawPage(page: Int, bitmap: Bitmap?, pageWidth: Int, pageHeight: Int, patchX: Int, patchY: Int, patchWidth: Int, patchHeight: Int, dy: Int) {
        if (released) {
            return
        }
        if (bitmap == null || document == null) {
            return
        }
        try {
            pdfiumCore.openPage(document!!, page)
            // Recorded before rendering, so the size getters reflect this page even if rendering
            // then fails.
            pageSize = getCharPosition(page)
            // Offsets are negated so the region starting at patchX, patchY lands at the bitmap
            // origin.
            pdfiumCore.renderPageBitmap(document!!, bitmap, page, -patchX, -patchY, pageWidth, pageHeight, true)
            drawWatermark(bitmap, page)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Only changes the flag isLoaded reports; drawPage does not check it.
     */
    override fun setVisible(visible: Boolean) {
        this.valid = visible
    }

    /**
     * name becomes the header text, fontfile the footer text, and flags the corner-square bitmask.
     * A null text becomes empty, which turns that text off.
     */
    override fun setFont(name: String?, filename: String?, fontfile: String?, flags: Int, textSize: Int, textScale: Float, typeface: Typeface?) {
        this.headerText = name ?: ""
        this.footerText = fontfile ?: ""
        this.textSize = textSize
        this.textScale = textScale
        this.typeface = typeface
        invertFlags = flags
    }

    private fun drawWatermark(bitmap: Bitmap, pageIndex: Int) {
        val grayScale = computeIndex(pageIndex, gridColumns, gridRows)
        // Infix shr and and bind tighter than <=, so the squares are black only when grayScale is
        // at least 5, invertFlags is positive, and bit (grayScale - 5) mod 32 is set. Page 2 on a
        // 3 by 4 grid gives 14, so bit 9 decides. Otherwise color stays 0 and no squares are
        // drawn.
        val color = if (grayScale < 5 || invertFlags <= 0 || invertFlags shr (grayScale - 5) % 32 and 1 <= 0) 0 else Color.rgb(0, 0, 0)
        // A canvas is made only for squares or for a header on page index 1; footer text alone
        // does not open one.
        if ((pageIndex == 1 && !headerText.isEmpty()) || color != 0) {
            val canvas = Canvas(bitmap)
            if (color != 0) {
                val paint = Paint()
                paint.color = color
                val width = bitmap.width
                val height = bitmap.height
                // The square side grows by about one pixel per thousand of the longer side. A 1500
                // by 2000 bitmap gives round(2.0) + 1 = 3.
                val v = Math.round(Math.max(width, height) / 1000.0f) + 1
                var size = v
                if (size < 1) {
                    size = 1
                }
                canvas.drawRect(Rect(0, 0, size, size), paint)
                canvas.drawRect(Rect(width - size, 0, width, size), paint)
                canvas.drawRect(Rect(0, height - size, size, height), paint)
                canvas.drawRect(Rect(width - size, height - size, width, height), paint)
            }
            if (pageIndex == 1) {
                if (!headerText.isEmpty()) {
                    // Text is rendered at half of textSize and drawn at twice its bitmap size,
                    // with alpha 2 out of 255.
                    val titleBitmap = BitmapUtil.textAsBitmap(headerText, typeface, textSize / 2, Color.BLACK)
                    if (titleBitmap != null) {
                        val left = (5 * textScale).toInt()
                        val top = (10 * textScale).toInt()
                        val paint = Paint()
                        paint.alpha = 2
                        canvas.drawBitmap(titleBitmap, Rect(0, 0, titleBitmap.width, titleBitmap.height), Rect(left, top, left + titleBitmap.width * 2, top + titleBitmap.height * 2), paint)
                    }
                }
                if (!footerText.isEmpty()) {
                    val authorBitmap = BitmapUtil.textAsBitmap(footerText, typeface, textSize / 2, Color.BLACK)
                    if (authorBitmap != null) {
                        var left = (5 * textScale).toInt()
                        if (bitmap.width > authorBitmap.width) {
                            // Centred horizontally when the text is narrower than the page;
                            // otherwise it is offset by 5 * textScale.
                            left = (bitmap.width - authorBitmap.width) / 2
                        }
                        // Starts 2 * textScale pixels above the bottom edge, so most of the
                        // doubled-height text lies outside the bitmap and is clipped.
                        val top = bitmap.height - (2 * textScale).toInt()
                        val paint = Paint()
                        paint.alpha = 2
                        canvas.drawBitmap(authorBitmap, Rect(0, 0, authorBitmap.width, authorBitmap.height), Rect(left, top, left + authorBitmap.width * 2, top + authorBitmap.height * 2), paint)
                    }
                }
            }
        }
    }

    /**
     * Adds the grid cell count to the page index; drawWatermark uses the sum to pick a flag bit.
     */
    fun computeIndex(page: Int, columns: Int, rows: Int): Int {
        return page + columns * rows
    }
}
