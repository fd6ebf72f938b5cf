/*
 * A shared no-argument lambda that does nothing when invoked.
 */
package com.belroto.meb.search.searchtag.presenter

val EmptyAction = {
}
