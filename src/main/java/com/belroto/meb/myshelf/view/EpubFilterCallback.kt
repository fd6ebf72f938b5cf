/*
 * Adapts a FileType callback into a no-argument function that always passes EPUB.
 */
package com.belroto.meb.myshelf.view

import unnamed.FileType

class EpubFilterCallback(
    private val onFilterSelected: (FileType) -> Unit
) : () -> Unit {

    override fun invoke() {
        onFilterSelected(FileType.EPUB)
    }
}
