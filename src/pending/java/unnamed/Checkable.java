/*
 * Declares one readiness query, isReady, for implementing types.
 */
package unnamed;

public interface Checkable {
    boolean isReady();

}
