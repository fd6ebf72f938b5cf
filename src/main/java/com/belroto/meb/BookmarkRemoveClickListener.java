/*
 * Removes a bookmark when a row's remove control is tapped.
 */
package com.belroto.meb;

import android.view.View;

import unnamed.AppConfig;

public class BookmarkRemoveClickListener implements View.OnClickListener
{
    public int position;
    public MebEpubFBReaderActivity.BookmarkAdapter holder;
    @Override
    public void onClick(View view) {
        // holder and position must be set before the first click. With bookmarkByPage, every
        // bookmark on that row's page is removed, not just the row.
        if (AppConfig.bookmarkByPage)
            holder.activity.removeBookmarkOnPage(position);
        else
            holder.activity.removeBookmark(position);
    }
}
