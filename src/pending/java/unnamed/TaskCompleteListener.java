/*
 * Single-method callback that onComplete hands a ResultTask.
 */
package unnamed;

public interface TaskCompleteListener<TResult> {
    void onComplete(ResultTask<TResult> task);
}
