package unnamed

/**
 * Infix-style builder that pairs the receiver with the argument as a Pair2.
 */
fun <A, B> (A).to(that: B): Pair2<A, B> {
    return Pair2(this, that)
}
