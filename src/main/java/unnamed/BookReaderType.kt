package unnamed

/**
 * The reader a shelf book opens in.
 */
sealed class BookReaderType

object PdfReader : BookReaderType()
object EpubReader : BookReaderType()
object AudioReader : BookReaderType()
