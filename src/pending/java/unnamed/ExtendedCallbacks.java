/*
 * Declares no members of its own and only gives BaseCallbacks another type name.
 */
package unnamed;

public interface ExtendedCallbacks extends BaseCallbacks {}
