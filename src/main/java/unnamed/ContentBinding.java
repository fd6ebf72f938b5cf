/*
 * Abstract data-binding base for a layout with one bound variable, a DeletedCommentItemViewModel
 * held in mContentModel.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {
    public DeletedCommentItemViewModel mContentModel;

    public ContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
