/*
 * An abstract base for a banner item's data binding. It keeps an image view and a text view as
 * final fields, which subclasses pass to the constructor along with the root.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BannerItemBindingBase extends ViewDataBinding {
    public final ImageView imageView2;
    public final TextView textView1;

    public BannerItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView2, TextView textView1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView2 = imageView2;
        this.textView1 = textView1;
    }
}
