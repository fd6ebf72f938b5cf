/*
 * Lists the actions on a book's detail menu, each flagged with whether it needs an internet
 * connection to run.
 */
package unnamed

enum class BookDetailAction(val requireInternet: Boolean) {
    HEADER(false),
    BOOK_DETAIL(true),
    MOVE_TO_CLOUD(false),
    ADD_TO_WISH_LIST(true),
    DELETE(false),
    DELETE_LOCAL_FILE(false),
    RE_DOWNLOAD(true),
    RE_DOWNLOAD_ALTER(true),
    SHARE(true),
    REVIEW(true),
    MORE_FROM_AUTHOR(true),
    MORE_FROM_SERIES(true)
}
