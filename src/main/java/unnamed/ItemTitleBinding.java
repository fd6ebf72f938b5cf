/*
 * Binding base for a title row: one TextView fixed at construction, plus a PagePresenter and a
 * BookDetailAuthorItem that stay null until assigned.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemTitleBinding extends ViewDataBinding {

    public PagePresenter pagePresenter;

    public BookDetailAuthorItem pageViewModel;

    public final TextView titleView;

    public ItemTitleBinding(Object dataBindingComponent, View root, int localFieldCount,
                            TextView titleView) {
        super(dataBindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }
}
