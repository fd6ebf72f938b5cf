/*
 * Reports two yes-or-no states, active and visible, for implementers to supply.
 */
package unnamed;

public interface StateFlags {
	boolean isActive();

	boolean isVisible();
}
