/*
 * Abstract base for the tablet reader controller binding. It holds twenty-two views and the
 * included toolbar binding, all final and set once from the constructor, plus the action-bar view
 * model and toolbar listener. EpubcontrollerlayouttabletBinding implements the two setters, which
 * store the value, set a dirty bit and request a rebind. The getters here return whatever was last
 * stored.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EpubcontrollerlayouttabletBindingBase extends ViewDataBinding {
    public final ImageView toolbarContainer;
    public final TextView pageLayout;
    /**
     * In EpubcontrollerlayouttabletBinding the number in each of these field names is the
     * mapBindings slot that fills it, e.g. view16 comes from bindings[16]; toolbarContainer and
     * pageLayout come from slots 24 and 18.
     */
    public final TextView textView11;
    public final View view16;
    public final View view17;
    public final ImageView imageView13;
    public final FrameLayout frameLayout3;
    public final View view6;
    public final LinearLayout linearLayout1;
    public final ImageView imageView8;
    public final View view5;
    public final ImageView imageView10;
    public final ImageView imageView9;
    public final ProgressBar progressBar20;
    public final View view4;
    public final TextView textView22;
    public final RelativeLayout relativeLayout21;
    public final ImageView imageView23;
    public final TextView textView19;
    /**
     * This is the included toolbar's own binding, not a view; EpubcontrollerlayouttabletBinding
     * forwards the variables and the lifecycle owner to it.
     */
    public final ToolbarTitleBinding toolbar;
    public final View view14;
    public final View view15;
    public final ImageView imageView12;
    /**
     * These stay null until a setter stores a value; the subclass's executeBindings reads them
     * from here.
     */
    public ActionBarViewModel mActionBarViewModel;
    public ToolbarListener mToolbarListener;

    /**
     * Arguments are assigned by position with no checks, so a caller must pass views in exactly
     * this order.
     */
    public EpubcontrollerlayouttabletBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView toolbarContainer, TextView pageLayout, TextView textView11, View view16, View view17, ImageView imageView13, FrameLayout frameLayout3, View view6, LinearLayout linearLayout1, ImageView imageView8, View view5, ImageView imageView10, ImageView imageView9, ProgressBar progressBar20, View view4, TextView textView22, RelativeLayout relativeLayout21, ImageView imageView23, TextView textView19, ToolbarTitleBinding toolbar, View view14, View view15, ImageView imageView12) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarContainer = toolbarContainer;
        this.pageLayout = pageLayout;
        this.textView11 = textView11;
        this.view16 = view16;
        this.view17 = view17;
        this.imageView13 = imageView13;
        this.frameLayout3 = frameLayout3;
        this.view6 = view6;
        this.linearLayout1 = linearLayout1;
        this.imageView8 = imageView8;
        this.view5 = view5;
        this.imageView10 = imageView10;
        this.imageView9 = imageView9;
        this.progressBar20 = progressBar20;
        this.view4 = view4;
        this.textView22 = textView22;
        this.relativeLayout21 = relativeLayout21;
        this.imageView23 = imageView23;
        this.textView19 = textView19;
        this.toolbar = toolbar;
        this.view14 = view14;
        this.view15 = view15;
        this.imageView12 = imageView12;
    }

    public abstract void setActionBarViewModel(ActionBarViewModel actionBarViewModel);
    public abstract void setToolbarListener(ToolbarListener toolbarListener);

    public ActionBarViewModel getActionBarViewModel() {
        return mActionBarViewModel;
    }

    public ToolbarListener getToolbarListener() {
        return mToolbarListener;
    }
}
