package com.belroto.meb.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that shows one item of its adapter.
 */
public abstract class BindableViewHolder extends RecyclerView.ViewHolder {

    public BindableViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Listable items, int listIndex);
}
