/*
 * Passes the given tag item list to ListAdapter and adds nothing else.
 */
package unnamed

import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class TagAdapter(topAssignedTag: MutableList<IBaseAdapterItemViewModel>) : ListAdapter(topAssignedTag)
