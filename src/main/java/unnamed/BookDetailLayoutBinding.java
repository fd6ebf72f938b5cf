package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.bookdetail.IBookDetailPresenter;

/**
 * Base binding for the book detail layout. Subclasses bind presenter and viewModel.
 */
public abstract class BookDetailLayoutBinding extends ViewDataBinding {
    public final FrameLayout bottomFrame;
    public final Guideline bottomGuideline;
    public final ImageView coverImage;
    public final LinearLayout contentLayout;
    public final FrameLayout footerFrame;
    public final RelativeLayout headerLayout;
    public IBookDetailPresenter presenter;
    public final Guideline topGuideline;
    public BookDetailCoverTabletItem viewModel;

    /**
     * The view arguments are assigned in constructor order, which is not field order. For example,
     * frameLayout becomes bottomFrame and frameLayout2 becomes footerFrame.
     */
    public BookDetailLayoutBinding(Object obj, View view, int i, ImageView imageView, LinearLayout linearLayout, FrameLayout frameLayout, RelativeLayout relativeLayout, Guideline guideline, FrameLayout frameLayout2, Guideline guideline2) {
        super(obj, view, i);
        this.coverImage = imageView;
        this.contentLayout = linearLayout;
        this.bottomFrame = frameLayout;
        this.headerLayout = relativeLayout;
        this.topGuideline = guideline;
        this.footerFrame = frameLayout2;
        this.bottomGuideline = guideline2;
    }
}
