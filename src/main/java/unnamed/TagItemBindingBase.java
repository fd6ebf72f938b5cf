/*
 * Adds nothing to LayoutMyAssignedTagItemBinding: its one constructor forwards every argument
 * unchanged, so subclasses get that binding's views under this type.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belroto.meb.view.FlowLayout;

public abstract class TagItemBindingBase extends LayoutMyAssignedTagItemBinding {
    /**
     * Views are passed by position, so their order must match the superclass constructor.
     */
    public TagItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, View view2, ImageView imageView3, ProgressBar progressBar4, TextView titleView, FlowLayout flowLayout5, ImageButton imageButton6) {
        super(_bindingComponent, _root, _localFieldCount, container, view2, imageView3, progressBar4, titleView, flowLayout5, imageButton6);
    }
}
