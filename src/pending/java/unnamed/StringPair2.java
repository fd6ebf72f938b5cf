/*
 * Abstract string pair whose create factory returns a StringPairImpl built from both values.
 */
package unnamed;

/**
 * Represents a tuple of 2 elements
 */
abstract public class StringPair2 {
    public abstract String getFirst();
    public abstract String getSecond();


    public static StringPair2 create(String first, String second) {
        return new StringPairImpl(first, second);
    }
}
