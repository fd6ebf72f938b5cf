/*
 * Holds the display state of one comment row in a list, mostly as observables for data binding:
 * author, rating icon, role badge, vote counts and icons, view mode, selection and reply list. The
 * constructor fills these from its arguments and starts an avatar load when a URL is given. It
 * also registers callbacks so later changes to voteState, upCount and downCount refresh the icons
 * and formatted count texts. toggleVote changes counts and vote state together, which fires those
 * callbacks. List diffing treats rows as the same item by itemId and as unchanged by comparing
 * body text and role.
 */
package unnamed;

import androidx.databinding.ObservableField;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.belroto.meb.R;
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback;

import java.util.ArrayList;
import java.util.List;

public class CommentItemModel extends BaseListItem implements TitledListable {

	public final int textSize;
	public final String itemId;
	public final String userName;
	public final String avatarUrl;
	public final String label;
	public final CommenterType role;
	public final String roleLabel;
	public final int roleBadgeVisibility;
	public final Drawable roleBadge;
	public final Drawable iconDrawable;
	/**
	 * True when the body contains SPOILER_START_TAG; the constructor copies it into the observable
	 * isReply.
	 */
	public final boolean replyFlag;

	public final ObservableInt replyCount = new ObservableInt();

	public final ObservableInt viewMode = new ObservableInt();
	public final ObservableInt voteState = new ObservableInt();
	public final ObservableInt upCount = new ObservableInt();
	public final ObservableInt downCount = new ObservableInt();

	public final ObservableBoolean selected = new ObservableBoolean();
	public final ObservableBoolean expanded2 = new ObservableBoolean();

	public final ObservableField<String> upCountText = new ObservableField<>();
	public final ObservableField<String> downCountText = new ObservableField<>();

	public final ObservableField<Drawable> upIcon = new ObservableField<>();
	public final ObservableField<Drawable> downIcon = new ObservableField<>();

	/**
	 * Returned directly by getReplies and getMenuItems, so callers see and change this same list.
	 */
	public List<DialogItemViewModel> replies = new ArrayList<>();

	public final ObservableBoolean canLike = new ObservableBoolean(true);
	public final ObservableBoolean canDislike = new ObservableBoolean(true);
	public final ObservableBoolean canReport = new ObservableBoolean(true);
	public final ObservableBoolean canReply = new ObservableBoolean(true);

	public final ObservableBoolean isReply = new ObservableBoolean();
	public final ObservableBoolean isLiked = new ObservableBoolean();
	/**
	 * The fields from here to likeCount that are not newly created are second names for
	 * observables declared above or inherited. For example, isLoading is the same object as
	 * canLike, so setting one changes the other.
	 */
	public final ObservableBoolean isLoading = canLike;
	public final ObservableBoolean isVisible = loading;
	public final ObservableBoolean isHidden = canReport;
	public final ObservableBoolean hasReplies = selected;
	public final ObservableBoolean isExpanded = expanded2;
	public final ObservableField<Spanned> content = spannedResult;
	public final ObservableField<String> authorName = new ObservableField<>();
	public final ObservableBoolean isDeleted = canReply;
	public final ObservableField<Drawable> avatar = new ObservableField<>();
	public final ObservableInt likeCount = upCount;

	public static CommentItemModel create(
		int index,
		String firstName,
		String date,
		int rating,
		String message,
		boolean replyFlag) {

		// Arguments map by position: firstName becomes label, date becomes userName and so
		// authorName, rating becomes textSize, and message becomes the body. The empty avatarUrl
		// skips the image load, and displayMode 1 is the default view mode.
		CommentItemModel model = new CommentItemModel(
			String.valueOf(index),
			CommenterType.DEFAULT,
			firstName,
			"",
			date,
			rating,
			false,
			message,
			0, 0, 0, 0,
			false,
			false,
			false,
			"",
			1,
			new ArrayList<DialogItemViewModel>()
		);
		// Sets the inherited expanded observable, not expanded2, which the constructor reset to
		// false.
		model.expanded.set(replyFlag);
		// All four actions are switched off for rows built this way, after their field
		// initializers set them true.
		model.canLike.set(false);
		model.canDislike.set(false);
		model.canReport.set(false);
		model.canReply.set(false);
		return model;
	}

	public CommentItemModel(
		String itemId, CommenterType role, String label, String avatarUrl,
		String userName, int textSize, boolean checked, String content,
		int likeCount, int dislikeCount, int replyCount, int voteState,
		boolean loading, boolean selected, boolean extraFlag, String roleName,
		int displayMode, List<DialogItemViewModel> items) {

		super(content, 0);
		this.itemId = itemId;
		this.userName = userName;
		this.avatarUrl = avatarUrl;
		this.label = label;
		this.textSize = textSize;
		this.iconDrawable = ResourceUtils.getRatingDrawable((double) textSize);
		// The image is loaded only for a non-null, non-empty URL. On success it is stored in
		// avatar; a failure leaves avatar unset.
		if (avatarUrl != null && !avatarUrl.isEmpty()) {
			ImageLoader.with(context).load(avatarUrl).load(new FileCallback<Drawable>() {
				@Override
				public void onSuccess(Drawable result, String source) {
					avatar.set(result);
				}

				@Override
				public void onFailure(Exception exception, String source) {}

				@Override
				public boolean isSafeToAssignImage() {
					return true;
				}
			});
		}

		this.loading.set(loading);
		this.replyCount.set(replyCount);

		if (items != null) this.replies.addAll(items);
		this.authorName.set(userName);

		this.upCount.set(likeCount);
		// Each count text is formatted once here, because the change callbacks registered below
		// only fire on later changes.
		this.upCountText.set(TextFormatUtils.format(this.upCount.get()));
		this.downCount.set(dislikeCount);
		this.downCountText.set(TextFormatUtils.format(this.downCount.get()));

		this.viewMode.set(displayMode);
		this.voteState.set(voteState);

		this.selected.set(selected);
		this.expanded2.set(false);
		// content must be non-null, since contains is called on it directly.
		this.replyFlag = content.contains(SPOILER_START_TAG);
		this.isReply.set(this.replyFlag);

		// Sets the icons for the initial vote state; the voteState callback below keeps them in
		// step afterwards.
		updateVoteIcons(voteState);

		this.voteState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable observable, int propertyId) {
				refreshVoteIcons(CommentItemModel.this, CommentItemModel.this.voteState.get());
			}
		});

		this.upCount.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable observable, int propertyId) {
				upCountText.set(TextFormatUtils.format(upCount.get()));
			}
		});

		this.downCount.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable observable, int propertyId) {
				downCountText.set(TextFormatUtils.format(downCount.get()));
			}
		});

		this.role = role;
		// Publisher, officer and owner comments get a visible badge background; DEFAULT and any
		// other role get no badge and GONE visibility. A null role throws NullPointerException at
		// the switch.
		switch (role) {
			case PUBLISHER:
				this.roleLabel = "";
				this.roleBadge = ResourceUtils.getDrawable(R.drawable.publisher_comment_user_name_bg);
				this.roleBadgeVisibility = View.VISIBLE;
				break;
			case OFFICER:
				this.roleLabel = "";
				this.roleBadge = ResourceUtils.getDrawable(R.drawable.officer_comment_user_name_bg);
				this.roleBadgeVisibility = View.VISIBLE;
				break;
			case OWNER:
				this.roleLabel = "";
				this.roleBadge = ResourceUtils.getDrawable(R.drawable.own_comment_user_name_bg);
				this.roleBadgeVisibility = View.VISIBLE;
				break;
			case DEFAULT:
			default:
				this.roleLabel = "";
				this.roleBadge = null;
				this.roleBadgeVisibility = View.GONE;
		}
	}

	@Override
	public Typeface getTypeface(boolean isBold, boolean isItalic) {
		return null;
	}

	@Override
	public int getLayoutId() {
		return R.layout.recyclerview_item_comment;
	}

	@Override
	public boolean areContentsTheSame(IBaseAdapterItemWithDiffCallback other) {
		// Contents count as unchanged when the other row's body ends with this row's body and the
		// roles match. For example, a body "yz" here against "xyz" in the other row compares
		// equal. A null body on either side gives false.
		return
			other instanceof CommentItemModel &&
			this.html != null &&
			((CommentItemModel) other).html != null &&
			((CommentItemModel) other).html.endsWith(this.html) &&
			((CommentItemModel) other).role == this.role;
	}

	@Override
	public boolean areItemsTheSame(IBaseAdapterItemWithDiffCallback other) {
		// Rows are the same item only when both itemIds are non-null and equal.
		return
			other instanceof CommentItemModel &&
			this.itemId != null &&
			((CommentItemModel) other).itemId != null &&
			((CommentItemModel) other).itemId.equals(this.itemId);
	}

	public static void refreshVoteIcons(CommentItemModel commentModel, int voteState) {
		commentModel.updateVoteIcons(voteState);
	}

	public final void updateVoteIcons(int voteState) {
		// Vote state 1 selects the active thumbs-up and -1 the active thumbs-down; any other value
		// gives the two plain icons. isLiked is true only for 1.
		upIcon.set(ResourceUtils.getDrawable(voteState == 1 ? R.mipmap.ic_thumbsup_active : R.mipmap.ic_thumb_up));
		downIcon.set(ResourceUtils.getDrawable(voteState == -1 ? R.mipmap.ic_thumbsdown_active : R.mipmap.ic_thumb_down));
		isLiked.set(voteState == 1);
	}

	public void setExpanded(boolean expanded) {
		this.expanded2.set(expanded);
	}

	public List<DialogItemViewModel> getReplies() {
		return replies;
	}

	public boolean isReply() {
		return replyFlag;
	}

	/**
	 * Example: with upCount 4, downCount 2 and voteState -1, the result is 5, 1 and state 1. From
	 * state 0 only upCount rises, and from state 1 upCount drops by one and the state becomes 0.
	 * For -1, 0 and 1 the return value is the new state; any other state changes nothing and still
	 * returns 1.
	 */
	public int toggleVote() {
		int upCount = this.upCount.get();
		int downCount = this.downCount.get();
		int voteState = this.voteState.get();

		switch (voteState) {
			case -1: {
				this.upCount.set(upCount + 1);
				this.downCount.set(downCount - 1);
				this.voteState.set(1);
				return 1;
			}
			case 0: {
				this.upCount.set(upCount + 1);
				this.voteState.set(1);
				return 1;
			}
			case 1: {
				this.upCount.set(upCount - 1);
				this.voteState.set(0);
				return 0;
			}
		}
		return 1;
	}

	@Override
	public void onSizeChange(double v, boolean b) {}

	@Override
	public void onIndentChange(int i) {}

	@Override
	public void onText(String s) {}

	/**
	 * View modes set here: 1 default, 2 compact, 3 full.
	 */
	public void showCompact() {
		viewMode.set(2);
	}

	public void showDefault() {
		viewMode.set(1);
	}

	public void showFull() {
		viewMode.set(3);
	}

	@Override
	public String getTitle() {
		return this.itemId;
	}

	public void setSelected(boolean selected) {
		this.selected.set(selected);
	}

	public String getCommentKey() {
		return itemId;
	}

	public int getVoteType() {
		return voteState.get();
	}

	public int getRating() {
		return textSize;
	}

	public String getBody() {
		return html;
	}

	public List<DialogItemViewModel> getMenuItems() {
		return replies;
	}

	public void setLoading(boolean value) {
		loading.set(value);
	}

	public void showRepliesLoading() {
		loading.set(true);
	}

	public void stopLoading() {
		loading.set(false);
	}

	/**
	 * Writes the selected observable, the same object as hasReplies.
	 */
	public void setHidden(boolean hidden) {
		selected.set(hidden);
	}

	/**
	 * Replaces the body through the inherited setHtml; replyFlag is final and keeps its
	 * constructor value.
	 */
	public void updateMessage(String message) {
		setHtml(message);
	}
}
