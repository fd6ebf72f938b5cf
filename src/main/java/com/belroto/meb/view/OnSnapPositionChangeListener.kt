/*
 * Callback that receives the adapter position of the snapped item, from
 * attachSnapHelperWithListener.
 */
package com.belroto.meb.view

interface OnSnapPositionChangeListener {
    fun onSnapPositionChange(position: Int)
}
