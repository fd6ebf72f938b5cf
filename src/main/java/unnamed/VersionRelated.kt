package unnamed

/**
 * Another edition of a book (for example its audio version): the edition's book id and content type.
 */
class VersionRelated(@JvmField val bookId: Int, @JvmField val contentType: String?)
