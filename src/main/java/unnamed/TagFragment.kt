/*
 * Shows a list of tag groups and a list of books, loaded by a presenter that reports back through
 * the TagView callbacks below. Each callback copies presenter data into viewModel. A
 * property-change listener on viewModel then pushes the items into the recycler adapter.
 * onCreateView must run first, since it creates the binding and registers on EventBus.
 * onViewCreated then builds the adapter, wires the list, and starts both loads. Pull to refresh
 * and bus events clear the presenter and reload both lists.
 */
package unnamed

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belroto.meb.R
import com.belroto.meb.myreview.tag.TagInfoAdapter
import com.belroto.meb.myreview.tag.dialog.AssignTagFragmentDialog
import com.belroto.meb.view.dialog.showAlertDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TagFragment : Fragment(), TagView{
    lateinit var binding : FragmentTagBindingBase
    lateinit var adapter : TagInfoAdapter
    /**
     * The presenter holds this fragment as its view, so it can call the TagView methods here.
     */
    val presenter : TagPresenter = TagSelectionPresenter(this)
    override fun onTagButtonClick(bookId : Int, seriesId : Int){
        // A seriesId of zero or less posts an event with -1 at once. A positive one first asks the
        // user: cancel also posts -1, while the positive button posts the real seriesId, ignores
        // the tag and redraws the books.
        if(seriesId <= 0){
            EventBus.getDefault().post(AssignTagEvent(bookId,-1));
        }else{
            // With no attached context, no dialog is shown and no event is posted.
            context?.let {
                showAlertDialog(it, StringUtils.getLocalizedString(R.string.delete_shoud_review_series_title),
                        StringUtils.getLocalizedString(R.string.delete_shoud_review_series_message),
                        negativeLabel = StringUtils.getLocalizedString(R.string.dialog_cancel), onNegativeClicked = { EventBus.getDefault().post(AssignTagEvent(bookId,-1)) },
                        positiveLabel = StringUtils.getLocalizedString(R.string.dialog_hide) , onPositiveClicked = {
                    EventBus.getDefault().post(AssignTagEvent(bookId,seriesId));
                    presenter.ignoreTag(bookId,seriesId)
                    onBooksLoaded()
                })

            }

        }

    }
    override fun openReviewEditor(bookId: Int,seriesId : Int?, categoryId: Int, bookType: String, bookName: String) {
        val tagDialog = AssignTagFragmentDialog.Builder().apply {
            setBookId(bookId)
            setSeriesId(seriesId)
            setCategoryId(categoryId)
            setItemType(bookType)
            setBookName(bookName)
        }.build()
        // Back press and outside taps do not dismiss the dialog.
        tagDialog.isCancelable = false
        // Shown only while attached to an activity.
        activity?.let { it.supportFragmentManager?.also { manager -> tagDialog.show(manager, "fragmentDialog") } }
    }
    val viewModel = TagBookListViewModel()

    /**
     * Bound to the looper of the thread that constructs the fragment. Used only to stop the
     * refresh spinner.
     */
    val handler = Handler()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tag, container, false)
        binding.setVariable(56,viewModel)
        // Registered here and unregistered in onDestroyView, so the @Subscribe methods run only
        // while the view exists.
        EventBus.getDefault().register(this);

        return binding.root
    }
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before setupRecyclerView, which attaches it and fills it.
        adapter  = TagInfoAdapter(presenter,activity, this)
        setupRecyclerView()
        loadInitialData()
    }

    fun loadInitialData(){
        presenter.loadMoreTagGroups()
        presenter.loadMoreBooks()
    }
    fun setupRecyclerView(){
        binding.myreviewRecyclerview.also {
            it.adapter = adapter
            // Seeds the list with the current items, because the callback below reacts only to
            // later changes.
            adapter.updateItems(viewModel.item)
            it.addOnScrollListener(TagListScrollListener(it,this))

            viewModel.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    if (propertyId == 1) {
                        adapter.updateItems(viewModel.item)
                    }
                }
            })
        }
        // Clears the presenter, reloads both lists, and hides the spinner after a fixed 1000 ms,
        // whether or not loading has finished.
        binding.pullRefreshLayout.setOnRefreshListener (object :SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                presenter.clearAll()
                presenter.loadMoreTagGroups()
                presenter.loadMoreBooks()
                handler.postDelayed(object : Runnable{
                    override fun run() {
                        binding.pullRefreshLayout.isRefreshing = false
                    }
                },1000)
            }
        })
    }
    /**
     * Reads the presenter's current books and more-flag. The viewModel change then reaches the
     * adapter through the callback in setupRecyclerView.
     */
    override fun onBooksLoaded() {
        viewModel.updateItems(presenter.getTagItems(),presenter.hasMoreBooks())
    }
    override fun onTagGroupsLoaded() {
        viewModel.updateItem(presenter.getTagGroups(),presenter.hasMoreTagGroups())
    }
    override fun onBooksLoadRejected() {
        viewModel.showEmptyCell()
    }

    override fun onTagGroupsLoadRejected() {
        viewModel.showEmptyItemCell()
    }

    override fun showBooksLoading() {
        viewModel.showLoadingCell()
    }

    override fun onTagGroupsLoadFailed() {
        viewModel.showTapToRetry(presenter.getTagGroups())
    }

    override fun onBooksLoadFailed() {
        viewModel.showBookTapToRetry(presenter.getTagItems())
    }

    override fun showTagGroupsLoading() {
        viewModel.updateLoadingCell()
    }

    /**
     * Tag add and remove need no view update here.
     */
    override fun onTagRemoved(tagId: Int, tagName: String) {
    }

    override fun onTagAdded(tagId: Int, tagName: String) {
    }
    @Subscribe
    fun refreshAssignedTagBook(event : AssignedTagEvent){
        // Same reset-and-reload order as pull to refresh.
        presenter.clearAll()
        presenter.loadMoreTagGroups()
        presenter.loadMoreBooks()
    }

    @Subscribe
    fun removeShouldTagBook(event : AssignTagEvent){
        // The third argument is the inverse of refreshBookList. The book list is redrawn straight
        // from presenter state, without a reload.
        presenter.ignoreTag(event.bookId,event.seriesId, !event.refreshBookList)
        onBooksLoaded()
        if (event.refreshBookList){
            // Tag groups are cleared and a load is started. onTagGroupsLoaded then runs at once
            // with whatever groups the presenter holds at that moment.
            presenter.clearTagGroups();
            presenter.loadMoreTagGroups()
            onTagGroupsLoaded()
        }
    }
}
