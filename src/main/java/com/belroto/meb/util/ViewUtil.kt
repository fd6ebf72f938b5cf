/*
 * Provides static helpers that Java can call. One reports whether a TextView's laid-out text is
 * cut off. The other builds and shows a cart dialog. That dialog inflates a fixed layout and sizes
 * its buttons and text from display-scale factors. It chooses its message by whether the item was
 * just added and by the display language. Each button dismisses the dialog, after running its
 * callback if it has one.
 */
package com.belroto.meb.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.belroto.meb.R
import unnamed.DisplayScale
import unnamed.GlobalVariables
import unnamed.StringResources

object ViewUtil {

    @JvmStatic
    fun isTextTruncated(textView: TextView, maxLines: Int): Boolean {
        // Before the view has a layout, the text cannot be judged, so the method reports not
        // truncated.
        val textLayout = textView.layout ?: return false
        val numberOfLines = textLayout.lineCount
        if (numberOfLines > maxLines) {
            return true
        }
        // When the lines fit within maxLines, truncation can only show as ellipsized characters on
        // the last line. Zero lines returns false.
        return numberOfLines > 0 && textLayout.getEllipsisCount(numberOfLines - 1) > 0
    }

    @JvmStatic
    fun showCartDialog(
        activity: Activity,
        addedToCart: Boolean,
        hideMebCoinButton: Boolean,
        onClickShowCart: () -> Unit,
        onClickPayWithMebCoin: () -> Unit
    ) {
        // A new dialog is built on every call, and nothing here keeps a reference to it.
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogLayout = inflater.inflate(R.layout.buydialoglayout, null, false) as LinearLayout
        dialog.setContentView(dialogLayout)
        val cartText = dialogLayout.findViewById<TextView>(R.id.buyDialogTextView)
        val buyButton = dialogLayout.findViewById<Button>(R.id.mebCoinButton)
        val cartButton = dialogLayout.findViewById<Button>(R.id.checkOutButton)
        val continueBtn = dialogLayout.findViewById<Button>(R.id.continueShoppingButton)
        val screenScale = DisplayScale.getScreenScale(activity)
        val density = GlobalVariables.dpToPx(1f, activity)
        // Every size below is a base number multiplied by these factors. For example, with both
        // DisplayScale factors at 1 and density 2, pixelScale is 2, so each button is 76 px high.
        val pixelScale = DisplayScale.scaleFloat(1f, activity) * density * screenScale
        val textScaleFactor = DisplayScale.scaleIntOther(1, activity) * pixelScale
        val screenFont = DisplayScale.scaleInt(1, activity) * pixelScale
        val tf = Typeface.createFromAsset(activity.assets, DisplayScale.fontAssetPath)

        buyButton.layoutParams.height = (38 * pixelScale).toInt()
        // With screenFont 2, this is 68, which the textSize setter treats as scaled pixels.
        buyButton.textSize = 34 * screenFont
        buyButton.typeface = tf

        cartButton.layoutParams.height = (38 * pixelScale).toInt()
        cartButton.textSize = 34 * screenFont
        cartButton.typeface = tf
        // Only the cart and continue buttons get 10 dp of side padding converted to pixels, and
        // their vertical padding is set to zero.
        val padding = (10 * density).toInt()
        cartButton.setPadding(padding, 0, padding, 0)

        continueBtn.layoutParams.height = (38 * pixelScale).toInt()
        continueBtn.textSize = 34 * screenFont
        continueBtn.typeface = tf
        continueBtn.setPadding(padding, 0, padding, 0)

        if (hideMebCoinButton)
            buyButton.visibility = View.GONE

        // Any display mode other than the Thai value falls back to the English messages.
        val isThai = GlobalVariables.getDisplayModeValue() == StringResources.THAI
        // The English texts show the two cases: the book was just added, or it was already in the
        // cart.
        if (addedToCart) {
            if (isThai) {
                cartText.text = "\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e25\u0e07\u0e43\u0e19\u0e15\u0e30\u0e01\u0e23\u0e49\u0e32\u0e41\u0e25\u0e49\u0e27 \n\u0e44\u0e1b\u0e17\u0e35\u0e48\u0e15\u0e30\u0e01\u0e23\u0e49\u0e32\u0e2b\u0e23\u0e37\u0e2d\u0e44\u0e21\u0e48? \n"
            } else {
                cartText.text = "Success add book to cart\n"
            }
        } else {
            if (isThai) {
                cartText.text = "\u0e21\u0e35\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e2d\u0e22\u0e39\u0e48\u0e43\u0e19\u0e23\u0e16\u0e40\u0e02\u0e47\u0e19\u0e2d\u0e22\u0e39\u0e48\u0e41\u0e25\u0e49\u0e27\n"
            } else {
                cartText.text = "You already have this Book in cart\n"
            }
        }
        // The message text uses its own factor, so its size is 28 times textScaleFactor.
        cartText.textSize = textScaleFactor * 28f
        // Each callback runs before dismiss, so it runs while the dialog is still showing. The
        // continue button only dismisses.
        cartButton.setOnClickListener {
            onClickShowCart.invoke()
            dialog.dismiss()
        }
        continueBtn.setOnClickListener { dialog.dismiss() }
        buyButton.setOnClickListener {
            onClickPayWithMebCoin.invoke()
            dialog.dismiss()
        }
        dialog.show()
    }

}
