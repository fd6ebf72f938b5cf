package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.belroto.meb.store.serie.IDialogFollowPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class FollowBindingBase extends ViewDataBinding {
    public final TextView thirdAuthorLabel;
    public final TextView secondAuthorLabel;
    public final RelativeLayout thirdAuthorLayout;
    public final RelativeLayout secondAuthorLayout;
    public final RelativeLayout fourthAuthorLayout;
    public final RelativeLayout relativeLayout19;
    public final TextView fourthAuthorLabel;
    public final TextView textView17;
    public IDialogFollowPresenter mPresenter;
    public FollowAuthorViewModel mViewModel;

    public FollowBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView thirdAuthorLabel, TextView secondAuthorLabel, RelativeLayout thirdAuthorLayout, RelativeLayout secondAuthorLayout, RelativeLayout fourthAuthorLayout, RelativeLayout relativeLayout19, TextView fourthAuthorLabel, TextView textView17) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thirdAuthorLabel = thirdAuthorLabel;
        this.secondAuthorLabel = secondAuthorLabel;
        this.thirdAuthorLayout = thirdAuthorLayout;
        this.secondAuthorLayout = secondAuthorLayout;
        this.fourthAuthorLayout = fourthAuthorLayout;
        this.relativeLayout19 = relativeLayout19;
        this.fourthAuthorLabel = fourthAuthorLabel;
        this.textView17 = textView17;
    }
}
