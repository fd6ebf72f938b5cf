package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A store category as a row shows it: its id and name, its books and how many of them are shown.
 */
public class Category2 {
    private final int categoryId;
    private final String categoryName;
    private final List<Book> books;
    private int visibleCount;

    public Category2(int categoryId, String categoryName, List<Book> books) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.books = books != null ? books : new ArrayList<Book>();
        this.visibleCount = this.books.size();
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
