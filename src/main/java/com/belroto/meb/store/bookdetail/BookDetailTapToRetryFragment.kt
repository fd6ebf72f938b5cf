/*
 * Shows an error screen with a message and two actions. newInstance stores the message in the
 * arguments, and the lazy view model reads it back when the layout is first bound. Close navigates
 * back until the BookDetailViewPagerHost. Retry is forwarded to the listener of that host's
 * current pager item, so the fragment must be a child of that host.
 */
package com.belroto.meb.store.bookdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.belroto.meb.R
import com.belroto.meb.view.getBinding

import unnamed.BookDetailTapToRetryFragmentViewModel
import unnamed.BookDetailViewPagerHost
import unnamed.TapToRetryBinding
import unnamed.navigateBackUntil

/**
 * エラー画面表示用
 */
class BookDetailTapToRetryFragment : Fragment(), BookDetailTapToRetryFragmentPresenter {

    /**
     * Built lazily, so arguments are read on first use; a missing message becomes an empty string.
     */
    val viewModel: BookDetailTapToRetryFragmentViewModel by lazy {
        BookDetailTapToRetryFragmentViewModel(arguments?.getString(argMessage) ?: "")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding =
            getBinding(
                R.layout.fragment_book_detail_tap_to_retry,
                container
            ) as TapToRetryBinding
        // The layout invokes this fragment's click handlers and shows the view model's message.
        binding.presenter = this
        binding.args = viewModel
        return binding.root
    }

    override fun onClickCloseButton() {
        navigateBackUntil(BookDetailViewPagerHost::class)
    }

    override fun onClickTapToRetry() {
        // The cast throws if the parent is not a BookDetailViewPagerHost; a null pager item or
        // listener makes the retry a no-op.
        val parent = parentFragment as BookDetailViewPagerHost
        parent.getBookPagerItem()?.listener?.onClickBookDetailViewPagerTapToRetry()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        private const val argMessage = "argMessage"
        /**
         * The message defaults to empty; it is stored under argMessage, the same key the viewModel
         * reads.
         */
        fun newInstance(message: String = ""): BookDetailTapToRetryFragment {
            val args = Bundle()
            args.putString(argMessage, message)
            val fragment = BookDetailTapToRetryFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
