package com.belroto.meb.myreview.tag.dialog

// Callback that ignores both the index and the value it is given.
object AssignTagFragmentDialogEmptyCallback : (Int, String) -> Unit {
    /**
     * Does nothing, so callers can pass this where no reaction to a chosen tag is needed.
     */
    override fun invoke(index: Int, value: String) {
    }

}
