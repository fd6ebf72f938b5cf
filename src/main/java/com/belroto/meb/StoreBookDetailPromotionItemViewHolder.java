/*
 * Holds one promotion item's view in a RecyclerView and passes clicks to listener along with the
 * holder's current adapter position.
 */
package com.belroto.meb;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.ItemClickListener;

public class StoreBookDetailPromotionItemViewHolder extends RecyclerView.ViewHolder
  implements View.OnClickListener
{
  public ItemClickListener listener;

  StoreBookDetailPromotionItemViewHolder(View v)
  {
    super(v);
  }

  @Override
  public void onClick(View view)
  {
    this.listener.onItemClick(getAdapterPosition());
  }
}
