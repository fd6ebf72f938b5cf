/*
 * A list-row view model for a rating-only comment: it holds an id, a content key, a flag, the
 * author and two observable fields, one for the comment text and one for a rating drawable. The
 * drawable is built from the star count once, in the constructor. The diff-callback pair compares
 * identity by itemId and contents by contentKey. A different item type or a null key on either
 * side always yields false, so such rows are never treated as the same.
 */
package unnamed;

import androidx.databinding.ObservableField;
import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableBoolean;

import com.belroto.meb.R;
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback;

public class RatingOnlyCommentItemViewModel implements IBaseAdapterItemWithDiffCallback {
    public boolean flagged;
    public String contentKey;
    public String itemId;
    public ObservableField<String> commentState = new ObservableField<>();
    public ObservableField<Drawable> ratingState = new ObservableField<>();
    public String author;
    /**
     * Rows start visible; create is the only shown path that hides one.
     */
    public final ObservableBoolean visible = new ObservableBoolean(true);

    /**
     * The star count is widened to double and turned into a drawable right away, so only the
     * drawable is kept and the number itself is not stored.
     */
    public RatingOnlyCommentItemViewModel(String itemId, String contentKey, boolean val, String comment, int stars, String author, int genreId) {
        this.itemId = itemId;
        this.contentKey = contentKey;
        this.flagged = val;
        this.commentState.set(comment);
        this.ratingState.set(ResourceUtils.getRatingDrawable((double) stars));
        this.author = author;
    }

    /**
     * The numeric id becomes itemId as a decimal string, so create(42, ...) gives itemId "42". The
     * date string fills the comment slot, and the row starts hidden. Every item made here has
     * contentKey "", so any two of them count as equal in contents.
     */
    public static RatingOnlyCommentItemViewModel create(int ratingId, int rating, String name, int position, String date) {
        RatingOnlyCommentItemViewModel item = new RatingOnlyCommentItemViewModel(String.valueOf(ratingId), "", false, date, rating, name, position);
        item.visible.set(false);
        return item;
    }

    /**
     * Either key being null gives false, which makes the adapter treat the row as changed.
     */
    @Override
    public boolean areContentsTheSame(IBaseAdapterItemWithDiffCallback callback) {
        if (callback instanceof RatingOnlyCommentItemViewModel) {
            String myContentKey = this.contentKey;
            if (myContentKey != null) {
                String hisContentKey = ((RatingOnlyCommentItemViewModel) callback).contentKey;
                if (hisContentKey != null) {
                    return hisContentKey.equals(myContentKey);
                }
            }
        }
        return false;
    }

    @Override
    public boolean areItemsTheSame(IBaseAdapterItemWithDiffCallback callback) {
        if ((callback instanceof RatingOnlyCommentItemViewModel) && this.itemId != null) {
            String his = ((RatingOnlyCommentItemViewModel) callback).itemId;
            if (his != null) {
                return his.equals(this.itemId);
            }
        }
        return false;
    }

    public ObservableField<String> getCommentState() {
        return this.commentState;
    }

    public String getContentKey() {
        return this.contentKey;
    }

    public ObservableField<Drawable> getRatingState() {
        return this.ratingState;
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    public String getAuthor() {
        return this.author;
    }

    /**
     * The adapter inflates this layout for every instance of the type.
     */
    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_item_rating_only_comment;
    }
}
