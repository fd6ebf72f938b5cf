/*
 * A closed set of exactly two shelf actions as singleton objects, so a when over ShelfAction can
 * cover every case without else.
 */
package unnamed

sealed class ShelfAction {
    object ActionOne : ShelfAction()
    object ActionTwo : ShelfAction()
}
