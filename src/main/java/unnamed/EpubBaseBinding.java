/*
 * Holds the reader screen's views for the data-binding layer: a container, a RecyclerView and the
 * text-rendering widget, each fixed in the constructor. It also keeps a toolbar listener and an
 * action-bar view model. Subclasses write them through the abstract setters, and only the listener
 * has a getter here.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public abstract class EpubBaseBinding extends ViewDataBinding {
    public final RelativeLayout container;

    public final ZLAndroidWidget readerWidget;

    public final RecyclerView recyclerView;

    public ToolbarListener mReaderSettings;

    public ActionBarViewModel mReaderSession;

    /**
     * The argument order is container, list, widget; the distinct view types make a swap fail to
     * compile.
     */
    public EpubBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              RelativeLayout container, RecyclerView recyclerView, ZLAndroidWidget readerWidget) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.readerWidget = readerWidget;
    }

    public abstract void setReaderSettings(ToolbarListener toolbarListener);

    public abstract void setReaderSession(ActionBarViewModel actionBarViewModel);

    public ToolbarListener getReaderSettings() {
        return mReaderSettings;
    }
}
