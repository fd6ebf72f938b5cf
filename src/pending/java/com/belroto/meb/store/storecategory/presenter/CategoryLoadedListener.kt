/*
 * Singleton listener for a category load event; it ignores the loaded result.
 */
package com.belroto.meb.store.storecategory.presenter

import unnamed.CategoryLoader

object CategoryLoadedListener : (CategoryLoader.Loaded) -> Unit {
    override fun invoke(loaded: CategoryLoader.Loaded) {
        // Intentionally does nothing.
    }

}
