package unnamed;

/**
 * Looks up objects by a string key.
 */
public interface ValueLookup {

    /**
     * Looks up the object for the given key.
     * 
     * @param descriptor The key of the object.
     * @return The object for the key.
     */
    Object lookup(String descriptor);
}
