package unnamed

import android.database.sqlite.SQLiteDatabase

// ==================== SQL execution callback ====================

/**
 * Executes a fixed SQL statement on the given database with a single bound argument.
 */
class SqlExecutor(
    private val sql: String,
    private val arg: String,
) : (SQLiteDatabase) -> Unit {
    /**
     * The argument is bound rather than concatenated, so sql must contain exactly one placeholder.
     */
    override fun invoke(db: SQLiteDatabase) {
        db.execSQL(sql, arrayOf<Any>(arg))
    }
}
