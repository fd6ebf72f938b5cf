package unnamed;

/**
 * Listener notified with a successful result.
 *
 * @param <TResult> the result type
 */
public interface SuccessListener<TResult> {

    /**
     * Called with the result on success.
     *
     * @param result the result
     */
    void onSuccess(TResult result);
}
