/*
 * A Book carrying a layout size, an end status and a book count; getStatus and getVolumeCount
 * return the same fields as getEndStatus and getBookCount.
 */
package unnamed;

public class BookSeries extends Book {

    public int width, height;
    public int endStatus, bookCount;

    protected BookSeries() {
        super(0);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** 1 when the series has ended. */
    public int getEndStatus() {
        return endStatus;
    }

    public int getStatus() {
        return endStatus;
    }

    public int getBookCount() {
        return bookCount;
    }

    public int getVolumeCount() {
        return bookCount;
    }
}
