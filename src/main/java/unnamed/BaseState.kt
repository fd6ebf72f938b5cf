/*
 * Defines a closed, non-instantiable branch of the SettingsChange hierarchy.
 */
package unnamed

/**
 * Sealed, so a when over BaseState can be exhaustive without an else branch.
 */
sealed class BaseState : SettingsChange()
