/*
 * A Scroller whose startScroll multiplies every requested duration by scrollFactor, so a 250 ms
 * scroll runs for 1000 ms at the default of 4.
 */
package com.belroto.meb.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class CustomDurationScroller extends Scroller {

	/**
	 * Static, so setScrollDurationFactor changes the factor for every instance at once.
	 */
	public static double scrollFactor = 4;
	
	public double getScrollFactor() {
		return scrollFactor;
	}
	
	public void setScrollDurationFactor(double scrollFactor) {
		CustomDurationScroller.scrollFactor = scrollFactor;
	}

	public CustomDurationScroller(Context context) {
		super(context);
	}

	public CustomDurationScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, 
			int duration) {
		super.startScroll(startX, startY, dx, dy, (int)((double)duration * scrollFactor));
	}
}
