/*
 * Tracks an expanded flag and an integer component-id hint for one view, and saves both into a
 * Bundle and restores them from one. When a restored state is expanded, the view is handed to its
 * parent, but only if that parent is a CoordinatorLayout.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ExpandableHelper {
    public boolean expanded = false;
    public int expandedComponentIdHint = 0;
    public final View view;

    /**
     * The ReadyCheck passed in must also be a View, or this cast throws ClassCastException.
     */
    public ExpandableHelper(ReadyCheck readyCheck) {
        this.view = (View) readyCheck;
    }

    /**
     * Does nothing when the view has no parent or its parent is not a CoordinatorLayout, because
     * instanceof is false in both cases.
     */
    public final void notifyParentCoordinator() {
        ViewParent parent = this.view.getParent();
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).a(this.view);
        }
    }

    public void restoreState(Bundle bundle) {
        // Missing keys fall back to false and 0, which match the field defaults; the key strings
        // must stay identical to those written by saveState().
        this.expanded = bundle.getBoolean("expanded", false);
        this.expandedComponentIdHint = bundle.getInt("expandedComponentIdHint", 0);
        if (this.expanded) {
            notifyParentCoordinator();
        }
    }

    public int getExpandedComponentIdHint() {
        return this.expandedComponentIdHint;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("expanded", this.expanded);
        bundle.putInt("expandedComponentIdHint", this.expandedComponentIdHint);
        return bundle;
    }

    public void setExpandedComponentIdHint(int i) {
        this.expandedComponentIdHint = i;
    }
}
