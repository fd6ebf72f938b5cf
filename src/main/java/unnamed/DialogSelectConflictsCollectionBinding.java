/*
 * Maps the collection-conflict dialog's four views out of the root so callers can use them
 * directly. They are a view for the local collection, two texts for the local and remote
 * collections, and a progress text. No binding pass is defined here, and the fields are fixed once
 * the constructor returns.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/dialog_select_conflicts_collection.xml: its views, mapped for the callers, and the variables of LayoutRootBinding.
 */
public class DialogSelectConflictsCollectionBinding extends LayoutRootBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final View localCollectionButton;
    public final TextView localCollectionText;
    public final TextView remoteCollectionText;
    public final TextView progressText;

    public DialogSelectConflictsCollectionBinding(DataBindingComponent bindingComponent, View root) {
        // Five entries are collected, and the second constructor reads indices 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public DialogSelectConflictsCollectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.localCollectionButton = (View) bindings[1];
        this.localCollectionButton.setTag(null);
        this.localCollectionText = (TextView) bindings[2];
        this.localCollectionText.setTag(null);
        this.remoteCollectionText = (TextView) bindings[3];
        this.remoteCollectionText.setTag(null);
        this.progressText = (TextView) bindings[4];
        this.progressText.setTag(null);
    }
}
