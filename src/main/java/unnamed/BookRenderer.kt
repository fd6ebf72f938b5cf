package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Typeface

/**
 * Page rendering backend; pages are drawn into a caller supplied bitmap.
 */
interface BookRenderer {
    /**
     * Draws the patch at patchX, patchY of the page, rendered at pageWidth by pageHeight, into
     * bitmap.
     */
    fun drawPage(
        pageIndex: Int,
        bitmap: Bitmap?,
        pageWidth: Int,
        pageHeight: Int,
        patchX: Int,
        patchY: Int,
        patchWidth: Int,
        patchHeight: Int,
        id: Int,
    )

    val isLoaded: Boolean

    fun getPageCount(): Int

    val lineSpacing: Float

    val fontSize: Float

    fun setVisible(isVisible: Boolean)

    /**
     * Returns whether the book opened at the given page.
     */
    fun openBook(
        filePath: String,
        fontList: String,
        fontKey: String,
        pageNumber: Int,
        preOptKey: String,
        optKey: String,
    ): Boolean

    fun setFont(
        text: String?,
        serifFont: String?,
        sansSerifFont: String?,
        textColor: Int,
        backgroundColor: Int,
        size: Float,
        typeface: Typeface?,
    )

    /**
     * Null when no position is available for the page.
     */
    fun getCharPosition(pageIndex: Int): PointF?

    fun onDestroy()

    /**
     * Factory; note the argument order differs from PdfPageRenderer's constructor, so keys and
     * paths are passed by position there.
     */
    companion object FACTORY {
        fun create(
            context: Context,
            filePath: String,
            bookFileName: String,
            startPage: Int,
            screenWidth: Int,
            screenHeight: Int,
            preOptKey: String,
            optKey: String,
        ): BookRenderer = PdfPageRenderer(
            context,
            startPage,
            optKey,
            preOptKey,
            bookFileName,
            filePath,
            screenWidth,
            screenHeight,
        )

    }
}
