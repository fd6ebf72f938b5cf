/*
 * Shows a grid of books the user could tag, loading pages through a TagPresenter and refreshing as
 * more arrive. The presenter reports back through the TagView methods here, and book results are
 * pushed into a ShouldTagBookMainViewModel. That view model's property-change callback copies the
 * items into the adapter and swaps the loading indicator for the list. Scrolling to the last item
 * asks the presenter for more. Choices made in the hide dialog travel as AssignTagEvent over the
 * default EventBus, which this activity listens to while alive, and each one updates the presenter
 * and the grid.
 */
package com.belroto.meb.myreview.tag

import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belroto.meb.ASKActivity
import com.belroto.meb.R
import com.belroto.meb.myreview.tag.dialog.AssignTagFragmentDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.AssignTagEvent
import unnamed.TagPresenter
import unnamed.GlobalVariables
import androidx.databinding.DataBindingUtil
import unnamed.ResourceUtils
import unnamed.ShouldTagBookBinding
import unnamed.ShouldTagBookMainViewModel
import unnamed.StringUtils
import unnamed.TagSelectionPresenter
import unnamed.TagView

class AllShouldTagBookActivity : ASKActivity(), TagView {
    /**
     * The layout is inflated and set as content only on first access, which happens in
     * setupRecyclerView during onCreate.
     */
    private val binding: ShouldTagBookBinding by lazy {
        DataBindingUtil.setContentView<ShouldTagBookBinding>(this, R.layout.activity_see_all_should_tag_book)
    }

    private val presenter: TagPresenter = TagSelectionPresenter(this)
    private val shouldTagBookAdapter: ShouldTagBookRecyclerViewAdapter by lazy {
        ShouldTagBookRecyclerViewAdapter(presenter, this)
    }
    private val tagItems = ShouldTagBookMainViewModel()

    private fun createLayoutManager(): GridLayoutManager {
        // Phones get three columns and tablets get four.
        if (!ResourceUtils.isTablet(GlobalVariables.appContext))
            return GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false)
        else
            return GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false)
    }

    private fun setupRecyclerView() {
        binding.shouldTagRecyclerView.apply {
            layoutManager = createLayoutManager()
            adapter = shouldTagBookAdapter
            // The listener receives this activity so it can read the activity's layout manager and
            // presenter.
            addOnScrollListener(LoadMoreScrollListener(this, this@AllShouldTagBookActivity))
        }
        tagItems.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                // Only property id 1 triggers a refresh, and any other change on the view model is
                // ignored. On a refresh the adapter gets the current items, the indicator becomes
                // INVISIBLE while keeping its layout space, and the list is shown.
                if (propertyId == 1) {
                    shouldTagBookAdapter.updateItems(tagItems.item)
                    binding.loadingIndicator.root.visibility = View.INVISIBLE
                    binding.shouldTagRecyclerView.visibility = View.VISIBLE
                }
            }
        })
        setupActionBar()
    }

    private fun loadTagBooks(){
        presenter.loadMoreBooks()
    }

    private class LoadMoreScrollListener(private val listView: RecyclerView, private val activity: AllShouldTagBookActivity): RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The cast holds because the grid's GridLayoutManager extends LinearLayoutManager.
            val linearLayoutManager = activity.binding.shouldTagRecyclerView.layoutManager as LinearLayoutManager
            val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
            listView.adapter?.let {
                // With 12 items, reaching position 11 requests more books. This check runs on
                // every scroll event, so it can fire again while the last item stays visible. With
                // no items, itemCount - 1 is -1, which equals RecyclerView.NO_POSITION, so a load
                // is requested then too.
                if (it.itemCount - 1 == lastVisibleItemPosition) {
                    activity.presenter.loadMoreBooks()
                }
            }
        }
    }

    private fun setupActionBar() {
        // The up arrow enabled here is handled as finish() in onOptionsItemSelected.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setBackgroundDrawable(ResourceUtils.getColorDrawable(R.color.legacy_app_theme_main_color))
        supportActionBar?.setTitle("เรื่องที่คุณน่าจะใส่แท็ก")
    }

    override fun onBooksLoadRejected() {
        tagItems.showEmptyItemCell()
    }
    override fun onBooksLoadFailed() {
        // The retry cell is shown together with the items already loaded.
        tagItems.showTapToRetry(presenter.getTagItems())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The recycler view and the view-model callback are set up before the first load, so a
        // later result finds them in place.
        setupRecyclerView()
        loadTagBooks()
        // Registration lasts until onDestroy, which unregisters before the superclass teardown.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.getItemId()) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    @Subscribe
     fun removeShouldTagBook(event: AssignTagEvent){
        // The event's isAssigned flag is inverted before it reaches ignoreTag. The grid is then
        // rebuilt from the presenter's items and its hasMoreBooks state.
        presenter.ignoreTag(event.bookId, event.categoryId, !event.isAssigned)
        tagItems.updateItem(presenter.getTagItems(), presenter.hasMoreBooks())
    }

    override fun onBooksLoaded() {
        tagItems.updateItem(presenter.getTagItems(), presenter.hasMoreBooks())
    }

    override fun openReviewEditor(bookId: Int, seriesId: Int?, categoryId: Int, bookType: String, bookName: String) {
        val builder: AssignTagFragmentDialog.Builder = AssignTagFragmentDialog.Builder()
        builder.setBookId(bookId)
        builder.setSeriesId(seriesId)
        builder.setCategoryId(categoryId)
        builder.setItemType("")
        builder.setBookName(bookName)
        val dialog = builder.build()
        // The dialog cannot be dismissed by the back key or an outside tap, so it closes only
        // through its own controls.
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "fragmentDialog")

    }

    override fun onTagButtonClick(bookId: Int, categoryId: Int) {
            // Both buttons post an AssignTagEvent for the book, which removeShouldTagBook on this
            // activity receives. The hide button carries the given category, and the cancel button
            // carries -1 as the category.
            showAlertDialog(StringUtils.getLocalizedString(R.string.delete_shoud_review_series_title),
                    StringUtils.getLocalizedString(R.string.delete_shoud_review_series_message),
                    StringUtils.getLocalizedString(R.string.dialog_hide),
                    DialogInterface.OnClickListener { dialog, which ->
                        EventBus.getDefault().post(AssignTagEvent(bookId,categoryId))},
                    null,
                    null,
                    StringUtils.getLocalizedString(R.string.dialog_cancel),
                    DialogInterface.OnClickListener { dialog, which ->
                        EventBus.getDefault().post(AssignTagEvent(bookId, -1))
                    })
    }

    /**
     * The remaining TagView callbacks, for loading indicators, tag groups and single tags, do
     * nothing on this screen.
     */
    override fun showBooksLoading() {}
    override fun showTagGroupsLoading() {}
    override fun onTagGroupsLoaded() {}
    override fun onTagGroupsLoadRejected() {}
    override fun onTagAdded(tagId: Int, tagName: String) {}
    override fun onTagRemoved(tagId: Int, tagName: String) {}

    override fun onTagGroupsLoadFailed() {

    }
}
