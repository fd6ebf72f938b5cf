package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.belroto.meb.store.serie.IDialogFollowPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class FollowBindingBase extends ViewDataBinding {
    public final TextView thirdAuthorLabel;
    public final TextView thirdAuthorLayout;
    public final RelativeLayout secondAuthorLayout;
    public final RelativeLayout fourthAuthorLayout;
    public final RelativeLayout secondAuthorLabel;
    public final RelativeLayout fourthAuthorLabel;
    public final TextView textView5;
    public final TextView textView17;
    public IDialogFollowPresenter mPresenter;
    public FollowAuthorViewModel mViewModel;

    public FollowBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView thirdAuthorLabel, TextView thirdAuthorLayout, RelativeLayout secondAuthorLayout, RelativeLayout fourthAuthorLayout, RelativeLayout secondAuthorLabel, RelativeLayout fourthAuthorLabel, TextView textView5, TextView textView17) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thirdAuthorLabel = thirdAuthorLabel;
        this.thirdAuthorLayout = thirdAuthorLayout;
        this.secondAuthorLayout = secondAuthorLayout;
        this.fourthAuthorLayout = fourthAuthorLayout;
        this.secondAuthorLabel = secondAuthorLabel;
        this.fourthAuthorLabel = fourthAuthorLabel;
        this.textView5 = textView5;
        this.textView17 = textView17;
    }
}
