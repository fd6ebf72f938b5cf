/*
 * Declares two no-argument callbacks, onReady and onError, for implementers.
 */
package unnamed;

public interface ReaderListener {
    void onError();

    void onReady();
}
