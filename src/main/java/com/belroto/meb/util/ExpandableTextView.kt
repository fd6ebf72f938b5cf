package com.belroto.meb.util

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Specialized TextView that initially shows body of text limited to max line count.
 *
 * When there are more text than given number of lines, toggle button will be shown allowing to expand the view to see more text.
 */
class ExpandableTextView : AppCompatTextView {
    companion object {
        const val MAX_LINE_NUMBER = 3
    }

    var onTextChange: TextChangeListener? = null
    var alreadyToggled = false

    interface TextChangeListener {
        fun hideToggle()
        fun showToggle()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Lifting the line limit marks the view as toggled, which stops the posted check in
     * onTextChanged from collapsing it again.
     */
    fun expand() {
        alreadyToggled = true
        onTextChange?.hideToggle()
        setMaxLines(Integer.MAX_VALUE)
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, after: Int) {
        // The check is posted so it runs after layout, when lineCount reflects the new text; read
        // synchronously it would still describe the old text.
        if (!alreadyToggled) {
            maxLines = Integer.MAX_VALUE
        }
        post {
            // Once expanded, later text changes never re-collapse the view or bring the toggle
            // back.
            if (!alreadyToggled) {
                if (lineCount > MAX_LINE_NUMBER) {
                    onTextChange?.showToggle()
                } else {
                    onTextChange?.hideToggle()
                }
                // The limit is applied after measuring, so lineCount above counts every line of
                // the new text and the toggle decision is not capped at three.
                maxLines = MAX_LINE_NUMBER
            }
        }
    }

    override fun setMaxLines(lines: Int) {
        super.setMaxLines(lines)
    }

}
