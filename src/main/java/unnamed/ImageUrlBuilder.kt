package unnamed

/**
 * build Url for a book image, empty when the book path is blank
 */
fun buildBookPathUrl(bookId: Int, bookPath: String, pageNumber: Int, fileExtension: String, revision: Int): String {
    // The timestamp query makes each URL unique to skip cached images; a blank bookPath yields "".
    return if (bookPath.isBlank()) "" else bookPath + buildDottedFileName(bookId, pageNumber, fileExtension, revision) + "?nocache=" + System.currentTimeMillis()
}

fun buildDottedFileName(bookId: Int, pageNumber: Int, fileExtension: String, revision: Int): String{
    // For example, book 42, page 3, "jpg", revision 1 gives "0000000042_3.jpg.1".
    return "${padTo10Digits(bookId)}_$pageNumber.$fileExtension.$revision"
}

fun buildFileName(bookId: Int, pageNumber: Int, fileExtension: String, revision: Int): String{
    // Same inputs give "0000000042_3_1.jpg".
    return "${padTo10Digits(bookId)}_${pageNumber}_$revision.$fileExtension"
}

/**
 * convert Book id to string with 10 digits, padded with leading zeros
 */
fun padTo10Digits(bookId: Int): String {
    var strBookId = bookId.toString()
    // Adds one zero per missing digit; ids already 10 or more characters long, including
    // negatives, stay unchanged.
    for (i in (strBookId.length until 10).reversed()) {
        strBookId = "0$strBookId"
    }
    return strBookId
}
