package unnamed

/**
 * Marks the presenters that screens and item bindings are given.
 */
interface BasePresenter
