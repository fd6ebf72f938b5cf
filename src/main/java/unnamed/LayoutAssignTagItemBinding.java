package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belroto.meb.R;

/**
 * Binding for layout/layout_assign_tag_item.xml: a tag assigned in the assign-tag dialog shows its name, and a tap
 * takes it off the book (the presenter's addTag hands it back to the recommended tags).
 */
public class LayoutAssignTagItemBinding extends LayoutRootBinding {
    public LayoutAssignTagItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        root.setOnClickListener(v -> {
            if (presenter instanceof TagSelectionPresenter && viewModel instanceof AssignTagViewModel) {
                AssignTagViewModel tag = (AssignTagViewModel) viewModel;
                ((TagSelectionPresenter) presenter).addTag(tag.getTagId(), tag.getTagName());
            }
        });
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        ((TextView) getRoot().findViewById(R.id.assignTagName)).setText(viewModel instanceof AssignTagViewModel ? ((AssignTagViewModel) viewModel).getTagName() : null);
    }
}
