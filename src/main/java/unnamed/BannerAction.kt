package unnamed

/**
 * What tapping a banner opens; data is the action string the server sends.
 */
enum class BannerAction(val data: String) {
    OPEN_APP_STORE("open_app_store"),
    OPEN_BOOK("open_book"),
    OPEN_BOOK_LIST("open_book_list"),
    OPEN_CATEGORY("open_category"),
    OPEN_PUBLISHER("open_publisher"),
    OPEN_SERIES("open_series"),
    OPEN_AUTHOR("open_author"),
    OPEN_WEBSITE("open_website"),
    OPEN_WEBVIEW("open_webview")
}
