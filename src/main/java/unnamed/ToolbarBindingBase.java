/*
 * A toolbar binding that adds the option menu button, back button and title text to the view model
 * and handler its parent keeps.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ToolbarBindingBase extends ToolbarLargeTitleWithActionButtonBinding {
    public final ImageView optionMenuButton;
    public final ImageView backButton;
    public final TextView titleText;

    public ToolbarBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView optionMenuButton, ImageView backButton, TextView titleText) {
        // titleText is also passed up as the parent's title, so both classes refer to the same
        // TextView.
        super(_bindingComponent, _root, _localFieldCount, titleText);
        this.optionMenuButton = optionMenuButton;
        this.backButton = backButton;
        this.titleText = titleText;
    }
}
