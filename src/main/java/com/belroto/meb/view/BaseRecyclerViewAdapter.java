/*
 * Adapter base that holds a list of Listable items and binds them row by row. onBindViewHolder
 * looks each position up through getItem, passes the item to the holder's bind, then calls the
 * optional bind listener.
 */
package com.belroto.meb.view;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Holds the list's items and binds each one to its row; the listener, when set, is told after
 * each row is bound.
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<BindableViewHolder> {
    public List<? extends Listable> items;
    private OnViewBindListener onViewBindListener;

    public BaseRecyclerViewAdapter(List<? extends Listable> items) {
        this.items = items;
    }

    /**
     * Only swaps the reference; nothing here notifies the RecyclerView that the data changed.
     */
    public void setItem(List<? extends Listable> items) {
        this.items = items;
    }

    public Listable getItem(int position) {
        // An out-of-range position, such as -1 or items.size(), gives null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void setOnViewBindListener(OnViewBindListener onViewBindListener) {
        this.onViewBindListener = onViewBindListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(BindableViewHolder holder, int position) {
        Listable item = getItem(position);
        if (item != null) {
            holder.bind(item, position);
        }
        // The listener runs even when the item was null and nothing was bound.
        if (onViewBindListener != null) {
            onViewBindListener.onViewBind(holder, position);
        }
    }
}
