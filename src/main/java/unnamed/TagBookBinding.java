package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.myreview.tag.presenter.IShouldTagBookRecyclerViewPresenter;

/**
 * Data-binding base for a tag-book card, with title, author and count texts, a card and a tag
 * list.
 */
public abstract class TagBookBinding extends ViewDataBinding {
    public final TextView authorText;

    public final TextView countText;

    public final CardView cardView;

    public final RecyclerView tagList;

    public final TextView titleText;

    public TagItemListViewModel mViewModel;

    public IShouldTagBookRecyclerViewPresenter mPresenter;

    /**
     * The three TextView arguments are title, author and count, in that order. Swapping them
     * compiles but shows the wrong text.
     */
    public TagBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             TextView textView, TextView textView2, TextView textView3,
                             CardView cardView, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = textView;
        this.authorText = textView2;
        this.countText = textView3;
        this.cardView = cardView;
        this.tagList = recyclerView;
    }

    /**
     * The tag list under the name the tag screen gives it.
     */
    public RecyclerView getShouldTagRecyclerview() {
        return tagList;
    }
}
