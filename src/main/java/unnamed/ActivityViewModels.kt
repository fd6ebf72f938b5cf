package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

/**
 * The activity's own instance of the view model, shared with its fragments.
 */
fun <T : ViewModel> FragmentActivity.getViewModel(modelClass: Class<T>): T =
    ViewModelProviders.of(this).get(modelClass)
