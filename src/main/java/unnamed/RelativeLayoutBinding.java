/*
 * Abstract data-binding base exposing a single RelativeLayout view, stored from the constructor
 * after ViewDataBinding receives the local field count.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeLayoutBinding extends ViewDataBinding {
    // views
    public final RelativeLayout layout;

    public RelativeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout _layout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = _layout;
    }
}
