/*
 * Listable item that also exposes a title string.
 */
package unnamed

import com.belroto.meb.view.Listable

interface TitledListable : Listable {
    val title: String
}
