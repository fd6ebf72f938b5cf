package unnamed

/**
 * NoFreeBook is the only variant, so a when over FreeBookFailure needs no else branch.
 */
sealed class FreeBookFailure {
    class NoFreeBook(val value: Double) : FreeBookFailure()
}
