/*
 * Callback interface with one no-argument method, onClickSpoiler.
 */
package com.belroto.meb.epub.span;

public interface SpoilCallback {
	void onClickSpoiler();
}
