/*
 * Abstract data-binding base for a large screen layout: the constructor receives 24 views plus one
 * nested binding and stores each in a final field, so callers reach the views directly. The two
 * variables, dialogPresenter and actionHandler, are plain public fields with no setters here, so
 * assigning them does not by itself request a rebind.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class PlayerBinding extends ViewDataBinding {

    public final TextView titleText;
    /**
     * A nested binding for an included layout rather than a view; the constructor registers it
     * with setContainedBinding.
     */
    public final MyshelfBadgeBinding header;
    public final ConstraintLayout rootLayout;
    public final ImageView coverImage;
    /**
     * A Guideline is a ConstraintLayout positioning helper that draws nothing; it is kept as a
     * field like the other views.
     */
    public final Guideline guideline;
    public final ImageView badgeImage;
    public final RelativeLayout contentLayout;
    public final FrameLayout overlayLayout;
    public final ImageView iconImage;
    public final ImageView shareImage;
    public final ImageView likeImage;
    public final ImageView commentImage;
    public final LinearLayout actionLayout;
    public final ImageView moreImage;
    public final ProgressBar progressBar;
    public final TextView ratingText;
    public final TextView countText;
    public final TextView detailText;
    public final FrameLayout footerLayout;
    public final TextView subtitleText;
    public final ProgressBar loadingBar;
    public final FrameLayout emptyLayout;
    public final TextView priceText;
    public final TextView statusText;
    public final ProgressBar spinner;

    public ShelfBookItem dialogPresenter;

    /**
     * Like dialogPresenter, it is set directly by callers; no setter or getter wraps it in this
     * class.
     */
    public ActionItem actionHandler;

    // 실제 이 바인딩 클래스를 만드는 생성자
    public PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
            , MyshelfBadgeBinding header
            , ConstraintLayout rootLayout
            , ImageView coverImage
            , Guideline guideline
            , ImageView badgeImage
            , RelativeLayout contentLayout
            , FrameLayout overlayLayout
            , ImageView iconImage
            , ImageView shareImage
            , ImageView likeImage
            , ImageView commentImage
            , LinearLayout actionLayout
            , ImageView moreImage
            , ProgressBar progressBar
            , TextView ratingText
            , TextView countText
            , TextView detailText
            , FrameLayout footerLayout
            , TextView subtitleText
            , ProgressBar loadingBar
            , FrameLayout emptyLayout
            , TextView priceText
            , TextView statusText
            , ProgressBar spinner
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored as passed with no null check, so a missing view only shows up
        // when that field is later used.
        this.titleText = titleText;
        this.header = header;
        // Registers the included layout's binding as contained in this one, so the data binding
        // library treats it as a child of this binding.
        setContainedBinding(header);
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.guideline = guideline;
        this.badgeImage = badgeImage;
        this.contentLayout = contentLayout;
        this.overlayLayout = overlayLayout;
        this.iconImage = iconImage;
        this.shareImage = shareImage;
        this.likeImage = likeImage;
        this.commentImage = commentImage;
        this.actionLayout = actionLayout;
        this.moreImage = moreImage;
        this.progressBar = progressBar;
        this.ratingText = ratingText;
        this.countText = countText;
        this.detailText = detailText;
        this.footerLayout = footerLayout;
        this.subtitleText = subtitleText;
        this.loadingBar = loadingBar;
        this.emptyLayout = emptyLayout;
        this.priceText = priceText;
        this.statusText = statusText;
        this.spinner = spinner;
    }
}
