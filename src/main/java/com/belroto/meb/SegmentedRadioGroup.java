/*
 * Radio group drawn as a segmented control, where each child button gets a left, middle or right
 * segment background according to its position once inflation ends.
 */
package com.belroto.meb;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class SegmentedRadioGroup extends RadioGroup {
    public SegmentedRadioGroup(Context context) {
        super(context);
    }

    public SegmentedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * Example: four children get left, middle, middle and right; a single child gets the
     * standalone segment_button; an empty group is left unchanged.
     */
    public final void updateSegmentBackgrounds() {
    	int  childCount = super.getChildCount();	
    	
    	if(childCount > 1){	
	    	super.getChildAt(0).setBackgroundResource(R.drawable.segment_radio_left);
	    	
	    	for(int i = 1; i < childCount - 1; i++){
	    		super.getChildAt(i).setBackgroundResource(R.drawable.segment_radio_middle);
	    	}
	    	
	    	super.getChildAt(childCount-1).setBackgroundResource(R.drawable.segment_radio_right);
    	} else if(childCount == 1){
    		super.getChildAt(0).setBackgroundResource(R.drawable.segment_button);
    	}    	
    }
    
    @Override
    public void onFinishInflate() {
        // Runs after the XML children have been added, so the count covers them.
        super.onFinishInflate();
        updateSegmentBackgrounds();
    }
}
