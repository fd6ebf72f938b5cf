/*
 * Observable header row for a comment list that takes its title, spoiler label and count text from
 * string resources. It notifies bound views when the spoiled flag or total count changes through
 * their setters. For list diffing it matches any other header and always reports equal contents.
 */
package unnamed;

import androidx.databinding.BaseObservable;

import com.belroto.meb.R;
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback;

//header
public class CommentHeaderItem extends BaseObservable implements IBaseAdapterItemWithDiffCallback {

    /**
     * Writing these fields directly skips notifyPropertyChanged, and spoiledCount has no setter at
     * all.
     */
    public int totalCount, spoiledCount;

    public boolean spoiled;

    public final boolean showTotal;

    public CommentHeaderItem(int totalCount, int spoiledCount, boolean spoiled, boolean showTotal) {
        this.totalCount = totalCount;
        this.spoiledCount = spoiledCount;
        this.spoiled = spoiled;
        this.showTotal = showTotal;
    }

    public String getSpoiledText() {
        return StringResources.getString(R.string.show_spoiled);
    }

    /**
     * With showTotal false and totalCount 12 this returns "(12)"; with it true, totalCount and
     * spoiledCount are passed to the total_comment_amount format.
     */
    public String getCountText() {
        return showTotal ? StringResources.getString(R.string.total_comment_amount, totalCount, spoiledCount) :
                "(" + totalCount + ")";
    }

    public String getTitle() {
        return StringResources.getString(R.string.all_review);
    }

    public boolean isSpoiled() {
        return spoiled;
    }

    public void setSpoiled(boolean spoiled) {
        this.spoiled = spoiled;
        notifyPropertyChanged(40);
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        notifyPropertyChanged(49);
    }

    public int getTotalCount() {
        return totalCount;
    }
    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_item_comment_header;
    }

    @Override
    public boolean areItemsTheSame(IBaseAdapterItemWithDiffCallback another) {
        return another instanceof CommentHeaderItem;
    }

    @Override
    public boolean areContentsTheSame(IBaseAdapterItemWithDiffCallback another) {
        return true;
    }
}
