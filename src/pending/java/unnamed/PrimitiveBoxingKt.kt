/*
 * Top-level helpers that wrap a Kotlin primitive value in its Java boxed object type.
 */
package unnamed

fun boxBoolean(b: Boolean): Boolean? {
    return b
}

fun boxInt(i: Int): java.lang.Integer {
    return java.lang.Integer(i)
}

fun boxLong(l: Long): java.lang.Long {
    return java.lang.Long(l)
}

fun boxDouble(d: Double): java.lang.Double {
    return java.lang.Double(d)
}
