/*
 * Turns a view click into a call on one shared callback, passing the position fixed at
 * construction so that a single callback can tell many clickable views apart.
 */
package com.belroto.meb.generated.callback;

public final class OnClickListener
        implements  android.view.View.OnClickListener {
    public final ClickCallback callback;
    public final int position;

    public OnClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View v) {
        callback.onItemClick(position, v);
    }


    public interface ClickCallback {

        void onItemClick(int position, android.view.View v);

    }
}
