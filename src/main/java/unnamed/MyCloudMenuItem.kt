/*
 * Defines a closed set of cloud-list menu items; each subclass reads its title from string
 * resources each time getTitle is called and falls back to fixed English text when the lookup
 * returns null.
 */
package unnamed

import com.belroto.meb.R

sealed class MyCloudMenuItem(title: String, enable: Boolean) : BaseMenuItem(title, enable) {

    class DeleteAllFreeBooksItem(enabled: Boolean) :
        MyCloudMenuItem("Delete all free books", enabled)
    {
        override fun getTitle(): String {
            // The fallback repeats the constructor title, so a missing resource still yields
            // readable text.
            return ResourceUtils.getString(R.string.menu_item_my_cloud_delete_all_free) ?: "Delete all free books"
        }
    }

    class RestoreAllBooksItem(enabled: Boolean) :
        MyCloudMenuItem("Restore all books", enabled)
    {
        override fun getTitle(): String {
            return ResourceUtils.getString(R.string.menu_item_my_cloud_restore_all) ?: "Restore all books"
        }
    }

}
