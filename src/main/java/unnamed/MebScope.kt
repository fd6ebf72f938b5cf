package unnamed

/**
 * Accepts files with the "meb" extension.
 */
class MebScope : ExtensionFileFilter("meb")
