/*
 * Callbacks for reporting a selected page index and tapped links, images and URLs.
 */
package com.belroto.meb.epub;

public interface EpubHandleCallback {
    public void onPageSelected(int webViewIndex);
    public void onLinkClicked(String url);
    public void onClickImage(String url);
    public void onClickUrl(String url);

}
