/*
 * Abstract data binding for the book detail layout. It holds final references to seven views, all
 * passed in through one constructor, plus two mutable binding variables, presenter and viewModel,
 * that the constructor does not set.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.bookdetail.IBookDetailPresenter;

public abstract class BookDetailLayoutBinding extends ViewDataBinding {
    public final FrameLayout bottomFrame;
    public final Guideline bottomGuideline;
    public final ImageView coverImage;
    public final LinearLayout contentLayout;
    public final FrameLayout footerFrame;
    public final RelativeLayout headerLayout;
    /**
     * This field is not final and the constructor does not set it, so it stays null until
     * something assigns it. The same holds for viewModel.
     */
    public IBookDetailPresenter presenter;
    public final Guideline topGuideline;
    public BookDetailCoverTabletItem viewModel;

    /**
     * The view arguments are assigned in constructor order, which is not field order. For example,
     * bottomFrame is the first field but the third view argument, and footerFrame the sixth.
     */
    public BookDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView coverImage, LinearLayout contentLayout, FrameLayout bottomFrame, RelativeLayout headerLayout, Guideline topGuideline, FrameLayout footerFrame, Guideline bottomGuideline) {
        // The binding component, root view and local field count go to ViewDataBinding before any
        // view field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.contentLayout = contentLayout;
        this.bottomFrame = bottomFrame;
        this.headerLayout = headerLayout;
        this.topGuideline = topGuideline;
        this.footerFrame = footerFrame;
        this.bottomGuideline = bottomGuideline;
    }
}
