/*
 * Reports horizontal scroll progress to a ScrollEdgeListener. A requested scroll that moves
 * nothing at either end triggers an edge callback, and any other scroll triggers onScrolled. The
 * canNotifyScroll flag limits edge callbacks: it is cleared on each edge hit and set back 300 ms
 * after every scroll call.
 */
package com.belroto.meb.epub;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.GlobalVariables;
import unnamed.ScrollEdgeListener;

public class EpubLayoutManager extends LinearLayoutManager {

    public ScrollEdgeListener listener;
    public boolean canNotifyScroll = true;

    public EpubLayoutManager(Context context, ScrollEdgeListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public boolean canScrollHorizontally() {
        return super.canScrollHorizontally();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int delta = super.scrollHorizontallyBy(dx, recycler, state);

        // dx is the requested distance and delta is what super actually scrolled, so dx=30 with
        // delta=0 means the end was hit; dx=0 with delta=0 falls through to onScrolled.
        if (dx - delta > 0 && delta == 0) {
            // end of line
            if (canNotifyScroll) {
                listener.onReachedBottom();
            }
            canNotifyScroll = false;

        } else if (dx - delta < 0 && delta == 0) {
            // begining of line
            if (canNotifyScroll){
                listener.onReachedTop();
            }
            canNotifyScroll = false;

        } else {
            listener.onScrolled();
        }

        // prevent repeat calling
        GlobalVariables.getMainHandler().postDelayed(() -> canNotifyScroll = true, 300);
        return delta;
    }

}
