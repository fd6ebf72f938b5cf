/*
 * Exposes the Fragment extension functions of com.belroto.meb.view as @JvmStatic methods, so Java
 * can call them statically with the fragment as the first argument. Each method forwards its
 * arguments unchanged to the matching extension and returns its result, and the object keeps no
 * state of its own.
 */
package unnamed

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.belroto.meb.view.getBinding
import com.belroto.meb.view.observe
import com.belroto.meb.view.observeNotNull
import com.belroto.meb.view.viewModelOfActivity
import com.belroto.meb.view.viewModelOfFragment

/**
 * The fragment helpers of com.belroto.meb.view, called as FragmentExtension.x(fragment, …) from
 * Kotlin.
 */
object FragmentExtension {
    /**
     * T is inferred at the call site and not checked here; container is nullable and is passed
     * through as given.
     */
    @JvmStatic fun <T : ViewDataBinding> getBinding(fragment: Fragment, @LayoutRes layoutId: Int, container: ViewGroup?): T =
        fragment.getBinding(layoutId, container)

    @JvmStatic fun <T> observe(fragment: Fragment, data: LiveData<T>, onChanged: (T) -> Unit) = fragment.observe(data, onChanged)

    /**
     * Same signature as observe; the only difference is which extension it delegates to.
     */
    @JvmStatic fun <T> observeNotNull(fragment: Fragment, data: LiveData<T>, onChanged: (T) -> Unit) = fragment.observeNotNull(data, onChanged)

    @JvmStatic fun <T : ViewModel> viewModelOfActivity(fragment: Fragment, modelClass: Class<T>): T = fragment.viewModelOfActivity(modelClass)

    @JvmStatic fun <T : ViewModel> viewModelOfFragment(fragment: Fragment, modelClass: Class<T>): T = fragment.viewModelOfFragment(modelClass)
}
