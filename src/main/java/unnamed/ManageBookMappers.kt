/*
 * Maps book collections to view models that carry each collection's id and name for the
 * manage-book dialog's list; toManageBookDialogItems widens the result to the adapter item type.
 */
package unnamed

import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

fun BookCollection.mapToManageBookDialogSelectCollectionItemViewModel(): CollectionItemViewModel {
    return CollectionItemViewModel(id, collection_name)
}

fun List<BookCollection>.mapToManageBookDialogSelectCollectionItemViewModels(): List<CollectionItemViewModel> {
    return map { it.mapToManageBookDialogSelectCollectionItemViewModel() }
}

fun toManageBookDialogItems(collections: List<BookCollection>): List<IBaseAdapterItemViewModel> =
    collections.mapToManageBookDialogSelectCollectionItemViewModels()
