/*
 * Describes one dialog row: its kind, value, label and enabled and selected state.
 */
package com.belroto.meb.view;

public interface CustomActionDialogItem<T> {
	public CustomActionDialogArrayAdapter.ViewType getType();
	public T getValue();
	public boolean isEnabled();
	public boolean isSelected();
	public String getLabel();
}
