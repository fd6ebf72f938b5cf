/*
 * Abstract base for a cloud book-pack list row binding: it stores the mapped views and the
 * presenter and item variables, and answers the base class's cover, spinner and item lookups from
 * those fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import com.belroto.meb.view.RoundRectButton;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerViewItemMyCloudBookPackListBindingBase extends MyCloudBookPackItemBinding {
    public final TextView actionButton;
    public final ConstraintLayout rootLayout;
    public final ImageView actionText;
    public final Guideline selectedIcon;
    public final TextView subtitleText;
    public final ImageView progressBar;
    public final TextView descriptionText;
    public final RoundRectButton titleText;
    public final ProgressBar progressBar1;
    public final TextView textView3;
    public IMyCloudPresenter presenter;
    public MyCloudBookPackItem item;

    /**
     * Several parameters share a type, such as the four TextViews, so passing them in the wrong
     * order still compiles and silently swaps views.
     */
    public RecyclerViewItemMyCloudBookPackListBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView actionButton, ConstraintLayout rootLayout, ImageView actionText, Guideline selectedIcon, TextView subtitleText, ImageView progressBar, TextView descriptionText, RoundRectButton titleText, ProgressBar progressBar1, TextView textView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.actionText = actionText;
        this.selectedIcon = selectedIcon;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.progressBar1 = progressBar1;
        this.textView3 = textView3;
    }

    /**
     * The cover is the ImageView in actionText; progressBar is an ImageView too but is not what is
     * returned.
     */
    @Override
    public ImageView getCoverImage() {
        return actionText;
    }

    /**
     * progressBar1 is the only ProgressBar field, so it serves as the spinner.
     */
    @Override
    public ProgressBar getSpinner() {
        return progressBar1;
    }

    /**
     * Null until a subclass or caller sets item.
     */
    @Override
    public MyCloudBookPackItem getItem() {
        return item;
    }
}
