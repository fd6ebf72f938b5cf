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
    val moveToCloudItem = ActionItem2(
        CollectionEditState.Dismiss,
        ResourceUtils.getString(R.string.myshelf_manage_dialog_item_move_to_cloud)
    )

    /**
     * takeIfTrue is given the flag and an already built item, so the item is created even when the
     * flag is false.
     */
    val moveToCollectionItem = canMoveToCollection.takeIfTrue(
        ActionItem2(
            CollectionEditState.CollectionEdit(),
            ResourceUtils.getString(R.string.myshelf_manage_dialog_item_move_to_collection),
            isBottomLineVisible = true
        )
    )

    /**
     * Both collection entries set isBottomLineVisible, which the remove entries leave at its
     * default.
     */
    val copyToCollectionItem = canCopyToCollection.takeIfTrue(
        ActionItem2(
            CollectionEditState.CollectionDetail(),
            ResourceUtils.getString(R.string.myshelf_manage_dialog_item_copy_to_collection),
            isBottomLineVisible = true
        )
    )

    /**
     * The state paired with each entry comes from CollectionEditState and need not match the
     * label's wording.
     */
    val removeFromCollectionItem = canRemoveFromCollection.takeIfTrue(
        ActionItem2(
            CollectionEditState.Error,
            ResourceUtils.getString(R.string.myshelf_manage_dialog_item_remove_from_this_collection)
        )
    )

    val removeFromAllItem = canRemoveFromAll.takeIfTrue(
        ActionItem2(
            CollectionEditState.Loading,
            ResourceUtils.getString(R.string.myshelf_manage_dialog_item_remove_from_all_collection)
        )
    )

    /**
     * Starts as a new instance that none of the entries above are passed to.
     */
    val items = ObservableField<CollectionEditState>()


}
