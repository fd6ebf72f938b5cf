package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/activity_main.xml (its root only; MainActivity sets the layout itself and finds its views by id).
 */
public class ActivityMainBinding extends LayoutRootBinding {
    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
