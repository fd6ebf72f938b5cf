/*
 * Concrete DeepLinkHostBase subclass that adds only an empty companion object.
 */
package unnamed

class DeepLinkHost : DeepLinkHostBase() {
    companion object
}
