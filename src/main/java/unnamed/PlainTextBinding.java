/*
 * Abstract binding base with one String variable, mtext, and no view references.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainTextBinding extends ViewDataBinding {

    public String mtext;

    public PlainTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
