/*
 * Data-binding base for a layout holding one ImageView. The concrete subclass implements
 * setDrawable, and getDrawable returns whatever mDrawable currently holds.
 */
package unnamed;

import android.view.View;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class HallOfFameBadgeBinding extends ViewDataBinding {
    public final ImageView imageView;
    /**
     * Null until assigned; getDrawable returns it unchanged.
     */
    public Drawable mDrawable;

    public HallOfFameBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setDrawable(Drawable drawable);

    public Drawable getDrawable() {
        return mDrawable;
    }
}
