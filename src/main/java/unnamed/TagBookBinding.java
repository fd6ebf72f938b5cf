/*
 * Binds one book card for tagging: title, author and count text, the card itself and a nested
 * RecyclerView of tags, all set once in the constructor. It also holds a tag-list view model and a
 * presenter in public fields with no setters here.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.myreview.tag.presenter.IShouldTagBookRecyclerViewPresenter;

public abstract class TagBookBinding extends ViewDataBinding {
    public final TextView authorText;

    public final TextView countText;

    public final CardView cardView;

    public final RecyclerView tagList;

    public final TextView titleText;

    public TagItemListViewModel mViewModel;

    public IShouldTagBookRecyclerViewPresenter mPresenter;

    /**
     * The three TextView arguments go in title, author, count order; a swap compiles but puts each
     * text in the wrong view.
     */
    public TagBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             TextView titleText, TextView authorText, TextView countText,
                             CardView cardView, RecyclerView tagList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.authorText = authorText;
        this.countText = countText;
        this.cardView = cardView;
        this.tagList = tagList;
    }

    /**
     * The tag list under the name the tag screen gives it.
     */
    public RecyclerView getShouldTagRecyclerview() {
        return tagList;
    }
}
