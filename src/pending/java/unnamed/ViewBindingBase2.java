package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import com.belroto.meb.view.RoundRectButton;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBindingBase2 extends ViewDataBinding {
    public final TextView actionText;
    public final ConstraintLayout rootLayout;
    public final ImageView selectedIcon;
    public final Guideline guideline8;
    public final TextView subtitleText;
    public final ImageView imageView2;
    public final TextView descriptionText;
    public final RoundRectButton actionButton;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public NotificationView presenter;
    public MyCloudBookPackItem item;

    public ViewBindingBase2(Object _bindingComponent, View _root, int _localFieldCount, TextView actionText, ConstraintLayout rootLayout, ImageView selectedIcon, Guideline guideline8, TextView subtitleText, ImageView imageView2, TextView descriptionText, RoundRectButton actionButton, ProgressBar progressBar, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
        this.rootLayout = rootLayout;
        this.selectedIcon = selectedIcon;
        this.guideline8 = guideline8;
        this.subtitleText = subtitleText;
        this.imageView2 = imageView2;
        this.descriptionText = descriptionText;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }
}
