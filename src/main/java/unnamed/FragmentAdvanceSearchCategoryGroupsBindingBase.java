/*
 * Adds no members of its own and passes its constructor arguments unchanged to
 * FragmentAdvanceSearchCategoryGroupsBinding, and FragmentAdvanceSearchCategoryGroupsBindingImpl
 * extends it.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentAdvanceSearchCategoryGroupsBindingBase extends FragmentAdvanceSearchCategoryGroupsBinding {
    public FragmentAdvanceSearchCategoryGroupsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView contentLayout, LinearLayout linearLayout0) {
        super(_bindingComponent, _root, _localFieldCount, contentLayout, linearLayout0);
    }
}
