package unnamed

import android.database.sqlite.SQLiteDatabase

/**
 * Runs a block on the shared database; a failure inside the block gives the default value.
 */
object DatabaseExecutor {

    @JvmStatic
    fun <T> execute(defaultValue: T, block: SQLiteDatabase.() -> T): T {
        return try {
            DbHelper.withDatabase(defaultValue, block)
        } catch (e: Exception) {
            e.printStackTrace()
            defaultValue
        }
    }

    fun execute(block: SQLiteDatabase.() -> Unit) = execute(Unit, block)

    fun runInDatabase(block: SQLiteDatabase.() -> Unit) = execute(Unit, block)

    @JvmStatic
    fun <T> executeDb(defaultValue: T, block: (SQLiteDatabase) -> T): T = execute(defaultValue, block)

    @JvmStatic
    fun executeDbAsync(block: (SQLiteDatabase) -> Any?) {
        IoScope.launchTask { execute(null, block) }
    }
}
