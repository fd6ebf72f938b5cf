/*
 * Lets an implementer expose a single integer through getNumber.
 */
package unnamed;

public interface NumberedValue {
    int getNumber();
}
