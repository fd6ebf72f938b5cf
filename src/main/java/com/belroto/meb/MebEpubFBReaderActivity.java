package com.belroto.meb;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.MebBookmarkWrapper;

/**
 * The FBReader-based EPUB reader: what its bookmark list calls. A bookmark's end offset is the page
 * it marks.
 */
public class MebEpubFBReaderActivity extends ASKActivity {

    public final List<MebBookmarkWrapper> bookmarks = new ArrayList<>();

    public void removeBookmark(int position) {
        bookmarks.remove(position);
    }

    public void removeBookmarkOnPage(int position) {
        int page = bookmarks.get(position).getEnd();
        Iterator<MebBookmarkWrapper> iterator = bookmarks.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getEnd() == page) {
                iterator.remove();
            }
        }
    }

    /**
     * The bookmark list's rows reach the activity through it to remove a bookmark.
     */
    public static class BookmarkAdapter {
        public final MebEpubFBReaderActivity activity;

        public BookmarkAdapter(MebEpubFBReaderActivity activity) {
            this.activity = activity;
        }
    }
}
