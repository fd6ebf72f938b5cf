/*
 * Abstract binding that owns one included CommentPickerBase layout and two variables, a retry item
 * and a tap-to-retry presenter, both left for other code to set.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.pickedcomment.viewmodel.IPickedCommentTapToRetryPresenter;

public abstract class PickedCommentBinding extends ViewDataBinding {

    public RetryItem retryItem;

    public IPickedCommentTapToRetryPresenter tapToRetryPresenter;

    public final CommentPickerBase commentPicker;

    public PickedCommentBinding(final Object bindingComponent,
                                final View root,
                                final int localFieldCount,
                                final CommentPickerBase commentPicker) {
        super(bindingComponent, root, localFieldCount);
        this.commentPicker = commentPicker;
        // Makes this binding the picker's container, so a rebind the picker requests is forwarded
        // here.
        setContainedBinding(this.commentPicker);
    }
}
