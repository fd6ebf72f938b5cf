/*
 * Reads the start data from the fragment's arguments and uses its book id to find the pager config
 * in the shared book cache. It then builds a ViewPager2 whose pages follow the config's books
 * LiveData. The first list that arrives moves the pager to the config's position. After that, page
 * selections go to the navigator and the scroll state drives the shared loading flag.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.belroto.meb.R
import com.belroto.meb.store.bookdetail.BookDetailViewPagerInitialData
import com.belroto.meb.view.BaseViewPager2Adapter
import com.belroto.meb.view.getBinding
import com.belroto.meb.view.viewModelOfFragment

/**
 * The book detail pager (meb:pager_detail): one page per book of the list it was opened with,
 * starting at the tapped book; swiping tells the list's navigator the new index.
 */
class BookDetailViewPagerHost : Fragment() {

    private val initialData by lazy {
        arguments?.getParcelable<BookDetailViewPagerInitialData>(ARG_INITIAL_DATA)
    }

    /**
     * Null when the arguments hold no start data or when no config is cached under that book id.
     */
    fun getBookPagerItem(): BookPagerItem? = initialData?.let { getViewModel().bookCache[it.bookId] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = getBinding<FragmentBookDetailPagerBinding>(R.layout.fragment_book_detail_pager, container)
        val pager = ViewPager2(inflater.context)
        (binding.root as ViewGroup).addView(pager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val adapter = BaseViewPager2Adapter(this)
        pager.adapter = adapter
        val loading = viewModelOfFragment(LoadingViewModel::class.java).loading
        // Without a config the view comes back with an empty pager and no observers or callbacks.
        val config = getBookPagerItem() ?: return binding.root
        // Cleared after the first jump, so later book lists keep the user's current page instead
        // of snapping back to the start position.
        var startPosition: Int? = config.position
        config.books.observe(viewLifecycleOwner) { books ->
            adapter.setItems(books)
            startPosition?.let {
                // Jumps without animation, so the opening page appears in place rather than
                // scrolling into view.
                pager.setCurrentItem(it, false)
                startPosition = null
            }
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                config.navigator?.onIndexChanged(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // A page loads its detail once the swipe has settled.
                loading.setValue(state == ViewPager2.SCROLL_STATE_IDLE)
            }
        })
        return binding.root
    }

    companion object {
        private const val ARG_INITIAL_DATA = "initialData"

        fun newInstance(initialData: BookDetailViewPagerInitialData): BookDetailViewPagerHost =
            BookDetailViewPagerHost().apply {
                // Kept in the arguments rather than a field, so the fragment is recreated with the
                // same start data.
                arguments = Bundle().apply { putParcelable(ARG_INITIAL_DATA, initialData) }
            }
    }
}
