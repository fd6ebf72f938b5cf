package unnamed

import com.belroto.meb.dataaccess.webservice.collection.model.CollectionData
import com.belroto.meb.dataaccess.webservice.collection.model.UpdateCollectionData

internal fun CollectionData.mapToCollection(username: String, index: Int): BookCollection {
    val collection = BookCollection()
    collection.name = this.collection_name
    collection.id = this.collection_id
    collection.editDate = this.edit_date
    collection.index = index
    collection.username = username

    // A null list leaves the books at their default; an empty list sets an empty one.
    this.item_list?.let { books ->
        collection.books = books.map { Book(it) }
    }
    return collection
}

internal fun CollectionData.mapToDbTable(index: Int): UpdateCollectionTableData {
    val name = this.collection_name
    val id = this.collection_id
    // The edit date is formatted for storage, while mapToCollection keeps it unformatted.
    val editDate = DateUtil.formatDateTimeUs(this.edit_date)
    // Ids are stored comma-joined, e.g. [3, 7] becomes "3,7"; a null list stays null.
    val itemList = this.item_list?.joinToString(",")
    return UpdateCollectionTableData(index, id, name, itemList = itemList, editDate = editDate)
}

/**
 * Null input gives null.
 */
internal fun toUpdateInfo(data: UpdateCollectionData?): CollectionBundle? {
    return data?.let {
        CollectionBundle(it.version, it.collections, it.collection_sequence_no_list)
    }
}
