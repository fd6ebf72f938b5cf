/*
 * Holds one reply comment for a list row: text, counts, author, dates, a copied menu list and
 * observable flags that the row layout can watch. The constructor fixes a role label, a name
 * background drawable and a name visibility from the commenter type. It also sets the starting
 * loading and action flags. The text-formatting callbacks are empty, and several getters return
 * the same fields under other names.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.belroto.meb.R;
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback;

import java.util.ArrayList;
import java.util.List;

public class ReplyCommentItemViewModel extends BaseListItem implements TitledListable {
    public final String content;
    public final int replyCount;
    public final String userName;
    public final String createdDate;
    public final String modifiedDate;
    /**
     * A fresh list filled from the constructor argument, so later changes to the caller's list are
     * not seen; getItems and getMenuItems both return this list itself.
     */
    public List<DialogItemViewModel> items = new ArrayList<>();
    public final boolean isReply;

    public final String roleLabel;
    public final Drawable nameBackground;
    public final int nameVisibility;
    public final ObservableBoolean showReplyAction = new ObservableBoolean();
    public final ObservableBoolean showMoreAction = new ObservableBoolean();

    public ReplyCommentItemViewModel(String content, CommenterType commenterType, List<DialogItemViewModel> items
            , int replyCount, String userName, String createdDate, String modifiedDate, boolean loading
            , boolean isEmptyState, String emptyLabel, boolean isRefreshState, String refreshLabel
            , boolean showReplyAction, boolean showMoreAction) {
        // Passes emptyLabel and 0 to the base item.
        super(emptyLabel, 0);
        this.content = content;
        this.replyCount = replyCount;
        this.userName = userName;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
        // loading belongs to the base class; only its starting value is set here.
        this.loading.set(loading);
        this.showReplyAction.set(showReplyAction);
        this.showMoreAction.set(showMoreAction);

        // True when emptyLabel contains SPOILER_START_TAG; a null emptyLabel throws here.
        isReply = emptyLabel.contains(SPOILER_START_TAG);
        // A null items argument makes addAll throw.
        this.items.addAll(items);

        // Every branch assigns all three final fields. Types other than the three listed get an
        // empty label, no background and GONE. A null commenterType throws when switched on.
        switch (commenterType) {
            case OWNER:
                roleLabel = "คุณ";
                nameBackground = ResourceUtils.getDrawable(R.drawable.own_comment_user_name_bg);
                nameVisibility = View.VISIBLE;
                break;
            case PUBLISHER:
                roleLabel = "นักเขียน";
                nameBackground = ResourceUtils.getDrawable(R.drawable.publisher_comment_user_name_bg);
                nameVisibility = View.VISIBLE;
                break;
            case OFFICER:
                roleLabel = "ทีมงาน";
                nameBackground = ResourceUtils.getDrawable(R.drawable.officer_comment_user_name_bg);
                nameVisibility = View.VISIBLE;
                break;
            default:
                roleLabel = "";
                nameBackground = null;
                nameVisibility = View.GONE;
                break;
        }
    }

    @Override
    public String getTitle() {
        return content;
    }

    @Override
    public Typeface getTypeface(boolean bold, boolean italic) {
        // No typeface is supplied; null is returned for every style.
        return null;
    }

    @Override
    public void onIndentChange(int leadingMarginSpace) {

    }

    @Override
    public void onText(String text) {

    }

    @Override
    public void onSizeChange(double oldSize, boolean fractional) {

    }

    public List<DialogItemViewModel> getItems() {
        return items;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public boolean isReply() {
        return isReply;
    }

    @Override
    public boolean areItemsTheSame(IBaseAdapterItemWithDiffCallback n) {
        return false;
    }

    @Override
    public boolean areContentsTheSame(IBaseAdapterItemWithDiffCallback n) {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_item_reply_comment;
    }

    /**
     * Observable row flags; nothing in this class changes them after creation.
     */
    public final ObservableBoolean highlighted = new ObservableBoolean();
    public final ObservableBoolean isFirstItem = new ObservableBoolean();
    public final ObservableBoolean isLastItem = new ObservableBoolean();

    public String getCommentKey() {
        return content;
    }

    public int getCommentId() {
        return replyCount;
    }

    /**
     * html is a base-class field, and updateMessage sets it through setHtml.
     */
    public String getBody() {
        return html;
    }

    public List<DialogItemViewModel> getMenuItems() {
        return items;
    }

    public void updateMessage(String message) {
        setHtml(message);
    }
}
