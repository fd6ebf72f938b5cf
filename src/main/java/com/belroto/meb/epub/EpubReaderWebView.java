/*
 * Shows one EPUB chapter as horizontally paged content inside a WebView. loadChapter adds column
 * CSS to the chapter HTML and loads it. When the page finishes, JavaScript reports the body scroll
 * width back through the HTMLOUT bridge, and getContentWidth turns that width into a page total
 * and a current page. It then starts autoFocusRunnable, which repeats every 50 ms while this view
 * is the activity's current one: it snaps the scroll to page boundaries and sends page numbers to
 * the activity. Touches, gestures and the scrollTo override turn swipes and edge taps into
 * activity.startScrollPage calls, and they reject stray scrolls from the WebView. loadChapter must
 * run before the rest, because it sets up the gesture detector, the popup, the bridge and the
 * clients.
 */
package com.belroto.meb.epub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import java.io.File;
import java.util.ArrayList;

import unnamed.AppConfig;
import unnamed.ChapterLoader;
import unnamed.GlobalVariables;
import unnamed.ThaiTextUtils;

/**
 * Much of the shared state comes from the superclass. In this class, pageCount acts as the current
 * page index and lastPosition as the page total. zoomLevel holds the page width in pixels and
 * columns the page height. nightMode marks that a font-size pass after load is still pending.
 * loading is true while a load or resize is in progress.
 */
public class EpubReaderWebView extends MebEpubWebView {

	/**
	 * Display width divided by display height, set in loadChapter. For example, 1920/1080 gives
	 * about 1.78. In landscape the move thresholds are divided by it, so 0.05 becomes about 0.028
	 * of the page width.
	 */
	public double resolutionScale;
	public boolean isChangingChapter = false;
	/**
	 * When true, the next auto-focus tick scrolls to pageCount * zoomLevel and then clears the
	 * flag. getContentWidth sets it again after it remaps the page.
	 */
	public boolean isTextSizeChanged = true;
	/**
	 * While true, autoFocusRunnable skips updatePageFromScroll, so a page that is being remapped
	 * is not overwritten from the scroll offset.
	 */
	public boolean isPendingPageCheck = false;
	public boolean isFirstScrollAfterJump = false;
	public boolean isJumpingToLastPage = false;
	/**
	 * updatePageFromScroll sets this to true only when the scroll offset sits exactly on
	 * pageCount's boundary. On pre-KitKat devices a false value makes the runnable snap the view
	 * back with jumpToPage.
	 */
	public boolean isPageSettled = true;
	public boolean isPageScrolling = false;
	public boolean isTouching = false;
	public boolean isGoingToFirstPage = false;
	public boolean isAutoFocusing = false;
	public boolean isAnchorJumping = false;

	/**
	 * Fraction of the page width a finger must travel during ACTION_MOVE before a page turn
	 * starts. For example, 1080 * 0.05 gives 54 px.
	 */
	public double actionMoveThreshold = 0.05;
	public double chapterChangeThreshold = 0.05;
	public EpubReaderActivity activity;

	public GestureDetector gestureDetector;
	public LayoutInflater layoutInflater;

	public ChapterLoader chapterLoader;
	/**
	 * Body scroll width reported by JavaScript. It is -1 until the first report for the current
	 * load.
	 */
	public int contentWidth = -1;
	public int padding;

	public float touchDownX = 0;
	public String lastUrl;
	public String htmlLocation;
	public String anchor;

	/**
	 * Page captured at every touch event. The footnote handlers scroll back to it when following a
	 * link has moved the page.
	 */
	public int savedPage = 0;
	/**
	 * The x passed to the previous scrollTo call, used to detect a scroll that runs against
	 * movingDirection.
	 */
	public int lastScrollX = 0;
	/**
	 * Target of the last jumpToPage. onScrollChanged clears it back to -1 once the scroll rounds
	 * to that page, and its large-jump revert is skipped until then.
	 */
	public int pendingJumpPage = -1;

	public boolean isChangingFont = false;
	/**
	 * Page total and page captured before a font or color reload. The new total is scaled by them
	 * so the reader keeps the same relative position.
	 */
	public int totalPageBeforeChange = -1;
	public int pageBeforeChange = -1;

	/**
	 * invalidate stores the content height here. When it lands within 1 of controlWebViewHeight,
	 * which onPageFinished sets, the activity is told the view is ready. controlWebViewHeight is
	 * then reset to -1 so this happens once per load.
	 */
	public int invalidatedWebViewHeight = 0;
	public int controlWebViewHeight = -1;

	/**
	 * Width of one page in JavaScript scroll units. It starts as scaleDpi(zoomLevel) and is
	 * refined by getScrollXY. jumpToPage multiplies it by the page index to get the target offset.
	 */
	public double javaScriptPageWidth = 0;
	/**
	 * Set while autoFocusRunnable is posted, so startAutoFocusing does not post it twice. Only
	 * stopAutoFocusing clears it.
	 */
	public boolean isAutoFocusScheduled = false;
	public int autoFocusRetryCount = 0;

	/**
	 * The context must be an EpubReaderActivity. Any other context makes the cast throw
	 * ClassCastException.
	 */
	public EpubReaderWebView(Context context) {
		super(context);
		activity = (EpubReaderActivity) context;
	}

	public EpubReaderWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (EpubReaderActivity) context;
	}

	public EpubReaderWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		activity = (EpubReaderActivity) context;
	}

	/**
	 * Bridge registered as HTMLOUT in loadChapter. Each load creates a new instance tied to that
	 * load's htmlLocation. Its methods run on a WebView background thread, not the UI thread,
	 * which is why loadUrl reposts calls made off the main thread.
	 */
	public class JavaScriptInterface {

		public String expectedHtmlLocation;

		public JavaScriptInterface(String htmlLocation) {
			expectedHtmlLocation = htmlLocation;
		}

		/**
		 * Flipped on every getContentWidth call while nightMode is true. The first call after a
		 * load sets it to false, which reapplies the font size and requests the width again. The
		 * second call sets it back to true and clears nightMode, so every load takes two width
		 * passes.
		 */
		public boolean isTextSizeChangeComplete = true;

		/**
		 * Receives the body scrollWidth and turns it into a page total by dividing by the display
		 * width in dp. For example, 3600 at a 1080 px, 480 dpi display gives 3600 / 360 = 10
		 * pages. It then chooses the current page, handles the font-size passes, starts auto focus
		 * and clears loading. The value must parse as an integer; if it does not, parseInt throws
		 * NumberFormatException.
		 */
		@JavascriptInterface
		public void getContentWidth(String value, String desiredWidth) {
			GlobalVariables.logPair("Check" + activity.getWebViewName(EpubReaderWebView.this), "JavaScriptInterface getContentWidth scroll_x:" + getScrollX() / zoomLevel);
			// A result from an earlier chapter's bridge does not match htmlLocation and is
			// dropped, so it cannot overwrite the current totals.
			if (value == null || desiredWidth == null || !expectedHtmlLocation.equals(htmlLocation)) {
				GlobalVariables.logCheckPair("Check", "JavaScriptInterface getContentWidth no rusult " + (value != null) + " " + (desiredWidth != null) + " "
						+ expectedHtmlLocation.equals(htmlLocation));
				return;
			}
			// Keeps the old page total so the current page can be rescaled once the new total is
			// known.
			int prevPage = lastPosition;
			GlobalVariables.logTagged("Check", "Result from javascript: " + value + ", desiredWidth = " + desiredWidth);
			contentWidth = Integer.parseInt(value);
			lastPosition = contentWidth / pxToDp(activity.getWindowManager().getDefaultDisplay().getWidth());

			if (nightMode && isTextSizeChangeComplete) {
				isTextSizeChangeComplete = false;
				GlobalVariables.logCheckPair("CheckGetContentWidth", "****changeTextSizeAfterLoad_complete: " + isTextSizeChangeComplete);
			} else if (nightMode && !isTextSizeChangeComplete) {
				isTextSizeChangeComplete = true;
				GlobalVariables.logCheckPair("CheckGetContentWidth", "****changeTextSizeAfterLoad_complete: " + isTextSizeChangeComplete);
			}

			// A zero total means the content is not laid out to a full page yet. The width is
			// requested again, and loading stays true until a non-zero result arrives.
			if (lastPosition == 0) {
				loadUrl("javascript:window.HTMLOUT.getContentWidth(document.getElementsByTagName('body')[0].scrollWidth,document.getElementsByTagName('body')[0].style.width);");
				return;
			}

			// Multiplies before dividing so the integer result is truncated only once. For
			// example, page 5 of 20 becomes 30 * 5 / 20 = 7 when the new total is 30.
			if (isChangingFont) {
				pageCount = lastPosition * pageBeforeChange / totalPageBeforeChange;
				if (pageCount >= lastPosition) {
					pageCount = lastPosition - 1;
				}
				GlobalVariables.logWarning("Check", "ChangePage after change font to " + pageCount + " " + lastPosition * pageBeforeChange / totalPageBeforeChange);
			} else if (activity.getPendingPage() != -1) {
				pageCount = (int) (0.05 + (double) (activity.getPendingPage() * lastPosition) / 10000);
				if (pageCount >= lastPosition) {
					pageCount = lastPosition - 1;
				}
				GlobalVariables.logTagged("Check", "jump to last page from previous session : page " + pageCount + ", getPreviousSessionPage: " + activity.getPendingPage());
				activity.setPendingPage(-1);
				isFirstScrollAfterJump = true;
			} else if (pageCount == 0 && (!nightMode || !isTextSizeChangeComplete)) {
				GlobalVariables.logWarning("Check", "Change text on page 0");
			} else {
				// Rescales the current page in proportion to the new total. If the last page was
				// showing, the new last page is shown instead. For example, page 9 of 10 becomes
				// page 13 of 14. Otherwise page 4 of 10 becomes (int)(15 * 0.4 + 0.0001) = 6 of
				// 15, and the 0.0001 keeps 5.9999 from dropping to 5.
				isPendingPageCheck = true;

				GlobalVariables.logTagged("Check", pageCount + " :: " + prevPage + " > " + lastPosition);
				int oldPage = pageCount;
				double oldPosition = (double) pageCount / prevPage;
				double newTotal = (double) lastPosition * ((double) pageCount / prevPage);
				GlobalVariables.logTagged("Check", "oldPage: " + oldPage + ", position: " + oldPosition + ", newPage: " + newTotal);

				if (pageCount == prevPage - 1 && pageCount != 0) {
					pageCount = lastPosition - 1;
					GlobalVariables.logPair("Check", "totalPage change set page to lastpage:" + pageCount);
				} else {
					pageCount = (int) ((double) lastPosition * ((double) pageCount / prevPage) + 0.0001);
					if (pageCount >= lastPosition) {
						pageCount = lastPosition - 1;
					}
					GlobalVariables.logPair("Check", "totalPage change set page to " + pageCount);
				}

				GlobalVariables.logTagged("Check", "currentPage " + pageCount);
				isPendingPageCheck = false;
				isTextSizeChanged = true;
			}

			// First pass of a load: reapplies the current font size. That sends another
			// getContentWidth call, which takes the completed branch below.
			if (nightMode && !isTextSizeChangeComplete) {
				GlobalVariables.logCheck("changeTextSizeAfterLoad *** not complete");
				changeFontSize(fontSize);
			} else if (nightMode && isTextSizeChangeComplete) {
				GlobalVariables.logCheck("changeTextSizeAfterLoad *** completed");

				nightMode = false;
				if (isJumpingToLastPage) {
					pageCount = lastPosition - 1;

					GlobalVariables.logCheckPair("Check", "isJumppingToLastPage: " + pageCount);
					isJumpingToLastPage = false;
				}

				GlobalVariables.logCheckPair("CheckGetContentWidth", "changeTextSizeAfterLoad: " + nightMode);

			} else {
				GlobalVariables.logCheckPair("CheckGetContentWidth", "changeTextSizeAfterLoad false");
			}

			// Both of its calls reach this line with a non-zero total, so auto focus starts and
			// pushes the new numbers to the activity.
			autoFocusNow();

			GlobalVariables.logTagged("Check", "Totalpage: " + contentWidth + "/" + pxToDp(activity.getWindowManager().getDefaultDisplay().getWidth()) + " = " + lastPosition);
			loading = false;
		}

		/**
		 * Derives the per-page scroll width from JavaScript's scroll x. For example, x = 2160 on
		 * page 3 gives 720. On page 0 there is nothing to divide by, so the previous value is
		 * kept.
		 */
		@JavascriptInterface
		public void getScrollXY(int x, int y) {
			if (pageCount != 0) {
				javaScriptPageWidth = (double) x / (double) pageCount;
			}
			GlobalVariables.logCheckPair("Check", "currentPage " + pageCount + " Result getScrollXY from javascript: x = " + x + ", y = " + y + " >> javaScriptPageWidth = " + javaScriptPageWidth);
		}
	}

	/**
	 * Loads about:blank instead of the superclass behaviour, so the previous chapter is blanked
	 * before a new one is loaded.
	 */
	@Override
	public void clearView() {
		loadUrl("about:blank");
	}

	/**
	 * Resets all per-chapter state, sets up the bridge, gestures and footnote popup, builds the
	 * paged HTML and loads it. nightMode is set to true first, which makes the page-width callback
	 * run its two-pass font sizing, and onTouchEvent ignores input until that is done. anchor must
	 * not be null, because it is trimmed without a check.
	 */
	@Override
	public void loadChapter(Activity activity, String htmlLocation, String anchor, ProgressBar progressBar, int pageIndex) {
		this.pageIndex = pageIndex;
		nightMode = true;

		isJumpingToLastPage = false;

		GlobalVariables.logCheckPair("CheckInitView", "changeTextSizeAfterLoad: " + nightMode);

		GlobalVariables.logTagged("CheckHTML", "htmlfile location: " + htmlLocation);

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			GlobalVariables.logCheckError("clearView!");
			clearView();
		}
		// Disable GPU
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		setDrawingCacheEnabled(true);
		stopAutoFocusing();

		this.activity = (EpubReaderActivity) activity;

		// The detector is created here, so onTouchEvent can only be called after the first
		// loadChapter.
		gestureDetector = new GestureDetector(activity, gestureListener);
		lastPosition = -1;
		// With no progress bar supplied, an unattached one is created so setProgressVisibility
		// always has a target.
		if (progressBar == null) {
			this.progressBar = new ProgressBar(this.activity);
		} else {
			this.progressBar = progressBar;
		}
		changed = false;
		isChangingChapter = false;

		// contentWidth and lastPosition are reset, so nothing from the previous chapter's totals
		// survives until getContentWidth reports again.
		contentWidth = -1;
		loading = true;

		this.htmlLocation = htmlLocation;
		this.anchor = anchor.trim();

		controlWebViewHeight = -1;
		invalidatedWebViewHeight = 0;

		// A font or color reload starts on the page saved before the change. getContentWidth
		// rescales it once the new total is known.
		if (isChangingFont) {
			pageCount = pageBeforeChange;
			this.activity.setCurrentPage(pageCount, EpubReaderWebView.this);
		} else {
			if (this.activity.getPendingPage() != -1) {
				// placeholder page until the previous session position is applied in getContentWidth
				pageCount = 7;
			} else {
				pageCount = 0;
			}
		}

		if (GlobalVariables.isTablet(this.activity)) {
			actionMoveThreshold = 0.05;
			chapterChangeThreshold = 0.05;
		} else {
			actionMoveThreshold = 0.05;
			chapterChangeThreshold = 0.05;
		}

		// Integer display width over integer height, with both cast to double so the ratio is not
		// truncated.
		resolutionScale = (double) this.activity.getWindowManager().getDefaultDisplay().getWidth()
				/ (double) this.activity.getWindowManager().getDefaultDisplay().getHeight();
		GlobalVariables.logCheckPair("Check", "resolutionScale: " + this.activity.getWindowManager().getDefaultDisplay().getWidth() + "/"//
				+ this.activity.getWindowManager().getDefaultDisplay().getHeight() + "=" + resolutionScale);

		if (this.activity.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
			actionMoveThreshold = actionMoveThreshold / resolutionScale;
			chapterChangeThreshold = chapterChangeThreshold / resolutionScale;
		}

		getSettings().setJavaScriptEnabled(true);
		getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

		// A new bridge object is tied to this htmlLocation, so callbacks from the previous chapter
		// are rejected.
		addJavascriptInterface(new JavaScriptInterface(htmlLocation), "HTMLOUT");

		layoutInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		containerLayout = (RelativeLayout) layoutInflater.inflate(R.layout.footnotepopuplayout, null, false);
		messageView = (TextView) containerLayout.findViewById(R.id.popupTextview);

		// The 400 by 300 size is only a starting size. showFootnote resizes the popup before each
		// show.
		popupWindow = new PopupWindow(containerLayout, 400, 300, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		// Touches outside the popup dismiss it and are consumed. All other touches go on to the
		// popup content.
		popupWindow.setTouchInterceptor(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.dismiss();
					return true;
				}
				return false;
			}
		});
		popupWindow.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.popup));
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				GlobalVariables.logPair("Check", "\t\t\tPopup dismiss");
			}
		});

		setupWebClients();

		setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);

		// Padding is 2.5% of the display width converted to dp. For example, 1080 px at 480 dpi
		// gives scaleDpi(27) = 9.
		padding = (int) scaleDpi(activity.getWindowManager().getDefaultDisplay().getWidth() * 0.025);

		if (htmlLocation != null) {
			chapterLoader = new ChapterLoader();
			chapterLoader.load(anchor);
			// The chapter text passes through the ThaiTextUtils steps in order: namespace, anchor
			// rewriting, then image sizing. The Thai character fix is applied last, when the page
			// is loaded.
			String extendedHtml = ThaiTextUtils.addEpubNamespace(chapterLoader.getContent());
			// From KitKat on, anchor hrefs are rewritten to a file URL carrying the
			// (ANDROID_ANCHOR_V19) marker. shouldOverrideUrlLoading uses that marker to tell
			// in-chapter links from chapter links.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				extendedHtml = ThaiTextUtils.rewriteAnchorHrefs(extendedHtml, "file://" + htmlLocation + "(ANDROID_ANCHOR_V19).dontloadthisfile");
			}
			// Images are limited to the display width minus five paddings and the display height
			// minus two paddings.
			extendedHtml = ThaiTextUtils.adjustImageSizes(//
					extendedHtml, //
					htmlLocation, //
					(activity.getWindowManager().getDefaultDisplay().getWidth() - padding * 5), //
					(activity.getWindowManager().getDefaultDisplay().getHeight() - padding * 2), //
					getDensity());//

			GlobalVariables.logWarning("Check", "WWWWWW " + activity.getWindowManager().getDefaultDisplay().getWidth() + "HHHHHH " + activity.getWindowManager().getDefaultDisplay().getHeight());
			StringBuilder extendedHtmlFile = new StringBuilder(extendedHtml);
			GlobalVariables.logTagged("CheckhtmlFile", extendedHtmlFile.toString());

			boolean usingSvgFont = legacyWebView;

			GlobalVariables.logTagged("CheckhtmlFile", "sdk " + Build.VERSION.SDK_INT + " usingSvgFont " + usingSvgFont);

			// Pagination is only added when the resource has a head element. Otherwise the content
			// loads unpaged and zoomLevel keeps its previous value.
			if (extendedHtmlFile.toString().contains("</head>")) {
				columns = activity.getWindowManager().getDefaultDisplay().getHeight();
				zoomLevel = activity.getWindowManager().getDefaultDisplay().getWidth();

				// Font sizes map to a scale factor. On a phone, size 3 gives 1.2 + 0.2 * 2 = 1.6;
				// on a tablet it gives 1.7 + 0.35 * 2 = 2.4. changeFontSize uses the same formula.
				float columnSize = fontSize;
				columnSize -= 1;
				if (GlobalVariables.isTablet(activity)) {
					columnSize = 1.7F + (0.35F) * columnSize;
				} else {
					columnSize = 1.2F + (0.2F) * columnSize;
				}

				int headPosition = extendedHtmlFile.indexOf("</head>");
				StringBuffer columnStyle = ThaiTextUtils.buildColumnStyle(//
						padding, //
						pxToDp(columns), //
						padding, //
						(int) zoomLevel - 2 * padding, //
						(int) scaleDpi(columns * 0.9 * 0.09), //
						fontFamilyIndex, usingSvgFont, columnSize, colorMode);//
				// The style goes just before </head>. Then the lastColumn marker paragraph goes
				// just before </body>, and its id matches the special target handled by
				// scrollToAnchor.
				extendedHtmlFile.insert(headPosition, columnStyle.toString());
				headPosition = extendedHtmlFile.indexOf("</body>");
				extendedHtmlFile.insert(headPosition, "<p id = \"lastColumn\" ></p>");
				GlobalVariables.logTagged("Check", "deviceDisplayHeught=" + columns + ", webViewHeight=" + pxToDp(columns) + ", pageHeight=" + pxToDp(((int) (columns - 10 - columns * 0.9 * 0.1))));

				// From here on, columns is in dp. onPageFinished later compares this value with
				// the content height.
				columns = pxToDp(columns);

				// zoomLevel is width while columns is page height

				int tmp = (int) scaleDpi(zoomLevel);
				GlobalVariables.logPair("Check", "1 ---- webViewWidth " + zoomLevel + ", tmp " + tmp + ", scaleDpi(webViewWidth) " + scaleDpi(zoomLevel));
				// tmp is scaleDpi(zoomLevel) truncated. This bumps it up to the ceiling, then
				// converts back to pixels. For example, 1080 px at 420 dpi gives 411.43, so tmp =
				// 412 and zoomLevel = 412 * 2.625 = 1081.5. That is not below 1080, so it stays.
				if (tmp < scaleDpi(zoomLevel))
					tmp++;
				zoomLevel = tmp * 100 / scaleDpi(100);
				GlobalVariables.logPair("Check", "2 ---- webViewWidth " + zoomLevel + ", tmp " + tmp + ", scaleDpi(webViewWidth) " + scaleDpi(zoomLevel));

				tmp = (int) zoomLevel;
				if (zoomLevel < activity.getWindowManager().getDefaultDisplay().getWidth()) {
					zoomLevel = tmp + 1;
				}

				// Initial per-page JavaScript width. For the 420 dpi example, 1081.5 * 160 / 420 =
				// 412.
				javaScriptPageWidth = scaleDpi(zoomLevel);

				GlobalVariables.logPair("Check", "3 ---- webViewWidth " + zoomLevel + ", tmp " + tmp + ", scaleDpi(webViewWidth) " + scaleDpi(zoomLevel));
				GlobalVariables.logWarning("CheckwebViewWidth " + hashCode(), "webViewWidth " + zoomLevel + " javaScriptPageWidth " + javaScriptPageWidth);
			} else {
				GlobalVariables.logTagged("Check", "resource is not html format.");
			}
			GlobalVariables.logTagged("CheckhtmlFile", extendedHtmlFile.toString().length() + " trim " + extendedHtmlFile.toString().trim());

			GlobalVariables.logPair("CheckextendedHtml", extendedHtmlFile.toString());
			logFileIfExists(extendedHtmlFile, AppConfig.baseDir + "/meb/log.txt");

			// The base URL is a made-up file next to the chapter, so relative resources resolve
			// from the chapter's folder. In-page links like #id come back as
			// ...dontloadthisfile#id, which is what the URL handlers look for.
			loadDataWithBaseURL("file://" + htmlLocation + ".dontloadthisfile", ThaiTextUtils.fixThaiCharacters(extendedHtmlFile.toString()), "text/html", "utf-8", null);
		}

		// Before KitKat, a long press on a link is turned into a D-pad center press so the WebView
		// follows the link. The text after the 18-character marker ".dontloadthisfile#" in lastUrl
		// is then resolved and shown as a toast. The handler returns true in every case, so the
		// long press is always consumed.
		setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				GlobalVariables.logWarning("Check", "\t\t\tonLongClick");
				WebView.HitTestResult hitTestResult = ((WebView) v).getHitTestResult();
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && (hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE //
						|| hitTestResult.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE //
						|| hitTestResult.getType() == WebView.HitTestResult.ANCHOR_TYPE //
				)) {
					GlobalVariables.logWarning("Check", "\t\t\tonLongClick ANCHOR_TYPE");
					WebView webView = ((WebView) v);
					webView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
					webView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
					if (lastUrl != null && lastUrl.contains(".dontloadthisfile#")) {
						String anchorUrl = lastUrl.substring(lastUrl.indexOf(".dontloadthisfile#") + 18);
						if (!"".equals(anchorUrl)) {
							String content = chapterLoader.resolveAnchor(anchorUrl);
							Toast.makeText(getContext(), content, Toast.LENGTH_SHORT).show();
						}
					}

					lastUrl = null;
				}
				return true;
			}
		});
	}

	/**
	 * Does nothing when the family is unchanged. Otherwise it saves the page position and reloads
	 * the chapter with isChangingFont set, so the reload restores a proportional page.
	 */
	@Override
	public void changeFontFamily(int fontFamilyIndex) {
		if (fontFamilyIndex == this.fontFamilyIndex) {
			return;
		}

		this.fontFamilyIndex = fontFamilyIndex;

		loading = true;
		setProgressVisibility(View.VISIBLE);

		isChangingFont = true;
		totalPageBeforeChange = lastPosition;
		pageBeforeChange = pageCount;

		activity.showPageImage();
		loadChapter(activity, htmlLocation, anchor, progressBar, pageIndex);
	}

	/**
	 * Does nothing when the mode is unchanged. Otherwise the argument is stored in colorMode and
	 * the chapter is reloaded the same way as for a font change.
	 */
	@Override
	public void changeColorMode(int chapterIndex) {
		if (colorMode == chapterIndex) {
			return;
		}

		colorMode = chapterIndex;

		loading = true;
		setProgressVisibility(View.VISIBLE);

		isChangingFont = true;
		totalPageBeforeChange = lastPosition;
		pageBeforeChange = pageCount;

		activity.showPageImage();
		loadChapter(activity, htmlLocation, anchor, progressBar, pageIndex);
	}

	/**
	 * If the view is already exactly on the page, only pageCount is updated. Otherwise the page is
	 * clamped to the last page and JavaScript gotoPage is asked to scroll to javaScriptPageWidth *
	 * page. For example, page 3 with a width of 360 gives 1080. Auto focus is stopped and
	 * restarted after 100 ms. The stop clears isAutoFocusScheduled, which the restart needs.
	 */
	@Override
	public void jumpToPage(int page) {
		if ((double) (page) * zoomLevel == getScrollX()) {
			GlobalVariables.logWarning("Check" + activity.getWebViewName(EpubReaderWebView.this), "jumpToPage ---- already on right position");

			pageCount = page;
			if (pageCount >= lastPosition) {
				pageCount = lastPosition - 1;
			}
			return;
		}

		if (page >= lastPosition) {
			page = lastPosition - 1;
		}
		pendingJumpPage = page;

		pageCount = page;
		stopAutoFocusing();

		GlobalVariables.logCheck("javaScriptPageWidth " + javaScriptPageWidth);
		double webViewWidth = javaScriptPageWidth;

		GlobalVariables.logTagged("Check", "Jump to page " + page);

		String idList = "javascript:gotoPage(" + page + "," + zoomLevel + "," + (scaleDpi(100) / 100) + "," + webViewWidth * page + ");";
		GlobalVariables.logPair("Check" + activity.getWebViewName(EpubReaderWebView.this), "jumpToPage --- " + idList + " >> " + page * zoomLevel * (scaleDpi(100) / 100));
		loadUrl(idList);

		// The activity is told about the new page only when it is not page 0.
		if (page != 0) {
			activity.setCurrentPage(page, EpubReaderWebView.this);
		}
		startAutoFocusing(100);
	}

	/**
	 * One auto-focus tick. It applies any pending scroll for a text-size change or a session jump,
	 * then resolves the font-change page or reads the page from the scroll offset. It pushes the
	 * total, the current page and the title to the activity and matches progress visibility to
	 * loading. On pre-KitKat devices it snaps an unsettled page back. It reposts itself every 50
	 * ms only while this is the current web view.
	 */
	public Runnable autoFocusRunnable = new Runnable() {

		@Override
		public void run() {
			if (isTextSizeChanged) {
				GlobalVariables.logTagged("CheckEpubScrollTo", "if isTextSizeChanged scrollTo");
				// The target x is registered first so onScrollChanged consumes this scroll instead
				// of reverting it as a jump larger than a page.
				addIgnoredScrollX((int) (pageCount * zoomLevel));
				scrollTo((int) (pageCount * zoomLevel), 0);
				isTextSizeChanged = false;
			}

			if (isFirstScrollAfterJump) {
				GlobalVariables.logTagged("CheckEpubScrollTo", "isFirstTimeAfterJumpToLastPage scrollTo currentPage = " + pageCount);
				addIgnoredScrollX((int) (pageCount * zoomLevel));
				scrollTo((int) (pageCount * zoomLevel), 0);
				isFirstScrollAfterJump = false;
			}

			// Recomputes the font-change page on every tick until lastPosition is positive, and
			// only then clears isChangingFont.
			if (isChangingFont) {
				pageCount = lastPosition * pageBeforeChange / totalPageBeforeChange;
				if (pageCount >= lastPosition) {
					pageCount = lastPosition - 1;
				}
				if (lastPosition > 0) {
					GlobalVariables.logCheckInfo("isChangingFont done on page " + pageCount + "/" + lastPosition);
					isChangingFont = false;
				} else {
					GlobalVariables.logCheckInfo("isChangingFont totalPage <= 0 ... waiting for totalPage");
				}
				activity.hidePageImage();
			} else {
				if (!isPendingPageCheck) {
					updatePageFromScroll();
				}
			}

			activity.setTotalPages(lastPosition, EpubReaderWebView.this);
			activity.setCurrentPage(pageCount, EpubReaderWebView.this);
			activity.updateTitle();

			if (loading) {
				setProgressVisibility(View.VISIBLE);
			} else {
				setProgressVisibility(View.INVISIBLE);
			}

			// Snapping is skipped while a finger is down and when the page has settled. Otherwise
			// jumpToPage is called once, and the next tick that finds the scroll on the page
			// boundary clears isAutoFocusing.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				if (isTouching) {
					autoFocusRetryCount = 0;
					isAutoFocusing = false;
				} else if (!isPageSettled) {
					if (autoFocusRetryCount < 0) {
						autoFocusRetryCount++;
						isAutoFocusing = false;
					} else {
						GlobalVariables.logPair("Check", "**** isAutoFocusing");
						int scrollXPos = (int) (pageCount * zoomLevel);
						int pageXLeft = getScrollX();
						movingDirection = 0;

						if (scrollXPos == pageXLeft) {
							if (isAutoFocusing) {
								GlobalVariables.logPair("Check", "**** isAutoFocusing do nothing");

								isAutoFocusing = false;
								autoFocusRetryCount = 0;
							} else {
								GlobalVariables.logCheckInfo("Auto focus IDLE");
							}
						} else {
							if (!isAutoFocusing) {
								isAutoFocusing = true;
								GlobalVariables.logTagged("CheckEpubJumpToPage", "auto focusing on page " + pageCount + " scrollTo " + scrollXPos + " from x: " + pageXLeft);
								jumpToPage(pageCount);
							} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
								GlobalVariables.logCheckPair("CheckEpubJumpToPage", "auto focusing on page " + pageCount + " scrollTo " + scrollXPos + " from x: " + pageXLeft);
								jumpToPage(pageCount);
							}
						}
					}
				}
			}

			if (activity.isCurrentWebView(EpubReaderWebView.this)) {
				isAutoFocusScheduled = true;
				handler.postDelayed(this, 50);
			}
		}
	};
	/**
	 * Created when this view is constructed, so posted runnables run on that thread's Looper.
	 */
	public Handler handler = new Handler();

	/**
	 * If e1's rawX is greater than e2's, the finger moved left and the next page is requested;
	 * otherwise the previous page is. Scrolls snap back to the current page. A tap in the middle
	 * half toggles the button group; for example, with a 1080 width that is x between 270 and 810.
	 * onDown returns true so the detector keeps receiving the gesture.
	 */
	public GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			GlobalVariables.logCheckPair("Check" + activity.getWebViewName(EpubReaderWebView.this), "\t\t\tGestureDetector onFling");
			if (!changed && !isChangingChapter) {
				if (e1.getRawX() > e2.getRawX()) {
					activity.startScrollPage(-1, 1, EpubReaderWebView.this);
				} else {
					activity.startScrollPage(1, -1, EpubReaderWebView.this);
				}
				return true;
			}
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			GlobalVariables.logCheckPair("Check" + activity.getWebViewName(EpubReaderWebView.this), "\t\t\tGestureDetector onScroll");
			if (!changed && !isChangingChapter) {
				jumpToPage(pageCount);
				return true;
			}
			return false;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent ev) {
			// a tap in the middle half of the page
			if (!isChangingChapter && ev.getX() > zoomLevel * 0.25) {
				if (ev.getX() < zoomLevel * 0.75) {
					activity.toggleButtonGroup();
				}
			}
			return true;
		}

		@Override
		public boolean onDown(MotionEvent ev) {
			return true;
		}
	};

	/**
	 * Clears the chapter location and anchor and removes pending auto-focus ticks, then asks for
	 * garbage collection.
	 */
	@Override
	public void release() {
		anchor = null;
		htmlLocation = null;

		handler.removeCallbacks(autoFocusRunnable);

		System.gc();
	}

	/**
	 * Posts the auto-focus tick after the given delay, but only if none is already scheduled. The
	 * flag is set before the current-view check, so a non-current view ignores further calls until
	 * stopAutoFocusing clears it.
	 */
	public void startAutoFocusing(int delay) {
		GlobalVariables.logTagged("Check" + activity.getWebViewName(EpubReaderWebView.this), "webview startAutoFocusing");
		if (isAutoFocusScheduled) {
			return;
		}
		isAutoFocusScheduled = true;

		handler.removeCallbacks(autoFocusRunnable);
		if (activity.isCurrentWebView(EpubReaderWebView.this)) {
			GlobalVariables.logCheckPair("Check" + activity.getWebViewName(EpubReaderWebView.this), "webview startAutoFocusing " + autoFocusRunnable.hashCode());
			handler.postDelayed(autoFocusRunnable, delay);
		}
	}

	public void autoFocusNow() {
		startAutoFocusing(0);
	}

	@Override
	public void stopAutoFocusing() {
		GlobalVariables.logTagged("Check" + activity.getWebViewName(EpubReaderWebView.this), "webview stopAutoFocusing " + autoFocusRunnable.hashCode());
		handler.removeCallbacks(autoFocusRunnable);
		isAutoFocusScheduled = false;
	}

	/**
	 * Returns the page total when it is non-zero, which includes the -1 set by loadChapter.
	 * Otherwise it returns the current page, or -1 when both are zero.
	 */
	@Override
	public int getScrollPosition() {
		if (lastPosition != 0) {
			return lastPosition;
		}
		if (pageCount != 0) {
			return pageCount;
		}
		return -1;
	}

	/**
	 * Runs only from KitKat on. A pending jump is cleared once the scroll rounds to its page; for
	 * example, scroll 3200 at width 1080 gives (3200 + 540) / 1080 = 3. A registered x is consumed
	 * once. Any other horizontal jump of more than a page width is reverted, and the revert target
	 * is registered first so its own callback passes through.
	 */
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return;
		}

		if (pendingJumpPage != -1) {
			if (pendingJumpPage == (int) ((getScrollX() + 0.5 * zoomLevel) / zoomLevel)) {
				pendingJumpPage = -1;
			}
		} else if (pendingScrollXs != null && pendingScrollXs.contains("" + l)) {
			pendingScrollXs.remove("" + l);
			return;
		} else if (Math.abs(l - oldl) > zoomLevel && oldt == t) {
			addIgnoredScrollX(oldl);
			scrollTo(oldl, oldt);
		}
	}

	/**
	 * Scroll x values, stored as strings, that onScrollChanged should accept once without
	 * reverting. The list is created on the first registration.
	 */
	public ArrayList<String> pendingScrollXs;

	/**
	 * Does nothing before KitKat, because onScrollChanged ignores scrolls there. Duplicates are
	 * not added, so one callback removes the entry.
	 */
	@SuppressWarnings("deprecation")
	public void addIgnoredScrollX(int x) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return;
		}

		if (pendingScrollXs == null) {
			pendingScrollXs = new ArrayList<String>();
		}
		if (!pendingScrollXs.contains("" + x))
			pendingScrollXs.add("" + x);
	}

	/**
	 * A null progress bar is skipped. Visibility is only set when it changes.
	 */
	public final void setProgressVisibility(int visibility) {
		if (progressBar != null && progressBar.getVisibility() != visibility) {
			progressBar.setVisibility(visibility);
		}
	}

	/**
	 * After each invalidation the content height is compared with the height recorded in
	 * onPageFinished, with a tolerance of 1. For example, 640 recorded and 641 measured counts as
	 * ready. The activity is notified once, then the recorded height is reset to -1.
	 */
	@Override
	public void invalidate() {
		super.invalidate();
		invalidatedWebViewHeight = getContentHeight();
		GlobalVariables.logTagged("Checkpreload", "EpubReaderWebView " + hashCode() + " invalidate invalidatedWebViewHeight: " + invalidatedWebViewHeight + ", controllWebViewHeight " + controlWebViewHeight + ", webViewHeight " + columns);
		if (invalidatedWebViewHeight > 0 && controlWebViewHeight > 0 && (controlWebViewHeight - 1 == invalidatedWebViewHeight || controlWebViewHeight == invalidatedWebViewHeight || controlWebViewHeight + 1 == invalidatedWebViewHeight)) {
			controlWebViewHeight = -1;
			GlobalVariables.logCheckPair("Checkpreload", "EpubReaderWebView " + hashCode() + " invalidate call mActivity.preLoadChapter");
			activity.onWebViewReady(this);
		}
	}

	/**
	 * Bridge callbacks call this from a background thread. From Honeycomb on, such calls are
	 * reposted to the UI thread and re-enter this method there. Below Honeycomb they go straight
	 * to the WebView.
	 */
	@Override
	public void loadUrl(String url) {
		GlobalVariables.logCheckTrace("WebView loadUrl: " + url);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Looper.myLooper() != Looper.getMainLooper()) {
			loadUrlOnUiThread(url);
			return;
		}
		GlobalVariables.logCheckTrace("WebView super.loadUrl: " + url);
		super.loadUrl(url);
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

	/**
	 * Filters every scroll request, including the WebView's own. An anchor jump is converted into
	 * a page jump; for example, x = 5000 at width 1080 gives page 4. A non-zero x while on page 0
	 * rounds to the nearest page. A reset to 0 away from page 0 keeps the page unless a touch or a
	 * go-to-first-page is in progress. Other requests go through the direction checks.
	 */
	@Override
	public void scrollTo(int x, int y) {

		GlobalVariables.logTagged("Check" + activity.getWebViewName(EpubReaderWebView.this), "calling scrollTo x" + x + " y" + y + " x*" + pageCount * zoomLevel);
		if (isAnchorJumping) {
			isAnchorJumping = false;
			int p = (int) ((double) x / zoomLevel);

			GlobalVariables.logPairAlt("Check" + activity.getWebViewName(EpubReaderWebView.this), "anchor jumpToPage " + p + "(" + (double) x / zoomLevel + ")");
			jumpToPage(p);
			loading = false;
			setProgressVisibility(View.INVISIBLE);
		} else if (x != 0 && pageCount == 0 && !isPageScrolling) {
			pageCount = (int) ((x + 0.5 * zoomLevel) / zoomLevel);
			if (pageCount >= lastPosition) {
				pageCount = lastPosition - 1;
			}
			activity.setCurrentPage(pageCount, EpubReaderWebView.this);

			GlobalVariables.logPair("CheckEpubScrollTo" + activity.getWebViewName(EpubReaderWebView.this), "x != 0 && currentPage == 0 && !isPageScrolling >> scrollTo Page " + pageCount);
			super.scrollTo((int) (pageCount * zoomLevel), y);
		} else if (x == 0 && pageCount != 0 && !isTouching && !isGoingToFirstPage) {
			GlobalVariables.logCheckPair("CheckEpubScrollTo" + activity.getWebViewName(EpubReaderWebView.this), "dont scroll back to first (isTouching = " + isTouching + ", isGoingToFirstPage = "
					+ isGoingToFirstPage + ")");
			super.scrollTo((int) (pageCount * zoomLevel), y);
		} else {
			if (isPageSettled || isPageScrolling) {
				// A scroll against movingDirection is ignored, unless a post-jump or text-size
				// scroll is still pending or the vertical position changes.
				if (movingDirection == 1 && x < lastScrollX || movingDirection == -1 && x > lastScrollX) {
					GlobalVariables.logCheckPair("Check" + activity.getWebViewName(EpubReaderWebView.this), "\t\t\tWrong direction " + movingDirection);
					if (!isFirstScrollAfterJump
							&& !isTextSizeChanged
							&& y == getScrollY()) {
						GlobalVariables.logCheckPair("CheckEpubScrollTo" + activity.getWebViewName(EpubReaderWebView.this), "\t\t\tWrong direction skip scrolling");
						return;
					}
					GlobalVariables.logCheckPair("CheckEpubScrollTo" + activity.getWebViewName(EpubReaderWebView.this), "\t\t\tWrong direction but have to scroll");
				} else if (movingDirection == 1 && x > pageCount * zoomLevel || movingDirection == -1 && x < pageCount * zoomLevel) {
					GlobalVariables.logCheckPair("CheckEpubScrollTo" + activity.getWebViewName(EpubReaderWebView.this), "\t\t\tdon't scroll more than 1 page");

					if (isGoingToFirstPage) {
						GlobalVariables.logCheckPair("CheckEpubScrollTo" + activity.getWebViewName(EpubReaderWebView.this), "\t\t\tisGoingToFirstPage");
					} else {
						GlobalVariables.logCheckPair("CheckEpubScrollTo" + activity.getWebViewName(EpubReaderWebView.this), "\t\t\t!isGoingToFirstPage x " + x + " currentPage * webViewWidth "
								+ pageCount * zoomLevel);
						GlobalVariables.logCheckPair("CheckEpubScrollTo" + activity.getWebViewName(EpubReaderWebView.this), "**** trying to croll to page " + x / zoomLevel + " when currentPage is "
								+ pageCount);

						x = (int) (pageCount * zoomLevel);
					}
				} else {
					GlobalVariables.logWarning("CheckEpubScrollTo" + activity.getWebViewName(EpubReaderWebView.this), "normal call scrollTo direction " + movingDirection);
				}
			} else {
				GlobalVariables.logPair("CheckEpubScrollTo" + activity.getWebViewName(EpubReaderWebView.this), "scrollTo skip scrolling");
			}

			super.scrollTo(x, y);
		}
		GlobalVariables.logCheckPair("CheckEpubScrollTo" + activity.getWebViewName(EpubReaderWebView.this), ">>> currentPage:" + pageCount + " oldScrollX:" + lastScrollX + " x:" + x);
		lastScrollX = x;
	}

	/**
	 * From KitKat on, move events are not passed to the WebView, so it never drags the content;
	 * page turns come from the checks below. While loading or in the font-size pass, every event
	 * returns false. An edge tap's direction is multiplied by activity.handDirection.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		savedPage = pageCount;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && ev.getAction() == MotionEvent.ACTION_MOVE) {
			GlobalVariables.logCheckPair("Check" + activity.getWebViewName(EpubReaderWebView.this), "skip touch move event");
		} else {
			GlobalVariables.logTagged("Check" + activity.getWebViewName(EpubReaderWebView.this), "super.onTouchEvent(ev);");
			super.onTouchEvent(ev);
		}

		GlobalVariables.logPair("Check" + activity.getWebViewName(EpubReaderWebView.this), "isLoading " + loading + ", changeTextSizeAfterLoad " + nightMode);
		if (loading || nightMode) {
			return false;
		}

		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			GlobalVariables.logTagged("Check", "MotionEvent.ACTION_MOVE on currentPage = " + (pageCount + 1) + "/" + lastPosition);
			GlobalVariables.logCheckPair("Check", "actionMoveThreshold: " + actionMoveThreshold);
			// DIRECTION_RIGHT
			if (ev.getX() > touchDownX + zoomLevel * actionMoveThreshold) {
				movingDirection = -1;

				GlobalVariables.logTagged("Check", "changePage MotionEvent.ACTION_MOVE DIRECTION_RIGHT on currentPage = " + (pageCount + 1) + "/" + lastPosition);
				activity.startScrollPage(1, -1, EpubReaderWebView.this);

				changed = true;
				isPageScrolling = true;
				return false;
			}

			// DIRECTION_LEFT
			if (ev.getX() < touchDownX - zoomLevel * actionMoveThreshold) {
				movingDirection = 1;

				GlobalVariables.logTagged("Check", "changePage MotionEvent.ACTION_MOVE DIRECTION_LEFT on currentPage = " + (pageCount + 1) + "/" + lastPosition);

				activity.startScrollPage(-1, 1, EpubReaderWebView.this);

				changed = true;
				isPageScrolling = true;
				return false;
			}

			// CHANGE CHAPTER
			if (ev.getX() > touchDownX + zoomLevel * chapterChangeThreshold) {
				GlobalVariables.logTagged("Check", "changeChapter MotionEvent.ACTION_MOVE DIRECTION_RIGHT on currentPage = " + (pageCount + 1) + "/" + lastPosition);
				if (pageCount <= 0) {
					activity.startScrollPage(1, -1, EpubReaderWebView.this);
				}
				isChangingChapter = true;
				return true;
			} else if (ev.getX() < touchDownX - zoomLevel * chapterChangeThreshold) {
				GlobalVariables.logTagged("Check", "changeChapter MotionEvent.ACTION_MOVE DIRECTION_LEFT on currentPage = " + (pageCount + 1) + "/" + lastPosition);
				if (pageCount >= lastPosition - 1) {
					activity.startScrollPage(-1, 1, EpubReaderWebView.this);
				}
				isChangingChapter = true;
				return true;
			}
			return false;
		} else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			movingDirection = 0;
			touchDownX = ev.getX();
			changed = false;
			isChangingChapter = false;
			isPageScrolling = false;
			isTouching = true;
		} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			isTouching = false;
			if (isChangingChapter || changed) {
				jumpToPage(pageCount);
				return true;
			}

			// DIRECTION_RIGHT
			if (ev.getX() > zoomLevel * 0.915) {
				movingDirection = activity.handDirection * 1;
				activity.startScrollPage(activity.handDirection * -1, activity.handDirection * 1, EpubReaderWebView.this);
				return true;
			}

			// DIRECTION_LEFT
			if (ev.getX() < zoomLevel * 0.085) {
				if (pageCount == 1) {
					isGoingToFirstPage = true;
				}
				movingDirection = activity.handDirection * -1;
				activity.startScrollPage(activity.handDirection * 1, activity.handDirection * -1, EpubReaderWebView.this);
				return true;
			}

			int x = getScrollX();
			GlobalVariables.logTagged("Check", "x = " + x + ", page: " + (double) (getScrollX()) / zoomLevel);

			jumpToPage(pageCount);
		}
		return gestureDetector.onTouchEvent(ev);
	}

	/**
	 * Both URL handlers resolve anchors that follow the 18-character ".dontloadthisfile#" marker.
	 * If ChapterLoader gives text, it is shown as a footnote and the page saved at touch time is
	 * restored. A same-chapter anchor without text becomes a scroll to that anchor.
	 */
	public final void setupWebClients() {
		setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				GlobalVariables.logWarning("Check", "\t\t\tonPageFinished url " + url);
				if (url != null && url.contains(".dontloadthisfile#")) {
					String anchorId = url.substring(url.indexOf(".dontloadthisfile#") + 18);
					if (!anchorId.equals("")) {
						if (!"".equals(chapterLoader.resolveAnchor(anchorId))) {
							showFootnote(chapterLoader.resolveAnchor(anchorId));
							if (pageCount != savedPage) {
								GlobalVariables.logPair("Check", "onPageFinished scrollToPage call from " + pageCount);
								scrollToPage(savedPage);
								activity.setCurrentPage(savedPage, EpubReaderWebView.this);
							}
						} else if (url != null && htmlLocation != null && url.contains(htmlLocation)) {
							GlobalVariables.logPair("Check", "onPageFinished pageFinish jump anchor same url ");
							// The WebView's own scroll to the anchor then reaches scrollTo, which
							// turns it into a page jump and clears loading.
							isAnchorJumping = true;
							loading = true;
							setProgressVisibility(View.VISIBLE);
						}
					}
				}
				// Width measurement is deferred during an anchor jump. Otherwise every finished
				// load requests the page width, which starts pagination.
				if (!isAnchorJumping) {
					GlobalVariables.logCheckInfo("onPageFinished isAnchorJumped");
					loadUrl("javascript:window.HTMLOUT.getContentWidth(document.getElementsByTagName('body')[0].scrollWidth,document.getElementsByTagName('body')[0].style.width);");
				}
				// For this chapter's URL, the page height is recorded so invalidate can detect
				// when layout reaches it.
				if (url != null && htmlLocation != null && url.contains(htmlLocation)) {
					controlWebViewHeight = columns;
					GlobalVariables.logTagged("Checkpreload", "onPageFinished " + url + " controllWebViewHeight " + controlWebViewHeight);
					activity.hidePageImage();
				}
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				GlobalVariables.logWarning("Check", "\t\t\tonPageStarted url " + url);
				super.onPageStarted(view, url, favicon);
			}

			// Records the URL for the pre-KitKat long-press path. Marker URLs are handled as
			// footnotes or anchors, other file URLs switch chapters by their last path segment,
			// and everything else opens in an external viewer. It always returns true, so the
			// WebView never navigates on its own.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				lastUrl = url;
				GlobalVariables.logWarning("Check", "\t\t\tshouldOverrideUrlLoading url " + url);
				if (url.startsWith("file")) {
					if (url.contains("(ANDROID_ANCHOR_V19)")) {
						if (url.contains(".dontloadthisfile#")) {
							String anchorId = url.substring(url.indexOf(".dontloadthisfile#") + 18);
							if (!anchorId.equals("")) {
								if (!"".equals(chapterLoader.resolveAnchor(anchorId))) {
									showFootnote(chapterLoader.resolveAnchor(anchorId));
									if (pageCount != savedPage) {
										GlobalVariables.logPair("Check", "onPageFinished scrollToPage call from " + pageCount);
										scrollToPage(savedPage);
										activity.setCurrentPage(savedPage, EpubReaderWebView.this);
									}
								} else if (url != null && htmlLocation != null && url.contains(htmlLocation)) {
									GlobalVariables.logPair("Check", "shouldOverrideUrlLoading jump anchor same url: " + htmlLocation);
									scrollToAnchor(anchorId);
								}
							}
						}
					} else {
						Uri uri = Uri.parse(url);
						activity.changeChapterFromUrl(uri.getLastPathSegment());
					}
				} else {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
				return true;
			}
		});
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				GlobalVariables.logWarning("Check", "\t\t\tonProgressChanged newProgress " + newProgress);
				super.onProgressChanged(view, newProgress);
			}
		});
	}

	/**
	 * Applies the size through JavaScript using the same scale as loadChapter; for example, size 4
	 * on a phone gives 1.8. It then requests the width again. getContentWidth sets
	 * isTextSizeChanged again after it remaps the page, so the next tick scrolls to the new page.
	 */
	@Override
	public void changeFontSize(int size) {
		GlobalVariables.logTagged("check" + activity.getWebViewName(EpubReaderWebView.this), "changeTextSize " + size);
		fontSize = size;
		loading = true;
		float step = size - 1;
		loadUrl("javascript:setFontSize(" + (GlobalVariables.isTablet(activity) ? 1.7F + step * 0.35F : 0.2F * step + 1.2F) + ");");
		isTextSizeChanged = false;
		loadUrl("javascript:window.HTMLOUT.getContentWidth(document.getElementsByTagName('body')[0].scrollWidth,document.getElementsByTagName('body')[0].style.width);");
	}

	/**
	 * Reads the nearest page from the scroll offset; for example, 1700 at width 1080 rounds to
	 * page 2. The page is clamped to the valid range. A page change, or an offset off the
	 * boundary, marks the page unsettled and records the direction. The first settled tick asks
	 * JavaScript for the scroll position so javaScriptPageWidth is refined.
	 */
	public final void updatePageFromScroll() {
		int oldPage = pageCount;
		int page = (int) ((getScrollX() + 0.5 * zoomLevel) / zoomLevel);
		pageCount = page;
		if (page < 0) {
			pageCount = 0;
		} else if (page >= lastPosition) {
			pageCount = lastPosition - 1;
		}

		if (oldPage != pageCount) {
			isPageSettled = false;
			if (oldPage < pageCount) {
				movingDirection = 1;
			} else {
				movingDirection = -1;
			}
			GlobalVariables.logWarning("CheckPageChangeRunnable", "PageChange from " + oldPage + " to " + pageCount + " movingDirection " + movingDirection);
		} else if (getScrollX() > (int) (pageCount * zoomLevel)) {
			isPageSettled = false;
			movingDirection = 1;
			GlobalVariables.logWarning("CheckPageChangeRunnable", "PageChange from " + oldPage + " to " + pageCount + " DIRECTION_LEFT " + getScrollX() + ":" + (int) (pageCount * zoomLevel));
		} else if (getScrollX() < (int) (pageCount * zoomLevel)) {
			isPageSettled = false;
			movingDirection = -1;
			GlobalVariables.logWarning("CheckPageChangeRunnable", "PageChange from " + oldPage + " to " + pageCount + " DIRECTION_RIGHT " + getScrollX() + ":" + (int) (pageCount * zoomLevel));
		} else {
			if (!isPageSettled) {
				loadUrl("javascript:window.HTMLOUT.getScrollXY(getScrollXY()[0],getScrollXY()[1]);");
			}
			isPageSettled = true;
		}

		if (pageCount == 0 && isGoingToFirstPage) {
			isGoingToFirstPage = false;
			GlobalVariables.logPair("Check", "now on firstpage, set isGoingToFirstPage to " + isGoingToFirstPage);
		}
	}

	/**
	 * The page is clamped to the last page. The target x is registered so onScrollChanged accepts
	 * it, and movingDirection is reset so scrollTo's direction checks do not block the scroll.
	 */
	@Override
	public void scrollToPage(int page) {
		pageCount = page;
		if (page >= lastPosition) {
			pageCount = lastPosition - 1;
		}
		GlobalVariables.logPair("CheckEpubScrollTo", "scrollToPage to " + page);
		addIgnoredScrollX((int) (pageCount * zoomLevel));
		movingDirection = 0;
		scrollTo((int) (pageCount * zoomLevel), 0);
		activity.setCurrentPage(pageCount, this);
	}

	/**
	 * Needs the popup built by loadChapter. The width is 60% of the display in landscape and 90%
	 * in portrait; for example, 972 of 1080. The height wraps the text, and the popup is centered
	 * on this view.
	 */
	public void showFootnote(String text) {
		if (popupWindow != null && activity != null) {
			messageView.setText(text.trim());
			messageView.setDrawingCacheEnabled(true);
			if (GlobalVariables.isTablet(activity)) {
				messageView.setTextSize(30.0F);
				messageView.setPadding(30, 30, 30, 30);
			}
			if (popupWindow.getBackground() == null) {
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
			}
			double widthRatio;
			if (activity.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
				widthRatio = 0.6;
			} else {
				widthRatio = 0.9;
			}
			popupWindow.setWidth((int) (activity.getWindowManager().getDefaultDisplay().getWidth() * widthRatio));
			popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.showAtLocation(this, Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * "firstPage" scrolls to page 0, and "lastColumn" asks JavaScript for the last page, which
	 * getContentWidth applies. Any other id is escaped for a single-quoted JavaScript string, for
	 * example O'Neil becomes O\'Neil. Backslashes are escaped first so the added ones are not
	 * doubled.
	 */
	@Override
	public void scrollToAnchor(String target) {
		if (target != null && !"".equals(target)) {
			GlobalVariables.logTagged("Check" + activity.getWebViewName(EpubReaderWebView.this), " Jump to " + target);
			if (target.equals("firstPage")) {
				scrollToPage(0);
			} else if (target.equals("lastColumn")) {
				GlobalVariables.logCheckPair("Check", "Jump to " + target);
				isJumpingToLastPage = true;
				loadUrl("javascript:gotoLastPage(" + scaleDpi(zoomLevel) + ");");
			} else {
				// escape for use inside a single-quoted JavaScript string
				String escaped = target.replace("\\", "\\\\").replace("'", "\\'");
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
					loadUrl("javascript:gotoAnchor('" + escaped + "'," + scaleDpi(zoomLevel) + "," + pxToDp(10000) + ");");
				} else {
					loadUrl("javascript:gotoAnchorVer3('" + escaped + "'," + scaleDpi(zoomLevel) + "," + pxToDp(10000) + ");");
				}
			}
		}
	}

	/**
	 * Density factor from densityDpi; for example, 480 dpi gives 3.0. scaleDpi divides by the same
	 * factor, and pxToDp does the same in integer arithmetic, so 1080 px at 420 dpi truncates to
	 * 411.
	 */
	@Override
	public double getDensity() {
		Activity context = (Activity) getContext();
		DisplayMetrics metrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.densityDpi * 1.0 / 160.0;
	}

	public double scaleDpi(double value) {
		Activity context = (Activity) getContext();
		DisplayMetrics metrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return value * 160.0 / metrics.densityDpi;
	}

	@Override
	public int pxToDp(int px) {
		Activity context = (Activity) getContext();
		DisplayMetrics metrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return px * 160 / metrics.densityDpi;
	}

	/**
	 * Passes the file to GlobalVariables.handleLogFile only when it already exists at the path.
	 */
	public void logFileIfExists(StringBuilder html, String path) {
		File file = new File(path);
		if (file.exists()) {
			GlobalVariables.handleLogFile(file);
		}
	}
}
