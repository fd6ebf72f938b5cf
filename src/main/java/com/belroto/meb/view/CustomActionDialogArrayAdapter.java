/*
 * Turns a list of CustomActionDialogItem into three kinds of row: action text, header and
 * separator line. getViewType maps each item's type to a ViewType. getView reuses a recycled row's
 * ViewHolder only when its kind matches, otherwise it builds a fresh row, and then binds label and
 * color. Sizes come from scale factors computed once in the constructor. Colors come from optional
 * overrides with fallback defaults, read when a row is built or bound, so changing them affects
 * only rows built or bound afterwards.
 */
package com.belroto.meb.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belroto.meb.R;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;
import unnamed.DisplayScale;
import unnamed.GlobalVariables;

public class CustomActionDialogArrayAdapter<T>  extends BaseAdapter{

	/**
	 * Each kind carries the layout it inflates. UNKNOWN, with -1, marks the blank placeholder used
	 * when no inflater is available, and it is never bound.
	 */
	public enum ViewType{
		ACTION(R.layout.actiontextview),
		HEADER(R.layout.customdialogheader), 
		SEPARATOR(R.layout.manage_book_dialog_separator),
		UNKNOWN(-1);

		public final int layoutId;

		ViewType(int layoutId) {
			this.layoutId = layoutId;
		}
	}

	public final Activity activity;
	/**
	 * Held by reference; getCount and getItem read it live.
	 */
	public final ArrayList<CustomActionDialogItem<T>> resource;
	public final float tabletScaleFactor;
	public final float dpScaleFactor;
	public final float sizeScaleFactor;
	public final float buttonTextSizeScaleFactor;
	public final float textSizeScaleFactor;
	public final float multipleLineTextSizeScaleFactor;
	public Typeface fontType;
	public Typeface fontTypeBold;
	/**
	 * Null means the getter's default is used; a non-null value overrides it.
	 */
	public Integer headerBackgroundColor = null;
	public Integer headerTextColor = null;
	public Integer actionBackgroundColor = null;
	public Integer actionTextColor = null;
	public Integer actionTextColorSelected = null;


	public CustomActionDialogArrayAdapter(Activity activity, ArrayList<CustomActionDialogItem<T>> data) {
		super();
		this.activity = activity;
		this.resource = data;
		// sizeScaleFactor multiplies dp-to-px, the display scale and the tablet scale. The text
		// factors multiply it again, so an action text size of 26 becomes 26 *
		// textSizeScaleFactor.
		tabletScaleFactor = DisplayScale.getTabletScale(activity);
		dpScaleFactor = GlobalVariables.dpToPx(1f, activity);
		sizeScaleFactor = dpScaleFactor * DisplayScale.scaleValue(1f, activity) * tabletScaleFactor;
		buttonTextSizeScaleFactor = sizeScaleFactor * DisplayScale.scaleButtonTextValue(1, activity);
		textSizeScaleFactor = sizeScaleFactor * DisplayScale.scaleTextValue(1, activity);
		multipleLineTextSizeScaleFactor = sizeScaleFactor * DisplayScale.scaleMultiLineValue(1, activity);
		// Both typefaces are loaded from assets once here rather than for each row.
		fontType = Typeface.createFromAsset(activity.getAssets(), DisplayScale.regularFontPath);
		fontTypeBold = Typeface.createFromAsset(activity.getAssets(), DisplayScale.boldFontPath);
	}

	/**
	 * Color, background, a text size of 26 and a height of 35 scaled units are set at build time.
	 * Text color is set again on every bind to show selection.
	 */
	private ViewHolder createActionViewHolder(LayoutInflater inflater, ViewGroup parent){
		final ViewType actionViewType = ViewType.ACTION;
		final View actionTextLayout = inflater.inflate(actionViewType.layoutId, parent, false);
		final ViewHolder viewHolder = new ViewHolder(actionViewType, actionTextLayout);
		viewHolder.actionTextView = (TextView) actionTextLayout.findViewById(R.id.actionTextView);
		viewHolder.actionTextView.setTypeface(fontType);
		viewHolder.actionTextView.setTextColor(getActionTextColor());
		viewHolder.actionTextView.setBackgroundColor(getActionBackgroundColor());
		viewHolder.actionTextView.setTextSize(26 * textSizeScaleFactor);
		viewHolder.actionTextView.getLayoutParams().height = (int)(35 * sizeScaleFactor);
		return viewHolder;
	}

	/**
	 * Header rows are taller (40) with larger text (30). They are start-aligned, with 10 scaled
	 * units of left padding and 5 raw pixels on the other sides.
	 */
	private ViewHolder createHeaderViewHolder(LayoutInflater inflater, ViewGroup parent){
		final ViewType headerViewType = ViewType.HEADER;
		final View headerTextLayout = inflater.inflate(headerViewType.layoutId, parent, false);
		final ViewHolder viewHolder = new ViewHolder(headerViewType, headerTextLayout);
		viewHolder.actionTextView = (TextView) headerTextLayout.findViewById(R.id.actionTextView);
		viewHolder.actionTextView.setTypeface(fontType);
		viewHolder.actionTextView.setTextColor(getHeaderTextColor());
		viewHolder.actionTextView.setBackgroundColor(getHeaderBackgroundColor());
		viewHolder.actionTextView.setTextSize(30 * textSizeScaleFactor);
		viewHolder.actionTextView.getLayoutParams().height = (int)(40 * sizeScaleFactor);
		viewHolder.actionTextView.setPadding((int)(10 * sizeScaleFactor), 5, 5, 5);
		viewHolder.actionTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
		return viewHolder;
	}

	/**
	 * Separators have no text. The line is inset on each side by 15% of the smallest screen width,
	 * so a width of 320 gives 48. It has 10 scaled units above and below and is 1 dp thick.
	 */
	private ViewHolder createSeparatorViewHolder(LayoutInflater inflater, ViewGroup parent){
		final ViewType separatorViewType = ViewType.SEPARATOR;
		final View separatorLayout = inflater.inflate(separatorViewType.layoutId, parent, false);
		final ViewHolder viewHolder = new ViewHolder(separatorViewType, separatorLayout);
		float width = GlobalVariables.getSmallestWidthDp(activity);
		int paddingId = (int)(10 * sizeScaleFactor);
		int horMargin = (int)(width * 0.15);
		separatorLayout.setPadding(horMargin, paddingId, horMargin, paddingId);
		separatorLayout.findViewById(R.id.separator).getLayoutParams().height = (int)(1 * dpScaleFactor);
		return viewHolder;
	}

	/**
	 * Any kind other than HEADER or SEPARATOR, UNKNOWN included, gets an action row. If the
	 * inflater service is missing, a bare View tagged UNKNOWN is returned instead.
	 */
	private ViewHolder createViewHolder(ViewType viewType, ViewGroup parent){
		ViewHolder viewHolder;
		final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(inflater == null){
			viewHolder = new ViewHolder(ViewType.UNKNOWN, new View(activity));
		} else{
			switch(viewType){
			case HEADER: 	
				viewHolder = createHeaderViewHolder(inflater, parent);
				break;
			case SEPARATOR:
				viewHolder = createSeparatorViewHolder(inflater, parent);
				break;
			default:
				viewHolder = createActionViewHolder(inflater, parent);
				break;
			}
		}
		return viewHolder;
	}

	/**
	 * Defaults: white action background, black action text and white header text. Selected text
	 * and header background fall back to color resources.
	 */
	private Integer getActionBackgroundColor() {
		if(actionBackgroundColor == null){
			return Color.WHITE;
		}else{
			return actionBackgroundColor;
		}
	}

	private Integer getActionTextColor() {
		if(actionTextColor == null){
			return Color.BLACK;
		}else{
			return actionTextColor;
		}
	}
	
	private Integer getActionTextColorSelected() {
		if(actionTextColorSelected == null){
			return ContextCompat.getColor(activity, R.color.button_no_bg_text_color_default);
		}else{
			return actionTextColorSelected;
		}
	}

	private int getHeaderBackgroundColor() {
		if(headerBackgroundColor == null){
			return ContextCompat.getColor(activity, R.color.legacy_app_theme_main_color);
		}else{
			return headerBackgroundColor;
		}
	}

	private int getHeaderTextColor() {
		if(headerTextColor == null){
			return Color.WHITE;
		}else{
			return headerTextColor;
		}
	}

	/**
	 * Runs on every getView for action rows, because a recycled row may have shown another item.
	 */
	public void bindActionView(ViewHolder viewHolder, CustomActionDialogItem<T> item){
		TextView textView = viewHolder.actionTextView;
		if(textView != null){
			textView.setText(item.getLabel());
			viewHolder.actionTextView.setTextColor(item.isSelected() ? getActionTextColorSelected() : getActionTextColor());
		}
	}
	
	public void bindHeaderView(ViewHolder viewHolder, CustomActionDialogItem<T> item){
		TextView  textView = viewHolder.actionTextView;
		if(textView != null){
			textView.setText(item.getLabel());
		}
	}

	@Override
	public int getCount() {
		return resource.size();
	}

	@Override
	public CustomActionDialogItem<T> getItem(int position) {
		return resource.get(position);
	}

	/**
	 * Returns the row kind's layout id, so all items of one kind report the same id.
	 */
	@Override
	public long getItemId(int position) {
		ViewType viewType = getViewType(position);
		return viewType.layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is reused only when its tag holds a holder of the same kind. For example, a
		// recycled header offered for a separator position is dropped and a separator is inflated.
		ViewHolder viewHolder = (convertView != null) ? (ViewHolder) convertView.getTag() : null;
		ViewType viewType = getViewType(position);
		if(viewHolder == null || viewHolder.viewType != viewType){
			viewHolder = createViewHolder(viewType, parent);
			viewHolder.rootView.setTag(viewHolder);
		}
		// Separators and UNKNOWN placeholders get no binding.
		if(resource != null){
			switch(viewHolder.viewType){
			case HEADER:
				bindHeaderView(viewHolder, resource.get(position));
				break;
			case ACTION:
				bindActionView(viewHolder, resource.get(position));
				break;
			default:
				break;
			}
		}
		return viewHolder.rootView;
	}

	/**
	 * Only SEPARATOR and HEADER item types get their own kind; every other item type becomes
	 * ACTION.
	 */
	public ViewType getViewType(int position){
		final CustomActionDialogItem<T> item = resource.get(position);
		switch(item.getType()){
		case SEPARATOR:
			return ViewType.SEPARATOR;
		case HEADER:
			return ViewType.HEADER;
		default:
			return ViewType.ACTION;
		}
	}

	public void setActionBackgroundColor(Integer actionBackgroundColor) {
		this.actionBackgroundColor = actionBackgroundColor;
	}

	public void setActionTextColor(Integer actionTextColor) {
		this.actionTextColor = actionTextColor;
	}
	
	public void setActionTextColorSelected(Integer actionTextColorSelected) {
		this.actionTextColorSelected = actionTextColorSelected;
	}

	public void setHeaderBackgroundColor(Integer headerBackgroundColor) {
		this.headerBackgroundColor = headerBackgroundColor;
	}
	
	public void setHeaderTextColor(Integer headerTextColor) {
		this.headerTextColor = headerTextColor;
	}

	/**
	 * Color.parseColor accepts codes such as "#FF0000" and throws IllegalArgumentException for a
	 * format it cannot read.
	 */
	public void setHeaderBackgroundColorCode(String code){
		this.setHeaderBackgroundColor(Color.parseColor(code));
	}
	
	public void setHeaderBackgroundColorResId(int colorId){
		this.setHeaderBackgroundColor(ContextCompat.getColor(activity, colorId));
	}

	public void setHeaderTextColorCode(String code){
		this.setHeaderTextColor(Color.parseColor(code));
	}
	
	public void setHeaderTextColorResId(int colorId){
		this.setHeaderTextColor(ContextCompat.getColor(activity, colorId));
	}
	

	/**
	 * Stored as the row view's tag. actionTextView stays null for separators and placeholders.
	 */
	public static class ViewHolder{
		public  TextView actionTextView;
		public final ViewType viewType;
		public final View rootView;

		public ViewHolder(ViewType viewType, View rootView){
			this.viewType = viewType;
			this.rootView = rootView;
		}
	}
}
