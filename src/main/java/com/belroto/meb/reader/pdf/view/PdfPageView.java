/*
 * A page view that draws its content through a BookRenderer; setRecyclingParams swaps the context,
 * size and renderer when the view is reused.
 */
package com.belroto.meb.reader.pdf.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import unnamed.BookRenderer;
import unnamed.GlobalVariables;

public class PdfPageView extends PageView {
    public BookRenderer renderer;

    public PdfPageView(Context context, BookRenderer renderer, Point parentSize, boolean addExtraSpace) {
        super(context, parentSize, addExtraSpace);
        this.renderer = renderer;
    }

    @Override
    public void renderBitmap(Bitmap bitmap, int pageWidth, int pageHeight, int patchX, int patchY, int patchWidth, int patchHeight) {
    	// Refreshes the store cache from the view's context when there is no current user, before
    	// drawing.
    	if(GlobalVariables.getCurrentUser() == null)
    		GlobalVariables.refreshStoreCache(getContext());
    	
        if (renderer != null) {
            // Draws page mPageNumber, or the requested patch of it, into the given bitmap. Without
            // a renderer, the bitmap is left untouched.
            renderer.drawPage(mPageNumber, bitmap, pageWidth, pageHeight, patchX, patchY, patchWidth, patchHeight, 0);
        }
    }

    public void setRecyclingParams(Context context, BookRenderer renderer, Point parentSize) {
        // The base class updates its context and size first, then the new renderer takes over.
        super.updateContext(context, parentSize);
        this.renderer = renderer;
    }
}
