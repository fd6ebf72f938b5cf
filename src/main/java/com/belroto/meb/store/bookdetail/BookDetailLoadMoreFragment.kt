/*
 * Shows the book detail load-more layout. Its close click calls navigateBackUntil with
 * BookDetailViewPagerHost::class.
 */
package com.belroto.meb.store.bookdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.belroto.meb.R
import com.belroto.meb.view.FragmentExtension

import unnamed.BookDetailViewPagerHost
import unnamed.SimpleBinding
import unnamed.navigateBackUntil

class BookDetailLoadMoreFragment : Fragment(), BookDetailLoadMoreFragmentPresenter {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates through FragmentExtension.getBinding and returns only the root view; the
        // binding itself is not kept in a field.
        return FragmentExtension.getBinding<SimpleBinding>(this, R.layout.fragment_book_detail_load_more,
            container).root
    }

    override fun onClickCloseButton() {
        navigateBackUntil(BookDetailViewPagerHost::class)
    }
}
