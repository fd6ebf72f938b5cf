/*
 * Callback that reports either a typed result or an exception, each together with its source
 * string.
 */
package unnamed;

public interface FileCallback<T> {
    void onSuccess(T result, String source);

    void onFailure(Exception exception, String source);

    boolean isSafeToAssignImage();
}
