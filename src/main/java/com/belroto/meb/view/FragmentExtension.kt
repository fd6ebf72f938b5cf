/*
 * Helpers for fragments: inflating data-binding layouts, building a large-title toolbar, checking
 * lifecycle state, observing LiveData, and fetching ViewModels scoped to the fragment or its
 * activity. createToolbar inflates its header through getBinding and attaches it to the given
 * container itself. The ViewModel helpers come in reified, KClass and Class forms, and the KClass
 * forms forward to the Class overloads. The FragmentExtension object forwards to the extensions as
 * static methods.
 */
package com.belroto.meb.view

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

import com.belroto.meb.R

import kotlin.reflect.KClass

import unnamed.CollapsingAppBarFragment
import unnamed.FeatureFlags
import unnamed.HeaderView
import unnamed.ResourceUtils
import unnamed.ThemeMenuItem
import unnamed.getViewModel
import unnamed.setMargin

/**
 * FeatureFlags.isNewToolbar picks the layout. When it is off, the title sits bottom-left, with
 * left padding from a dimension and 10dp of bottom padding, and the header fills the container
 * pinned to the bottom. When it is on, the title has no gravity, the header gets 4dp of top
 * padding and is added with the container's default params, and setRefreshing(false) is then
 * called.
 */
fun CollapsingAppBarFragment.createToolbar(container: ViewGroup, titleViewModel: ThemeMenuItem) {
    val binding = getBinding<HeaderView>(R.layout.toolbar_large_title_with_action_button, container)

    binding.viewModel = titleViewModel

    // Margins are cleared before branching, so both layouts start from zero margin.
    binding.title.setMargin(0, 0, 0, 0)
    if (!FeatureFlags.isNewToolbar) {
        binding.title.gravity = Gravity.BOTTOM or Gravity.LEFT

        binding.root.setPadding(ResourceUtils.getDimension(R.dimen.tool_bar_left_padding).toInt(), 0, 0, ResourceUtils.dpToPx(10.0, requireContext()).toInt())

        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            Gravity.BOTTOM
        )
        container.addView(binding.root, params)
    } else {
        binding.title.gravity = Gravity.NO_GRAVITY
        binding.root.setPadding(ResourceUtils.getDimension(R.dimen.tool_bar_left_padding).toInt(), ResourceUtils.dpToPx(4.0, requireContext()).toInt(), 0, 0)
        container.addView(binding.root)
    }
    // This runs only on the new-toolbar path, after the header has been attached.
    if (FeatureFlags.isNewToolbar) {
        setRefreshing(false)
    }
}

/**
 * The layout is inflated with attachToParent set to false, so the container only supplies layout
 * params and the caller must add the root itself. The cast to T is unchecked, so a wrong T fails
 * where the caller uses the result, not here.
 */
fun <T: ViewDataBinding > Fragment.getBinding(@LayoutRes layoutId: Int, container: ViewGroup?): T {
    val inflate: ViewDataBinding =
        DataBindingUtil.inflate(layoutInflater, layoutId, container, false)
    @Suppress("UNCHECKED_CAST")
    return inflate as T
}

/**
 * This is true in CREATED, STARTED and RESUMED. isDestroyed, below, matches only DESTROYED itself.
 */
val Fragment.isCreated get() = lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)

val Fragment.isDestroyed get() = lifecycle.currentState == Lifecycle.State.DESTROYED

val Fragment.isStarted get() = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)


/**
 * The fragment itself is the lifecycle owner, so updates stop when the fragment is destroyed, not
 * when its view is.
 */
fun <T> Fragment.observe(data: LiveData<T>, onChanged: (T) -> Unit) {
    data.observe(this, Observer {
        onChanged.invoke(it)
    })
}

/**
 * Null values are dropped silently, and the callback never sees them.
 */
fun <T> Fragment.observeNotNull(data: LiveData<T>, onChanged: (T) -> Unit) {
    data.observe(this, Observer {
        if (it != null) {
            onChanged.invoke(it)
        }
    })
}

inline fun <reified T : ViewModel> Fragment.viewModelOf(): T = viewModelOfFragment<T>()

inline fun <reified T : ViewModel> Fragment.viewModelOfActivity(): T {
    val activity = activity
    // When the fragment is not attached, this throws IllegalStateException naming the fragment
    // class.
    checkNotNull(activity) { "trying get ViewModel before activity is create: ${javaClass.simpleName}" }
    return ViewModelProviders.of(activity).get(T::class.java)
}

/**
 * The ViewModel is scoped to this fragment, so repeated calls return the same instance.
 */
inline fun <reified T : ViewModel> Fragment.viewModelOfFragment(): T {
    return ViewModelProviders.of(this).get(T::class.java)
}


fun <T: ViewModel> Fragment.viewModelOfActivity(modelClass: KClass<T>): T =
    viewModelOfActivity(modelClass.java)

fun <T: ViewModel> Fragment.viewModelOfFragment(modelClass: KClass<T>): T =
    viewModelOfFragment(modelClass.java)

fun <T: ViewModel> Fragment.viewModelOfActivity(modelClass: Class<T>): T {
    // This fails the same way as the reified form, but it gets the model through the activity's
    // getViewModel.
    return activity?.let { it.getViewModel(modelClass) }
        ?: throw IllegalStateException("trying get ViewModel before activity is create: ${javaClass.simpleName}")
}

fun <T: ViewModel> Fragment.viewModelOfFragment(modelClass: Class<T>): T {
    return ViewModelProviders.of(this).get(modelClass)
}

/**
 * The extensions above under the static forms their Java and Kotlin callers use.
 */
object FragmentExtension {
    @JvmStatic
    fun createToolbar(fragment: CollapsingAppBarFragment, container: ViewGroup, titleViewModel: ThemeMenuItem) =
        fragment.createToolbar(container, titleViewModel)

    @JvmStatic
    fun <T : ViewDataBinding> getBinding(fragment: Fragment, @LayoutRes layoutId: Int, container: ViewGroup?): T =
        fragment.getBinding(layoutId, container)

    @JvmStatic
    fun <T> observe(fragment: Fragment, data: LiveData<T>, onChanged: (T) -> Unit) = fragment.observe(data, onChanged)

    @JvmStatic
    fun <T> observeNotNull(fragment: Fragment, data: LiveData<T>, onChanged: (T) -> Unit) = fragment.observeNotNull(data, onChanged)

    @JvmStatic
    fun <T : ViewModel> viewModelOfActivity(fragment: Fragment, modelClass: Class<T>): T = fragment.viewModelOfActivity(modelClass)

    @JvmStatic
    fun <T : ViewModel> viewModelOfFragment(fragment: Fragment, modelClass: Class<T>): T = fragment.viewModelOfFragment(modelClass)
}
