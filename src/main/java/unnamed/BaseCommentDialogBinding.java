/*
 * Abstract data-binding base for a comment dialog: the constructor keeps five views in final
 * fields, among them the rating bar, while the presenter and comment item are left as plain
 * fields.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.belroto.meb.bookdetail.IBookDetailPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class BaseCommentDialogBinding extends ViewDataBinding {
    public final TextView rootLayout;
    public final TextView commentEditText;
    public final LinearLayout linearLayout2;
    public final RatingBar rating;
    public final RelativeLayout relativeLayout0;
    /**
     * These two fields have no setters here; assigning them is a plain field write and does not
     * mark anything for rebinding.
     */
    public IBookDetailPresenter mPresenter;
    public BookCommentItem mViewModel;

    public BaseCommentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView rootLayout, TextView commentEditText, LinearLayout linearLayout2, RatingBar rating, RelativeLayout relativeLayout0) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.commentEditText = commentEditText;
        this.linearLayout2 = linearLayout2;
        this.rating = rating;
        this.relativeLayout0 = relativeLayout0;
    }
}
