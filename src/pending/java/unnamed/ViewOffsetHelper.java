/*
 * Shifts a view by vertical and horizontal offsets, measured from where its last layout placed it.
 * onViewLayout records that position, and each setter stores a new offset and reapplies both axes.
 * Either axis can be switched off through its enabled flag.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

public class ViewOffsetHelper {

    public final View view;

    public int layoutTop;
    public int layoutLeft;
    public int topAndBottomOffset;
    public int leftAndRightOffset;

    public boolean verticalOffsetEnabled = true;
    public boolean horizontalOffsetEnabled = true;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public void onViewLayout() {
        layoutTop = view.getTop();
        layoutLeft = view.getLeft();
    }

    // Moves the view so that it sits at its recorded layout position plus the offsets
    public void applyOffsets() {
        // Passes the difference between the wanted offset and the view's current shift. For
        // example, with layoutTop 100, the top now at 110 and offset 30, the argument is 20.
        ViewCompat.e(view, topAndBottomOffset - (view.getTop() - layoutTop));
        ViewCompat.d(view, leftAndRightOffset - (view.getLeft() - layoutLeft));
    }

    public boolean setTopAndBottomOffset(int offset) {
        // Returns false without touching the view when the axis is disabled or the offset is
        // unchanged.
        if (verticalOffsetEnabled && topAndBottomOffset != offset) {
            topAndBottomOffset = offset;
            applyOffsets();
            return true;
        }
        return false;
    }


    public int getTopAndBottomOffset() {
        return topAndBottomOffset;
    }

    public boolean setLeftAndRightOffset(int offset) {
        if (horizontalOffsetEnabled && leftAndRightOffset != offset) {
            leftAndRightOffset = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    public int getLayoutTop() {
        return layoutTop;
    }

}
