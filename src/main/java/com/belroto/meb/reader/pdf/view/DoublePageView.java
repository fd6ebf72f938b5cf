/*
 * Shows two PageViews side by side as a book spread, inside a horizontal LinearLayout split into
 * two equal FrameLayouts. The left page is pinned to the right edge of its half and the right page
 * to the left edge, so the two meet at the middle. initPage swaps page views in, puts a blank
 * placeholder wherever a view is null, and hides pages that fall outside the book. Render, media
 * and high-quality requests are passed on to both pages. The container also listens for page-set
 * events from both pages so it can put a lone loaded page back into a loading state.
 */
package com.belroto.meb.reader.pdf.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import unnamed.GlobalVariables;
import unnamed.MediaPageHelper;
import unnamed.PageSetListener;
import unnamed.PageViewContainer;

public class DoublePageView extends LinearLayout implements PageViewContainer, PageSetListener {
    public Context context;
    public PageView firstPage;
    public PageView secondPage;
    public FrameLayout leftContainer;
    public FrameLayout rightContainer;

    /**
     * The two containers must exist before initPage runs, because initPage adds the page views
     * into them.
     */
    public DoublePageView(Context context, PageView firstPageView, PageView secondPageView, int leftPageIndex, int pageCount) {
        super(context);
        this.context = context;

        leftContainer = new FrameLayout(this.context);
        // Each half gets weight 0.5, so the width is split equally. With FILL_PARENT on both
        // halves, the weights decide how the width is divided.
        leftContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, 0.5f));
        // Routes through the addView(View, int) override below, because ViewGroup.addView(View)
        // calls addView(child, -1).
        this.addView(leftContainer);

        rightContainer = new FrameLayout(this.context);
        rightContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, 0.5f));
        this.addView(rightContainer);
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        this.setOrientation(LinearLayout.HORIZONTAL);
        initPage(firstPageView, secondPageView, leftPageIndex, pageCount);
    }

    public void initPage(PageView firstPageView, PageView secondPageView, int leftPageIndex, int pageCount) {
    	GlobalVariables.logCheckInfo("DoublePageView initPage leftPageindex "+ leftPageIndex +" pageCount "+pageCount);
    	// Width and height swap with orientation. For a 1080x1920 screen in landscape, screenWidth
    	// is 1920 and screenHeight is 1080, so a placeholder page is 960x1080.
    	boolean isLandscape = (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    	int screenWidth = (int) (isLandscape ? GlobalVariables.getLargestPx(context) : GlobalVariables.getSmallestWidthPx(context));
    	int screenHeight = (int) (isLandscape ? GlobalVariables.getSmallestWidthPx(context) : GlobalVariables.getLargestPx(context));
        
        // A page is replaced only when a different view instance is passed. Passing the same view
        // again leaves it attached and does not re-register it.
        if (this.firstPage == null || this.firstPage != firstPageView) {
        	if (this.firstPage != null) {
                // The old view is detached before the new one is added, so the container never
                // holds two pages.
                this.leftContainer.removeView(this.firstPage);         
            }
            this.firstPage = firstPageView;
            if (firstPageView == null) {
                this.firstPage = createDummyPageView(leftPageIndex, new Point(screenWidth/2, screenHeight));
            }
            // Right gravity keeps the left page against the spine when it is narrower than its
            // half.
            this.leftContainer.addView(this.firstPage, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
            // Registers this container so that onPageSet runs when either page finishes setting
            // its content.
            this.firstPage.setOnPageSetListener(this);
        }
        
        if (this.secondPage == null || this.secondPage != secondPageView) {
        	if (this.secondPage != null) {
                this.rightContainer.removeView(this.secondPage);         
            }
            this.secondPage = secondPageView;
            if (secondPageView == null) {
                this.secondPage = createDummyPageView(leftPageIndex+1, new Point(screenWidth/2, screenHeight));
            }
            this.rightContainer.addView(this.secondPage, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));
            this.secondPage.setOnPageSetListener(this);
        }
        
        
        // Both slots show the same page number. That page is kept on only one side: if the number
        // is 0 or less the left copy is hidden, otherwise the right copy is hidden.
        if (firstPage != null && secondPage != null && firstPage.getPageNumber() == secondPage.getPageNumber()) {
        	if (firstPage.getPageNumber()<=0) {
        		firstPage.setVisibility(View.INVISIBLE);
        	} else {
        		secondPage.setVisibility(View.INVISIBLE);
        	}
        }
        else {
        	// The left page shows only for numbers above 0, and the right page only for numbers
        	// below pageCount. For example, leftPageIndex 0 with pageCount 5 gives placeholders 0
        	// and 1: the left is hidden and the right is visible.
        	if (firstPage.getPageNumber()>0) {
        		firstPage.setVisibility(View.VISIBLE);
            } else {
            	firstPage.setVisibility(View.INVISIBLE);
            }
        	if (secondPage.getPageNumber()<pageCount) {
        		secondPage.setVisibility(View.VISIBLE);
            } else {
            	secondPage.setVisibility(View.INVISIBLE);
            }
        }                    
        GlobalVariables.logCheckInfo("DoublePageView getVisibility "+firstPage.getPageNumber()+" "+(firstPage.getVisibility() == View.VISIBLE)+", "+secondPage.getPageNumber()+" "+(secondPage.getVisibility() == View.VISIBLE));
        GlobalVariables.logCheckInfo("DoublePageView getChildCount "+firstPage.getPageNumber()+" "+leftContainer.getChildCount()+", "+secondPage.getPageNumber()+" "+secondPage.getChildCount());
    }
    
    @Override
    public void addView(View child, int index) {
    	// Prevents the framework error raised when a view that already has a parent is added. A
    	// child of another ViewGroup is detached first, and a child already in this view is
    	// skipped, so it is not added twice.
    	ViewGroup parent = (ViewGroup) child.getParent();
        if (parent == null) {
        	GlobalVariables.logTagged("Check", "-------- addView no parent");
            super.addView(child, index);
        }
        else if (parent != null && parent != this) {
            GlobalVariables.logTagged("Check", "-------- addView wrong parent name : "+parent.getClass().getName()+" parent.hashCode : "+parent.hashCode()+" this.hashCode : "+this.hashCode());
            parent.removeView(child);
            super.addView(child, index);
        }
        else {
        	GlobalVariables.logTagged("Check", "-------- addView parent already add child");
        }
    }

    /**
     * Produces a blank page showing the given index with no render label. Its size is half the
     * screen width by the full screen height, as computed in initPage.
     */
    public PageView createDummyPageView(int index, Point size) {
    	GlobalVariables.logCheckInfo("DoublePageView createDummyPageview index "+index);
    	DummyPageView result = new DummyPageView(context, size);        
        result.showBlankPage(index);
        return result;
    }
    
    /**
     * A placeholder page whose blank state hides the render label and whose bitmap rendering does
     * nothing.
     */
    public class DummyPageView extends PageView {
        public DummyPageView(Context context, Point parentSize) {
            super(context, parentSize);
        }

        @Override
        public void showBlankPage(int page) {
            super.showBlankPage(page);
            removeRenderLabel();
        }

        // Placeholder pages draw nothing
        @Override
        public void renderBitmap(Bitmap bitmap, int pageWidth, int pageHeight, int patchX, int patchY, int patchWidth, int patchHeight) {
            
        }
    }

    public PageView getLeftPage() {
        return this.firstPage;
    }

    public PageView getRightPage() {
        return this.secondPage;
    }
    
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // When neither dimension is constrained, as inside a scrolling parent, this view copies
        // the parent's already measured size instead of measuring its children. This relies on the
        // parent having set its own size first. Without a parent, normal LinearLayout measuring is
        // used.
        if (widthMode == MeasureSpec.UNSPECIFIED && heightMode == MeasureSpec.UNSPECIFIED && this.getParent() != null) {
            this.setMeasuredDimension(((View)this.getParent()).getMeasuredWidth(), ((View)this.getParent()).getMeasuredHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        GlobalVariables.logCheckInfo("DoublePageView onMeasure widthMeasureSpec "+MeasureSpec.getSize(widthMeasureSpec)+" heightMeasureSpec "+MeasureSpec.getSize(heightMeasureSpec));
    }
    
    
    @Override
    public void setMediaPageNumberAndDownloadMediaFile(ReaderView readerView, MediaPageHelper mediaPageHelper, int pageNumber) {
    	// Pages are paired as even/odd: pageNumber 7 gives 6 and 7, and pageNumber 6 also gives 6
    	// and 7. Only pages that have media are asked to download it.
    	int leftPageNumber = (pageNumber/2)*2; int rightPageNumber = leftPageNumber+1;
		if (mediaPageHelper.hasMedia(leftPageNumber)) getLeftPage().setMediaPageNumberAndDownloadMediaFile(readerView, mediaPageHelper, leftPageNumber);
		if (mediaPageHelper.hasMedia(rightPageNumber)) getRightPage().setMediaPageNumberAndDownloadMediaFile(readerView, mediaPageHelper, rightPageNumber);
	}

	@Override
	public void setMediaPlayed(boolean isMediaPlayed) {
		// initPage always assigns both pages, using placeholders when needed, so these checks only
		// matter before initPage has run.
		if (firstPage!= null) firstPage.setMediaPlayed(isMediaPlayed);
    	if (secondPage!= null) secondPage.setMediaPlayed(isMediaPlayed);
	}

	@Override
	public void removeHq() {
		GlobalVariables.logCheckInfo("DoublePageView removeHq");
        this.firstPage.removeHq();
        this.secondPage.removeHq();
    }

	@Override
	public void resetPage() {
		this.firstPage.resetPage();
		this.secondPage.resetPage();
	}
   
	@Override
	public void releasePage() {
		this.firstPage.releasePage();
		this.secondPage.releasePage();
	}
	
	@Override
	public void cancelRender() {
		if (this.firstPage!= null) {
			this.firstPage.cancelRender();
		}
		if (this.secondPage!= null) {
			this.secondPage.cancelRender();
		}
	}
    
	@Override
	public boolean startMediaPlay(ReaderView readerView, MediaPageHelper mediaPageHelper, int pageNumber) {
		// For pageNumber 0, left page 0 fails the >0 check and is skipped, so only right page 1 is
		// tried. A skipped page counts as success. The result is false only if a page that was
		// tried fails to start.
		int leftPageNumber = (pageNumber/2)*2; int rightPageNumber = leftPageNumber+1;
    	boolean LeftPagestartMediaPlay = true; boolean RightPagestartMediaPlay = true;
		if (leftPageNumber>0 && leftPageNumber<=mediaPageHelper.pageCount) {
			LeftPagestartMediaPlay =  getLeftPage().startMediaPlay(readerView, mediaPageHelper, leftPageNumber);
		}
		if (rightPageNumber>0 && rightPageNumber<=mediaPageHelper.pageCount) {
			RightPagestartMediaPlay =  getRightPage().startMediaPlay(readerView, mediaPageHelper, rightPageNumber);
		}
		return (LeftPagestartMediaPlay && RightPagestartMediaPlay);
	}

	@Override
	public boolean isPageLoaded() {
        return this.firstPage.isPageLoaded() && this.secondPage.isPageLoaded();
    }
    
	@Override
	public void onPageSet(int pageNumber, Point size) {
		GlobalVariables.logTagged("checkSetPage","DoublePageView onPageSet "+pageNumber);
		// Ignores events that arrive before both slots are filled.
		if (firstPage == null || secondPage == null) return;
		
		PageView currentPageView = null;
		// A page is chosen only when exactly one of the two is loaded, and the chosen page is the
		// loaded one. When both or neither are loaded nothing changes.
		if (!firstPage.isPageLoaded() && secondPage.isPageLoaded()) currentPageView = secondPage;
		else if (!secondPage.isPageLoaded() && firstPage.isPageLoaded()) currentPageView = firstPage;
		
		if (currentPageView != null && !currentPageView.isPageBlank()) {
			GlobalVariables.logTagged("checkSetPage","DoublePageView onPageSet "+currentPageView.getPageNumber()+" setPageBlank");
			// The chosen page is switched to its loading state, keeping its own page number. Pages
			// already showing the blank state are left alone.
			currentPageView.setLoadingPage(currentPageView.getPageNumber());
		}
	}

	@Override
	public void updateHq() {
        // The spread's bounds in parent coordinates. Page rectangles are shifted by this view's
        // left and top to place them in the same space.
        Rect viewArea = new Rect(this.getLeft(), this.getTop(), this.getRight(), this.getBottom());

         //left side
        int l = firstPage.getLeft();
        // The left page's right edge inside its container. With right gravity and no padding this
        // equals the left half's width, and it is used as the x offset of the right half.
        int leftPageWidth = firstPage.getRight();
        int r = leftPageWidth+secondPage.getRight();
        boolean isLandscape = (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        int screenWidth = (int) (isLandscape ? GlobalVariables.getLargestPx(context) : GlobalVariables.getSmallestWidthPx(context));
        int t = viewArea.top+firstPage.getTop();
        int b = viewArea.top+firstPage.getBottom();
        
        Rect viewAreaLeft = new Rect(l+viewArea.left, t, leftPageWidth+viewArea.left, b);
        GlobalVariables.logCheckError("DoublePageView addHq viewArea viewAreaLeft "+"l"+viewAreaLeft.left+" t"+viewAreaLeft.top+" r"+viewAreaLeft.right+" b"+viewAreaLeft.bottom);
        GlobalVariables.logCheckInfo("DoublePageView addHq leftPage screenWidth "+screenWidth+" viewAreaLeft width "+viewAreaLeft.width());
		// High quality is requested for the left page only while its right edge is past x = 0. For
		// example, viewArea.left -1000 with leftPageWidth 540 gives -460, so its high-quality
		// layer is removed.
		if (leftPageWidth+viewArea.left > 0) {
			GlobalVariables.logCheckInfo("DoublePageView addHq leftPage addHq");
			firstPage.requestHq(viewAreaLeft);
		}
		else {
			GlobalVariables.logCheckInfo("DoublePageView addHq leftPage removeHq");
            firstPage.removeHq();
        }
        
        //right side
		l = leftPageWidth;
        t = viewArea.top+secondPage.getTop();
        b = viewArea.top+secondPage.getBottom();
        
        // The right rectangle runs from the end of the left half to that point plus the right
        // page's right edge.
        Rect viewAreaRight = new Rect(l+viewArea.left, t, r+viewArea.left, b);
        // The right page is kept in high quality while its left edge is before the screen's right
        // edge. In the example above, -460 is below 1920, so it is requested.
        if (l+viewArea.left < screenWidth) { 
            secondPage.requestHq(viewAreaRight);
        }
        else {
        	secondPage.removeHq();
        }
    }
}
