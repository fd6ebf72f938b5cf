package unnamed

/**
 * What a book's buy button does, as ResultTypeResolver works it out: open an owned book, restore
 * one from the cloud, buy, get a free one, claim one from the user's bundle, get a free
 * subscription, or nothing while every book of a package is owned.
 */
enum class ResultType {
    Owned,
    Reserved,
    Paid,
    Free,
    Fallback,
    Special,
    Restricted
}
