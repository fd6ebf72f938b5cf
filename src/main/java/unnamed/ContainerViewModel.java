package unnamed;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

/**
 * A gap above or below the pages: its text and whether the text shows (a View visibility).
 */
public class ContainerViewModel {
    public final ObservableInt visibility = new ObservableInt(View.VISIBLE);
    public final ObservableField<String> text = new ObservableField<>("");
}
