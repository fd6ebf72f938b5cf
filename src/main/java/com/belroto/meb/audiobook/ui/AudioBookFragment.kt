/*
 * Runs an audiobook player screen: the fragment inflates a data-bound layout, wires its buttons
 * and toolbar to a presenter, and then acts as that presenter's view. The presenter is built
 * lazily from the book id in the arguments and a shared playback controller. It is attached in
 * onCreateView and told in onDestroyView. Once the presenter hands over an AudioPlayerViewModel
 * through bindViewModel, property callbacks copy title, cover URL, times, chapter name,
 * sleep-timer text and player into views. Chapter lists, bookmark dialogs and speed or sleep
 * popups are shown on request; the popups are posted through one shared Handler after a short
 * delay.
 */
package com.belroto.meb.audiobook.ui

import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import com.belroto.meb.R
import com.belroto.meb.reader.bookmark.model.ReaderBookmarkViewModel
import com.belroto.meb.view.BindableRecyclerViewAdapter
import unnamed.ActionBarViewModel
import unnamed.FragmentAudioBookBinding
import unnamed.AudioBookView
import unnamed.AudioPlayerViewModel
import unnamed.AudioSpeedPopupItem
import unnamed.AudioPlaybackController
import unnamed.AudioSleepPopupItem
import unnamed.BookmarkItem
import androidx.databinding.DataBindingUtil
import unnamed.GlobalVariables
import unnamed.ImageLoader
import unnamed.ListDialogFragment
import unnamed.ListItemClickListener
import unnamed.LocalizationHelper
import androidx.databinding.ObservableField
import com.google.android.exoplayer2.Player
import unnamed.ResourceUtils
import unnamed.TitleDialogFragment

class AudioBookFragment : Fragment(), AudioBookView {
    companion object {
        /**
         * Stores bookId under the same "argBookId" key that argBookId reads back.
         */
        fun newInstance(bookId: Int): AudioBookFragment {
            return AudioBookFragment().apply {
                arguments = Bundle().apply { putInt("argBookId", bookId) }
            }
        }
    }

    /**
     * Read on first use; yields -1 when arguments are missing or lack the key.
     */
    internal val argBookId by lazy { arguments?.getInt("argBookId", -1) ?: -1 }
    /**
     * Built on first access, which happens in initView through binding.setPresenter, so arguments
     * must already be set when the view is created; the controller gets the application context,
     * not the fragment's.
     */
    internal val presenter: AudioBookPresenter by lazy {
        AudioBookPresenterImpl(
                argBookId,
                AudioPlaybackController.get(GlobalVariables.getGlobalContext().applicationContext)
        )
    }

    /**
     * Falls back to the global context when the fragment is detached, so the tablet checks in the
     * popup methods still get a context.
     */
    internal val safeContext get() = context ?: GlobalVariables.getGlobalContext()

    internal lateinit var binding: FragmentAudioBookBinding
    /**
     * Both popups are dismissed by showTimerChoices and showSpeedChoices before another popup is
     * scheduled; nothing in this class assigns them.
     */
    internal var chapterPopup: ListPopupWindow? = null
    internal var choicePopup: ListPopupWindow? = null
    /**
     * Created once by showBookmarks and then reused; later calls only refresh its items and
     * subtitle.
     */
    private var bookmarkDialog: TitleDialogFragment? = null

    /**
     * Shared by both popup methods, so removeCallbacksAndMessages(null) drops any popup still
     * waiting to be shown.
     */
    private val handler = Handler()
    /**
     * Set false in onCreateView and true in onDestroyView; it ends the retry loop in
     * setControlsVisible.
     */
    private var viewDestroyed = false

    /**
     * Needs binding to be inflated first, and runs before attachView so the presenter is bound to
     * the layout before it starts driving the view.
     */
    private fun initView() {
        binding.playerView.apply {
            useController = true
            controllerAutoShow = true
            controllerHideOnTouch = false
            setUseArtwork(false)
            // A timeout of 0 with hide-on-touch off keeps the controller on screen permanently
            // after showController.
            controllerShowTimeoutMs = 0
            showController()
        }

        binding.setPresenter(presenter)
        binding.root.findViewById<View>(R.id.topLeftButton).setOnClickListener { presenter.onClickSpeed() }
        binding.root.findViewById<View>(R.id.topRightButton).setOnClickListener { presenter.onClickSleepTimer() }
        binding.retryButton.setOnClickListener(AudioBookRetryClickListener(presenter))
        binding.root.findViewById<View>(R.id.chapterContainer).setOnClickListener(AudioBookChapterClickListener(presenter))

        // The toolbar model shows the back and option-menu buttons; its title is later kept in
        // sync with the player view model in bindViewModel.
        binding.setModel(ActionBarViewModel(R.drawable.iconbookmark).apply {
            showBackButton.set(true)
            showOptionMenuButton.set(true)
        })
        binding.setListener(ToolbarCallback(presenter, this))
    }

    override fun dismissBookmarkDialog() {
        bookmarkDialog?.dismissAllowingStateLoss()
    }

    /**
     * The time bar belongs to the player's controller layout, so this method polls: it reposts
     * itself every 50 ms until time_bar_section exists or the view is destroyed. It uses a fresh
     * Handler, so the shared handler's removeCallbacksAndMessages never cancels these retries.
     */
    override fun setControlsVisible(visible: Boolean) {
        // The controller views may not exist yet; retry shortly.
        if (view?.findViewById<View>(R.id.time_bar_section) == null) {
            if (viewDestroyed) return
            Handler().postDelayed({ setControlsVisible(visible) }, 50)
            return
        }

        // Visible restores full alpha and enables rewind, forward, play and pause; hidden dims
        // them to 0.3 and disables them. INVISIBLE rather than GONE keeps the time bar's space in
        // the layout.
        if(visible){
            view?.findViewById<View>(R.id.time_bar_section)?.visibility = View.VISIBLE
            view?.findViewById<ImageView>(R.id.exo_rew)?.alpha =1.0f
            view?.findViewById<ImageView>(R.id.exo_ffwd)?.alpha = 1.0f
            view?.findViewById<ImageView>(R.id.exo_play)?.alpha =1.0f
            view?.findViewById<ImageView>(R.id.exo_pause)?.alpha = 1.0f
            view?.findViewById<ImageView>(R.id.exo_rew)?.isEnabled = true
            view?.findViewById<ImageView>(R.id.exo_ffwd)?.isEnabled = true
            view?.findViewById<ImageView>(R.id.exo_play)?.isEnabled = true
            view?.findViewById<ImageView>(R.id.exo_pause)?.isEnabled = true
        } else {
            view?.findViewById<View>(R.id.time_bar_section)?.visibility = View.INVISIBLE
            view?.findViewById<ImageView>(R.id.exo_play)?.alpha = 0.3f
            view?.findViewById<ImageView>(R.id.exo_pause)?.alpha = 0.3f
            view?.findViewById<ImageView>(R.id.exo_rew)?.alpha = 0.3f
            view?.findViewById<ImageView>(R.id.exo_ffwd)?.alpha = 0.3f
            view?.findViewById<ImageView>(R.id.exo_rew)?.isEnabled = false
            view?.findViewById<ImageView>(R.id.exo_ffwd)?.isEnabled = false
            view?.findViewById<ImageView>(R.id.exo_play)?.isEnabled = false
            view?.findViewById<ImageView>(R.id.exo_pause)?.isEnabled = false
        }

    }

    /**
     * The first call builds the dialog. Later calls push the new items, uncheck everything to
     * leave edit mode and reset the subtitle. The dialog is shown only when a fragment manager is
     * available.
     */
    override fun showBookmarks(bookmarks: List<BookmarkItem>) {
        if (bookmarkDialog == null) {
            bookmarkDialog = bookmarks.createBookmarkDialog()
        } else {
            with (bookmarkDialog?.data as? ReaderBookmarkViewModel) {
                this?.adapter?.updateItems(bookmarks, null)
                this?.checkAll(false)
            }
            bookmarkDialog?.setSubtitle(resources.getString(R.string.enter_edit_mode_text))
        }

        bookmarkDialog?.let {
            fragmentManager?.let { fm ->
                it.show(fm, "bookmark_dialog")
            }
        }
    }

    /**
     * viewDestroyed is reset because a fragment can create a new view after an earlier one was
     * destroyed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewDestroyed = false
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_audio_book, container, false)

        initView()
        presenter.attachView(this)

        return binding.root
    }

    /**
     * The presenter is notified before the flag is set, while the view still counts as alive.
     */
    override fun onDestroyView() {
        presenter.onViewDestroyed()
        viewDestroyed = true
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Passes true only when the activity exists and is not finishing; a null activity passes
        // false.
        presenter.syncProgress(activity?.isFinishing == false)
    }

    /**
     * The dialog spans the full width, and its height is 70% of the largest screen dimension: 2000
     * px gives 1400 px. It sits at the bottom and closes on an outside touch.
     */
    private fun List<BookmarkItem>.createBookmarkDialog(): TitleDialogFragment {
        val adapter = BindableRecyclerViewAdapter(this, presenter)
        val dataModel = ReaderBookmarkViewModel().apply { this.adapter = adapter }
        val dialog = TitleDialogFragment.Builder().apply {
            setTitle(LocalizationHelper.getLocalizedString(R.string.bookmark_text))
            setData(dataModel, R.layout.reader_bookmark_layout, presenter)
            setSize(WindowManager.LayoutParams.MATCH_PARENT,
                    (GlobalVariables.getLargestPx(activity).toDouble().times(0.7)).toInt())
            setGravity(Gravity.BOTTOM)
        }.build()

        dialog.setSubtitle(LocalizationHelper.getLocalizedString(R.string.enter_edit_mode_text))
        dialog.setCancelOnTouchOutside(true)
        // The close button toggles edit mode. checkAll gets the negation of the current
        // all-checked flag, and the subtitle then shows the done text when everything is now
        // checked, else the enter-edit text.
        dialog.setCloseClickListener(View.OnClickListener {
            (dialog.data as? ReaderBookmarkViewModel)?.run {
                checkAll(!getAllChecked().get())
                val subTitle =
                        if (getAllChecked().get()) LocalizationHelper.getLocalizedString(R.string.done_edit_mode_text)
                        else LocalizationHelper.getLocalizedString(R.string.enter_edit_mode_text)
                dialog.setSubtitle(subTitle)
            }
        })
        return dialog
    }

    /**
     * Returns silently when the fragment is detached. Phones get a full-screen list; tablets get a
     * centred dialog with the default dialog width and wrap-content height.
     */
    override fun showChapterList(selectedIndex: Int, chapters: List<BookChapterModel>) {
        val context = context ?: return
        val chapterNames = ArrayList<String>(chapters.size).apply {
            chapters.forEach { add(it.name) }
        }
        val dialog = ListDialogFragment.Builder().also { builder ->
            if (ResourceUtils.isTablet(context) == false) {
                builder.setMatchParent()
            } else {
                builder.setGravity(Gravity.CENTER)
                builder.setSize(
                        context.resources.getDimensionPixelSize(R.dimen.app_dialog_default_width),
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }
            builder.setTitle(LocalizationHelper.getLocalizedString(R.string.audio_toc_dialog_title))
            builder.setItems(chapterNames, selectedIndex)
            builder.setViewType(R.layout.recycler_item_default_list_popup_layout)
        }.build().apply {
            setItemClickListener(object : ListItemClickListener {
                // Dismisses first, then passes the chapter at the clicked position to the
                // presenter.
                override fun onItemClick(position: Int) {
                    dismiss()
                    presenter.onClickChapter(chapters[position])
                }
            })
        }

        fragmentManager?.let { dialog.show(it, "TOC Dialog") }
    }

    /**
     * Does nothing if no bookmark dialog was ever created. When every item was checked (edit
     * mode), checkAll(true) is reapplied so the newly supplied items come in checked too.
     */
    override fun updateBookmarks(bookmarks: List<BookmarkItem>) {
        with (bookmarkDialog?.data as? ReaderBookmarkViewModel) {
            this?.adapter?.updateItems(bookmarks, null)
            if (this?.getAllChecked()?.get() == true) this.checkAll(true)
        }
    }

    /**
     * Copies the current title into the toolbar model at once, since the callbacks only fire on
     * later changes. Each call registers new callbacks on the given view model.
     */
    override fun bindViewModel(viewModel: AudioPlayerViewModel) {
        binding.setViewModel(viewModel)
        binding.mModel?.title?.set(viewModel.title.get())

        viewModel.title.addOnPropertyChangedCallback(
                object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
                        binding.mModel?.title?.set((observable as ObservableField<String>).get())
                    }
                }
        )

        // The value of message is used as an image URL and loaded into the cover view, with the
        // global context when the fragment is detached.
        viewModel.message.addOnPropertyChangedCallback(
                object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
                        val url = (observable as ObservableField<String>).get()

                        ImageLoader.with(context ?: GlobalVariables.getGlobalContext())
                                .load(url)
                                .into(binding.coverImage)
                    }
                }
        )

        // Controls are enabled only when the new chapter's files all exist; a null chapter leaves
        // them as they were.
        viewModel.currentChapter.addOnPropertyChangedCallback(
                object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
                        with (observable as ObservableField<BookChapterModel>) {
                            this.get()?.run {
                                setControlsVisible(allFilesExist())
                            }
                        }
                    }
                }
        )

        // The author field's value is written into tv_time_left.
        viewModel.author.addOnPropertyChangedCallback(
                object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
                        val currentPosition = (observable as ObservableField<String>).get()
                        view?.findViewById<TextView>(R.id.tv_time_left)?.text = currentPosition
                    }
                }
        )

        viewModel.remainingTime.addOnPropertyChangedCallback(
                object: Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
                        val remainingTime = (observable as ObservableField<String>).get()
                        // A null remaining time clears the label instead of leaving the old text.
                        view?.findViewById<TextView>(R.id.exo_time_left)?.text = remainingTime ?: ""

                    }
    })

        viewModel.sleepTimeDisplay.addOnPropertyChangedCallback(
                object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
                        val sleepTimeDisplay = (observable as ObservableField<String>).get()
                        view?.findViewById<TextView>(R.id.topRightButtonTextView)?.
                                text = sleepTimeDisplay ?: ""
                    }
                }
        )

        viewModel.subtitle.addOnPropertyChangedCallback(
                object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
                        val currentChapter = (observable as ObservableField<String>).get()
                        view?.findViewById<TextView>(R.id.tv_current_chapter)?.text = currentChapter
                    }
                }
        )

        viewModel.source.addOnPropertyChangedCallback(
                object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
                        val source = (observable as ObservableField<Player>).get()
                        // Assigning the Player connects the player view's controls to that player;
                        // a null value disconnects them.
                        binding.playerView.player = source
                    }
                }
        )

        // Speed changes go to a separate callback that also receives this fragment.
        viewModel.playbackSpeedState.addOnPropertyChangedCallback(
                SpeedChangeCallback(viewModel, this)
        )
    }

    /**
     * Closes any open popup and cancels pending ones so only the latest request shows. The width
     * is 300 on tablets and 200 otherwise, and the menu appears 150 ms later.
     */
    override fun showTimerChoices(selectedIndex: Int, choices: List<AudioSleepPopupItem>) {
        choicePopup?.dismiss()
        chapterPopup?.dismiss()

        handler.removeCallbacksAndMessages(null)
        val popupWidth = if (ResourceUtils.isTablet(safeContext)) 300.0 else 200.0
        handler.postDelayed(ShowTopRightMenu(this, popupWidth, selectedIndex, choices), 150L)
    }

    /**
     * Same sequence as showTimerChoices, but it posts the top-left speed menu.
     */
    override fun showSpeedChoices(selectedIndex: Int, choices: List<AudioSpeedPopupItem>) {
        choicePopup?.dismiss()
        chapterPopup?.dismiss()

        handler.removeCallbacksAndMessages(null)
        val popupWidth = if (ResourceUtils.isTablet(safeContext)) 300.0 else 200.0
        handler.postDelayed(ShowTopLeftMenu(this, popupWidth, selectedIndex, choices), 150L)
    }
}
