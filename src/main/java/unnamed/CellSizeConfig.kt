/*
 * Works out pixel sizes for grid and list cells from the device's display width, so that a
 * fractional number of cells plus their margins fills one row. Each width property picks a
 * cells-per-row count by screen class and passes it to scaleWidthFromDisplay with a total margin
 * per cell. The matching height property scales that width by a fixed width-to-height pair of
 * dimension resources. Because every size is a lazy delegate, it is computed once on first read
 * and kept for the life of the process.
 */
package unnamed

import android.content.Context
import com.belroto.meb.R
import unnamed.ResourceUtils.getDimension
import unnamed.ResourceUtils.isExtraLargeScreen
import unnamed.ResourceUtils.isLargeScreen
import unnamed.ResourceUtils.isTablet

object CellSizeConfig {

    /**
     * The property getter is given the JVM name instanceValue because its default name,
     * getInstance, would clash with the function below.
     */
    @get:JvmName("instanceValue") val instance get() = this
    fun getInstance() = this

    val storeCardBookCellWidth by lazy {
        // The when branches are tried in order, so a device matching both isLargeScreen and
        // isExtraLargeScreen gets 4.7.
        scaleWidthFromDisplay(when {
                isLargeScreen(GlobalVariables.appContext) -> 4.7
                isExtraLargeScreen(GlobalVariables.appContext) -> 4.2
                isTablet() -> 3.5
                else -> 3.1
            }, getDimension(R.dimen.store_book_cell_item_margin) * 2.0
             )
    }

    val storeBookThumbnailCellHeight by lazy {
        scaleByRatio(
             storeCardBookCellWidth,
             getDimension(R.dimen.store_book_cell_thumbnail_width),
             getDimension(R.dimen.store_book_cell_thumbnail_height)
         )
    }

    val menuHitCellWidth by lazy {
        scaleWidthFromDisplay(
             when {
                isTablet() -> 4.5
                else -> 2.5
            }, getDimension(R.dimen.store_item_margin) * 2.0
         )
    }

    val menuHitCellHeight by lazy {
        scaleByRatio(
             menuHitCellWidth,
             getDimension(R.dimen.menu_hit_width),
             getDimension(R.dimen.menu_hit_height)
         )
    }

    val miniBannerCellWidth by lazy {
        scaleWidthFromDisplay(
     when {
        isTablet() -> 4.5
        else -> 2.5
    }, getDimension(R.dimen.store_item_margin) * 2.0
     )
    }
     val miniBannerThumbnailHeight by lazy {
        scaleByRatio(
             miniBannerCellWidth,
             getDimension(R.dimen.mini_banner_cover_width),
             getDimension(R.dimen.mini_banner_cover_height)
         )
    }
   /**
    * This passes a total-margin dimension as is, whereas the other widths double a single margin.
    */
   val suggestCategoryCellWidth by lazy {
        scaleWidthFromDisplay(
            when {
                isTablet() -> 2.2
                else -> 1.2
            },
            getDimension(R.dimen.suggest_category_group_margin_total).toDouble()
        )
    }

    val suggestCategoryCellHeight by lazy {
        scaleByRatio(
             suggestCategoryCellWidth,
             getDimension(R.dimen.suggest_category_width),
             getDimension(R.dimen.suggest_category_height)
         )
    }

    val promotionCellWidth by lazy {
        scaleWidthFromDisplay(
              when {
                ResourceUtils.isLargeScreen(GlobalVariables.appContext) -> 4.1
                isTablet() -> 3.1
                else -> 2.1
            }, getDimension(R.dimen.store_item_margin) * 2.0
         )
    }

    /**
     * This height is derived from promotionCellWidth, so it follows changes to the promotion width.
     */
    val promotionCellHeight by lazy {
        scaleByRatio(
             promotionCellWidth,
             getDimension(R.dimen.image_book_promotion_width),
             getDimension(R.dimen.image_book_promotion_height)
         )
    }

    /**
     * Subtracts marginSizeTotal once per cell and the left margin once, then divides by groupSize;
     * e.g. width 1080, groupSize 3.1, margin 16, left 8 gives (1080 - 49.6 - 8) / 3.1 ≈ 329.8.
     * Returns 0f when no application context is set.
     */
    fun scaleWidthFromDisplay( groupSize: Double,  marginSizeTotal: Double): Float {
        val context = GlobalVariables.appContext
        if (context != null) {
            var displayWidth = ResourceUtils.getDisplayWidth(context).toDouble()
            val itemMarginLeft = ResourceUtils.getDimension(R.dimen.store_item_margin_left).toDouble()
            displayWidth -= marginSizeTotal * groupSize
            displayWidth -= itemMarginLeft
            val cellWidth = displayWidth / groupSize
            return cellWidth.toFloat()
        }
        return 0f
    }

    /**
     * Counts how many cells of the given width plus margin fit across the display, truncated
     * toward zero; e.g. 1080 / (300 + 20) = 3.375 gives 3.
     */
    fun scaleWidthFromDisplayWidth( cellWidth: Float,  itemMargin: Float,  context: Context): Int {
        val displayWidth = ResourceUtils.getDisplayWidth(context)
        var width = (displayWidth / (cellWidth + itemMargin)).toInt()
        // A result below 2, such as 600 / 420 = 1, is logged with its inputs and raised to 2.
        if (width < 2) {
            AppLogger.log(Throwable("scaleWidthFromDisplayWidth displayWidth = '$displayWidth' " + "cellWidth = '$cellWidth' itemHorizontalMargin = '$itemMargin'"))
            width = 2
        }

        return width
    }

    /**
     * Keeps the aspect ratio of the original pair; e.g. a 329.8 target width with a 100 by 150
     * original gives 494.7.
     */
    private fun scaleByRatio( targetWidth: Float,  originalWidth: Float,  orginalHeight: Float): Float {
        return targetWidth * orginalHeight / originalWidth
    }
}
