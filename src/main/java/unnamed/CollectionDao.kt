/*
 * Reads and writes a user's book collections in a local SQLite database, plus a per-user
 * collection version string in the users table. Every public method runs its SQL inside
 * DatabaseExecutor.execute, passing a default value and a block whose receiver is the
 * SQLiteDatabase. Rows are matched by user_name or by the local collection_id. Reads turn each
 * cursor row into a BookCollection through readCollection, while writes build ContentValues from
 * BookCollection or UpdateCollectionTableData fields.
 */
package unnamed

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

object CollectionDao {

    @JvmStatic
    fun getCollectionVersion(defaultValue: String, username: String): String {

        // The first argument to execute is the default value handed to DatabaseExecutor for this
        // read. A null collection_version column also resolves to that same default.
        return DatabaseExecutor.execute(defaultValue) {

            // Limit "1" takes only the first matching user row, even if several users share the
            // name.
            val cursor = query(
                "users",
                arrayOf("collection_version"),
                "user_name = ?", arrayOf(username),
                null, null, null, "1",
            )

            cursor.use {

                it.moveToFirst()

                it.getString(it.getColumnIndex("collection_version"))
                    ?: defaultValue
            }
        }
    }

    @JvmStatic
    fun updateCollectionVersion(version: String, username: String): Int? {

        return DatabaseExecutor.execute(null) {

            val values = ContentValues().also {
                it.put("collection_version", version)
            }

            val result = update(
                "users", values,
                "user_name = ?", arrayOf(username)
            )

            return@execute result
        }
    }

    @JvmStatic
    fun updateCollections(vararg collections: BookCollection): Unit? {

        return DatabaseExecutor.execute(null) {

            for (collection in collections) {

                val values = ContentValues().also {
                    it.put("server_collection_id", collection.serverCollectionId)
                    it.put("collection_name", collection.name)
                    it.put("position", collection.position)
                    it.put("status", collection.status)
                    it.put("books", collection.bookIdString)
                    it.put("edit_date", collection.formattedEditDate)
                    it.put("user_name", collection.username)
                }

                update(
                    "collections", values,
                    "collection_id = ?", arrayOf(collection.localId.toString())
                )
            }
        }
    }

    /**
     * Builds the WHERE clause and its arguments in the same order. For example, username "ann"
     * with status 3 gives "user_name = ? AND status != ?" with args ["ann", "3"]. A null status
     * gives only the user_name filter. The query returns all columns, sorted by position
     * ascending.
     */
    private fun queryCollections(
        database: SQLiteDatabase,
        username: String,
        status: Int?
    ): Cursor {

        val builder = StringBuilder()

        val filteringRows = ArrayList<String>()

        builder.append("user_name = ?")

        filteringRows.add(username)

        if (null != status) {
            builder.append(" AND status != ?")
            filteringRows.add(status.toString())
        }

        val selection = builder.toString()

        val selectionArgs = filteringRows.toTypedArray()

        return database.query(
            "collections", null, selection, selectionArgs,
            null, null, "position"
        )
    }

    /**
     * @param status when set, collections with this status are left out
     */
    @JvmStatic
    fun getCollections(username: String, status: Int? = null): List<BookCollection> {

        return DatabaseExecutor.execute(emptyList()) {

            val list = mutableListOf<BookCollection>()

            queryCollections(this, username, status).use { cursor ->

                cursor.moveToFirst()

                while (false == cursor.isAfterLast) {

                    val collection = readCollection(cursor)

                    list.add(collection)

                    cursor.moveToNext()
                }
            }

            return@execute list
        }
    }

    @JvmStatic
    fun getCollectionById(localId: Int): BookCollection? {

        return DatabaseExecutor.execute(null) {

            val cursor = query(
                "collections", null,
                "collection_id = ?",
                arrayOf(localId.toString()),
                null, null, null
            )

            var collection: BookCollection? = null

            cursor.use {

                it.moveToFirst()

                while (false == it.isAfterLast) {

                    collection = readCollection(it)

                    it.moveToNext()
                }
            }

            return@execute collection
        }
    }

    @JvmStatic
    fun getCollectionByName(collectionName: String, username: String): BookCollection? {

        return DatabaseExecutor.execute(null) {

            val selection =
                "collection_name = ?" + " AND user_name = ?"

            val selectionArgs = arrayOf(collectionName, username)

            val cursor = query(
                "collections",
                null, selection, selectionArgs,
                null, null, null
            )

            var collection: BookCollection? = null

            cursor.use { it ->

                it.moveToFirst()

                while (false == it.isAfterLast) {

                    collection = readCollection(it)

                    it.moveToNext()
                }
            }

            return@execute collection
        }
    }

    @JvmStatic
    fun getMaxPosition(username: String, defaultPosition: Int): Int {

        return DatabaseExecutor.execute(defaultPosition) {

            val statement =
                "SELECT position" +
                        "\nFROM collections" +
                        "\nWHERE user_name = ?" +
                        "\nORDER BY position DESC" +
                        "\nLIMIT 1"

            return@execute rawQuery(statement, arrayOf(username), null).use {

                it.moveToFirst()

                it.getInt(it.getColumnIndex("position"))
            }
        }
    }

    @JvmStatic
    fun insertCollections(vararg collections: BookCollection): List<Long> {

        return DatabaseExecutor.execute(emptyList()) {

            val resultList = mutableListOf<Long>()

            for (collection in collections) {

                val values = ContentValues().also {
                    it.put("user_name", collection.username)
                    it.put("collection_name", collection.name)
                    it.put("status", collection.status)
                    it.put("position", collection.position)
                    it.put("edit_date", collection.formattedEditDate)
                    it.put("books", collection.bookIdString)
                    it.put("server_collection_id", collection.serverCollectionId)
                }

                resultList.add(
                    insert("collections", null, values)
                )
            }

            return@execute resultList
        }
    }

    @JvmStatic
    fun patchCollections(vararg collections: UpdateCollectionTableData): Unit? {

        return DatabaseExecutor.execute(null) {

            for (collection in collections) {

                val values = ContentValues().also {

                    // serverId is converted with toInt before storing, so server_collection_id
                    // gets an integer value here.
                    collection.serverId?.let { id ->
                        it.put("server_collection_id", id.toInt())
                    }

                    collection.name?.let { name ->
                        it.put("collection_name", name)
                    }

                    collection.index?.let { index ->
                        it.put("position", index)
                    }

                    collection.status?.let { status ->
                        it.put("status", status)
                    }

                    collection.books?.let { books ->
                        it.put("books", books)
                    }

                    collection.editDate?.let { date ->
                        it.put("edit_date", date)
                    }

                    collection.username?.let { name ->
                        it.put("user_name", name)
                    }
                }

                update(
                    "collections", values,
                    "collection_id = ?",
                    arrayOf(collection.localId.toString())
                )
            }
        }
    }

    @JvmStatic
    fun deleteCollections(vararg localIds: Int): Unit? {

        return DatabaseExecutor.execute(null) {

            for (id in localIds) {

                delete(
                    "collections",
                    "collection_id = ?",
                    arrayOf(id.toString())
                )
            }
        }
    }

    /**
     * Expects the cursor to sit on a valid row that holds every collections column. The
     * collection's fields are filled from that row's columns, and the cursor is not moved.
     */
    private fun readCollection(cursor: Cursor): BookCollection {

        val collection = BookCollection()

        val collectionId =
            cursor.getInt(cursor.getColumnIndex("collection_id"))

        val serverCollectionIdStr =
            cursor.getString(cursor.getColumnIndex("server_collection_id"))

        val collectionName =
            cursor.getString(cursor.getColumnIndex("collection_name"))

        val position =
            cursor.getInt(cursor.getColumnIndex("position"))

        val status =
            cursor.getInt(cursor.getColumnIndex("status"))

        val books =
            cursor.getString(cursor.getColumnIndex("books"))

        val editDateStr =
            cursor.getString(cursor.getColumnIndex("edit_date"))

        // DateUtil.parseDateUs turns the stored edit_date text back into the value kept in
        // editDate. That text is the same kind of string the write methods store from
        // formattedEditDate.
        val editDate = DateUtil.parseDateUs(editDateStr)

        val username =
            cursor.getString(cursor.getColumnIndex("user_name"))

        // server_collection_id is read as text and parsed. For example, "42" gives 42, while null
        // or non-numeric text such as "abc" falls back to 0.
        var serverCollectionId = 0

        if (null != serverCollectionIdStr) {

            serverCollectionId =
                try {
                    serverCollectionIdStr.toInt()
                } catch (e: NumberFormatException) {
                    0
                }
        }

        collection.localId = collectionId
        collection.position = position
        collection.serverCollectionId = serverCollectionId
        // The stored books string is handed to addBooksFromIdString, not assigned directly. It is
        // the same kind of string the write methods store from bookIdString.
        collection.addBooksFromIdString(books)
        collection.name = collectionName
        collection.editDate = editDate
        collection.status = status
        collection.username = username

        return collection
    }
}
