package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belroto.meb.dataaccess.webservice.tag.response.Tag;

/**
 * Binding for layout/tag_item_layout.xml: one tag of a tagged book on the tag page, its name.
 */
public class TagItemLayoutBinding extends LayoutRootBinding {
    public TagItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        ((TextView) getRoot()).setText(viewModel instanceof Tag ? ((Tag) viewModel).getTag_name() : null);
    }
}
