/*
 * Gives BindableRecyclerViewAdapter a second name; both refer to one type.
 */
package unnamed

import com.belroto.meb.view.BindableRecyclerViewAdapter

typealias BuffetPresenterBinder = BindableRecyclerViewAdapter
