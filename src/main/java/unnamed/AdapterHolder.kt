package unnamed

import com.belroto.meb.view.BindableRecyclerViewAdapter

/**
 * A class that provides a reference to a specific BindableRecyclerViewAdapter
 * instance.
 */
class AdapterHolder(val adapter: BindableRecyclerViewAdapter) {
}
