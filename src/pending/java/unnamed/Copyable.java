/*
 * Adds a copy method to MessageLite and marks implementations Cloneable, so Object.clone is
 * permitted on them.
 */
package unnamed;

public interface Copyable extends MessageLite, Cloneable {
    Copyable copy();
}
