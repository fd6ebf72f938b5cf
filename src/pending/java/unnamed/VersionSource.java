/*
 * Adds no members of its own; it only extends VersionLike.
 */
package unnamed;

public interface VersionSource extends VersionLike {
}
