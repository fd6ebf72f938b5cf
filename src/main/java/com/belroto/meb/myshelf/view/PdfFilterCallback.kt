/*
 * Adapts a FileType callback into a no-argument function that always passes PDF.
 */
package com.belroto.meb.myshelf.view

import unnamed.FileType

class PdfFilterCallback(
    private val onFilterSelected: (FileType) -> Unit
) : () -> Unit {

    override fun invoke() {
        onFilterSelected(FileType.PDF)
    }
}
