package unnamed;

import android.view.View;
import android.widget.ListView;

public class ListViewScroller extends ScrollHelper {
    public final ListView listView;

    public ListViewScroller(ListView listView) {
        super(listView);
        this.listView = listView;
    }

    @Override
    public void scrollTo(int x, int y) {
        // x is ignored. Only y is passed on, so this helper scrolls only vertically.
        ListViewUtils.scrollListBy(listView, y);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        ListView listView = this.listView;
        final int itemCount = listView.getCount();
        final int childCount = listView.getChildCount();
        // An empty list cannot scroll in either direction.
        if (itemCount == 0) {
            return false;
        }

        final int firstPosition = listView.getFirstVisiblePosition();
        // One past the last visible position. For example, first 10 with 5 children gives 15, and
        // 20 items means more rows below.
        final int lastPosition = firstPosition + childCount;
        if (direction > 0) {
            // Are we showing the last position?
            if (lastPosition < itemCount) {
                // There are items left, we can scroll.
                return true;
            }
            // Otherwise check if the last view is fully visible
            final View lastView = listView.getChildAt(childCount - 1);
            // A bottom below the list height means the last row is clipped.
            if (lastView.getBottom() > listView.getHeight()) {
                // The last view is not fully visible, we can scroll.
                return true;
            }
            // We are showing the last child but it is fully visible,
            // we can't scroll.
            return false;
        }
        if (direction < 0) {
            if (firstPosition > 0) {
                // There are items above, we can scroll.
                return true;
            }
            // Otherwise check if the first view is fully visible
            final View lastView = listView.getChildAt(0);
            if (lastView.getTop() < 0) {
                // The first view is not fully visible, we can scroll.
                return true;
            }
            // We are showing the first child but it is fully visible,
            // we can't scroll.
            return false;
        }
        // A direction of 0 is never scrollable.
        return false;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Horizontal scrolling is never reported.
        return false;
    }
}
