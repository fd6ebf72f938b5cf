package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding whose only view is an included card binding; contentModel starts unset.
 */
public abstract class ContentBinding2 extends ViewDataBinding {

    public PickedCommentLoadingItem contentModel;
    public final BaseCardBinding includedLayout;

    public ContentBinding2(Object object, View view, int i, BaseCardBinding includeLayoutLoadingCommentBinding) {
        super(object, view, i);
        this.includedLayout = includeLayoutLoadingCommentBinding;
        setContainedBinding(this.includedLayout);
    }
}
