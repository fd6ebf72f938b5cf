/*
 * Shows the books still awaiting a review in a grid and drives its loading, retry, empty and
 * delete states. onCreateView builds the binding, creates the presenter, sets up the grid, then
 * asks the presenter for the empty state and a first load. The presenter answers through
 * onItemSelected (fills the adapter), onRetry (shows the retry layout) or onClose (invalid-token
 * dialog). The adapter receives the fragment and calls back into it for delete and review clicks.
 * Between onCreateView and onDestroyView the fragment is on the event bus and reacts to removal
 * events.
 */
package com.belroto.meb.myreview.review

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belroto.meb.R
import com.belroto.meb.dialog.writecommentdialog.WriteCommentDialog
import com.belroto.meb.myreview.review.presenter.ReviewOnClickPresenter.ShouldReviewPresenter
import com.belroto.meb.view.FragmentExtension
import com.belroto.meb.view.dialog.showInvalidTokenDialog
import com.belroto.meb.view.dialog.showAlertDialog
import org.greenrobot.eventbus.Subscribe
import unnamed.Book
import unnamed.CommentCallback
import unnamed.CommentDraft
import androidx.appcompat.view.ActionMode
import unnamed.GlobalVariables
import unnamed.MyReviewBookInfo
import unnamed.MyReviewView
import unnamed.RemoveShouldReviewEvent
import unnamed.ResourceUtils
import unnamed.ReviewPresenterImpl
import unnamed.ReviewRepositoryProvider
import unnamed.SeeAllShouldReviewBinding
import unnamed.StringUtils
import unnamed.ToolbarView
import unnamed.IReviewPresenter
import androidx.appcompat.app.AppCompatCallback
import unnamed.subscribeBus
import unnamed.unsubscribeBus

class  SeeAllShouldReviewFragment : Fragment(), AppCompatCallback, MyReviewView,
    ShouldReviewPresenter {
    /**
     * Set only by initPresenter, so it must run before any presenter call; onCreateView calls it
     * before showEmptyState.
     */
    private lateinit var presenter: IReviewPresenter
    /**
     * Built once with an empty list; onItemSelected later replaces its contents.
     */
    private val adapter = ShouldReviewBookAdapter(ArrayList(), this)
    /**
     * Nullable, so view updates use safe calls and silently do nothing while it is null.
     */
    private var binding: SeeAllShouldReviewBinding? = null

    // Delays the reload after tapping "retry"
    private val slowHandler = ReviewHandler()
    fun initPresenter() {
        presenter = ReviewPresenterImpl(this, ReviewRepositoryProvider.getInstance())
    }

    fun setupRecyclerView() {
        // Tablets get 4 columns and other devices 3, so 12 books fill 3 rows on a tablet and 4 on
        // a phone.
        when (ResourceUtils.isTablet(GlobalVariables.appContext)) {
            true -> binding?.recyclerView?.layoutManager = GridLayoutManager(
                context, 4, RecyclerView.VERTICAL, false
            )

            false -> binding?.recyclerView?.layoutManager = GridLayoutManager(
                context, 3, RecyclerView.VERTICAL, false
            )
        }

        binding?.recyclerView?.adapter = adapter
    }

    fun updateRecyclerView() {
        setupRecyclerView()
    }

    /**
     * Only ever made visible; nothing in this class hides it again.
     */
    fun showEmptyMessage() {
        binding?.emptyMessage?.visibility = View.VISIBLE
    }

    override fun onClose() {
        this.showInvalidTokenDialog()
    }

    /**
     * Hides the loading layout and shows the retry layout, the reverse of what the retry click
     * does.
     */
    override fun onRetry() {
        binding?.loadingIndicator?.loadingLayout?.visibility = View.GONE
        binding?.tapToRetry?.tapToRetryLayout?.visibility = View.VISIBLE
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs the
     * fragment.
     */
    class ReviewHandler : Handler()

    override fun onClickDeleteButton(book: Book, onItemDeleted: (Boolean) -> Unit) {
        /**
         * Only a positive seriesId counts as a series; 0 or a negative value goes to
         * confirmDelete. In the series dialog, onItemDeleted(true) runs only after hideSeries on
         * the positive button, and cancel calls neither.
         */
        if (book.seriesId > 0) {
            context?.let {
                showAlertDialog(
                    it,
                    StringUtils.getLocalizedString(R.string.delete_shoud_review_series_title),
                    StringUtils.getLocalizedString(R.string.delete_shoud_review_series_message),
                    false,
                    StringUtils.getLocalizedString(R.string.dialog_cancel),
                    positiveLabel = StringUtils.getLocalizedString(R.string.dialog_hide),
                    onPositiveClicked = {
                        presenter.hideSeries(book.seriesId)
                        onItemDeleted(true)
                    }
                )
            }
            // Returns even when context is null and no dialog was shown.
            return
        }
        /**
         * Runs only when no series dialog was shown above, so a series item gets only the alert and
         * other items get the presenter's own delete confirmation.
         */
        presenter.confirmDelete(book, onItemDeleted)
    }

    override fun onClickReviewListener(
        book: Book, callback: CommentCallback, overallRating: Int
    ) {
        val writeCommentDialog = WriteCommentDialog.replaceInstance()
        // The caller's callback is passed straight to the dialog, along with a draft built from
        // the book name, rating and tablet flag.
        writeCommentDialog.showForBook(
            fragmentManager, book.bookId, -1, CommentDraft(
                book.bookName,
                overallRating,
                ResourceUtils.isTablet(),
                false
            ),
            callback
        )
    }

    /**
     * The order matters. The presenter must exist before showEmptyState, and the grid must have
     * its adapter before results arrive in onItemSelected.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentExtension.getBinding(
            this,
            R.layout.activity_see_all_should_review,
            container
        ) as SeeAllShouldReviewBinding?
        initPresenter()
        updateRecyclerView()

        presenter.showEmptyState()
        presenter.loadMoreComments(null)

        binding?.tapToRetry?.tapToRetryLayout?.setOnClickListener {
            // These use the synthetic view ids rather than the binding, unlike onRetry,
            // which toggles the same views through the binding.
            binding?.loadingIndicator?.loadingLayout?.visibility = View.VISIBLE
            binding?.tapToRetry?.tapToRetryLayout?.visibility = View.GONE
            // After 500 ms it repeats the same two calls as the first load.
            slowHandler.postDelayed(
                {
                    presenter.showEmptyState()
                    presenter.loadMoreComments(null)
                }, 500
            )
        }

        (parentFragment as? ToolbarView)?.setTitle(getString(R.string.shouldreview_label))
        (parentFragment as? ToolbarView)?.setLoading(true)
        // Paired with unsubscribeBus in onDestroyView.
        subscribeBus(this)
        // Throws if getBinding returned null.
        return binding!!.root
    }

    override fun onDestroyView() {
        unsubscribeBus(this)
        super.onDestroyView()
    }

    @Subscribe
    fun onRemoveShouldReviewBookChange(event: RemoveShouldReviewEvent) {
        // A non-empty list leaves the grid untouched.
        if (event.books.isEmpty()) {
            showEmptyMessage()
        }
    }

    /**
     * The type argument is ignored. Any result shows the grid, hides loading and replaces the
     * whole book list.
     */
    override fun onItemSelected(myReviewBookInfo: MyReviewBookInfo, type: String) {
        binding?.recyclerView?.visibility = View.VISIBLE
        binding?.loadingIndicator?.loadingLayout?.visibility = View.GONE

        adapter.replaceBooks(myReviewBookInfo.shouldReviewBookList, true)
    }

    override fun onSupportActionModeStarted(mode: ActionMode?) {

    }

    override fun onSupportActionModeFinished(mode: ActionMode?) {

    }

    /**
     * Returning null means this fragment supplies no action mode of its own.
     */
    override fun onWindowStartingSupportActionMode(callback: ActionMode.Callback?): ActionMode? {
        return null
    }
}
