/*
 * Declares a singleton SettingsChange that carries no state of its own.
 */
package unnamed

object NullOptionState : SettingsChange()
