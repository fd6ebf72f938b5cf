package unnamed;

import androidx.databinding.ObservableInt;

/**
 * One page of text: its title and the space above the text (the page's spacing).
 */
public class TitleViewModel {
    public final ObservableInt topMargin = new ObservableInt(0);
    public final ObservableInt spacing = topMargin;
    public String title;

    public String getTitle() {
        return title;
    }
}
