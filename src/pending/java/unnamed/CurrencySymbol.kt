/*
 * Wraps a symbol; toString returns it unchanged, so string templates print it.
 */
package unnamed

class CurrencySymbol(val symbol: String){

    override fun toString(): String = symbol
}
