/*
 * Every call goes through DatabaseManager.getInstance(), so DatabaseManager.initialize must have
 * run first or an IllegalStateException is thrown. withDatabase, useDatabase and execute run a
 * block with the database as receiver. query passes the database as an argument, and the defaulted
 * withDatabase returns the block's value.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase

/**
 * Short forms for the shared database: each open is paired with a close, and a failure inside a
 * block leaves the database closed.
 */
object DbHelper {

    fun openDatabase(): SQLiteDatabase? = DatabaseManager.getInstance().openDatabase()

    fun closeDatabase() = DatabaseManager.getInstance().closeDatabase()

    fun getDatabase(): SQLiteDatabase? = openDatabase()

    fun close() = closeDatabase()

    fun withDatabase(block: SQLiteDatabase.() -> Unit) = execute(block)

    fun useDatabase(block: SQLiteDatabase.() -> Unit) = execute(block)

    fun <T> withDatabase(defaultValue: T, block: SQLiteDatabase.() -> T): T {
        // If no database comes back, the default is returned without calling closeDatabase.
        val database = openDatabase() ?: return defaultValue
        return try {
            database.block()
        } finally {
            // finally runs on exceptions too, so the close still matches the open and the
            // exception still reaches the caller.
            closeDatabase()
        }
    }

    fun execute(block: SQLiteDatabase.() -> Unit) {
        val database = openDatabase() ?: return
        try {
            database.block()
        } finally {
            closeDatabase()
        }
    }

    fun <T> query(block: (SQLiteDatabase) -> T): T? {
        val database = openDatabase() ?: return null
        return try {
            block(database)
        } finally {
            closeDatabase()
        }
    }
}
