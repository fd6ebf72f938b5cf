/*
 * Holds the views of a layout with a title, a close button, a list and a relative layout for data
 * binding, all assigned once in the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentBindingBase extends ViewDataBinding {
    public final TextView titleText;
    public final TextView closeButton;
    public final RecyclerView recyclerView;
    public final RecyclerView recyclerView4;
    public final RelativeLayout relativeLayout3;

    public FragmentBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView closeButton, RecyclerView recyclerView, RelativeLayout relativeLayout3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
        // recyclerView4 is the same RecyclerView as recyclerView, so both names reach one list.
        this.recyclerView4 = recyclerView;
        this.relativeLayout3 = relativeLayout3;
    }
}
