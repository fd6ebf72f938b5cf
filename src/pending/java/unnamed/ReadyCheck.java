/*
 * Single-method interface; implementers answer through isReady whether they are ready.
 */
package unnamed;

public interface ReadyCheck {
    boolean isReady();
}
