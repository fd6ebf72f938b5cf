/*
 * Forwards integer lookups to AlterType.fromInt and passes its nullable result through unchanged.
 */
package unnamed

object ItemTypeResolver {

    fun fromValue(value: Int): AlterType? {
        return AlterType.fromInt(value)
    }
}
