/*
 * Groups the category screen's contract; its View adds nothing to ListViewCallback.
 */
package unnamed

interface AdvanceSearchCategoriesContract {

    interface View : ListViewCallback
}
