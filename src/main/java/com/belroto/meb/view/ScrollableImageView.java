/*
 * Marker interface with no methods, implemented by VerticalScrollableImageView.
 */
package com.belroto.meb.view;

public interface ScrollableImageView {
}
