/*
 * Subclasses BookshelfViewModel and adds no behavior of its own.
 */
package unnamed

class DefaultPageLayout : BookshelfViewModel()
