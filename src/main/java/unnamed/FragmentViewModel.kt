package unnamed

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel

/**
 * A list screen with a title, a close button (shown inside the book pager) and an overlay.
 */
open class FragmentViewModel : BaseRecyclerViewFragmentViewModel() {
    val title = ObservableField<String>("")
    val isCloseVisible = ObservableBoolean(false)
    val isOverlayVisible = ObservableBoolean(false)
}
