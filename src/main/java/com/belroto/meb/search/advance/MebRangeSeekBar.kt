package com.belroto.meb.search.advance

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The price range bar of the advanced search; the range itself is typed in the two price fields
 * beside it.
 */
class MebRangeSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs)
