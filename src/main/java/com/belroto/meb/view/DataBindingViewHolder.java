/*
 * ViewHolder that wraps a data binding. The constructors either inflate the layout through
 * DataBindingUtil or take an existing binding, hand its root view to BindableViewHolder, and apply
 * a non-null listener as presenter. bind, setListener and setPresenter each set one binding
 * variable by numeric id. They then call executePendingBindings, so the views update at once
 * rather than on the next frame.
 */
package com.belroto.meb.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


public class DataBindingViewHolder extends BindableViewHolder{
	public final ViewDataBinding binding;
	
	public DataBindingViewHolder(int layoutId, LayoutInflater inflater, ViewGroup parent, Object listener) {
		this(createViewBinding(layoutId, inflater, parent), listener);
	}
	
	public static ViewDataBinding createViewBinding(int layoutId, LayoutInflater inflater, ViewGroup parent) {
		// The view is not attached to the parent here, so the list can attach it itself.
		return DataBindingUtil.inflate(inflater, layoutId, parent, false);
	}
	
	public DataBindingViewHolder(ViewDataBinding binding) {
		this(binding, null);
	}
	
	public DataBindingViewHolder(ViewDataBinding binding, Object listener){
		super(binding.getRoot());
		this.binding = binding;
		if(listener != null) {
			setPresenter(listener);
		}
	}

	@Override
	public void bind(Listable items, int listIndex) {
		binding.setVariable(56, items);
		binding.executePendingBindings();
	}

	public void setListener(Object listener) {
		binding.setVariable(26, listener);
		binding.executePendingBindings();
	}

	public void setPresenter(Object presenter) {
		binding.setVariable(29, presenter);
		binding.executePendingBindings();
	}
}
