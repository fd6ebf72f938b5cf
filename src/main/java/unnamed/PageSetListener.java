package unnamed;

import android.graphics.Point;

/**
 * Told when a page view has been given its page and size.
 */
public interface PageSetListener {
    void onPageSet(int pageNumber, Point size);
}
