package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belroto.meb.view.FlowLayout;

import androidx.databinding.ViewDataBinding;

public abstract class TagItemBindingBase extends ViewDataBinding {
    public final ConstraintLayout container;
    public final View view2;
    public final ImageView imageView3;
    public final ProgressBar progressBar4;
    public final TextView titleView;
    public final FlowLayout flowLayout5;
    public final ImageButton imageButton6;
    public AssignedTagBookViewModel item;

    public TagItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, View view2, ImageView imageView3, ProgressBar progressBar4, TextView titleView, FlowLayout flowLayout5, ImageButton imageButton6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.view2 = view2;
        this.imageView3 = imageView3;
        this.progressBar4 = progressBar4;
        this.titleView = titleView;
        this.flowLayout5 = flowLayout5;
        this.imageButton6 = imageButton6;
    }
}
