/*
 * Abstract data-binding base for a dialog with two FrameLayouts, one for the shortcut content and
 * one for the empty state. It also holds a ShortcutDialogCallback and a
 * SelectShortcutDialogViewModel in public fields, for which this class declares no setters.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.shortcut.settingshortcut.selectshortcutdialog.SelectShortcutDialogViewModel;

public abstract class SelectShortcutDialogBinding extends ViewDataBinding {

    public final FrameLayout shortcutContainer;
    public final FrameLayout emptyContainer;

    public ShortcutDialogCallback shortcutDialogHelper;
    public SelectShortcutDialogViewModel viewModel;

    public SelectShortcutDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout shortcutContainer
            , FrameLayout emptyContainer
    ) {
        // Only the two containers are set here; both public variables stay null until assigned
        // from outside.
        super(_bindingComponent, _root, _localFieldCount);
        this.shortcutContainer = shortcutContainer;
        this.emptyContainer = emptyContainer;
    }
}
