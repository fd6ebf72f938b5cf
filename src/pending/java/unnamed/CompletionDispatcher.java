/*
 * Forwards only failed task completions to a listener, on the given executor. onComplete returns
 * without action for successful or canceled tasks, checks under the lock that a listener is still
 * set, and then posts a CompleteTask holding this dispatcher and the task. The static accessors
 * return the listener and the lock.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class CompletionDispatcher<TResult> implements CompleteSource<TResult> {
   public final Executor executor;
   public CompletionListener listener;
   public final Object lock = new Object();

   public CompletionDispatcher(Executor executor, CompletionListener listener) {
      this.executor = executor;
      this.listener = listener;
   }

   @Override
   public final void onComplete(ResultTask<TResult> task) {
      if (!task.isSuccessful() && !task.isCanceled()) {
         synchronized (this.lock) {
            // A null listener drops the failure; the check holds the lock, but the task is posted
            // only after the lock is released.
            if (this.listener == null) {
               return;
            }
         }

         this.executor.execute(new CompleteTask(this, task));
      }
   }

   public static CompletionListener getListener(CompletionDispatcher dispatcher) {
      return dispatcher.listener;
   }

   public static Object getLock(CompletionDispatcher dispatcher) {
      return dispatcher.lock;
   }
}
