/*
 * Interface reporting whether a value is default and whether empty.
 */
package unnamed;

public interface Flaggable {
    boolean isDefault();

    boolean isEmpty();
}
