package unnamed

import android.view.View

interface BookListView : StoreView {

  fun showStatus(type: ViewType)

  fun showItems(items: List<BundleInfo>, view: View)

  fun showSections(sections: List<Book>?, scrollY: Boolean, focus: ViewType)

  fun showDialog(errorDialog: Boolean,
                 tierDiscount: String,
                 salePercent: Int,
                 profileId: String,
                 isSuggested: Boolean)

}
