/*
 * Callback with a single method that receives one CallbackValue per call.
 */
package unnamed;

public interface ValueCallback2 {
    void accept(CallbackValue item);
}
