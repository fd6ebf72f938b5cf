/*
 * Names the two paging directions, each paired with its lowercase string form.
 */
package unnamed

enum class PageDirection constructor(val data: String) {
    NEXT("next"),
    PREVIOUS("previous");
}
