package unnamed

import androidx.databinding.ObservableField
import com.belroto.meb.R
import com.belroto.meb.view.BindableRecyclerViewAdapter

class ShelfManageItems constructor(
    canMoveToCollection: Boolean,
    canCopyToCollection: Boolean,
    canRemoveFromCollection: Boolean,
    canRemoveFromAll: Boolean,
    val collectionAdapter: BindableRecyclerViewAdapter
) {
    /**
     * The move-to-cloud entry is always built, unlike the entries that depend on a flag.
     */
    val moveToCloudItem = ManageBookActionItem(
        ManageBookAction.MoveToCloud,
        ResourceUtils.getString(R.string.myshelf_manage_dialog_item_move_to_cloud)
    )

    /**
     * takeIfTrue is given the flag and an already built item, so the item is created even when the
     * flag is false.
     */
    val moveToCollectionItem = canMoveToCollection.takeIfTrue(
        ManageBookActionItem(
            ManageBookAction.MoveAction(),
            ResourceUtils.getString(R.string.myshelf_manage_dialog_item_move_to_collection),
            highlighted = true
        )
    )

    /**
     * Both collection entries set highlighted, which the remove entries leave at its
     * default.
     */
    val copyToCollectionItem = canCopyToCollection.takeIfTrue(
        ManageBookActionItem(
            ManageBookAction.CopyAction(),
            ResourceUtils.getString(R.string.myshelf_manage_dialog_item_copy_to_collection),
            highlighted = true
        )
    )

    /**
     * The action paired with each entry comes from ManageBookAction and need not match the
     * label's wording.
     */
    val removeFromCollectionItem = canRemoveFromCollection.takeIfTrue(
        ManageBookActionItem(
            ManageBookAction.Archive,
            ResourceUtils.getString(R.string.myshelf_manage_dialog_item_remove_from_this_collection)
        )
    )

    val removeFromAllItem = canRemoveFromAll.takeIfTrue(
        ManageBookActionItem(
            ManageBookAction.Unarchive,
            ResourceUtils.getString(R.string.myshelf_manage_dialog_item_remove_from_all_collection)
        )
    )

    /**
     * Starts as a new instance that none of the entries above are passed to.
     */
    val items = ObservableField<ManageBookAction>()

    /** The move or copy waiting for its collection, as the dialog's presenter reads it. */
    val state: ObservableField<ManageBookAction> get() = items

    /** The move or copy waiting for its collection, under the name the dialog's binding reads: the
     * collection list shows while one is set. */
    val editState: ObservableField<ManageBookAction> get() = items

    val adapter: BindableRecyclerViewAdapter get() = collectionAdapter

    val moveDownloadedItem: ManageBookActionItem get() = moveToCloudItem

    val addToCollectionItem get() = copyToCollectionItem

    val removeDownloadedItem get() = removeFromAllItem


}
