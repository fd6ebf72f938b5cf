/*
 * Data-binding base for a layout whose container holds a RecyclerView and a ZLAndroidWidget. An
 * ActionBarViewModel and a ToolbarListener sit in public fields, and the concrete binding
 * implements the two bind methods that set them.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public abstract class ReaderWidgetBinding extends ViewDataBinding {
    public final RelativeLayout container;

    public final RecyclerView recyclerView;

    public final ZLAndroidWidget readerWidget;

    public ActionBarViewModel bookController;

    public ToolbarListener pageController;

    /**
     * Keeps the three views found in the layout; both controller fields stay null until the bind
     * methods run.
     */
    public ReaderWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               RelativeLayout container, RecyclerView recyclerView, ZLAndroidWidget readerWidget) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.readerWidget = readerWidget;
    }

    public abstract void bindPageController(ToolbarListener pageController);
    public abstract void bindBookController(ActionBarViewModel bookController);
}
