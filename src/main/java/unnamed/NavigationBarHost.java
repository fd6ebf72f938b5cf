package unnamed;

import android.view.View;
import kotlin.Pair;

/**
 * A screen that sets the colour and background of the system navigation bar itself.
 */
public interface NavigationBarHost {
    /**
     * The bar's colour and whether it is light; null leaves the bar as it is.
     */
    Pair<Integer, Boolean> getNavigationColor();

    View getViewForNavigationBackgroundInFullScreen();

    boolean forceSetRootViewForNavigationBackground();
}
