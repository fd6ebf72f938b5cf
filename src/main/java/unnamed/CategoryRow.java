/*
 * Holds a category's id, name and book list, with a visible count that starts at the list size and
 * can be set by callers.
 */
package unnamed;

import java.util.List;

/**
 * A store category with its books, of which the row shows the first visibleCount.
 */
public class CategoryRow {
    private final int categoryId;
    private final String categoryName;
    private final List<Book> books;
    private int visibleCount;

    public CategoryRow(int categoryId, String categoryName, List<Book> books) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.books = books;
        // Every book starts visible; a null list fails here with a NullPointerException.
        this.visibleCount = books.size();
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<Book> getBooks() {
        return books;
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }
}
