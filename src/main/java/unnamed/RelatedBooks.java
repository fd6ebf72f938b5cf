package unnamed;

/**
 * The related-books row of the legacy store list (book id BOOK_RELATED_ID): the covers shown side
 * by side and, at the same positions, the ids of their books.
 */
public class RelatedBooks extends Book {
    public String[] imagePaths;
    public int[] bookIds;

    public RelatedBooks(String[] imagePaths, int[] bookIds) {
        super(Book.BOOK_RELATED_ID);
        this.imagePaths = imagePaths;
        this.bookIds = bookIds;
    }
}
