/*
 * Callback that receives a BindableViewHolder together with its adapter position.
 */
package com.belroto.meb.view

interface OnViewBindListener {
    fun onViewBind(viewHolder: BindableViewHolder, position: Int)
}
