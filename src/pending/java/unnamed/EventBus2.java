/*
 * Declares subscription by event class, in a plain form and in a form that also takes an Executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface EventBus2 {
    <T> void subscribe(Class<T> eventType, ResultCallback4<? super T> onResult);

    <T> void subscribe(Class<T> eventType, Executor executor, ResultCallback4<? super T> callback);
}
