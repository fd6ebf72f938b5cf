package unnamed;

/**
 * One item of an EPUB package's manifest: its id, path relative to the package file, and media type.
 */
public class ManifestItem {
    private String id;
    private String href;
    private String mediaType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public String toString() {
        return href;
    }
}
