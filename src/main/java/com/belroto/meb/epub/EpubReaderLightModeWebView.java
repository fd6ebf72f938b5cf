/*
 * Shows one EPUB chapter as a single vertically scrolling page and tells the owning activity when
 * it is ready. loadChapter reads the chapter through ChapterLoader, rewrites anchors and image
 * sizes, adds a page style before </head>, and loads it under a base URL ending in
 * ".dontloadthisfile". Link clicks then come back as URLs that the web client parses to show
 * footnote popups, jump within the chapter, change chapter or open an external viewer.
 * onPageFinished arms controllWebViewHeight, and the next invalidate that sees a positive content
 * height clears loading and calls activity.onWebViewReady. Drags that leave scrollY unchanged ask
 * the activity to change chapter.
 */
package com.belroto.meb.epub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belroto.meb.R;

import java.util.ArrayList;

import unnamed.ChapterLoader;
import unnamed.GlobalVariables;
import unnamed.ThaiTextUtils;

public class EpubReaderLightModeWebView extends MebEpubWebView {
	/**
	 * Each constructor and loadChapter cast the context to EpubReaderLightModeActivity, so any
	 * other context throws ClassCastException.
	 */
	public EpubReaderLightModeActivity activity;
	/**
	 * When true, loadChapter starts at savedPage and reports it to the activity, instead of using
	 * page 0.
	 */
	public boolean restoreSavedPage = false;
	public int savedPage = -1;

	public LayoutInflater inflater;
	public ChapterLoader footnoteSource;

	/**
	 * Set when a same-chapter anchor is not a footnote; while true, onPageFinished skips the
	 * HTMLOUT getContentWidth call.
	 */
	public boolean anchorJumped = false;
	/**
	 * Written by shouldOverrideUrlLoading and read, then cleared, by the long-click handler.
	 */
	public String lastUrl;

	/**
	 * A fraction that onTouchEvent multiplies by zoomLevel to get the minimum vertical drag, in
	 * pixels, before a chapter change.
	 */
	public double actionMoveThreshold = 5.0/100;
	public double scrollThreshold = 5.0/100;

	public float touchDownY = 0;
	public float touchDownScrollY = 0;
	public int margin;
	public int lastContentHeight = 0;
	/**
	 * -1 means disarmed. onPageFinished sets it to columns for this chapter's URL, and invalidate
	 * consumes it once.
	 */
	public int controllWebViewHeight = -1;
	/* jump to anchor */
	public ArrayList<String> scrollPositionQueue;
	public String htmlFileLocation;
	public double javaScriptPageWidth = 0;
	/**
	 * Display width divided by height. In landscape the thresholds are divided by it, e.g.
	 * 1920/1080 ≈ 1.78 turns 0.05 into about 0.028.
	 */
	public double resolutionScale;

	@Override
	public void clearView() {
		loadUrl("about:blank");
	}

	public final void setProgressVisibility(int visibility) {
		if (progressBar != null && progressBar.getVisibility() != visibility)
			progressBar.setVisibility(visibility);
	}
	
	public EpubReaderLightModeWebView(Context ctx) {
		super(ctx);
		this.activity = (EpubReaderLightModeActivity) ctx;
	}
	
	public EpubReaderLightModeWebView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		this.activity = (EpubReaderLightModeActivity) ctx;
	}
	
	public EpubReaderLightModeWebView(Context ctx, AttributeSet attrs, int defStyleAttr) {
		super(ctx, attrs, defStyleAttr);
		this.activity = (EpubReaderLightModeActivity) ctx;
	}
	
	@Override
	public void invalidate() {
		super.invalidate();
		// Content height is read after super.invalidate, because a positive value is the sign that
		// the loaded chapter has been laid out.
		int invalidatedWebViewHeight = EpubReaderLightModeWebView.this.getContentHeight();
		GlobalVariables.logTagged("Checkpreload", "EpubReaderWebView "+ hashCode() + " invalidate invalidatedWebViewHeight: " + invalidatedWebViewHeight + ", controllWebViewHeight " + controllWebViewHeight + ", webViewHeight " + columns);
		// Fires only after onPageFinished has armed controllWebViewHeight. Resetting it to -1
		// makes the ready callbacks run once per load, not on every redraw.
		if (invalidatedWebViewHeight > 0 && controllWebViewHeight > 0) {
			controllWebViewHeight  = -1; // reset
			lastContentHeight = invalidatedWebViewHeight;

			loading = false;
			setProgressVisibility(View.INVISIBLE);
			GlobalVariables.logCheckPair("Checkpreload", "EpubReaderWebView "+ hashCode() + " invalidate call mActivity.preLoadChapter");
			activity.onWebViewReady(this);
			activity.applyChapterDirection();
		}
	}
	
	public final void setupWebClients() {
		this.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				GlobalVariables.logWarning("Check", "\t\t\tonPageFinished url " + url);
				// Anchor URLs end with ".dontloadthisfile#id". The marker plus '#' is 18
				// characters, so the substring is the id, e.g. "ch1.html.dontloadthisfile#note3"
				// gives "note3".
				if (url != null && url.contains(".dontloadthisfile"+"#")){
					String anchorHref = url.substring(url.indexOf(".dontloadthisfile"+"#")+18);
					if(!anchorHref.equals("")){
						// resolveAnchor is compared against the empty string rather than null, so a
						// footnote lookup is treated as a miss only when it returns "".
						if(!"".equals(footnoteSource.resolveAnchor(anchorHref))){
							showFootnotePopup(footnoteSource.resolveAnchor(anchorHref));

							// scrollOffset is the page recorded at the last touch. If the footnote
							// navigation moved the page, that page is requested again and reported
							// to the activity.
							if(pageCount != scrollOffset){
								GlobalVariables.logPair("Check","onPageFinished scrollToPage call from "+pageCount);
								jumpToPage(scrollOffset);
								activity.setCurrentPage(scrollOffset, EpubReaderLightModeWebView.this);
							}
						} else {
							// When the anchor is not a footnote in this same chapter, the view
							// goes back to loading so that touches are ignored until invalidate
							// reports readiness.
							if (url != null && htmlFileLocation != null && url.contains(htmlFileLocation)) {
								GlobalVariables.logPair("Check", "onPageFinished pageFinish jump anchor same url ");
								anchorJumped = true;
								loading = true;
								setProgressVisibility(View.VISIBLE);
							}
						}
					}
				}

				if (!anchorJumped) {
					GlobalVariables.logCheckInfo("onPageFinished isAnchorJumped");
					// Calls back into JavaScriptInterface.getContentWidth through the "HTMLOUT"
					// name, which loadChapter registers only on API 17 and later.
					loadUrl("javascript:window.HTMLOUT.getContentWidth(document.getElementsByTagName('body')[0].scrollWidth,document.getElementsByTagName('body')[0].style.width);");
				}

				if (url != null && htmlFileLocation != null && url.contains(htmlFileLocation)) {
					controllWebViewHeight = columns;
					GlobalVariables.logTagged("Checkpreload", "onPageFinished " + url +" controllWebViewHeight " + controllWebViewHeight);
				}
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				GlobalVariables.logWarning("Check", "\t\t\tonPageStarted url " + url);
				super.onPageStarted(view, url, favicon);
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url){
				lastUrl = url;
				GlobalVariables.logWarning("Check", "\t\t\tshouldOverrideUrlLoading url " + url);
				// Every path returns true, so the WebView itself never navigates. File URLs are
				// handled in-app and other schemes are handed to an ACTION_VIEW intent.
				if (url.startsWith("file")) {
					
					// The "(ANDROID_ANCHOR_V19)" marker is only written into hrefs by loadChapter
					// on KitKat and later, so its presence marks an in-book anchor link.
					if (url.contains("(ANDROID_ANCHOR_V19)")) {
						
						if (url != null && url.contains(".dontloadthisfile"+"#")){
							String anchorHref = url.substring(url.indexOf(".dontloadthisfile"+"#") + 18);
							if(!anchorHref.equals("")){
								// A non-empty result from resolveAnchor is footnote text shown in
								// the popup. Otherwise the id is passed to scrollToAnchor, which
								// acts only on "lastColumn" and "firstPage".
								if(!"".equals(footnoteSource.resolveAnchor(anchorHref))){
									showFootnotePopup(footnoteSource.resolveAnchor(anchorHref));
									
									if(pageCount != scrollOffset){
										GlobalVariables.logPair("Check","onPageFinished scrollToPage call from "+pageCount);
										jumpToPage(scrollOffset);
										activity.setCurrentPage(scrollOffset, EpubReaderLightModeWebView.this);
									}
								} else {
									if (url != null && htmlFileLocation != null && url.contains(htmlFileLocation)) {
										GlobalVariables.logPair("Check", "shouldOverrideUrlLoading jump anchor same url: " + htmlFileLocation);
										scrollToAnchor(anchorHref);
									}
								}
							}
						}
					} else {
						// change chapter on link click
						Uri uri = Uri.parse(url);
						activity.changeChapterFromUrl(uri.getLastPathSegment());
					}
				}else{
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
				
				return true;
			}
		});
		
		this.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				GlobalVariables.logWarning("Check", "\t\t\tonProgressChanged newProgress " + newProgress);
				super.onProgressChanged(view, newProgress);
			}
		});
	}

	public class JavaScriptInterface {
		public JavaScriptInterface(String htmlFileLocation) {
		}

		/**
		 * Called back from JavaScript; only logs the WebView's scroll x.
		 */
		@JavascriptInterface
		public void getContentWidth(String scrollWidth, String bodyWidth) {
			String viewName = "Check" + activity.getWebViewName(EpubReaderLightModeWebView.this);
			GlobalVariables.logPair(viewName, "JavaScriptInterface getContentWidth scroll_x:" + getScrollX() / zoomLevel);
		}

		@JavascriptInterface
		public void getScrollXY(int scrollX, int scrollY) {
			if (pageCount != 0) {
				// Average horizontal scroll per page, e.g. scrollX 2160 at pageCount 2 gives 1080.
				// It is skipped at page 0, where dividing would give Infinity or NaN.
				javaScriptPageWidth = scrollX / (double) pageCount;
			}
			
			GlobalVariables.logCheckPair("Check", "currentPage "+pageCount+" Result getScrollXY from javascript: x = "+scrollX+", y = "+scrollY+" >> javaScriptPageWidth = "+javaScriptPageWidth);
		}
	}
	
	public void showFootnotePopup(String htmlContent){
		// popupWindow and messageView are created by loadChapter, so before the first chapter load
		// this does nothing.
		if(popupWindow != null && activity != null){
			messageView.setText(htmlContent.trim());
			messageView.setDrawingCacheEnabled(true);
			if(GlobalVariables.isTablet(activity)){
				messageView.setTextSize(30.0f);
				messageView.setPadding(30, 30, 30, 30);
			}
			// Giving the popup a non-null background lets outside touches dismiss it on older
			// platform versions.
			if (popupWindow.getBackground() == null)
			{
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
			}
			// Width is 60% of the display in landscape and 90% in portrait, e.g. 1080 px portrait
			// gives 972 px.
			popupWindow.setWidth((int) ((activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)?(0.6*activity.getWindowManager().getDefaultDisplay().getWidth()):(0.9*activity.getWindowManager().getDefaultDisplay().getWidth())));
			popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
			popupWindow.showAtLocation(EpubReaderLightModeWebView.this, Gravity.CENTER, 0, 0);
		}
	}

	@Override
	public int getScrollPosition(){
		// loadChapter sets lastPosition to -1, so right after a load this returns -1. Only when
		// lastPosition is 0 does it fall back to pageCount, or -1 on page 0.
		if (lastPosition != 0)
			return lastPosition;
		else 
			return pageCount != 0 ? pageCount : -1;
	}
	
	public void addScrollPosition(int oldScrollPosition) {
		if (scrollPositionQueue == null) {
			scrollPositionQueue = new ArrayList<String>();
		}

		if (!scrollPositionQueue.contains(oldScrollPosition+"")) {
			scrollPositionQueue.add(oldScrollPosition+"");
			GlobalVariables.logCheckInfo("scrollPositionQueue add " + oldScrollPosition);
		}
	}
	
	@Override
	public void onScrollChanged(int scrollX, int scrollY,
			int oldScrollX, int oldScrollY) {
		super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
		GlobalVariables.logCheck("onScrollChanged x:"+(scrollX-oldScrollX) +", y:"+(scrollY-oldScrollY));
		// When a scroll lands at the top, y equals the previous scroll position; if that position
		// was queued by scrollToAnchor, the jump is restored once and the entry removed, so a second
		// reset to the top is not undone again.
		if (scrollY == 0) {
			// Because scrollY is 0 here, y equals oldScrollY. For example, a jump to 4600 that is
			// reset to the top gives y = 4600 and matches the queued "4600".
			int y = oldScrollY-scrollY;
			GlobalVariables.logCheckInfo("onScrollChanged back to top check '" + y + "'");
			
			if (scrollPositionQueue != null && scrollPositionQueue.contains(y+"")) {
				GlobalVariables.logCheckInfo("onScrollChanged scrollPositionQueue remove " + y);
				scrollPositionQueue.remove(y+"");
				
				GlobalVariables.logCheckTrace("onScrollChanged scroll back");
				scrollTo(oldScrollX, oldScrollY);
			}
		}
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Each touch records the current page so that footnote handling in onPageFinished can
		// return to it.
		scrollOffset = pageCount;
		GlobalVariables.logTagged("Check"+activity.getWebViewName(EpubReaderLightModeWebView.this), "super."+"onTouchEvent(ev);");
		super.onTouchEvent(event);
		GlobalVariables.logPair("Check"+activity.getWebViewName(EpubReaderLightModeWebView.this), "isLoading "+loading+", changeTextSizeAfterLoad "+nightMode);
		// super.onTouchEvent has already run, so during loading the WebView still scrolls, but the
		// chapter-change logic is skipped and the event is reported as unhandled.
		if (loading) {
			return false;
		}

		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			GlobalVariables.logTagged("Check", "MotionEvent.ACTION_MOVE on currentPage = "+(pageCount+1)+"/"+lastPosition);
			GlobalVariables.logCheckPair("Check", "actionMoveThreshold: "+ actionMoveThreshold);
			// A drag counts only beyond actionMoveThreshold*zoomLevel pixels, e.g. 0.05*1081 ≈ 54
			// px. It changes chapter only if scrollY is unchanged since ACTION_DOWN, meaning the
			// content was already at its edge.
			if (event.getY() >  (touchDownY + actionMoveThreshold*zoomLevel)) {
				GlobalVariables.logCheckError("onTouchEvent ACTION_MOVE moving up");
				// A finger moving down the screen while scrollY stays put means the content is at
				// its top, so the previous chapter (-1) is requested.
				if (touchDownScrollY == getScrollY()) {
					GlobalVariables.logCheckTrace("onTouchEvent ACTION_MOVE moving up overscroll");
					movingDirection = -1;
					activity.changeChapter(-1);
				}
			} else if (event.getY() < (touchDownY - actionMoveThreshold*zoomLevel)) {
				GlobalVariables.logCheckError("onTouchEvent ACTION_MOVE moving down");
				if (touchDownScrollY == getScrollY()) {
					GlobalVariables.logCheckTrace("onTouchEvent ACTION_MOVE moving down overscroll");
					movingDirection = 1;
					activity.changeChapter(1);
				}
			}
			return false;
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// ACTION_DOWN records the starting finger position and scroll offset that later
			// ACTION_MOVE events compare against.
			movingDirection = 0;
			touchDownY = event.getY();
			touchDownScrollY = getScrollY();
			changed = false;
			GlobalVariables.logCheckTrace("onTouchEvent ACTION_DOWN oldScrollY " + touchDownScrollY);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {

		} else if (event.getAction() == MotionEvent.ACTION_POINTER_2_DOWN) {

		} else if (event.getAction() == MotionEvent.ACTION_POINTER_2_UP) {

		}

		return true;
	}

	public void loadUrlOnUiThread(final String url) {
		GlobalVariables.logCheckError("WebView loadUrlOnUiThread: " + url);
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				loadUrl(url);
			}
		});
	}

	@Override
	public void loadUrl(String url) {
		GlobalVariables.logCheckTrace("WebView loadUrl: " + url);
		// From a background thread on API 11 and later, the call is reposted through
		// runOnUiThread. That Runnable calls loadUrl again on the main thread, where it takes the
		// else branch.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Looper.myLooper() != Looper.getMainLooper()) {
			loadUrlOnUiThread(url);
		} else {
			GlobalVariables.logCheckTrace("WebView super.loadUrl: " + url);
			super.loadUrl(url);
		}
	}
	
	@Override
	public void scrollTo(int x, int y) {
		GlobalVariables.logCheckInfo("EpubReaderLightModeWebView scrollTo x "+x+" y "+y);
		super.scrollTo(x, y);
	}

	/**
	 *  Loads the chapter's HTML file into this view.
	 */
	@Override
	public void loadChapter(Activity ctx, String htmlFileLocation, String extendedFileLocation,
			ProgressBar progressBar, int page) {
		// Resets the per-load state, loading, controllWebViewHeight and lastContentHeight, before
		// the new HTML is loaded, so invalidate cannot report the previous chapter as ready.
		pageIndex = page;
		nightMode = true;
		GlobalVariables.logCheckPair("CheckInitView", "changeTextSizeAfterLoad: "+nightMode);
		GlobalVariables.logTagged("CheckHTML", "htmlfile location: " + htmlFileLocation);

		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
			GlobalVariables.logCheckError("clearView!");
			// On API 16 and later the view is first blanked with about:blank, so the old chapter
			// is not shown while the new one loads.
			clearView();
		}
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN)
        	setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        
		setProgressVisibility(View.VISIBLE);
		stopAutoFocusing();

		activity = (EpubReaderLightModeActivity) ctx;
		this.lastPosition = -1;

		if (progressBar == null) {
			this.progressBar = new ProgressBar(activity);
		} else {
			this.progressBar = progressBar;
		}
		
		changed = false;
		loading = true;
		this.htmlFileLocation = htmlFileLocation;
		
		extendedFileLocation.trim();
		
		controllWebViewHeight = -1;
		lastContentHeight = 0;

		// Starting page: the saved page when restoring, a fixed value when the activity has a
		// pending page, and 0 otherwise.
		if (this.restoreSavedPage) {
			this.pageCount = this.savedPage;
			activity.setCurrentPage(this.pageCount, this);
		} else if (this.activity.getPendingPage() != -1) {
			this.pageCount = 7;
		} else {
			this.pageCount = 0;
		}
		
		if(GlobalVariables.isTablet(activity)){
			actionMoveThreshold = 5.0/100;
			scrollThreshold = 5.0/100;
		}else{
			actionMoveThreshold = 5.0/100;
			scrollThreshold = 5.0/100;
		}

		resolutionScale = activity.getWindowManager().getDefaultDisplay().getWidth()/(double)activity.getWindowManager().getDefaultDisplay().getHeight();
		GlobalVariables.logCheckPair("Check", "resolutionScale: "+activity.getWindowManager().getDefaultDisplay().getWidth()+"/"+activity.getWindowManager().getDefaultDisplay().getHeight()+"="+resolutionScale);
		if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			actionMoveThreshold /= resolutionScale;
			scrollThreshold /=resolutionScale;
		}

		getSettings().setJavaScriptEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// JavaScript is enabled, but pages loaded from file URLs may not read other files or
			// cross origins.
			getSettings().setAllowFileAccessFromFileURLs(false);
			getSettings().setAllowUniversalAccessFromFileURLs(false);
		}
		getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			addJavascriptInterface(new JavaScriptInterface(this.htmlFileLocation), "HTMLOUT");
		}

		inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
		containerLayout = (RelativeLayout)inflater.inflate(R.layout.footnotepopuplayout,null, false);

		messageView = (TextView)containerLayout.findViewById(R.id.popupTextview);

		// The popup starts at 400x300 and is focusable. showFootnotePopup resizes it before each
		// display, and the interceptor dismisses it on a touch outside.
		popupWindow = new PopupWindow(containerLayout, 400, 300, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if(motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE){
					popupWindow.dismiss();
					return true;
				}
				return false;
			}
		});
		popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.popup));

		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				GlobalVariables.logPair("Check", "\t\t\tPopup dismiss");
			}
		});

		this.setupWebClients();

		setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
		
		// The margin is 2.5% of the display width passed through pxToDp. Images are then bounded
		// to the width minus five margins and the height minus two.
		margin = (int)pxToDp(0.025*ctx.getWindowManager().getDefaultDisplay().getWidth());

		// footnoteSource is only created here, so the anchor handling that calls resolveAnchor
		// depends on a chapter having been loaded with a non-null location.
		if (htmlFileLocation != null) { 
			footnoteSource = new ChapterLoader();
			footnoteSource.load(extendedFileLocation);

			String extendedHtml = footnoteSource.getContent();
			extendedHtml = ThaiTextUtils.addEpubNamespace(extendedHtml);
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				extendedHtml = ThaiTextUtils.rewriteAnchorHrefs(extendedHtml, "file://" + htmlFileLocation + "(ANDROID_ANCHOR_V19)" + ".dontloadthisfile");
			}
			
			extendedHtml = ThaiTextUtils.adjustImageSizes(extendedHtml, htmlFileLocation, ctx.getWindowManager().getDefaultDisplay().getWidth()-margin*5, ctx.getWindowManager().getDefaultDisplay().getHeight()-(margin*2), getDensity());
			GlobalVariables.logWarning("Check", "WWWWWW "+ctx.getWindowManager().getDefaultDisplay().getWidth()+"HHHHHH "+ctx.getWindowManager().getDefaultDisplay().getHeight());
			
			StringBuilder htmlBuilder = new StringBuilder(extendedHtml);
			GlobalVariables.logTagged("CheckhtmlFile",htmlBuilder.toString());
			boolean usingSvgFont = MebEpubWebView.legacyWebView;
			GlobalVariables.logTagged("CheckhtmlFile","sdk "+Build.VERSION.SDK_INT+" usingSvgFont "+usingSvgFont);	
			// The style is injected, and columns and zoomLevel recomputed, only when the content
			// has a </head> tag. Otherwise the HTML is loaded unchanged apart from the earlier
			// rewrites.
			if(htmlBuilder.toString().contains("</head>")){
				this.columns = ctx.getWindowManager().getDefaultDisplay().getHeight();
				this.zoomLevel = ctx.getWindowManager().getDefaultDisplay().getWidth();
				
				// Line height comes from the font size, e.g. fontSize 3 gives 2*0.35+1.7 = 2.4 on
				// a tablet and 2*0.2+1.2 = 1.6 on a phone.
				float lineheight = (fontSize-1);
				
				if(GlobalVariables.isTablet(activity)){
					lineheight = lineheight*0.35f + 1.7f;
				}else{
					lineheight = 0.2f*lineheight + 1.2f;
				}
				// The second style argument uses columns while it still holds the raw display
				// height, e.g. 1920 px gives pxToDp(155.52).
				htmlBuilder.insert(htmlBuilder.indexOf("</head>"), ThaiTextUtils.buildPageStyle(margin, (int) pxToDp(0.9*columns*0.09), fontFamilyIndex, usingSvgFont, lineheight, colorMode).toString());
				
				int deviceDisplayHeught = this.columns;
				int webViewHeight = pxToDp(this.columns);
				GlobalVariables.logTagged("Check", "deviceDisplayHeught="+deviceDisplayHeught+", webViewHeight="+webViewHeight+", pageHeight="+pxToDp((int)((deviceDisplayHeught-10)-deviceDisplayHeught*0.9*0.1)));
				
				// columns is converted here, after the style is built, so from now on it holds
				// pxToDp of the display height that onPageFinished and scrollToAnchor use.
				this.columns = pxToDp(this.columns); 
				
				int tmp = (int) pxToDp(zoomLevel);
				GlobalVariables.logPair("Check", "1 ---- webViewWidth "+zoomLevel+", tmp "+tmp+", scaleDpi(webViewWidth) "+pxToDp(zoomLevel));
				
				// tmp becomes the ceiling of pxToDp(width). Dividing 100*tmp by pxToDp(100.0) maps
				// it back by the same ratio, and a result below the display width is raised to its
				// integer part plus one.
				if (tmp < pxToDp(zoomLevel)) // Round to max integer
					tmp++;
				zoomLevel = 100*tmp/pxToDp(100.0);
				GlobalVariables.logPair("Check", "2 ---- webViewWidth "+zoomLevel+", tmp "+tmp+", scaleDpi(webViewWidth) "+pxToDp(zoomLevel));
				tmp = (int) zoomLevel;
				
				if(zoomLevel < ctx.getWindowManager().getDefaultDisplay().getWidth())
					zoomLevel = tmp+1;
				javaScriptPageWidth = pxToDp(zoomLevel);
				GlobalVariables.logPair("Check", "3 ---- webViewWidth "+zoomLevel+", tmp "+tmp+", scaleDpi(webViewWidth) "+pxToDp(zoomLevel));
				
				GlobalVariables.logWarning("CheckwebViewWidth "+this.hashCode(), "webViewWidth "+zoomLevel+" javaScriptPageWidth "+javaScriptPageWidth);
				
			}else{
				GlobalVariables.logTagged("Check", "resource is not html format.");
			}
			
			GlobalVariables.logTagged("CheckhtmlFile",htmlBuilder.toString().length()+" trim "+htmlBuilder.toString().trim());	
			
			GlobalVariables.logPair("CheckextendedHtml", htmlBuilder.toString());
			// The ".dontloadthisfile" base URL gives every anchor link a URL that the client can
			// recognise and split at the marker.
			this.loadDataWithBaseURL("file://" + htmlFileLocation+".dontloadthisfile",ThaiTextUtils.fixThaiCharacters(htmlBuilder.toString()), "text/html", "utf-8", null);
		}
		
		setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				GlobalVariables.logWarning("Check", "\t\t\tonLongClick");
					WebView view = (WebView)v;
				    WebView.HitTestResult result = view.getHitTestResult();

				    // Only before KitKat, where hrefs carry no V19 marker, does a long press on a
				    // link simulate a DPAD_CENTER click. It then reads lastUrl, set by
				    // shouldOverrideUrlLoading, to toast the footnote.
				    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT && (result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE || result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE || result.getType() == WebView.HitTestResult.ANCHOR_TYPE)) {
				    	GlobalVariables.logWarning("Check", "\t\t\tonLongClick ANCHOR_TYPE");
				    	view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
				    	view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
				    	if (lastUrl != null && lastUrl.contains(".dontloadthisfile"+"#")){
				    		String anchorHref = lastUrl.substring(lastUrl.indexOf(".dontloadthisfile"+"#") + 18);

							if(!"".equals(anchorHref)){
								Toast toast = Toast.makeText(EpubReaderLightModeWebView.this.getContext(), footnoteSource.resolveAnchor(anchorHref), Toast.LENGTH_SHORT);
								toast.show();
							}
				    	 }
				    	 // Cleared so a later long press cannot reuse an old link.
				    	 lastUrl = null;
				    }

				    // Returning true consumes every long press, so the default text-selection
				    // handling never runs.
				    return true;
			}
		});
	}

	@Override
	public void jumpToPage(int position) {
	}

	@Override
	public void scrollToPage(int position) {
	}

	@Override
	public void changeFontFamily(int pageCount) {
	}

	@Override
	public void changeColorMode(int position) {
	}

	@Override
	public void changeFontSize(int fontScale) {
	}

	@Override
	public void release() {
	}

	@Override
	public void stopAutoFocusing() {
	}

	@Override
	public void scrollToAnchor(String nodeId) {
		GlobalVariables.logCheckInfo("EpubReaderLightModeWebView jumpToAnchor '" + nodeId + "' " + "lastColumn".equals(nodeId));
		// "lastColumn" scrolls to (lastContentHeight - columns)*2, e.g. (3000-700)*2 = 4600. The
		// offset is queued first so that onScrollChanged can undo a reset to the top.
		if ("lastColumn".equals(nodeId)) {
			GlobalVariables.logCheckInfo("EpubReaderLightModeWebView LAST_PAGE Y " + lastContentHeight + " :: " + columns + " :: " + GlobalVariables.getLargestDp(activity));
			addScrollPosition( (lastContentHeight - columns)*2);
			
			scrollTo(0,  (lastContentHeight - columns)*2);
		}else if ("firstPage".equals(nodeId)) {
			GlobalVariables.logCheckInfo("EpubReaderLightModeWebView FIRST_PAGE");
			// Queuing 0 means that a later scroll ending at 0 from 0 is matched once and answered
			// with scrollTo(x, 0).
			addScrollPosition(0);
			
			scrollTo(0, 0);
		}
	}
}
