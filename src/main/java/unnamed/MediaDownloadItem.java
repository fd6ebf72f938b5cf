package unnamed;

/**
 * A media file of an interactive page that is still to be downloaded: where from, where to, and
 * the page (1-based) that shows it.
 */
public class MediaDownloadItem {
    public final String url;
    public final String targetFile;
    public final int pageNumber;

    public MediaDownloadItem(String url, String targetFile, int pageNumber) {
        this.url = url;
        this.targetFile = targetFile;
        this.pageNumber = pageNumber;
    }

    public String getUrl() {
        return url;
    }

    public String getTargetFile() {
        return targetFile;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    @Override
    public String toString() {
        return url + " -> " + targetFile + " (page " + pageNumber + ")";
    }
}
