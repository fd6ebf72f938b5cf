/*
 * Picks which not-found illustration ContentNotFoundViewModel shows: shelf or store.
 */
package com.belroto.meb.view.viewmodel

sealed class ContentNotFoundType {
  object Shelf : ContentNotFoundType()
  object Store : ContentNotFoundType()
}
