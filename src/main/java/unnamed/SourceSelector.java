package unnamed;

/**
 * Where a list of books is taken from: the shelf, a collection or the cloud.
 */
public final class SourceSelector {
    public enum SourceType { SHELF, COLLECTION, CLOUD }
}
