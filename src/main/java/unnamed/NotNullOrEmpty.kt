package unnamed

/**
 * Null for a null or empty text, so a fallback can follow with orFallback.
 */
fun String?.notNullOrEmpty(): String? = if (isNullOrEmpty()) null else this
