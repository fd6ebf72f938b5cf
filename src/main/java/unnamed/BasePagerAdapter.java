package unnamed;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter base of the app's image pagers.
 */
public abstract class BasePagerAdapter extends PagerAdapter {
}
