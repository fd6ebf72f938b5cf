package unnamed;

import android.widget.CompoundButton;

/**
 * The data-binding compiler's checked-change callback: hands each change on to the binding with
 * the id of the view's listener.
 */
public final class OnCheckedChangeCallback implements CompoundButton.OnCheckedChangeListener {
    public final Listener listener;
    public final int sourceId;

    public OnCheckedChangeCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        listener.onCheckedChanged(sourceId, button, checked);
    }

    public interface Listener {
        void onCheckedChanged(int sourceId, CompoundButton button, boolean checked);
    }
}
