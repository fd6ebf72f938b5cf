/*
 * Appends any value to an Appendable. A given transform takes priority. Otherwise, character
 * sequences and null are appended directly, chars as chars, and anything else through toString.
 */
package unnamed

import java.io.IOException

open class AppendableUtils: BaseAppendableUtils(){

    companion object {

        @JvmStatic
        @Throws(IOException::class)
        fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
            when {
                transform != null -> append(transform(element))
                // A null element goes through append(CharSequence?), which writes "null" under the
                // Appendable contract.
                element == null || element is CharSequence -> append(element as CharSequence?)
                element is Char -> append(element)
                else -> append(element.toString())
            }
        }
    }
}
