/*
 * Maps collection data from the web service into a local BookCollection, a table-update record, or
 * an update bundle. Both mapping paths mark the result as synced.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.collection.model.CollectionData
import com.belroto.meb.dataaccess.webservice.collection.model.UpdateCollectionData

object CollectionMappers {

fun toCollection(collectionData: CollectionData, username: String, index: Int): BookCollection = collectionData.run {
    val collection = BookCollection()
    collection.name = this.collection_name
    collection.serverCollectionId = this.collection_id
    collection.status = BookCollection.STATUS_SYNCED
    collection.editDate = this.edit_date
    collection.index = index
    collection.username = username

    // A null item_list leaves the collection's books unset rather than empty.
    this.item_list?.let { books ->
        collection.setBooks(books.map { Book(it) })
    }
    collection
}

fun toDbTable(collectionData: CollectionData, collectionLocalId: Int): UpdateCollectionTableData = collectionData.run {
    val name = this.collection_name
    val id = this.collection_id
    // The edit date is formatted for storage, while toCollection keeps it unformatted.
    val editDate = DateUtil.formatDateTimeUs(this.edit_date)
    // Entries are joined with commas, so entries printing as 12 and 34 give "12,34"; a null
    // item_list stores null.
    val itemList = this.item_list?.joinToString(",")
    UpdateCollectionTableData(collectionLocalId, id, name, status = BookCollection.STATUS_SYNCED, books = itemList, editDate = editDate)
}

/**
 * Null input gives null; otherwise version, collections and sequence list are copied across.
 */
fun toUpdateInfo(data: UpdateCollectionData?): CollectionBundle? {
    return data?.let {
        CollectionBundle(it.version, it.collections, it.collection_sequence_no_list)
    }
}
}
