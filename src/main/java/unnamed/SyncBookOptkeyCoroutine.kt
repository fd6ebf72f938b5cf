/*
 * Delivers whichever book the shared reference holds when run executes, so a book set into ref
 * after construction is the one reported.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase

import java.util.ArrayList

import kotlin.jvm.internal.Ref

/**
 * Reports the book currently held by [ref] through
 * [IncrementalSyncContinuation.onOptkeyUpdated].
 */
internal class SyncBookOptkeyCoroutine(
    val ref: Ref.ObjectRef<Book>,
    private val outer: IncrementalSyncContinuation,
    val database: SQLiteDatabase,
    val extra: Int,
    val tag: String,
    val items: ArrayList<Book>,
) {
  fun run() {
    // The reference is read now, not when the object was built.
    outer.onOptkeyUpdated(ref.element)
  }
}
