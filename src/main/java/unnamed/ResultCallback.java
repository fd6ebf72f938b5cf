/*
 * Callback receiving either a Book result or a selected position index.
 */
package unnamed;

public interface ResultCallback {
    void onResult(Book book);
    void onSelect(int position);
}
