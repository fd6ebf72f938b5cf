package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.ItemTouchHelper
import com.belroto.meb.R
import com.belroto.meb.myshelf.mycollection.MyCollectionViewModel
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.FragmentExtension
import com.belroto.meb.view.dialog.showAlertDialog

/**
 * Shows the user's collections, with drag reordering and a bottom edit bar while edit mode is on.
 */
class MyCollectionFragment : VisibilityAwareFragment(), ItemList, Selectable {

    companion object {
        fun newInstance(): MyCollectionFragment {
            val fragment = MyCollectionFragment()
            return fragment
        }
    }

    private val viewModel: MyCollectionViewModel
        get() = FragmentExtension.viewModelOfActivity(this, MyCollectionViewModel::class.java)

    private var collectionBinding: FragmentMyCollectionBinding? = null
    private var adapter: BindableRecyclerViewAdapter? = null
    private var editBarBinding: BottomActionBarEditMyCollectionBinding? = null

    override fun getItems(): List<BaseMenuItem> {
        return listOf(MyShelfOption.ThemeOption)
    }

    /**
     * Back navigation is blocked while editing so back can leave edit mode first.
     */
    override fun canGoBack(): Boolean {
        return !viewModel.editMode.get()
    }

    override fun isSelected(): Boolean {
        return viewModel.consumeEditModeExit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        collectionBinding = FragmentExtension.getBinding(this, R.layout.fragment_my_collection, container)
        editBarBinding = FragmentExtension.getBinding(this, R.layout.bottom_action_bar_edit_my_collection, container)

        adapter = BindableRecyclerViewAdapter(viewModel = viewModel)
        // Drag starts enabled only if edit mode is already on, and the edit-mode callback below
        // keeps it in sync afterwards.
        val touchCallback = ItemTouchCallback(viewModel.editMode.get(), longPressDragEnabled = true,
                dragDirs = ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                onItemMove = { from, to -> viewModel.swapCollections(from, to) })
        val touchHelper = ItemTouchHelper(touchCallback)

        collectionBinding?.let { binding ->
            binding.viewModel = viewModel
            binding.recyclerView.adapter = adapter
            touchHelper.attachToRecyclerView(binding.recyclerView)
            binding.lifecycleOwner = this
        }

        editBarBinding?.let { binding ->
            binding.viewModel = viewModel
        }

        with(viewModel) {
            // Deletion is confirmed in a dialog before the view model is told to delete.
            deleteRequest.a(this@MyCollectionFragment, DeleteConfirmObserver(touchCallback))

            items.a(this@MyCollectionFragment, R4 { list ->
                adapter?.updateItemWithDiffCallback(list)
            })

            editCollectionEvent.a(this@MyCollectionFragment, R4 { id ->
                request(id) { viewModel.onDialogResult(it) }.showNow(childFragmentManager, "createCollectionDialog")
            })

            openCollectionEvent.a(this@MyCollectionFragment, R4 { id ->
                navigateToCollection(this@MyCollectionFragment, 1, collectionId = id)
            })

            systemCollectionEvent.a(this@MyCollectionFragment, R4 {
                navigateToCollection(this@MyCollectionFragment, 2)
            })

            pinnedCollectionEvent.a(this@MyCollectionFragment, R4 { navigateToCollection(this@MyCollectionFragment, 3) })

            deleteConfirmEvent.a(this@MyCollectionFragment, R4 { viewModel.refreshAdapterItems() })

            // This callback is added on every view creation and never removed, so callbacks from
            // earlier views pile up on the activity-scoped view model.
            editMode.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    val editModeEnabled = (sender as ObservableBoolean).get()
                    touchCallback.setDragEnabled(editModeEnabled)
                    // Attaches the edit bar to the parent before the parent's cancelable state is
                    // changed.
                    setParentBindingView(editModeEnabled)
                    // The parent popup cannot be dismissed while editing.
                    setParentVisibility(!editModeEnabled)
                }
            })

            // Loads data at once only when the fragment is visible to the user.
            onDataReady(userVisibleHint)
        }

        subscribeBus(this)
        return collectionBinding?.root
    }

    override fun onDestroyView() {
        // Unsubscribes before the view is torn down so bus events do not reach a destroyed view.
        unsubscribeBus(this)
        super.onDestroyView()
    }

    override fun onMenuItemClicked(menuItem: BaseMenuItem): Boolean {
        return false
    }

    inner class DeleteConfirmObserver(touchCallback: ItemTouchCallback) : R4<CollectionItem> {
        /**
         * The dialog is skipped when the fragment has no context, and the request is then dropped.
         */
        override fun onChanged(ci: CollectionItem) {
            context?.let { context ->
                showAlertDialog(
                        context = context,
                        title = getString(R.string.delete_collection_title),
                        message = getString(R.string.delete_collection_description),
                        positiveButtonText = getString(R.string.dialog_cancel),
                        negativeButtonText = getString(R.string.dialog_delete),
                        negativeCallback = {
                            viewModel.onClickConfirmDeleteCollection(ci)
                        }
                )
            }
        }
    }

    // Shows the edit bar in the parent while in edit mode
    private fun setParentBindingView(editMode: Boolean) {
        // Parents that are not an ActionBarHost receive no edit bar, but the active state is still
        // reported.
        when (parentFragment) {
            is ActionBarHost -> {
                (parentFragment as ActionBarHost).setBottomBarView(if (!editMode) null else editBarBinding?.root)
            }
        }

        notifyActiveState()
    }

    private fun setParentVisibility(visible: Boolean) {
        (parentFragment as? ListPopupDialog)?.setCancelable(visible)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Ignored before STARTED, since the hint can arrive before the view model is ready; at
        // that point onDataReady covers the initial state.
        if (lifecycle.a().isAtLeast(H4.b.STARTED)) {
            viewModel.setLoggedIn(isVisibleToUser)
        }
    }
}
