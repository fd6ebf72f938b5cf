package unnamed

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.ContentNotFoundViewModel
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel
import com.belroto.meb.view.viewmodel.TapToRetryViewModel

/**
 * Every instance inflates the same category list group layout; subclasses inherit it unless they
 * override getLayoutId. The observable fields start null until a caller assigns them.
 */
open class ContentStateViewModel : BaseObservable(), IBaseAdapterItemViewModel {

    var isLoading: ObservableBoolean? = null
    var isContentEmpty: ObservableBoolean? = null
    var contentNotFoundViewModel: ContentNotFoundViewModel? = null
    var tapToRetryViewModel: TapToRetryViewModel? = null

    var title: String? = null

    override fun getLayoutId(): Int = R.layout.category_list_view_group

}
