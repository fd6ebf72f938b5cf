/*
 * Abstract base that holds eight views of the follow layout, set once by the subclass constructor.
 * It also holds the presenter and view-model variables, which it leaves for the subclass to fill.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.belroto.meb.store.serie.IDialogFollowPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class FollowBindingBase extends ViewDataBinding {
    public final TextView authorTitle;
    public final TextView thirdAuthorLabel;
    public final RelativeLayout followAuthorLayout;
    public final RelativeLayout thirdAuthorLayout;
    public final RelativeLayout secondAuthorLayout;
    public final RelativeLayout fourthAuthorLayout;
    public final TextView secondAuthorLabel;
    public final TextView fourthAuthorLabel;
    /**
     * These fields are public and have no setters here, so they stay null until something writes
     * them.
     */
    public IDialogFollowPresenter mPresenter;
    public FollowAuthorViewModel mViewModel;

    /**
     * Views are assigned by position, so a subclass must pass them in exactly this order; the
     * local-field count is handed to ViewDataBinding.
     */
    public FollowBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView authorTitle, TextView thirdAuthorLabel, RelativeLayout followAuthorLayout, RelativeLayout thirdAuthorLayout, RelativeLayout secondAuthorLayout, RelativeLayout fourthAuthorLayout, TextView secondAuthorLabel, TextView fourthAuthorLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorTitle = authorTitle;
        this.thirdAuthorLabel = thirdAuthorLabel;
        this.followAuthorLayout = followAuthorLayout;
        this.thirdAuthorLayout = thirdAuthorLayout;
        this.secondAuthorLayout = secondAuthorLayout;
        this.fourthAuthorLayout = fourthAuthorLayout;
        this.secondAuthorLabel = secondAuthorLabel;
        this.fourthAuthorLabel = fourthAuthorLabel;
    }
}
