package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SeeAllCommentBindingBase extends ViewDataBinding {
    public final BaseCardBinding pickedCommentInclude;
    public PickedCommentLoadingItem mViewModel;

    public SeeAllCommentBindingBase(Object _bindingComponent, View _root, int _localFieldCount, BaseCardBinding pickedCommentInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pickedCommentInclude = pickedCommentInclude;
    }
}
