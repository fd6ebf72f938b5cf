/*
 * Shows a dialog for assigning tags to one book: an assigned-chip row capped at five, a list of
 * recommended or searched tags, and a top RecyclerView of the book's existing tags. Arguments
 * travel through a Bundle built by Factory.newInstance, which Builder also uses, and onCreate
 * reads them back. After the view exists, initInstance starts three presenter loads, and each
 * callback drops its result unless the fragment is resumed. The presenter is bound into every chip
 * and calls onTagRemoved and onTagAdded, which move chips between the two FlowLayouts by matching
 * label text. Save sends the selection through the presenter and reports the outcome on the
 * EventBus.
 */
package com.belroto.meb.myreview.tag.dialog

import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.belroto.meb.R
import com.belroto.meb.view.FlowLayout
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel
import org.greenrobot.eventbus.EventBus
import unnamed.AssignTagEvent
import unnamed.AssignTagViewModel
import unnamed.AssignedTagEvent
import unnamed.TagPresenter
import unnamed.BaseDialogFragment
import unnamed.GlobalVariables
import unnamed.LayoutMytagRecommendedTagItemBinding
import unnamed.RecommendedTagItemViewModel
import unnamed.ResourceUtils
import unnamed.TagAdapter
import unnamed.TagItem
import unnamed.TagSelectionPresenter
import unnamed.TagView
import unnamed.TopAssignedTagItemViewModel

class AssignTagFragmentDialog : BaseDialogFragment(), TagView {
    /**
     * Stays -1 until onCreate copies the "bookId" argument, so the presenter calls in initInstance
     * depend on onCreate having run first.
     */
    private var bookId: Int = -1
    private var seriesId: Int = -1
    private var bookName:String = ""
    private var itemType:String = ""
    private var categoryId: Int = -1
    /**
     * Always holds a single entry, categoryId, after onCreate, and is passed as the category
     * filter whenever the search box is empty.
     */
    private var categoryIds: MutableList<Int> = mutableListOf()
    /**
     * Created with this dialog as its TagView, so its callbacks land on the overrides below; the
     * same instance is bound into every chip so chip clicks reach it.
     */
    private val presenter: TagPresenter = TagSelectionPresenter(this)
    /**
     * Backing list for the top RecyclerView; loadBookTags appends to it and getAssignedTags
     * exposes the same list to callers.
     */
    private val assignedTags = mutableListOf<IBaseAdapterItemViewModel>()


    fun getBookId() = bookId
    fun getCategoryIds() = categoryIds
    fun getSeriesId() = seriesId
    fun getAssignedTags() = assignedTags

    /**
     * Hides the top RecyclerView when its adapter has no items and shows it otherwise; it does
     * nothing if the view is gone or no adapter is set yet.
     */
    private fun refreshTopContainer() {
        val topContainer = view?.findViewById<RecyclerView>(R.id.topAssignedTagContainer)
        val adapter = topContainer?.adapter
        if (topContainer != null && adapter != null) {
            topContainer.visibility = if (adapter.itemCount > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Adds an assigned chip for the tag and takes the matching chip out of the recommended
     * container, unless five assigned chips already exist.
     */
    override fun onTagRemoved(tagId: Int, tagName: String) {
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        // The parent is passed only so the layout params are resolved; attachToRoot is false, so
        // the chip is added by hand below.
        val itemBinding: ViewDataBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.layout_assign_tag_item,
            view?.findViewById(R.id.assignTag),
            false
        )
        // Binding variable ids: 56 holds the tag view model, 29 the button handler
        itemBinding.setVariable(56, AssignTagViewModel(tagId, tagName))
        itemBinding.setVariable(29, presenter)

        val assignTagContainer: FlowLayout = view!!.findViewById<FlowLayout>(R.id.assignTag)
        val count: Int = assignTagContainer.childCount
        // The limit counts chips in the assign container: with five already present, a sixth is
        // refused with an alert and neither container changes.
        if (count >= 5) {
            ResourceUtils.showAlert(
                null,
                resources.getString(R.string.can_not_assign_tag),
                "Ok",
                null,
                true,
                activity,
                null
            )
        } else {
            view!!.findViewById<FlowLayout>(R.id.assignTag).addView(itemBinding.getRoot())
            var removingIndex = -1
            val recommendedTagContainer: FlowLayout = view!!.findViewById<FlowLayout>(R.id.recommendedTag)
            val childCount: Int = recommendedTagContainer.childCount;
            // Matching uses the visible label text; if two recommended chips share the name, the
            // loop keeps the last index, so only that one is removed.
            for (i in 0..childCount - 1) {
                val childElement = view!!.findViewById<FlowLayout>(R.id.recommendedTag).getChildAt(i)
                val label = childElement.findViewById<TextView>(R.id.recTagName)
                if (label.text == tagName) {
                    removingIndex = i;
                }
            }
            if (removingIndex >= 0) {
                view!!.findViewById<FlowLayout>(R.id.recommendedTag).removeViewAt(removingIndex);
            }
        }
    }

    /**
     * Puts a recommended chip back for the tag and removes the assigned chip with the same label
     * text.
     */
    override fun onTagAdded(tagId: Int, tagName: String) {
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        val itemBinding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            R.layout.layout_store_tag_item,
            view?.findViewById(R.id.recommendedTag),
            false
        )
        itemBinding.setVariable(56, TagItem(tagId, tagName))
        itemBinding.setVariable(29, presenter)

        // This mirrors onTagRemoved: the chip moves back to the recommended container and its
        // assigned copy, matched by name, is removed.
        view!!.findViewById<FlowLayout>(R.id.recommendedTag).addView(itemBinding.getRoot())
        var removingIndex = -1
        val assignTagContainer: FlowLayout = view!!.findViewById<FlowLayout>(R.id.assignTag)
        // Uses childCount - 1 as the last index; with no assigned chips it is -1 and the loop is
        // skipped, leaving removingIndex at -1.
        val count: Int = assignTagContainer.childCount - 1
        if (count >= 0) {
            for (i in 0..count) {
                val childElement = view!!.findViewById<FlowLayout>(R.id.assignTag).getChildAt(i)
                val label = childElement.findViewById<TextView>(R.id.assignTagName)
                if (label.text == tagName) {
                    removingIndex = i;
                }
            }
        }
        if (removingIndex >= 0) {
            view!!.findViewById<FlowLayout>(R.id.assignTag).removeViewAt(removingIndex);
        }
    }

    /**
     * Called from onViewCreated, so the view passed in already exists; it wires the buttons, then
     * starts the assigned-tag, search and book-page loads.
     */
    private fun initInstance(view:View) {
        // An empty name keeps whatever title the layout defines.
        if (bookName != "") {
            val dialogTitle = view!!.findViewById<TextView>(R.id.dialogTitle)
            dialogTitle.setText(bookName)
        }
        view.findViewById<Button>(R.id.cancelButton).setOnClickListener {
            dismiss()
        }
        view.findViewById<Button>(R.id.saveButton).setOnClickListener {
            // After a successful save, an AssignedTagEvent is posted when the presenter's selection
            // is empty. Otherwise an AssignTagEvent is posted with the third argument true. The
            // dialog closes after a successful save; on error an alert is shown and it stays open.
            presenter.assignTags(
                bookId,
                onSuccess = {
                    if (presenter.isSelectionEmpty()) {
                        EventBus.getDefault().post(AssignedTagEvent());
                    } else {
                        EventBus.getDefault().post(AssignTagEvent(bookId,seriesId,true))
                    }
                    dismiss()
                },
                onError = { _, errorDescription ->
                    ResourceUtils.showAlert(
                        null,
                        errorDescription.toString(),
                        "Ok",
                        null,
                        true,
                        activity,
                        null
                    )
                }
            )
        }

        // Load assigned tag
        val assignedBookItemStore = TagAdapter(assignedTags)
        // The adapter is set before loadBookTags starts, so refreshTopContainer finds an adapter
        // even if the load fails.
        val topContainer = view!!.findViewById<RecyclerView>(R.id.topAssignedTagContainer)
        topContainer.adapter = assignedBookItemStore

        // On success each returned tag name becomes a TopAssignedTagItemViewModel, and a fresh
        // TagAdapter over the same list replaces the old one; on error only visibility is
        // refreshed.
        presenter.loadBookTags(bookId,itemType,
            onSuccess = { data ->
                if (!isResumed) {
                    return@loadBookTags
                }

                data.forEach {
                    assignedTags.add(TopAssignedTagItemViewModel(it.tag_name))
                }
                val tagAdapter = TagAdapter(assignedTags)
                view?.findViewById<RecyclerView>(R.id.topAssignedTagContainer)?.adapter =
                    tagAdapter
                refreshTopContainer()
            },
            onError = { _, errorDescription ->
                if (!isResumed) {
                    return@loadBookTags
                }
                refreshTopContainer()
            }
        )

        // The recommended list follows the search box: empty text reloads category recommendations
        // with the recommended title, and any text searches by that text with no category filter
        // under the search title.
        view!!.findViewById<EditText>(R.id.editTextSearchRecommendedTag).addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                val searchRecommendedTagTextView = view!!.findViewById<EditText>(R.id.editTextSearchRecommendedTag)
                if (searchRecommendedTagTextView.text.length == 0) {

                    val recommendedTagTitle = view!!.findViewById<TextView>(R.id.recommendedTagTitle)
                    recommendedTagTitle.setText(resources.getString(R.string.recommended_tag))


                    loadRecommendedTags(null, categoryIds)
                } else {
                    val recommendedTagTitle = view!!.findViewById<TextView>(R.id.recommendedTagTitle)
                    recommendedTagTitle.setText(resources.getString(R.string.search_tag))

                    loadRecommendedTags(s.toString(), null)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // Fills the assign container with one chip per tag in every returned item, clearing it
        // first. Recommended tags load only after this step, whether it succeeds or fails, so the
        // duplicate check in loadRecommendedTags can see the assigned chips.
        presenter.loadBookPage(bookId,
            onSuccess = { data ->
                if (!isResumed) {
                    return@loadBookPage
                }
                val assignedTagItemContainer = view!!.findViewById<FlowLayout>(R.id.assignTag)
                assignedTagItemContainer?.removeAllViews()
                data.forEach {
                    it.tagList.forEach {
                        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
                        val itemBinding: ViewDataBinding = DataBindingUtil.inflate(
                            layoutInflater,
                            R.layout.layout_assign_tag_item,
                            view!!.findViewById<FlowLayout>(R.id.recommendedTag),
                            false
                        )
                        itemBinding.setVariable(56, AssignTagViewModel(it.tag_id, it.tag_name))
                        itemBinding.setVariable(29, presenter)
                        view!!.findViewById<FlowLayout>(R.id.assignTag).addView(itemBinding.getRoot())
                    }
                }
                loadRecommendedTags(null, categoryIds)
            },
            onError = { _, errorDescription ->
                loadRecommendedTags(null, categoryIds)
                return@loadBookPage
            }
        )
    }

    /**
     * Tablets get a themed dialog that onResume then resizes, and phones get the full-screen
     * theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (GlobalVariables.isTablet(activity)) {
            setStyle(STYLE_NO_TITLE, R.style.DialogFragmentTheme);
        } else {
            setStyle(STYLE_NO_TITLE, R.style.DialogFragmentThemeFullScreen)
        }

        // Bundle.getInt returns 0 for a missing key, while a missing "itemType" or "bookName"
        // string throws at the !! check.
        arguments?.let {
            bookId = it.getInt("bookId")
            seriesId = it.getInt("seriesId")
            itemType = it.getString("itemType")!!
            categoryId = it.getInt("categoryId")
            bookName = it.getString("bookName")!!
        }

        // Clearing first keeps the list at exactly one id if onCreate runs again for a recreated
        // fragment.
        categoryIds.clear()
        categoryIds.add(categoryId)
    }

    /**
     * Collects the five arguments and delegates to Factory.newInstance.
     */
    open class Builder {
        private var bookId: Int? = null
        private var seriesId: Int? = null
        private var categoryId: Int? = null
        private var itemType: String? = null
        private var bookName: String? = null

        fun setBookId(bookId: Int): Builder {
            this.bookId = bookId
            return this
        }

        fun setCategoryId(categoryId: Int): Builder {
            this.categoryId = categoryId
            return this
        }

        /**
         * Accepts null, but build still needs a value here.
         */
        fun setSeriesId(seriesId: Int?): Builder{
            this.seriesId = seriesId
            return this
        }

        fun setItemType(itemType:String): Builder{
            this.itemType = itemType
            return this
        }

        fun setBookName(bookName:String): Builder{
            this.bookName = bookName
            return this
        }

        /**
         * Every setter must have been called with a non-null value; any field left null makes its
         * !! throw a NullPointerException.
         */
        fun build(): AssignTagFragmentDialog {
            return Factory.newInstance(bookId!!, seriesId!!, categoryId!!, itemType!!,bookName!!)
        }
    }

    companion object Factory {
        /**
         * Stores the arguments in a Bundle under the keys onCreate reads.
         */
        fun newInstance(
            bookId: Int,
            seriesId: Int,
            categoryId: Int,
            itemType: String,
            bookName: String
        ): AssignTagFragmentDialog {
            val dialog = AssignTagFragmentDialog()
            val bundle = Bundle()
            bundle.putInt("bookId", bookId)
            bundle.putInt("seriesId", seriesId)
            bundle.putInt("categoryId", categoryId)
            bundle.putString("itemType",itemType)
            bundle.putString("bookName",bookName)
            dialog.setArguments(bundle)
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back press dismisses the dialog directly through this override.
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.assign_tag_dialog_fragment, container, false)

        // Runs on every layout pass and compares the root view height with the visible window
        // frame to detect the keyboard.
        view.getViewTreeObserver().addOnGlobalLayoutListener {
            val r = Rect()
            view.getWindowVisibleDisplayFrame(r)
            // For example, a root of 2000 px with a visible frame from 0 to 1200 gives 800, which
            // is above 500 and takes the keyboard branch.
            val height = view.getRootView().height - (r.bottom - r.top)

            // While the keyboard is open the top tag list is hidden and the assign area may shrink
            // to 180; otherwise the top list visibility follows its adapter and the minimum is
            // 300.
            if (height > 500) {
                view.findViewById<RecyclerView>(R.id.topAssignedTagContainer).visibility = View.GONE // Keyboard is open
                // Set minimum height when the keyboard is open
                val assignTagContainer: LinearLayout = view!!.findViewById<LinearLayout>(R.id.assignTagContainer)
                assignTagContainer.minimumHeight = 180
            } else {
                refreshTopContainer()
                val assignTagContainer: LinearLayout = view!!.findViewById<LinearLayout>(R.id.assignTagContainer)
                assignTagContainer.minimumHeight = 300
            }
        }

        val dialog = getDialog()
        // getDialog() already returns the dialog built in onCreateDialog here, so the rounded
        // background is applied to its window.
        dialog?.getWindow()?.setBackgroundDrawableResource(R.drawable.round_corner_13dp_white_bg);
        return view
    }

    /**
     * On tablets the window is sized to 70% of the screen width and 60% of its height, so a 1600 x
     * 2560 screen gives a 1120 x 1536 dialog.
     */
    override fun onResume() {
        super.onResume()
        if (GlobalVariables.isTablet(activity)) {
            val screenWidth = ResourceUtils.getScreenWidth(requireContext()).toDouble()
            val screenHeight = ResourceUtils.getScreenHeight(requireContext()).toDouble()
            val dialogWidth = (screenWidth * 0.7).toInt()
            val dialogHeight = (screenHeight * 0.6).toInt()
            val window = dialog!!.window
            val params = window!!.attributes
            params.width = dialogWidth
            params.height = dialogHeight

            // Center the dialog on the screen
            params.gravity = Gravity.CENTER
            window.attributes = params
            // The rounded background is also set on the root layout, since the resized window does
            // not clip to the drawable set in onCreateView.
            val assignTagDialogFragment =
                view!!.findViewById<View>(R.id.assignTagDialogFragment) as LinearLayout
            assignTagDialogFragment.background =
                ResourceUtils.getDrawable(R.drawable.round_corner_13dp_white_bg)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initInstance(view)
    }

    /**
     * Passing text without categories gives a search, and passing categories without text gives
     * recommendations; both callers use one of these two forms.
     */
    private fun loadRecommendedTags(input:String? = null, categoryIds:List<Int>? = null) {
        presenter.searchBooks(
            null,null,input,categoryIds,
            onSuccess = { data ->
                if (!isResumed) {
                    return@searchBooks
                }
                val recommendedTagContainer = view!!.findViewById<FlowLayout>(R.id.recommendedTag)
                recommendedTagContainer?.removeAllViews()
                data.forEach {
                    // A result is skipped when an assigned chip already shows the same name, so a
                    // tag never appears in both containers after a reload.
                    val assignedTagContainer = view!!.findViewById<FlowLayout>(R.id.assignTag)
                    if (assignedTagContainer != null) {
                        var isdupe: Boolean = false
                        val count: Int = view!!.findViewById<FlowLayout>(R.id.assignTag).childCount - 1
                        if (count >= 0) {
                            for (i in 0..count) {
                                val childElement = view!!.findViewById<FlowLayout>(R.id.assignTag).getChildAt(i)
                                val label = childElement?.findViewById<TextView>(R.id.assignTagName)
                                if (label?.text.toString() == it.tagName) {
                                    isdupe = true;
                                }
                            }
                        }
                        if (!isdupe) {

                            val layoutInflater: LayoutInflater = LayoutInflater.from(context)
                            val itemBinding: LayoutMytagRecommendedTagItemBinding = DataBindingUtil.inflate(
                                layoutInflater,
                                R.layout.layout_mytag_recommended_tag_item,
                                view!!.findViewById<FlowLayout>(R.id.recommendedTag),
                                false
                            )

                            // This layout has a generated binding class, so its variables are set
                            // through named setters and not numeric ids.
                            itemBinding.setRecommendedTagViewModel(
                                RecommendedTagItemViewModel(it.tagId, it.tagName)
                            )
                            itemBinding.setBtnViewModel(presenter)
                            view!!.findViewById<FlowLayout>(R.id.recommendedTag)?.addView(itemBinding.getRoot())
                        }
                    }
                }
            },
            onError = { _, _ -> }
        )
    }

    /**
     * The following TagView callbacks are empty here, because this dialog reacts only to
     * onTagAdded and onTagRemoved.
     */
    override fun showTagGroupsLoading() {
    }

    override fun onTagGroupsLoaded() {
    }

    override fun showBooksLoading() {
    }

    override fun onBooksLoaded() {
    }

    override fun onTagGroupsLoadRejected() {
    }

    override fun onTagButtonClick(previousCategoryId: Int, newCategoryId: Int) {
    }

    override fun openReviewEditor(
        bookId: Int,
        seriesId: Int?,
        categoryId: Int,
        bookType: String,
        bookName: String,
    ) {
    }

    override fun onBooksLoadRejected() {
    }

    override fun onBooksLoadFailed() {
    }

    override fun onTagGroupsLoadFailed() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
