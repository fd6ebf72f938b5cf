@file:JvmName("DatabaseExecutor")

package unnamed

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Runs the transaction on the open database and always closes it; returns default when no database is available or on error
inline fun <T> executeDb(
    default: T, crossinline transaction: SQLiteDatabase.() -> T
): T {
    var result = default
    try {
        val database = DatabaseManager.getInstance().database
        if (database != null) {
            result = database.transaction()
        }
    }catch (e: Exception){
        e.printStackTrace()
    }finally {
        // Closes even when the database was null or the transaction threw, so every call must
        // reopen it.
        DatabaseManager.getInstance().close()
    }
    return result
}

fun closeDatabase(){
    DatabaseManager.getInstance().close()
}

fun getDatabase() : SQLiteDatabase? =
    DatabaseManager.getInstance().database

@JvmOverloads
fun executeDbAsync(
    scope: CoroutineScope = IoScope,
    transaction: SQLiteDatabase.() -> Unit
): Job = scope.launch(Dispatchers.IO) {
    // Errors are printed and swallowed, so the returned Job completes normally even when the
    // transaction fails.
    try {
        DatabaseManager.getInstance().database?.transaction()
    }catch (e: Exception){
        e.printStackTrace()
    }finally {
        DatabaseManager.getInstance().close()
    }
}

suspend inline fun <T : Any> executeDbSuspend(
    default: T? = null,
    crossinline transact: SQLiteDatabase.() -> T?
): T? = withContext(Dispatchers.IO){
    try {
        val database = DatabaseManager.getInstance().database
        if (database != null) database.transact() else default
    }catch (e: Exception){
        e.printStackTrace()
        default
    }finally {
        DatabaseManager.getInstance().close()
    }
}
