/*
 * A text view that caps its own height at maxHeight, unless unlimitHeight is set, and that can be
 * told to ignore scroll requests. maxHeight is set in every constructor to 350 dp, converted to
 * pixels. onMeasure clamps the parent's height spec to that cap, tells an optional listener
 * whether the offered height reached the cap, then lets the superclass measure with the clamped
 * spec. setUnlimitHeight asks for a new layout only when the flag changes, so the cap is lifted or
 * restored on the next measure pass.
 */
package com.belroto.meb.comment.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.GlobalVariables;

public class CommentTextView extends AppCompatTextView {
    /**
     * Height cap in pixels; 0 until initMaxHeight runs.
     */
    public int maxHeight = 0;

    public boolean unlimitHeight = false;

    public boolean scrollEnabled = true;

    public CommentTextView(final Context context) {
        super(context);
        initMaxHeight();
    }

    public CommentTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initMaxHeight();
    }

    public CommentTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initMaxHeight();
    }

    public final void initMaxHeight() {
        this.maxHeight = (int) GlobalVariables.dpToPx(350.0F, this.getContext());
    }

    public OnMeasureChangeListener onMeasureChangeListener;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The original size is kept so the listener below compares the parent's offer, not the
        // clamped value.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (!unlimitHeight) {
            switch (heightMode) {
                case MeasureSpec.AT_MOST:
                    // Example: with maxHeight 700 px and a parent allowing up to 1000, the view
                    // may grow to at most 700.
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(height, maxHeight), MeasureSpec.AT_MOST);
                    break;
                case MeasureSpec.UNSPECIFIED:
                    // A parent with no limit becomes an AT_MOST cap of maxHeight.
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
                    break;

                case MeasureSpec.EXACTLY:
                    // The EXACTLY mode is kept but the size shrinks, so the view is exactly
                    // min(height, maxHeight).
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(height, maxHeight), MeasureSpec.EXACTLY);
                    break;
            }
        }

        // Runs on every measure pass, even when unlimitHeight is true.
        if (onMeasureChangeListener != null)
            onMeasureChangeListener.onMeasureChanged(height >= maxHeight);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void scrollTo(int x, int y) {
        // When disabled, scroll requests are dropped and the content stays at its current offset.
        if (scrollEnabled) {
            super.scrollTo(x, y);
        }
    }

    public void setOnMeasureChangeListener(OnMeasureChangeListener listener) {
        this.onMeasureChangeListener = listener;
    }

    public void setScrollEnable(boolean value) {
        scrollEnabled = value;
    }

    public void setUnlimitHeight(final boolean unlimitHeight) {
        if (this.unlimitHeight != unlimitHeight) {
            this.unlimitHeight = unlimitHeight;
            // requestLayout runs onMeasure again so the new cap setting takes effect.
            requestLayout();
        }
    }

    public interface OnMeasureChangeListener {
        void onMeasureChanged(boolean isReachMaxHeight);
    }
}
