/*
 * Internal singleton ResultBase instance, visible only within this module.
 */
package unnamed

internal object UnspecifiedGroup :
    ResultBase()
