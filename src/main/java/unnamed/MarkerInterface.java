/*
 * Declares no members: implementing it adds a checkable type and nothing else.
 */
package unnamed;

public interface MarkerInterface {}
