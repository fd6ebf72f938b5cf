/*
 * Shows the user's collections in a recycler view bound to an activity-scoped view model, with an
 * edit mode in which rows can be dragged up or down to reorder. onCreateView inflates the list and
 * edit-bar bindings, wires the adapter and drag helper, and subscribes to view model events that
 * open dialogs or navigate. It also registers an edit-mode callback that onDestroyView must
 * remove. Delete requests pass through a confirmation dialog before reaching the view model.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.belroto.meb.R
import com.belroto.meb.myshelf.mycollection.MyCollectionViewModel
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.dialog.showAlertDialog

class MyCollectionFragment : VisibilityAwareFragment(), ShelfItemSelectable, Selectable {

    companion object {
        fun newInstance(): MyCollectionFragment {
            return MyCollectionFragment()
        }
    }

    /**
     * Not cached: the getter asks FragmentExtension for the instance on every access.
     */
    private val viewModel: MyCollectionViewModel
        get() = FragmentExtension.viewModelOfActivity(this, MyCollectionViewModel::class.java)

    private var collectionBinding: FragmentMyCollectionBinding? = null
    private var adapter: BindableRecyclerViewAdapter? = null
    private var editBarBinding: BottomActionBarEditMyCollectionBinding? = null
    private var editModeCallback: Observable.OnPropertyChangedCallback? = null

    override fun getItems(): List<BaseMenuItem> {
        return listOf(MyShelfOption.ThemeOption)
    }

    /**
     * Back navigation is allowed only while edit mode is off.
     */
    override fun canGoBack(): Boolean {
        return !viewModel.editMode.get()
    }

    /**
     * Every read calls consumeEditModeExit, so the result comes from that call and not from a
     * stored flag.
     */
    override val isSelected: Boolean
        get() = viewModel.consumeEditModeExit()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        collectionBinding = FragmentExtension.getBinding(this, R.layout.fragment_my_collection, container)
        editBarBinding = FragmentExtension.getBinding(this, R.layout.bottom_action_bar_edit_my_collection, container)

        adapter = BindableRecyclerViewAdapter(presenter = viewModel)
        // Dragging starts enabled only if edit mode is already on. The edit-mode callback below
        // keeps dragEnabled in step afterwards. Each move hands its from and to positions straight
        // to swapCollections.
        val touchCallback = ItemTouchCallback(viewModel.editMode.get(), longPressDragEnabled = true,
                dragDirs = ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                onItemMove = { from, to -> viewModel.swapCollections(from, to) })
        val touchHelper = ItemTouchHelper(touchCallback)

        collectionBinding?.let { binding ->
            binding.viewModel = viewModel
            binding.recyclerView.adapter = adapter
            touchHelper.attachToRecyclerView(binding.recyclerView)
            // Needed so LiveData used by the layout expressions updates while this fragment's
            // lifecycle is active.
            binding.lifecycleOwner = this
        }

        editBarBinding?.let { binding ->
            binding.viewModel = viewModel
        }

        with(viewModel) {
            deleteRequest.observe(this@MyCollectionFragment, DeleteConfirmObserver(touchCallback))

            // The adapter diffs each new list against the current one instead of reloading
            // everything.
            items.observe(this@MyCollectionFragment, Observer { list ->
                adapter?.updateItemWithDiffCallback(list)
            })

            editCollectionEvent.observe(this@MyCollectionFragment, Observer { id ->
                request(id) { viewModel.onDialogResult(it) }.showNow(childFragmentManager, "createCollectionDialog")
            })

            // Of the three navigation events, only this one passes an id along with its number.
            openCollectionEvent.observe(this@MyCollectionFragment, Observer { id ->
                navigateToCollection(1, id)
            })

            systemCollectionEvent.observe(this@MyCollectionFragment, Observer {
                navigateToCollection(2)
            })

            pinnedCollectionEvent.observe(this@MyCollectionFragment, Observer { navigateToCollection(3) })

            // After a confirmed delete, the adapter's items are rebuilt from the view model.
            deleteConfirmEvent.observe(this@MyCollectionFragment, Observer { viewModel.refreshAdapterItems() })

            // This callback is added on every view creation and removed when the view is destroyed,
            // since the view model is activity-scoped.
            editMode.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    // The cast holds because this callback is only ever added to editMode, an
                    // ObservableBoolean.
                    val editModeEnabled = (sender as ObservableBoolean).get()
                    touchCallback.dragEnabled = editModeEnabled
                    // Entering edit mode puts the edit bar in the parent and makes the parent
                    // dialog non-cancelable. Leaving edit mode reverses both.
                    setParentBindingView(editModeEnabled)
                    setParentVisibility(!editModeEnabled)
                }
            }.also { editModeCallback = it })

            // Passes the visibility hint as it stands when the view is created.
            onDataReady(userVisibleHint)
        }

        subscribeBus()
        return collectionBinding?.root
    }

    override fun onDestroyView() {
        unsubscribeBus()
        // Because the view model outlives the view, an unremoved callback would keep driving this
        // destroyed view's touch callback and parent.
        editModeCallback?.let { viewModel.editMode.removeOnPropertyChangedCallback(it) }
        editModeCallback = null
        super.onDestroyView()
    }

    override fun onMenuItemSelected(menuItem: BaseMenuItem): Boolean {
        return false
    }

    /**
     * The dialog puts "cancel" on the positive button, which has no callback. "Delete" is on the
     * negative button, and only that button confirms the deletion of the given item.
     */
    inner class DeleteConfirmObserver(touchCallback: ItemTouchCallback) : Observer<CollectionItem> {
        override fun onChanged(collectionItem: CollectionItem) {
            context?.let { context ->
                showAlertDialog(
                        context = context,
                        title = getString(R.string.delete_collection_title),
                        message = getString(R.string.delete_collection_description),
                        positiveButtonText = getString(R.string.dialog_cancel),
                        negativeButtonText = getString(R.string.dialog_delete),
                        negativeCallback = {
                            viewModel.onClickConfirmDeleteCollection(collectionItem)
                        }
                )
            }
        }
    }

    // Shows the edit bar in the parent while in edit mode
    private fun setParentBindingView(editMode: Boolean) {
        // If the parent is not an ActionBarHost, no bar is set, but notifyActiveState still runs.
        when (parentFragment) {
            is ActionBarHost -> {
                (parentFragment as ActionBarHost).setBottomBarView(if (!editMode) null else editBarBinding?.root)
            }
        }

        notifyActiveState()
    }

    /**
     * Does nothing when the parent is not a ListPopupDialogHost.
     */
    private fun setParentVisibility(visible: Boolean) {
        (parentFragment as? ListPopupDialogHost)?.setCancelable(visible)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Hints that arrive before the fragment reaches STARTED are not forwarded to setLoggedIn.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            viewModel.setLoggedIn(isVisibleToUser)
        }
    }
}

/**
 * Looks the view up by id on every access instead of holding a reference.
 */
private val MyCollectionBinding.recyclerView: RecyclerView get() = root.findViewById(R.id.recyclerView)

/**
 * Reads the binding's mViewModel field and writes through setViewModel, so the binding receives
 * the change.
 */
private var BottomActionBarEditMyCollectionBindingBase.viewModel: MyCollectionViewModel?
    get() = mViewModel
    set(value) = setViewModel(value)

/** The collection delete confirmation under the argument names this page gives it. */
private fun showAlertDialog(context: Context, title: String?, message: String, positiveButtonText: String,
                            negativeButtonText: String, negativeCallback: () -> Unit) =
    showAlertDialog(context, title, message, negativeLabel = negativeButtonText, onNegativeClicked = negativeCallback,
        positiveLabel = positiveButtonText)
