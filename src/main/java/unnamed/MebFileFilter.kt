package unnamed

/**
 * Accepts files with the "meb" extension.
 */
class MebFileFilter : ExtensionFileFilter("meb")
