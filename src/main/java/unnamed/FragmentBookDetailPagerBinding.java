package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/fragment_book_detail_pager.xml (its root only; the layout's expressions are not part of the sources).
 */
public class FragmentBookDetailPagerBinding extends LayoutRootBinding {
    public FragmentBookDetailPagerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
