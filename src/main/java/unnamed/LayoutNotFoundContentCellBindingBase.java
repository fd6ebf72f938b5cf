/*
 * Holds the two message text views and the model variable for the not-found cell.
 * LayoutNotFoundContentCellBinding passes the views in from its mapped array, sets model in
 * setModel and reads it in each pass.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import com.belroto.meb.view.viewmodel.ContentNotFoundViewModel;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutNotFoundContentCellBindingBase extends ViewDataBinding {
    public final TextView detailMessageText;
    public final TextView mainMessageText;
    public ContentNotFoundViewModel model;

    public LayoutNotFoundContentCellBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView detailMessageText, TextView mainMessageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailMessageText = detailMessageText;
        this.mainMessageText = mainMessageText;
    }
}
