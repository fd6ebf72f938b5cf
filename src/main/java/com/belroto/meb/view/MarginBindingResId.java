package com.belroto.meb.view;

/**
 * Dimension resources for a view's four margins; -1 keeps that side's current margin.
 */
public class MarginBindingResId {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public MarginBindingResId(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
