package unnamed

/**
 * Infix-style builder that pairs the receiver with the argument as a Pair.
 */
fun <A, B> (A).to(that: B): Pair<A, B> {
    return Pair(this, that)
}
