/*
 * Each default method forwards one click-style callback to an abstract method with the same
 * arguments, so an implementer supplies only the six abstract methods. Overriding a default cuts
 * it off from its abstract partner.
 */
package unnamed;

/**
 * What the collection list (CollectionAdapter) reports to its screen; the adapter's names lead to
 * the screen's own.
 */
public interface CollectionListener {

    void onSelectShelf();

    void onSelectAllBooks();

    void finishWithCollection(int collectionId, String collectionName);

    void onEditCollection(BookCollection collection, int position);

    void confirmDeleteCollection(BookCollection collection, int position);

    void onCollectionChanged(BookCollection from, BookCollection to);

    default void onMyShelfClick() {
        onSelectShelf();
    }

    default void onAllBooksClick() {
        onSelectAllBooks();
    }

    default void onCollectionClick(int collectionId, String collectionName) {
        finishWithCollection(collectionId, collectionName);
    }

    default void onRenameClick(BookCollection collection, int position) {
        onEditCollection(collection, position);
    }

    default void onDeleteClick(BookCollection collection, int position) {
        confirmDeleteCollection(collection, position);
    }

    /**
     * Passes the pair on in the same order, so from and to keep their meaning.
     */
    default void onCollectionsReordered(BookCollection from, BookCollection to) {
        onCollectionChanged(from, to);
    }
}
