/*
 * Extends BaseListener without adding members, giving a distinct type where only this narrower
 * listener is accepted.
 */
package unnamed;

public interface ApiListener extends BaseListener {
}
