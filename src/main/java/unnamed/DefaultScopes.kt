/*
 * Exposes GlobalScope as a top-level value, which Java reaches through
 * DefaultScopes.getDefaultScope().
 */
@file:JvmName("DefaultScopes")

package unnamed

val defaultScope = kotlinx.coroutines.GlobalScope
