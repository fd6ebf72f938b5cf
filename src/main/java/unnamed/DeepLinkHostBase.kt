package unnamed

/**
 * The base of DeepLinkHost, the holder that deep-link extension functions attach to.
 */
open class DeepLinkHostBase
