package unnamed;

/**
 * A thumbnail download in flight: the book and the file it is saved to. The count of requests in
 * flight falls as each one completes.
 */
public class ThumbnailRequest {
    private static int inFlight = 0;

    public final int bookId;
    public final String filePath;

    public ThumbnailRequest(int bookId, String filePath) {
        this.bookId = bookId;
        this.filePath = filePath;
        synchronized (ThumbnailRequest.class) {
            inFlight++;
        }
    }

    public static synchronized void onRequestCompleted() {
        if (inFlight > 0) {
            inFlight--;
        }
    }
}
