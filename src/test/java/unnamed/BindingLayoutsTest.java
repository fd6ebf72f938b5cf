/*
 * Inflates each layout whose id is a key of DataBinderMapperImpl.layoutIds through
 * DataBindingUtil, then uses reflection to find final View fields that the binding left null. Each
 * failure, whether thrown or found, becomes one line of text. A single assertion at the end
 * reports them all, so one broken layout does not hide the others.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every layout the app's mapper names inflates through DataBindingUtil, and each view its binding
 * maps is found.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyLayoutInflatesWithTheViewsItsBindingMaps() throws Exception {
        // Layouts are inflated under MyAppTheme so that attributes they take from the theme can
        // resolve.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.MyAppTheme));
        List<String> faults = new ArrayList<>();
        for (int i = 0; i < DataBinderMapperImpl.layoutIds.size(); i++) {
            int layoutId = DataBinderMapperImpl.layoutIds.keyAt(i);
            String name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(layoutId);
            try {
                // The FrameLayout only supplies layout parameters for the root view; because
                // attachToRoot is false, the view is not added to it.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(inflater.getContext()), false);
                if (binding == null) {
                    faults.add(name + ": no binding");
                    continue;
                }
                // Walks from the concrete binding class up to, but not including, ViewDataBinding,
                // so view fields declared on an intermediate binding class are checked too.
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        // Only final instance fields of a View type hold mapped views; all other
                        // fields are skipped.
                        if (Modifier.isStatic(f.getModifiers()) || !Modifier.isFinal(f.getModifiers()) || !View.class.isAssignableFrom(f.getType())) continue;
                        f.setAccessible(true);
                        if (f.get(binding) == null) faults.add(name + ": " + c.getSimpleName() + "." + f.getName() + " not found");
                    }
                }
            } catch (Throwable e) {
                // Records both the thrown error and its innermost cause, since an inflation
                // failure can wrap the exception that explains it.
                Throwable c = e;
                while (c.getCause() != null) c = c.getCause();
                faults.add(name + ": " + e + " / " + c);
            }
        }
        assertTrue(faults.size() + " faults:\n" + String.join("\n", faults), faults.isEmpty());
    }
}
