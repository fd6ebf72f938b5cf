/*
 * A list cell for a shelf book that still needs a tag. The ids and title are fixed at construction
 * and the tagged flag can change, while thumbnail and author are looked up in the book manager's
 * shelf on every call.
 */
package unnamed;

import com.belroto.meb.R;
import com.belroto.meb.view.Listable;
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel;

/**
 * A shelf book that still has no genre tag of the user's. Cover and author come from the shelf's
 * copy of the book.
 */
public class ShouldTagBookItem implements IBaseAdapterItemViewModel, Listable {
    private final int bookId;
    private final int categoryId;
    private final String title;
    private final int seriesId;
    private boolean tagged;

    public ShouldTagBookItem(int bookId, int categoryId, String title, int seriesId) {
        this.bookId = bookId;
        this.categoryId = categoryId;
        this.title = title;
        this.seriesId = seriesId;
    }

    public int getBookId() {
        return bookId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public boolean isTagged() {
        return tagged;
    }

    public void setTagged(boolean tagged) {
        this.tagged = tagged;
    }

    /**
     * Scans the whole shelf on each call and returns the first book with this id, or null when the
     * book is not on the shelf.
     */
    private Book shelfBook() {
        for (Book book : ManagerRegistry.getMyBookManager().getBooks()) {
            if (book.bookId == bookId) return book;
        }
        return null;
    }

    public String getThumbnailUrl() {
        Book book = shelfBook();
        // Null when the book is not on the shelf or has no thumbnail path.
        return book == null || book.thumbnailPath == null ? null : StringUtilsKtKt.toThumbnailUrl(book.thumbnailPath, bookId);
    }

    /**
     * Returns an empty string, never null, when the book or its author is missing.
     */
    public String getAuthor() {
        Book book = shelfBook();
        return book == null || book.author == null ? "" : book.author;
    }

    @Override
    public int getLayoutId() {
        return R.layout.should_tag_book_item;
    }
}
