/*
 * Chains two functions: (g compose f)(x) runs g first, then f.
 */
package unnamed

infix fun <A, B, C> ((A) -> B).compose(f: (B) -> C): (A) -> C = { f(invoke(it)) }
