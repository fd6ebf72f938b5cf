/*
 * Declares a single callback that receives each new value of type S.
 */
package unnamed;

public interface ValueObserver<S> {
    void onChanged(S value);
}
