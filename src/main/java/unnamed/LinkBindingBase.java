/*
 * Abstract binding for a link row, holding its layout, image and text views plus the presenter and
 * item. A subclass maps the views and hands them to the constructor, which only stores them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LinkBindingBase extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final ImageView linkImage;
    public final TextView linkText;
    public IMyCloudPresenter mPresenter;
    public MyCloudBackItem mViewModel;

    public LinkBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, ImageView linkImage, TextView linkText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.linkImage = linkImage;
        this.linkText = linkText;
    }
}
