/*
 * Abstract data-binding base that holds a loading-item model and an included card binding, and
 * registers that card as a contained binding while it is being constructed.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding2 extends ViewDataBinding {

    public PickedCommentLoadingItem contentModel;
    public final BaseCardBinding includedLayout;

    public ContentBinding2(Object _bindingComponent, View _root, int _localFieldCount, BaseCardBinding includedLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedLayout = includedLayout;
        setContainedBinding(this.includedLayout);
    }
}
