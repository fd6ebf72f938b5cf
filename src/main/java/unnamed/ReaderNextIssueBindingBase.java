/*
 * Base for a binding with one image and one text view: the subclass finds both views and passes
 * them in, and the observed-field count goes straight to ViewDataBinding.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ReaderNextIssueBindingBase extends ViewDataBinding {
    public final ImageView imageView1;
    public final TextView textView2;

    public ReaderNextIssueBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView1, TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView1 = imageView1;
        this.textView2 = textView2;
    }
}
