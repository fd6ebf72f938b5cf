/*
 * Abstract binding base for a shelf grid margin row that keeps the row's LinearLayout and
 * FrameLayout. Both are assigned once in the constructor, in the order they are passed, after the
 * root goes to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerViewItemMyShelfRowMarginGridBinding extends ViewDataBinding {
    public final LinearLayout rootContainer;
    public final FrameLayout frameLayout0;

    public RecyclerViewItemMyShelfRowMarginGridBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootContainer, FrameLayout frameLayout0) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootContainer = rootContainer;
        this.frameLayout0 = frameLayout0;
    }
}
