/*
 * Chains a continuation that returns a task onto another task. enqueue wraps this object and the
 * task in an EnqueueTask and runs it on the executor. The success, failure and cancel callbacks
 * complete source with the result, the exception or a cancellation. Static getters expose the
 * continuation and source to code that holds an instance.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskContinuation<TResult, TContinuationResult>
    implements CanceledListener, CompletionListener, SuccessListener<TContinuationResult>, TaskListener<TResult> {
  public final CompleteSource<TContinuationResult> source;
  public final Executor executor;

  public final ContinuationFunction<TResult, Task<TContinuationResult>> continuation;

  public TaskContinuation(
      Executor executor,
      ContinuationFunction<TResult, Task<TContinuationResult>> continuation,
      CompleteSource<TContinuationResult> source) {
    this.executor = executor;
    this.continuation = continuation;
    this.source = source;
  }

  public static CompleteSource getSource(TaskContinuation taskContinuation) {
    return taskContinuation.source;
  }

  @Override
  public final void enqueue(Task<TResult> task) {
    // The continuation runs on whatever thread the executor chooses, not necessarily the caller's.
    executor.execute(new EnqueueTask(this, task));
  }

  @Override
  public final void onFailure(Exception e) {
    source.setException(e);
  }

  @Override
  public final void onSuccess(TContinuationResult result) {
    source.setResult(result);
  }

  @Override
  public final void onCanceled() {
    source.setCanceled();
  }

  public static ContinuationFunction getContinuation(TaskContinuation taskContinuation) {
    return taskContinuation.continuation;
  }
}
