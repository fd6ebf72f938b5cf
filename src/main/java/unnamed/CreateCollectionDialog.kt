/*
 * Shows a dialog for creating a collection, or editing one when it is built with an id.
 * newInstance stores the id in the arguments; onCreateView reads it back, creates a presenter with
 * the confirm callback and the id, binds it to the layout, and closes the dialog whenever the
 * presenter's dismissed stream emits. onStart locks the screen orientation and onDismiss releases
 * it.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.Observer
import com.belroto.meb.R
import com.belroto.meb.myshelf.mycollection.CreateCollectionDialogPresenter

class CreateCollectionDialog : BaseDialogFragment() {

    private var binding: DialogCreateCollectionBinding? = null
    private var presenter: CreateCollectionDialogPresenter? = null
    /**
     * Read only once, in onCreateView, so it must be assigned before the view is created or the
     * presenter never gets it.
     */
    var confirmCallback: ((CollectionAction) -> Unit)? = null


    companion object {

        private const val ARG_ID = "argId"

        fun newInstance(argId: Int?) = CreateCollectionDialog().apply {
            // A null id leaves arguments unset, so the dialog opens in create mode.
            argId?.also { arguments = Bundle().apply { putInt(ARG_ID, it) } }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentExtension.getBinding(this, R.layout.dialog_create_collection, container)
        val collectionId = arguments?.getInt(ARG_ID)
        val presenter = CreateCollectionDialogPresenter(resultCallback = confirmCallback, collectionId = collectionId).apply {
            dismissed.observe(this@CreateCollectionDialog, Observer {
                this@CreateCollectionDialog.dismiss()
            })
            prefillName()
        }
        this.presenter = presenter
        binding?.also {
            it.presenter = presenter
            it.editMode = (collectionId != null)
            // Any editor action confirms through the presenter and returns true, which marks the
            // event as handled.
            it.nameInput.setOnEditorActionListener { _, _, _ ->
                this.presenter?.onClickConfirmAddNewCollection()
                return@setOnEditorActionListener true
            }
        }
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return binding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activity?.also {
            it.unlockOrientation()
        }
    }

    override fun onStart() {
        super.onStart()
        // Width fills the screen and height wraps the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        activity?.also {
            it.lockOrientation()
        }
    }
}

/** The dialog's binding variable telling an edit from a new collection. */
private var CreateCollectionDialogBinding.editMode: Boolean?
    get() = dismissed
    set(value) = setDismissed(value)
