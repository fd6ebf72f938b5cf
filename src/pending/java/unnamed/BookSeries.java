package unnamed;

public class BookSeries extends Book {

    public int width, height;

    protected BookSeries() {
        super(0);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
