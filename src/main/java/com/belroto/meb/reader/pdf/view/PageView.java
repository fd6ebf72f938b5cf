package com.belroto.meb.reader.pdf.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belroto.meb.ASKActivity;
import com.belroto.meb.ShowGalleryPager;
import com.belroto.meb.view.CustomVideoView;
import com.belroto.meb.view.VerticalScrollableImageView;
import com.belroto.meb.webview.WebViewActivityNew;
import com.belroto.meb.webview.model.WebViewPageInitialData;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import name.cpr.VideoEnabledWebChromeClient;
import name.cpr.VideoEnabledWebView;

import unnamed.VideoSizeChangeHandler;
import unnamed.PageViewContainer;
import unnamed.PageSetListener;
import unnamed.AesCrypto;
import unnamed.UserManager;
import unnamed.VideoPreparedHandler;
import unnamed.PageImageView;
import unnamed.PatchInfo;
import unnamed.MediaPage;
import unnamed.ObjectPageStruct;
import unnamed.ToggleVideoClickListener;
import unnamed.MediaPageHelper;
import unnamed.UserInfo;
import unnamed.ResourceUtils;
import kotlin.text.Charsets;
import unnamed.ParamsEncoder;
import unnamed.AppConfig;
import unnamed.ManagerRegistry;
import unnamed.BitmapDecoder;
import unnamed.GlobalVariables;

public abstract class PageView extends ViewGroup implements PageViewContainer {
    /**
     * Size of the area the page is fitted into; setPageInternal divides it by the page size to get
     * mScale, and blankPage uses it as mSize when no page size is known yet.
     */
    public Point mParentSize;
    /**
     * Pixel size of the rendered page at mScale; onMeasure reads it when the spec is UNSPECIFIED,
     * so it must be set by setPageInternal or blankPage before the first measure pass.
     */
    public Point mSize;
    public Context mContext;
    /**
     * Page number passed to setPage; it differs from mPageIndex, which setBookIdAndPage sets and
     * which names the cache file, the crypt key and the HQ patch owner.
     */
    public int mPageNumber;
    /**
     * Page whose media is currently attached; setBookIdAndPage and setCurrentPageMediaView clear
     * all media views when a different page arrives.
     */
    public int currentMediaPage;
    public ArrayList<View> mediaViews;
    /**
     * Video struct whose player currently occupies the shared video panel;
     * setOnScreenVideoObjectPageStruct and clearOnScreenVideo keep at most one struct recorded
     * here and flip its on-screen flag together with it.
     */
    public ObjectPageStruct onScreenVideo;
    /**
     * Playback position in milliseconds of the current audio player, copied from the player in
     * pauseAudio and reset to 0 when a file completes.
     */
    public int mMediaPosition = 0;
    /**
     * Set while the page shows a bitmap decoded from the encrypted cache; onPostExecute then calls
     * renderFullPage, which draws the page fresh and clears this flag.
     */
    public boolean videoBlocked;
    /**
     * Width divided by height of the prepared video, or 0 while unknown; adjustVideoPlayer only
     * uses it when proportionVideoPath matches the source being laid out.
     */
    public float videoProportion = 0.0F;
    public String proportionVideoPath = null;
    /**
     * Either flag forces adjustVideoPlayer to lay the panel out again even when its size already
     * matches the target area; adjustVideoPlayer clears both once it has laid out with a known
     * proportion.
     */
    public boolean videoSizePending = false;
    public boolean videoLayoutDirty = false;
    /**
     * Compared with the struct's isUriShow flag in addMediaViewVideoPlayer; the video touch
     * listener is installed only when the two differ.
     */
    public boolean videoAutoplayHide = false;
    /**
     * mPageIndex at the time the current HQ patch was requested; addHqPatch skips a repeated
     * request only when the area, size and this index all match.
     */
    public int hqPageIndex;
    public boolean mediaPlayed = false;
    /**
     * Chosen at construction; in portrait it switches setPageInternal to the fit-width scale with
     * an area cap, and it keeps double taps from toggling double page mode.
     */
    public boolean doublePageFlag;
    public CustomVideoView videoView;
    public LinearLayout videoPanel;
    public LinearLayout videoPanelBackground;
    /**
     * 0 means the video has not started; mediaStarter sets a nonzero value when it finds the video
     * already playing, and addVideoView auto-starts only while this is 0.
     */
    public int mVideoPosition = 0;
    /**
     * Task that renders the whole page; setPageInternal, blankPage and stopDraw cancel it and drop
     * the reference, while cancelDraw only cancels.
     */
    public AsyncTask<Void, Void, Void> mDrawPage;
    /**
     * Task that renders the zoomed patch; addHqPatch and removeHq cancel any earlier one before a
     * new patch is requested or the patch is dropped.
     */
    public AsyncTask<PatchInfo, Void, PatchInfo> mDrawHq;
    public float mScale;
    /**
     * Reference to the latest patch bitmap, handed to onPostExecute through PatchInfo.bitmapRef.
     */
    public WeakReference<Bitmap> weakBitmapRef;
    /**
     * Full-page bitmap reused across renders while the garbage collector keeps it; setPageInternal
     * sets this to null so the next render allocates a bitmap sized to the new mSize.
     */
    public SoftReference<Bitmap> softBitmapRef;
    /**
     * Content bounds found by calculateCropRect, in pixels of the bitmap it was computed from; the
     * fit percentages below are derived from it.
     */
    public Rect cropRect;
    public boolean mBlank;
    /**
     * Integer percentages relating the page bitmap to its content crop; for a 900 px wide bitmap
     * with a 750 px wide crop, fitWidthPercent is 900 * 100 / 750 = 120. Read back through
     * getZoomPercent and the getFit ratio methods.
     */
    public float fitWidthPercent;
    public float fitHeightPercent;
    public float fitOffsetYPercent;
    public float fitOffsetXPercent;
    /**
     * View size at which the current HQ patch was rendered; onLayout discards the patch when the
     * view is laid out at any other size.
     */
    public Point mPatchSize;
    /**
     * Rectangle in this view's coordinates covered by the patch view; set and cleared together
     * with mPatchSize.
     */
    public Rect mPatchRect;
    public PageImageView mCanvas;
    public PageImageView mPatchView;
    public String mBookId;
    public int mPageIndex;
    /**
     * Bound to the thread that constructs the view; it delays showing the render indicator and
     * drives the text indicator animation.
     */
    public final Handler uiHandler = new Handler();
    public boolean mDrawn = false;
    public TextView renderLabel;
    public Runnable mRenderAnimator;
    public ProgressBar progressBar;
    public String currentAudioPath = null;
    public String mAudioObjectName = null;
    /**
     * Listener list that setOnPageSetListener keeps at one entry; notifyPageListeners reports the
     * page index and size after each full render.
     */
    public List<PageSetListener> mPageSetListeners;
    /**
     * Name of the video struct whose source is loaded in videoView; the close and toggle handlers
     * stop the player only when the struct they act on has this name.
     */
    public String currentVdoUriName = null;
    /**
     * Source path last given to videoView; addVideoView and addMediaViewVideoPlayer compare
     * against it to avoid reloading the same file.
     */
    public String currentVideoUri = null;
    /**
     * Set by the video error listener; startVideoPlayback does nothing while it is true, which
     * also ends the mediaStarter retry loop.
     */
    public boolean videoCannotBePlayed = false;
    /**
     * Playback state per audio file path, so pause, resume and repeat decisions survive switching
     * between files; updateContext clears it.
     */
    public HashMap<String, AudioPlayerStatus> audioPlayerStatusHashMap;
    public GestureDetector mGestureDetector = null;
    public ImageView controllerToggleView;
    /**
     * URL last loaded into a web view on this page; addWebView reloads only when the requested URL
     * differs, and the close handlers reset it to null.
     */
    public String currentUrl = null;
    public UserManager userManager;
    /**
     * Gate for the horizontal image scroller: its scrollTo only moves while the user is touching
     * it, or once when imageScrollUpdatePosition is set for a programmatic restore.
     */
    public boolean imageScrollTouching = false;
    public boolean imageScrollUpdatePosition = false;
    /**
     * Last scroll offsets of the horizontal image scroller together with the content size they
     * were taken at, so addImageView can rescale the offset when the content size changes; -1
     * marks an unknown size.
     */
    public int savedScrollY = 0;
    public int savedScrollX = 0;
    public int savedHeight = -1;
    public int savedWidth = -1;
    public int contentWidth = -1;
    public int contentHeight = -1;
    public MediaPlayer mediaPlayer;
    /**
     * Value handed to PageImageView.setColorMode; setPageInternal sets it to 3, 2, 1 or 0 for the
     * display modes dark, night, sepia and any other.
     */
    public int colorMode = 0;
    public MediaController mediaController;
    /**
     * Posts mediaStarter; startVideoPlayback removes any pending copy before posting, so at most
     * one check is queued.
     */
    public Handler mediaHandler = new Handler();
    /**
     * Retry loop: startVideoPlayback posts this 100 ms after calling start, and while the video is
     * still not playing and mediaPlayed is false it calls startVideoPlayback again, which posts it
     * once more; it stops once playback is seen or playing is blocked.
     */
    public Runnable mediaStarter = new Runnable() {
        @Override
        public void run() {
            if (!videoView.isPlaying() && !mediaPlayed) {
                GlobalVariables.logCheckInfo("Check", "mediaStarter ---- start video");
                startVideoPlayback();
            } else {
                mVideoPosition = 2;
                GlobalVariables.logCheckInfo("Check", "mediaStarter ---- video is playing now");
            }
        }
    };
    public final Bitmap.Config mConfig = Bitmap.Config.ARGB_8888;

    /**
     * Single-page constructor; equivalent to passing false for isDoublePage.
     */
    public PageView(Context context, Point parentSize) {
        this(context, parentSize, false);
    }

    /**
     * Falls back to loading the user from storage; when neither source yields a user the hosting
     * activity is finished and construction returns early, leaving the background and display mode
     * unset. The context must be an Activity for that finish call.
     */
    public PageView(Context context, Point parentSize, boolean isDoublePage) {
        super(context);
        Environment.getExternalStorageDirectory();
        userManager = ManagerRegistry.getUserManager();
        mContext = context;
        mParentSize = parentSize;
        doublePageFlag = isDoublePage;
        audioPlayerStatusHashMap = new HashMap<>();
        UserInfo profile = userManager.getCurrentUser();
        if (profile == null) {
            profile = userManager.loadCurrentUser(true);
            if (profile == null) {
                GlobalVariables.logTagged("PageView", "--- GlobalVariables.currentUserProfile is NULL!---, close the activity");
                ((Activity) mContext).finish();
                return;
            }
        }
        // Dark and night share one background colour; colorMode is not set here but in
        // setPageInternal, which repeats this mapping.
        switch (profile.getDisplayMode()) {
            case "dark":
            case "night":
                setBackgroundColor(0xFF333333);
                break;
            case "sepia":
                setBackgroundColor(0xFFF5EFDC);
                break;
            default:
                setBackgroundColor(Color.WHITE);
                break;
        }
    }

    /**
     * Reparents the view when it belongs to another group, because ViewGroup.addView throws when
     * the child already has a parent; a view already under this page is not added twice. In every
     * case the view is brought to the front of the drawing order.
     */
    @Override
    public void addView(View v) {
        ViewGroup parent = (ViewGroup) v.getParent();
        if (parent == null) {
            GlobalVariables.logTagged("Check", "-------- addView no parent");
            super.addView(v);
        } else if (parent != null && parent != this) {
            GlobalVariables.logTagged("Check", "-------- addView wrong parent");
            parent.removeView(v);
            super.addView(v);
        } else
            GlobalVariables.logTagged("Check", "-------- addView parent already add child");
        bringChildToFront(v);
    }

    /**
     * Stretches the page image to the full view, keeps the HQ patch only when the view size still
     * equals the size it was rendered for, and centres whichever render indicator is active.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        int h = b - t;
        if (mCanvas != null)
            mCanvas.layout(0, 0, w, h);
        if (mPatchSize != null) {
            GlobalVariables.logCheckInfo("PageView " + mPageIndex + " onLayout w" + w + " h" + h + " mPatchViewSize x" + mPatchSize.x + " y" + mPatchSize.y);
            // A zoom or rotation changes the view size, so a patch rendered for, say, 2160x2796 is
            // wrong once the view becomes 1620x2097; dropping it makes the next updateHq render a
            // new one.
            if (mPatchSize.x != w || mPatchSize.y != h) {

                mPatchSize = null;
                mPatchRect = null;
                if (mPatchView != null) {
                    mPatchView.setImageBitmap(null);
                }
            } else {
                if (mPatchView != null) {
                    // mPatchRect is never null here because onPostExecute of the patch task sets
                    // it together with mPatchSize, and every other path clears both.
                    mPatchView.layout(mPatchRect.left, mPatchRect.top, mPatchRect.right, mPatchRect.bottom);
                }
            }
        }
        if (!AppConfig.textRenderIndicator) {
            if (progressBar != null) {
                int width = progressBar.getMeasuredWidth();
                int height = progressBar.getMeasuredHeight();
                // Centres the indicator: in a 1080 px wide view a 200 px wide bar gets left (1080
                // - 200) / 2 = 440 and right (1080 + 200) / 2 = 640.
                progressBar.layout((w - width) / 2, (h - height) / 2, (w + width) / 2, (h + height) / 2);
            }
        } else {
            if (renderLabel != null) {
                int width = renderLabel.getMeasuredWidth();
                int height = renderLabel.getMeasuredHeight();
                renderLabel.layout((w - width) / 2, (h - height) / 2, (w + width) / 2, (h + height) / 2);
            }
        }
    }

    /**
     * Uses the page size when the parent leaves a dimension unspecified; in double page mode it
     * then shrinks one side so the page keeps its aspect ratio inside the offered box. The context
     * must be a PdfReaderActivity.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            widthSize = mSize.x;
        } else {
            widthSize = MeasureSpec.getSize(widthMeasureSpec);
        }
        int heightSize;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            heightSize = mSize.y;
        } else {
            heightSize = MeasureSpec.getSize(heightMeasureSpec);
        }
        int newWidth = widthSize;
        int newHeight = heightSize;

        final PdfReaderActivity activity = (PdfReaderActivity) mContext;
        // The zero checks keep the aspect division and the scaling from dividing by zero before a
        // page size is known.
        if (activity.isDoublePageMode() && mSize.y != 0 && heightSize != 0 && mSize.x != 0) {
            double pageAspectRatio = ((double) mSize.x) / ((double) mSize.y);
            double parentAspectRatio = ((double) widthSize) / ((double) heightSize);
            // Page 600x800 (ratio 0.75) in a 1000x1000 box (ratio 1.0) takes the fit-height
            // branch: width 600 * 1000 / 800 = 750, height 1000; a page wider than the box fits
            // its width instead.
            if (pageAspectRatio > parentAspectRatio) {
                GlobalVariables.logCheckInfo("PageView " + mPageIndex + " **** onMeasure DoublePageMode scaling fit width " + pageAspectRatio + " > " + parentAspectRatio);
                newHeight = mSize.y * widthSize / mSize.x;
                newWidth = widthSize;
            } else {
                GlobalVariables.logCheckInfo("PageView " + mPageIndex + " **** onMeasure DoublePageMode scaling fit height " + pageAspectRatio + " <= " + parentAspectRatio);
                newWidth = mSize.x * heightSize / mSize.y;
                newHeight = heightSize;
            }
            GlobalVariables.logCheckInfo("PageView " + mPageIndex + " **** onMeasure DoublePageMode scaling x " + widthSize + " >> " + newWidth + ", y " + heightSize + " >> " + newHeight);
        }
        GlobalVariables.logCheck("PageView **** onMeasure mSize x " + mSize.x + " y " + mSize.y + " newWidth " + newWidth + " newHeight " + newHeight);
        GlobalVariables.logCheck("PageView **** onMeasure x " + widthSize + " y " + heightSize + ", widthMeasureSpec "  + widthMeasureSpec + " heightMeasureSpec " + heightMeasureSpec);
        setMeasuredDimension(newWidth, newHeight);
        if (!AppConfig.textRenderIndicator) {
            if (progressBar != null) {
                // Caps the indicator at half the parent's shorter side, 540 px for a 1080x1920
                // parent; OR-ing AT_MOST with the size builds a MeasureSpec because the mode lives
                // in the top bits.
                int size = Math.min(mParentSize.x, mParentSize.y) / 2;
                progressBar.measure(MeasureSpec.AT_MOST | size,
                        MeasureSpec.AT_MOST | size);
            }
        } else {
            if (renderLabel != null) {
                int size = Math.min(mParentSize.x, mParentSize.y) / 2;
                renderLabel.measure(MeasureSpec.AT_MOST | size,
                        MeasureSpec.AT_MOST | size);
            }
        }
    }

    /**
     * Switching to another page index clears media views that belong to the previous page before
     * the new page's media is added.
     */
    public void setBookIdAndPage(String bookId, int pageIndex) {
        this.mBookId = bookId;
        this.mPageIndex = pageIndex;
        GlobalVariables.logTagged("Check", "setBookIdAndPage " + bookId + " >> " + pageIndex);
        if (pageIndex != currentMediaPage) {
            clearAllMediaViews();
        }
    }

    /**
     * Pushes the mode to both the page image and the patch image so a zoomed page matches the
     * colours of the base page.
     */
    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
        if (mCanvas != null) {
            mCanvas.setColorMode(colorMode);
        }
        if (mPatchView != null) {
            mPatchView.setColorMode(colorMode);
        }
    }

    /**
     * Media views are torn down only on a change of page, so repeated calls for the same page keep
     * playing media alive.
     */
    public void setCurrentPageMediaView(int page) {
        if (page != currentMediaPage) {
            clearAllMediaViews();
        }
        currentMediaPage = page;
    }

    /**
     * Shows the blank state with the render indicator over a transparent background.
     */
    public void setLoadingPage(int page) {
        blankPage(page);
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * pageNumber is 1-based here while currentMediaPage is 0-based, hence the subtraction before
     * the media files are requested.
     */
    @Override
    public void setMediaPageNumberAndDownloadMediaFile(ReaderView readerView, MediaPageHelper mediaPageHelper, int pageNumber) {
        setCurrentPageMediaView(pageNumber - 1);
        readerView.downloadMediaFiles(pageNumber);
    }

    /**
     * Keeps a single listener: a second call replaces the first instead of adding to it.
     */
    public void setOnPageSetListener(PageSetListener listener) {
        if (mPageSetListeners == null) {
            mPageSetListeners = new ArrayList<>();
        } else {
            mPageSetListeners.clear();
        }
        mPageSetListeners.add(listener);
    }

    /**
     * Starting and then checking again after 100 ms covers a start call that does not take effect
     * at once; see mediaStarter.
     */
    public void startVideoPlayback() {
        GlobalVariables.logWarning("Check", "startVideo videoCannotBePlayed " + videoCannotBePlayed);
        if (!videoCannotBePlayed && !mediaPlayed) {
            if (videoView != null) {
                videoView.start();
                mediaHandler.removeCallbacks(mediaStarter);
                mediaHandler.postDelayed(mediaStarter, 100L);
            }
        }
    }

    /**
     * Returns the number given to setPage, not the index from setBookIdAndPage that getPageNumber
     * returns.
     */
    public int getPage() {
        return mPageNumber;
    }

    public boolean isDrawn() {
        return mDrawn;
    }

    public int getPageNumber() {
        return mPageIndex;
    }

    /**
     * Records the index first so log output and later checks refer to the page being blanked.
     */
    public void showBlankPage(int page) {
        mPageIndex = page;
        blankPage(page);
    }

    @Override
    public boolean isPageLoaded() {
        return isDrawn();
    }

    public boolean isPageBlank() {
        return isBlank();
    }

    @Override
    public void cancelRender() {
        cancelDraw();
    }

    /**
     * True means nothing on the page is left running or waiting for a tap; see the return value of
     * addStructToPage.
     */
    @Override
    public boolean startMediaPlay(ReaderView readerView, MediaPageHelper mediaPageHelper, int pageNumber) {
        return addStructToPage(readerView, mediaPageHelper, pageNumber);
    }

    /**
     * Unlike releasePage, keeps media views and only forces the page to be drawn again.
     */
    @Override
    public void resetPage() {
        stopDraw();
        removeHq();
        mDrawn = false;
    }

    /**
     * Stops rendering, drops the zoom patch and removes every media view, leaving mDrawn as it
     * was.
     */
    @Override
    public void releasePage() {
        stopDraw();
        removeHq();
        clearAllMediaViews();
    }

    public void setPage(int pageNumber, PointF pageSize, boolean zoomSet) {
        setPageInternal(pageNumber, pageSize, zoomSet, false);
    }

    public void setPageBlank(int pageNumber, PointF pageSize) {
        setPageInternal(pageNumber, pageSize, false, true);
    }

    /**
     * Cancels any render, marks the page blank, and uses the parent size as the page size when
     * none is known yet so onMeasure has dimensions; both images are cleared and the render
     * indicator shown.
     */
    public void blankPage(int pageNumber) {
        GlobalVariables.logWarning("PageView", "page " + pageNumber + " blank");
        if (mDrawPage != null) {
            mDrawPage.cancel(true);
            mDrawPage = null;
        }
        mBlank = true;
        mPageNumber = pageNumber;
        if (mSize == null) {
            mSize = mParentSize;
        }
        if (mCanvas != null) {
            mCanvas.setImageBitmap(null);
        }
        mDrawn = false;
        if (mPatchView != null) {
            mPatchView.setImageBitmap(null);
        }
        showRenderIndicator();
    }

    /**
     * Picks colours from the user's display mode, computes the page scale and pixel size, then
     * starts a task that draws the page into a bitmap, using the encrypted per-page cache when the
     * activity enables it. The task's callbacks run on the UI thread and end by notifying page
     * listeners and, when zoomed, requesting an HQ patch; colorMode is applied and a layout
     * requested right after the task starts.
     */
    @SuppressLint("StaticFieldLeak")
    public void setPageInternal(int pageNumber, final PointF pageSize, final boolean zoomSet,
                                 final boolean isBlank) {
        GlobalVariables.logTagged("checkSetPage", "PageView setPage " + pageNumber + " " + isBlank);

        // Unlike the constructor, a null profile here is not handled; profile.getDisplayMode() would
        // throw on a non-blank page.
        UserInfo profile = userManager.getCurrentUser();
        if (profile == null) {
            profile = userManager.loadCurrentUser(true);
        }

        // Blank pages stay transparent and leave colorMode unchanged.
        if(isBlank)
            setBackgroundColor(Color.TRANSPARENT);
        else{
            switch (profile.getDisplayMode()) {
                case "dark":
                    setBackgroundColor(0xFF333333);
                    colorMode = 3;
                    break;
                case "night":
                    setBackgroundColor(0xFF333333);
                    colorMode = 2;
                    break;
                case "sepia":
                    setBackgroundColor(0xFFF5EFDC);
                    colorMode = 1;
                    break;
                default:
                    setBackgroundColor(Color.WHITE);
                    colorMode = 0;
                    break;
            }
        }


        // Abandoning the previous render first keeps an older task from posting its bitmap over
        // the new page.
        if (mDrawPage != null) {
            mDrawPage.cancel(true);
            mDrawPage = null;
        }

        mBlank = false;

        boolean ls =
                getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_LANDSCAPE;
        mPageNumber = pageNumber;
        if (mCanvas == null) {
            mCanvas = new PageImageView(mContext);
            mCanvas.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(mCanvas);
        }
        // Landscape and single pages fit inside the parent: page 612x792 in 1080x1920 gives
        // min(1.765, 2.424) = 1.765, a 1081x1398 page after rounding up.
        if (ls)
            mScale = Math.min(mParentSize.x / pageSize.x,
                    mParentSize.y / pageSize.y);
        else if (doublePageFlag) {
            mScale = mParentSize.x / pageSize.x;
            int areaPage = (int) (pageSize.x * mScale) * (int) (mScale * pageSize.y);
            double areaSize = mParentSize.x * mParentSize.y;
            if (areaSize * 1.25 < areaPage) {
                mScale = (float) Math.sqrt((areaSize * 1.25) / (pageSize.x * pageSize.y));
            }
        } else
            mScale = Math.min(mParentSize.x / pageSize.x,
                    mParentSize.y / pageSize.y);

        // Rounds up so the bitmap never falls short of the scaled page; a zero or negative result,
        // as from a zero page size, falls back to the display size.
        Point size = new Point((int) Math.ceil((pageSize.x * mScale)), (int) Math.ceil((pageSize.y * mScale)));
        Point displaySize = new Point();
        ((Activity)getContext()).getWindowManager().getDefaultDisplay().getSize(displaySize);
        if(size.x <=0)
            size.x = displaySize.x;
        if(size.y <= 0)
            size.y = displaySize.y;

        mSize = size;
        GlobalVariables.logCheckInfo("PageView setPage mPageNumber " + mPageNumber + " currentPage " + mPageIndex +
                " create mSize w" + mSize.x + " h" + mSize.y + " mParentSize w" + mParentSize.x + " h" + mParentSize.y);

        // Clearing the image and the soft reference makes the task allocate a bitmap sized to the
        // new mSize instead of reusing one from a different page size.
        mCanvas.setImageBitmap(null);
        softBitmapRef = null;
        // Captured once so the cache file name stays fixed even if mPageIndex changes while the
        // task runs.
        final int drawingPageNo = mPageIndex;
        mDrawPage = new AsyncTask<Void, Void, Void>() {
            public Bitmap resultBitmap = null;
            public Bitmap cropSourceBitmap = null;

            // Runs on a background thread; it fills resultBitmap, and also mBlank, mDrawn,
            // cropRect and the fit percentages, for onPostExecute.
            @Override
            @SuppressLint("WrongThread")
            public Void doInBackground(Void... params) {
                double resolutionRatio;
                // Screens above 320 dpi render at 400 / dpi of the page size: at 480 dpi a
                // 1081x1398 page is drawn into a 901x1165 bitmap, and the image view scales it
                // back up.
                if (mContext.getResources().getDisplayMetrics().densityDpi > 320) {
                    resolutionRatio = 400.0 / mContext.getResources().getDisplayMetrics().densityDpi;
                } else {
                    resolutionRatio = 1.0;
                }
                if(softBitmapRef == null || softBitmapRef.get() == null){
                    Bitmap newBitmap = Bitmap.createBitmap((int)Math.ceil((mSize.x * resolutionRatio) ), (int)Math.ceil((mSize.y * resolutionRatio)), mConfig);
                    softBitmapRef = new SoftReference<>(newBitmap);
                }
                Bitmap bitmap = resultBitmap = softBitmapRef.get();

                // A blank page still gets its bitmap allocated but nothing is drawn into it.
                if (isBlank) {
                    mBlank = true;
                    mDrawn = true;
                    return null;
                }
                // page by page render case
                if(PdfReaderActivity.cacheRenderedPages) {
                    // Cache files live under the storage path, the user name, the book id and a
                    // temp folder; with no current user there is no folder and the page is
                    // rendered directly.
                    File newFolder;
                    UserInfo profile = userManager.getCurrentUser();
                    if (profile == null) {
                        newFolder = null;
                    } else {
                        String multiXTmp = AppConfig.storagePath + profile.getUserName() + File.separator + PageView.this.mBookId + File.separator + "temp_page";
                        newFolder = new File(multiXTmp);
                    }
                    if (newFolder != null && newFolder.exists()) {
                        File octTmpFile = new File(newFolder + File.separator, drawingPageNo + ".jpgmeb");
                        // Cache hit: the decrypted bitmap replaces the soft-referenced one and
                        // videoBlocked marks it for a fresh render after display. Any exception
                        // deletes the file, so the existence check below falls through to a normal
                        // render.
                        if (octTmpFile.exists()) {
                            try {
                                videoBlocked = true;
                                Bitmap loaded = loadEncryptedBitmap(octTmpFile);
                                resultBitmap = loaded;
                                boolean noArithmeticException;
                                if(loaded != null) {
                                    cropSourceBitmap = loaded;
                                    cropRect = calculateCropRect(loaded);
                                    try {
                                        // These percentages compare the bitmap with the detected
                                        // content crop; integer division by a zero crop width or
                                        // height throws ArithmeticException, which selects the 102
                                        // fallback below.
                                        fitWidthPercent = resultBitmap.getWidth() * 100 / cropRect.width();
                                        fitHeightPercent = resultBitmap.getHeight() * 100 / cropRect.height();
                                        fitOffsetXPercent = cropRect.left * 100 / resultBitmap.getWidth();
                                        fitOffsetYPercent = cropRect.top * 100 / resultBitmap.getHeight();
                                        noArithmeticException = true;
                                    } catch (ArithmeticException e) {
                                        noArithmeticException = false;
                                    }
                                } else {
                                    noArithmeticException = false;
                                }
                                // Without a bitmap or a valid crop both zoom percentages fall back
                                // to 102 while the offsets keep their earlier values.
                                if (!noArithmeticException) {
                                    fitWidthPercent = 102;
                                    fitHeightPercent = 102;
                                }
                                GlobalVariables.logTagged("checkFileSave", "file name : " + octTmpFile.getName() + " has been used drawingPageNo : " + drawingPageNo + " currentPage : " + mPageIndex);
                            } catch (Exception e) {
                                octTmpFile.delete();
                                e.printStackTrace();
                            }
                        }
                        // Reached after a cache miss or a failed read that deleted the file;
                        // renders the full page into the soft-referenced bitmap, computes the crop
                        // and queues the result for caching.
                        if (!octTmpFile.exists()) {
                            videoBlocked = false;
                            PageView.this.renderBitmap(resultBitmap, (int) Math.ceil((mSize.x * resolutionRatio) ), (int) Math.ceil((mSize.y * resolutionRatio)), 0, 0, (int) Math.ceil((mSize.x * resolutionRatio)), (int) Math.ceil((mSize.y * resolutionRatio)));
                            cropSourceBitmap = resultBitmap;
                            cropRect = calculateCropRect(cropSourceBitmap);
                            boolean noArithmeticException = true;
                            if(resultBitmap != null) {
                                try {
                                    fitWidthPercent = resultBitmap.getWidth() * 100 / cropRect.width();
                                    fitHeightPercent = resultBitmap.getHeight() * 100 / cropRect.height();
                                    fitOffsetXPercent = cropRect.left * 100 / resultBitmap.getWidth();
                                    fitOffsetYPercent = cropRect.top * 100 / resultBitmap.getHeight();
                                } catch (ArithmeticException e) {
                                    noArithmeticException = false;
                                }
                            } else {
                                noArithmeticException = false;
                            }
                            // Only fields whose crop dimension is zero get the fallback: a crop 0
                            // px wide but 700 px high sets fitWidthPercent to 102 and leaves
                            // fitHeightPercent as computed.
                            if (!noArithmeticException) {
                                if(cropRect.width() == 0)
                                    fitWidthPercent = 102;
                                if(cropRect.height() == 0)
                                    fitHeightPercent = 102;
                                if(cropRect.left == 0)
                                    fitOffsetXPercent = 0;
                            }
                            // Writes the cache on a separate thread so encryption and file output
                            // stay out of this task.
                            if(resultBitmap != null){
                                saveCompressedPage(resultBitmap, newFolder, drawingPageNo);
                            }
                        }
                    } else {
                        // The cache folder does not exist yet: render, create the folder, then
                        // write the first cache file into it.
                        videoBlocked = false;
                        PageView.this.renderBitmap(resultBitmap, (int) Math.ceil((mSize.x * resolutionRatio) ), (int) Math.ceil((mSize.y * resolutionRatio)), 0, 0, (int) Math.ceil((mSize.x * resolutionRatio)), (int) Math.ceil((mSize.y * resolutionRatio)));
                        if (!newFolder.isDirectory()) {
                            newFolder.mkdirs();
                        }
                        if(resultBitmap != null) {
                            saveCompressedPage(resultBitmap, newFolder, drawingPageNo);
                        }
                    }
                }else {
                    // Caching disabled: renders straight into the reusable bitmap, with no crop or
                    // fit values computed.
                    PageView.this.renderBitmap(bitmap, (int) Math.ceil((mSize.x * resolutionRatio) ), (int) Math.ceil((mSize.y * resolutionRatio)), 0, 0, (int) Math.ceil((mSize.x * resolutionRatio)), (int) Math.ceil((mSize.y * resolutionRatio)));
                }
                return null;
            }

            // Runs on the UI thread before the background work; clears the old image and shows the
            // indicator.
            @Override
            public void onPreExecute() {
                mCanvas.setImageBitmap(null);
                GlobalVariables.logTagged("PageView", "onPreExecute setPage " + mPageNumber);
                showRenderIndicator();
            }

            // Runs on the UI thread after rendering; a blank page keeps its indicator, everything
            // else removes it before showing the bitmap.
            @Override
            public void onPostExecute(Void result) {
                GlobalVariables.logTagged("PageView", "onPostExecute setPage " + mPageNumber + " " + zoomSet);
                if(!isBlank){
                    removeRenderLabel();
                }
                if (mCanvas != null)
                    mCanvas.setImageBitmap(resultBitmap);
                GlobalVariables.logTagged("CheckReaderLayout","PageView setPage.onPostExecute invalidate");
                invalidate();
                notifyPageListeners();
                // A cached image was shown, so the page is drawn fresh in the background and
                // swapped in by renderFullPage.
                if (videoBlocked && PdfReaderActivity.cacheRenderedPages){
                    renderFullPage();
                }
                // Zoomed pages and the text-indicator mode also get a high-resolution patch for
                // the visible area.
                if (zoomSet || AppConfig.textRenderIndicator) {
                    updateHq();
                }
            }

        };
        // Tasks started with execute run one after another on AsyncTask's default serial executor.
        mDrawPage.execute();
        setColorMode(colorMode);
        GlobalVariables.logTagged("PageView","before requestLayout " + mPageNumber);
        requestLayout();
    }

    /**
     * Draws the whole page again into the soft-referenced bitmap, reallocated if collected, and
     * swaps it into the page image; it becomes mDrawPage so stopDraw and blankPage can cancel it.
     * Used after a cached image has been shown.
     */
    @SuppressLint("StaticFieldLeak")
    public final void renderFullPage(){
        mDrawPage = new AsyncTask<Void, Void, Void>() {
            public Bitmap resultBitmap = null;

            @Override
            @SuppressLint("WrongThread")
            public Void doInBackground(Void... params) {
                double resolutionRatio;
                if (mContext.getResources().getDisplayMetrics().densityDpi > 320) {
                    resolutionRatio = 400.0 / mContext.getResources().getDisplayMetrics().densityDpi;
                } else {
                    resolutionRatio = 1.0;
                }
                if(softBitmapRef == null || softBitmapRef.get() == null){
                    GlobalVariables.logCheckTrace("opt", "create new sRef - case 02");
                    Bitmap newBitmap = Bitmap.createBitmap((int)Math.ceil((mSize.x * resolutionRatio) ), (int)Math.ceil((mSize.y * resolutionRatio)), mConfig);
                    softBitmapRef = new SoftReference<>(newBitmap);
                }
                resultBitmap = softBitmapRef.get();

                PageView.this.renderBitmap(resultBitmap, (int) Math.ceil((mSize.x * resolutionRatio) ), (int) Math.ceil((mSize.y * resolutionRatio)), 0, 0, (int) Math.ceil((mSize.x * resolutionRatio)), (int) Math.ceil((mSize.y * resolutionRatio)));
                videoBlocked = false;
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                if (mCanvas != null)
                    mCanvas.setImageBitmap(resultBitmap);

                GlobalVariables.logTagged("CheckReaderLayout","PageView setPage.onPostExecute invalidate");
                invalidate();
            }

        };
        mDrawPage.execute();
    }

    /**
     * Shrinks the rendered page to a screen-based size, compresses it as JPEG at quality 70,
     * encrypts it with the page key and writes it to the cache folder, all on a new thread. A file
     * already present for the page is never overwritten.
     */
    public void saveCompressedPage(final Bitmap pageBitmap, final File newFolder, final int drawingPageNo){
        Thread thread = new Thread(new Runnable() {
            public void run() {
                int widthPixels = (int) GlobalVariables.getSmallestWidthPx(mContext);
                int heightPixels = (int) GlobalVariables.getLargestPx(mContext);
                GlobalVariables.logTagged("checkBitmapDensity", "Page " + mPageIndex +" device width = " + widthPixels
                        + "device Height = " + heightPixels + " size width : " + pageBitmap.getWidth() + " height :"
                        + pageBitmap.getHeight());
                int picWidth = pageBitmap.getWidth();
                int picHeight = pageBitmap.getHeight();
                int finalWidth = widthPixels;
                // Fits the smallest screen width and keeps the bitmap's aspect: width 1080 and a
                // 901x1165 bitmap give height 1080 * 1165 / 901 = 1396.
                int finalHeight = (int) (finalWidth * ((float) picHeight / picWidth));

                GlobalVariables.logTagged("checkBitmapDensity", "1 picWidth = " + picWidth + " picHeight = " + picHeight
                        + " finalWidth = " + finalWidth + " finalHeight = " + finalHeight);

                // Too tall for the largest screen side: fit the height instead and derive the
                // width from the aspect ratio.
                if (finalHeight > heightPixels) {
                    finalHeight = heightPixels;
                    finalWidth = heightPixels * picWidth / picHeight;
                }

                float density = GlobalVariables.dpToPx(1.0F, mContext);
                // Divides by pixels per dp, so at density 3 the 1080x1396 target becomes 360x465.
                if (density >= 1) {
                    finalHeight = (int) (finalHeight / density);
                    finalWidth = (int) (finalWidth / density);
                }

                int width = picWidth;
                int height = picHeight;
                // Only ever scales down: when the target is wider than the bitmap, the original
                // size is kept.
                if (finalWidth <= picWidth) {
                    width = finalWidth;
                    height = finalHeight;
                }

                // scaleBitmap takes height before width.
                Bitmap finalBitmap = scaleBitmap(pageBitmap, height, width);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                byte[] jpegBytes = baos.toByteArray();
                byte[] key = getCryptKey();
                byte[] bytesEncrypted = null;
                try {
                    bytesEncrypted = AesCrypto.encryptAes(key, jpegBytes);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // Uses the page number captured when the render started, matching the file that
                // setPageInternal looks up.
                File pageFile = new File(newFolder + File.separator, drawingPageNo + ".jpgmeb");
                if (!pageFile.exists()) {
                    try {
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(pageFile));
                        bos.write(bytesEncrypted);
                        bos.flush();
                        bos.close();
                    } catch (IOException io) {
                        io.printStackTrace();
                    }
                }
            }
        });
        thread.start();

    }

    /**
     * Reports mPageIndex and the current pixel size to every registered listener, after each
     * full-page render.
     */
    public void notifyPageListeners() {
        if (mPageSetListeners != null && !mPageSetListeners.isEmpty()) {
            for (PageSetListener listener : mPageSetListeners) {
                listener.onPageSet(mPageIndex, mSize);
            }
        }
    }

    /**
     * Requests a patch for the view's current rectangle in parent coordinates, clipped to the
     * parent size inside addHqPatch.
     */
    @Override
    public void updateHq() {
        addHqPatch(new Rect(getLeft(), getTop(), getRight(), getBottom()), mParentSize);
    }

    /**
     * Adds the media view to this page if it is not already there.
     */
    public void addMediaView(View view) {
        // mediaViews is the list that clearAllMediaViews walks, so every overlay must pass through
        // here to be removed on a page change; a view already listed or already a child is not
        // added twice.
        if (mediaViews == null)
            mediaViews = new ArrayList<View>();
        if (!mediaViews.contains(view)) {
            mediaViews.add(view);
        }
        if (this.indexOfChild(view) < 0) {
            addView(view);
        }
        view.setVisibility(View.VISIBLE);
        view.bringToFront();
    }

    /**
     * Removes whichever indicator the text-render setting selects and drops the reference, which
     * also ends the label animation on its next tick.
     */
    public void removeRenderLabel() {
        if (!AppConfig.textRenderIndicator) {
            removeView(progressBar);
            progressBar = null;
        } else {
            removeView(renderLabel);
            renderLabel = null;
        }
    }

    /**
     * Adds a spinner that becomes visible only after 200 ms, so short renders finish before it
     * appears; in text mode a label cycles through zero to three trailing dots every 500 ms. The
     * label's animation stops by itself once the label is removed.
     */
    @SuppressLint("SetTextI18n")
    public void showRenderIndicator() {
        if (!AppConfig.textRenderIndicator) {
            if (progressBar == null) {
                progressBar = new ProgressBar(mContext);
                progressBar.setIndeterminate(true);
                progressBar.setBackgroundResource(com.belroto.meb.R.drawable.busy);
                addView(progressBar);
                progressBar.setVisibility(INVISIBLE);
                uiHandler.postDelayed(new Runnable() {
                    public void run() {
                        if (progressBar != null)
                            progressBar.setVisibility(VISIBLE);
                    }
                }, 200);
            }
        } else {
            if (renderLabel == null) {
                renderLabel = new TextView(mContext);
                renderLabel.setText("Render");
                addView(renderLabel);
                if (mRenderAnimator == null) {
                    mRenderAnimator = new Runnable() {
                        int dots = 3;
                        String text = "";

                        public void run() {
                            if (renderLabel != null) {
                                renderLabel.setVisibility(VISIBLE);
                                // Pads to 6 + dots characters so the label keeps its width: with
                                // three dots the format is left-justified to 9 characters.
                                renderLabel.setText(String.format(
                                        "%1$-" + (6 + dots) + "s", "Render"
                                                + text));
                                if (text.length() < dots)
                                    text += ".";
                                else
                                    text = "";
                                uiHandler.postDelayed(this, 500);
                            } else
                                uiHandler.removeCallbacks(this);
                        }
                    };
                }
                uiHandler.postDelayed(mRenderAnimator, 200);
                renderLabel.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Shown when a tapped media file is not on disk yet; the context must be an ASKActivity.
     */
    public final void showDownloadingAlert() {
        ((ASKActivity) mContext)
                .showAlertDialog("Item is downloading...",
                "Downloading file... please wait a moment.\n\u0e44\u0e1f\u0e25\u0e4c\u0e01\u0e33\u0e25\u0e31\u0e07\u0e14\u0e32\u0e27\u0e19\u0e4c\u0e42\u0e2b\u0e25\u0e14 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e23\u0e2d\u0e0b\u0e31\u0e01\u0e04\u0e23\u0e39\u0e48");
    }

    /**
     * Reports the view as fully opaque, so the framework does not draw what lies behind it.
     */
    @Override
    public boolean isOpaque() {
        return true;
    }

    public void setSearchBoxes(RectF searchBoxes[]) {
    }

    public void setLinkHighlighting(boolean highlight) {
    }

    /**
     * Cancels and forgets the page render, so a later stopDraw or setPage has nothing left to
     * cancel.
     */
    @Override
    public void stopDraw() {
        if (mDrawPage != null) {
            mDrawPage.cancel(true);
            mDrawPage = null;
        }
    }

    /**
     * Cancels the page render but keeps the reference.
     */
    @Override
    public void cancelDraw() {
        if (mDrawPage != null) {
            mDrawPage.cancel(true);
        }
    }

    @Override
    public boolean isBlank() {
        return mBlank;
    }

    @Override
    public void setMediaPlayed(boolean mediaPlayed) {
        this.mediaPlayed = mediaPlayed;
    }

    /**
     * Cancels any patch render and clears the patch image and its recorded size and rectangle, so
     * the next request is never treated as a repeat.
     */
    @Override
    public void removeHq() {
        GlobalVariables.logTagged("PageViewCheckAddHq", "removeHq");
        if (mDrawHq != null) {
            mDrawHq.cancel(true);
            mDrawHq = null;
        }
        mPatchSize = null;
        mPatchRect = null;
        if (mPatchView != null) {
            mPatchView.setImageBitmap(null);
        }
    }

    /**
     * tileArea is this view's rectangle in parent coordinates; the parent size bounds the patch.
     */
    public void requestHq(Rect tileArea) {
        addHqPatch(tileArea, mParentSize);
    }

    /**
     * Renders only the part of the zoomed page that is visible in the parent, at its zoomed
     * resolution, into mPatchView. Example: a view at (-500,-300)-(2660,3894) in a 1080x1920
     * parent intersects to (0,0)-(1080,1920), and shifting by (500,300) puts the patch at
     * (500,300)-(1580,2220) in view coordinates, with a patch size of 3160x4194.
     */
    @SuppressLint("StaticFieldLeak")
    public void addHqPatch(Rect tileArea, final Point tileSize) {
        GlobalVariables.logCheckInfo("PageView addHq viewArea " + tileArea.left + " " + tileArea.top +
                " " + tileArea.right + " " + tileArea.bottom);
        // A view exactly the page size is unzoomed, so the base bitmap already suffices; blank
        // pages have nothing to refine.
        if ((tileArea.width() == mSize.x && tileArea.height() == mSize.y) || mBlank) {
            GlobalVariables.logCheckInfo("PageView addHq skip unzoom");
            return;
        }
        final Point patchViewSize = new Point(tileArea.width(), tileArea.height());

        final Rect patchArea = new Rect(0, 0, tileSize.x, tileSize.y);

        // Rect.intersect clips patchArea in place and returns false when the view lies wholly
        // outside the parent.
        if (!patchArea.intersect(tileArea)) {
            GlobalVariables.logCheckInfo("PageView addHq patch area not intersect");
            return;
        }

        patchArea.offset(-tileArea.left, -tileArea.top);
        // Same region, same view size and same page means the patch on screen is still valid.
        if(patchArea.equals(mPatchRect) && patchViewSize.equals(mPatchSize) && hqPageIndex == mPageIndex){
            GlobalVariables.logCheckInfo("PageView addHq same as last time area");
            return;
        }


        if (mDrawHq != null) {
            mDrawHq.cancel(true);
            mDrawHq = null;
        }

        if (mPatchView == null) {
            mPatchView = new PageImageView(mContext);
            mPatchView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mPatchView.setColorMode(colorMode);
            addView(mPatchView);
        }
        hqPageIndex = mPageIndex;

        mDrawHq = new AsyncTask<PatchInfo, Void, PatchInfo>() {
            // Renders at the density ratio unless that would round a dimension to zero, and never
            // allocates less than 1x1; a 1080x1920 patch at 480 dpi becomes a 900x1600 bitmap.
            @SuppressLint("WrongThread")
            @Override
            public PatchInfo doInBackground(PatchInfo... params) {
                double resolutionRatio = 1.0;
                double densityRatio;
                if (mContext.getResources().getDisplayMetrics().densityDpi > 320) {
                    densityRatio = 400.0 / mContext.getResources().getDisplayMetrics().densityDpi;
                } else {
                    densityRatio = 1.0;
                }
                if ((int) (params[0].patchArea.width() * densityRatio) > 0 && (int) (params[0].patchArea.height() * densityRatio) > 0) {
                    resolutionRatio = densityRatio;
                }
                int bitmapWidth = (int) (params[0].patchArea.width() * resolutionRatio);
                if (bitmapWidth <= 0) {
                    bitmapWidth = 1;
                }
                int bitmapHeight = (int) (params[0].patchArea.height() * resolutionRatio);
                if (bitmapHeight <= 0) {
                    bitmapHeight = 1;
                }

                Bitmap patchBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, mConfig);
                weakBitmapRef = new WeakReference<>(patchBitmap);

                GlobalVariables.logCheckInfo("PageView addHq draw page " + mPageNumber);
                // The page is treated as patchSize scaled by the ratio, and the patch origin is
                // scaled the same way so the crop lines up with that page size.
                PageView.this.renderBitmap(patchBitmap, (int) (params[0].patchSize.x * resolutionRatio), (int) (params[0].patchSize.y * resolutionRatio),
                        (int) (params[0].patchArea.left * resolutionRatio), (int) (params[0].patchArea.top * resolutionRatio),
                        bitmapWidth, bitmapHeight);
                params[0].bitmapRef = weakBitmapRef;
                return params[0];
            }

            // Records the size and rectangle so identical requests are skipped and onLayout can
            // keep or drop the patch, then lays the patch view over its region; a second
            // invalidate follows after one second.
            @Override
            public void onPostExecute(PatchInfo r) {

                GlobalVariables.logTagged("PageView", "addHq onPostExecute " + mPageNumber);
                mPatchSize = r.patchSize;
                mPatchRect = r.patchArea;
                if (mPatchView != null) {
                    mPatchView.layout(mPatchRect.left, mPatchRect.top, mPatchRect.right, mPatchRect.bottom);
                    mPatchView.setImageBitmap(r.bitmapRef.get());
                    mPatchView.invalidate();
                }

                GlobalVariables.logTagged("CheckReaderLayout","PageView addHq onPostExecute invalidate");
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        PageView.this.invalidate();
                    }
                }, 1000L);
             }
        };

        // The task reads the patch size and area back from this PatchInfo and returns it with the
        // bitmap reference filled in.
        mDrawHq.execute(new PatchInfo(null, patchViewSize, patchArea));
    }

    /**
     * Walks the page's object structs and dispatches on type, compared case-insensitively: img,
     * aud, vdo, click, gal and web; file paths are resolved from the helper's base path. Returns
     * true when the page has no media entry or nothing was started or left waiting for a tap, and
     * false once audio or video starts or a toggle view is added.
     */
    @Override
    public boolean addStructToPage(final ReaderView readerView, final MediaPageHelper mediaPageHelper, final int pageNumber) {
        GlobalVariables.logCheckInfo("PageView addStructToPage " + pageNumber);
        if (!mediaPageHelper.hasPage(pageNumber))
            return true;

        MediaPage mediaPage = mediaPageHelper.getPage(pageNumber);
        ObjectPageStruct[] objectPageStructList = mediaPage.getObjectPageStructs();
        boolean mediaFinished = true;
        for (int i = 0; i < objectPageStructList.length; i++) {
            if ("img".equalsIgnoreCase(objectPageStructList[i].getType())) {
                if (objectPageStructList[i].isOnScreen()) {
                    addImageFromPath(mediaPage.getPageWidth(), mediaPage.getPageHeight(), objectPageStructList[i], readerView,
                            MediaPageHelper.resolvePath(mediaPageHelper.getBasePath() + objectPageStructList[i].getSrc()));
                } else if (objectPageStructList[i].hasClickView() && !objectPageStructList[i].isOnScreen()) {
                    addOpenFileClickView(mediaPage.getPageWidth(), mediaPage.getPageHeight(), objectPageStructList[i], readerView, objectPageStructList[i], mediaPageHelper.getBasePath());
                }
            } else if ("aud".equalsIgnoreCase(objectPageStructList[i].getType())) {
                // Auto-play audio runs only until its struct is marked played, which the
                // completion listener does for non-repeating files.
                if (objectPageStructList[i].isAutoPlay() && !objectPageStructList[i].isPlayed()) {
                    GlobalVariables.logTagged("audt", "autoplay: " + objectPageStructList[i].isUriShow());
                    readerView.checkController();
                    readerView.setEnableShowController(objectPageStructList[i].isUriShow());
                    playAudio(MediaPageHelper.resolvePath(mediaPageHelper.getBasePath() + objectPageStructList[i].getSrc()), false, objectPageStructList[i].isLoop(), objectPageStructList[i], readerView.controller, objectPageStructList[i].isUriShow());
                    mediaFinished = false;
                }
                if (objectPageStructList[i].hasClickView()) {
                    readerView.checkController();
                    addToggleAudioClickView(mediaPage.getPageWidth(), mediaPage.getPageHeight(), objectPageStructList[i], readerView, objectPageStructList[i], MediaPageHelper.resolvePath(mediaPageHelper.getBasePath() + objectPageStructList[i].getSrc()), readerView.controller);
                    mediaFinished = false;
                }
            } else if ("vdo".equalsIgnoreCase(objectPageStructList[i].getType())) {
                if (objectPageStructList[i].isOnScreen()) {
                    readerView.checkController();
                    readerView.setEnableShowController(objectPageStructList[i].isUriShow());
                    addVideoView(MediaPageHelper.resolvePath(mediaPageHelper.getBasePath() + objectPageStructList[i].getSrc()), objectPageStructList[i].getLeft(), objectPageStructList[i].getTop(), mediaPage.getPageWidth(), mediaPage.getPageHeight(), objectPageStructList[i].getWidth(), objectPageStructList[i].getHeight(), readerView.controller, objectPageStructList[i].isUriShow(), objectPageStructList[i].isLoop(), objectPageStructList[i], readerView);
                    mediaFinished = false;
                } else if (objectPageStructList[i].hasClickView()) {
                    readerView.checkController();
                    addToggleVideoClickView(mediaPage.getPageWidth(), mediaPage.getPageHeight(), objectPageStructList[i], readerView, MediaPageHelper.resolvePath(mediaPageHelper.getBasePath() + objectPageStructList[i].getSrc()), readerView.controller, objectPageStructList[i]);
                } else {
                    GlobalVariables.logTagged("Check", " video " + objectPageStructList[i].getUriName() + " is not playing yet");
                }
            } else if ("click".equalsIgnoreCase(objectPageStructList[i].getType())) {
                addClickView(readerView, mediaPageHelper, mediaPage.getPageWidth(), mediaPage.getPageHeight(), objectPageStructList, i);
            } else if ("gal".equalsIgnoreCase(objectPageStructList[i].getType())) {
                // Shows the gallery image at the struct's current index.
                if (objectPageStructList[i].isOnScreen()) {
                    addImageView(mediaPage.getPageWidth(), mediaPage.getPageHeight(), objectPageStructList[i], readerView,
                            MediaPageHelper.resolvePath(mediaPageHelper.getBasePath() + objectPageStructList[i].getGallerySources()[objectPageStructList[i].getGalleryIndex()]), true, objectPageStructList[i].isGalleryChanged());
                }
            } else if ("web".equalsIgnoreCase(objectPageStructList[i].getType())) {
                if (objectPageStructList[i].isOnScreen()) {
                    addWebView(mediaPage.getPageWidth(), mediaPage.getPageHeight(), objectPageStructList[i], readerView, readerView.getVideoFullscreenView());
                } else if (objectPageStructList[i].hasClickView() && !objectPageStructList[i].isOnScreen()) {
                    addToggleWebClickView(mediaPage.getPageWidth(), mediaPage.getPageHeight(), objectPageStructList[i], readerView, objectPageStructList[i]);
                }
            }
        }
        return mediaFinished;
    }

    /**
     * Click types, by what each branch does: 1 opens a URL, 2 jumps to a page, 3, 4 and 5 toggle
     * the named image, audio or video on the same page, 6 opens a gallery, 7 toggles web content,
     * and 8 and 9 open another book. A missing destination name makes the method return without
     * adding a view.
     */
    public void addClickView(final ReaderView readerView, final MediaPageHelper mediaPageHelper, final int pageWidth, final int pageHeight, final ObjectPageStruct[] objectPageStructList, final int i) {
        GlobalVariables.logTagged("Check", "addClickView on index " + i);
        switch (objectPageStructList[i].getClickType()) {
            case 1: {
                if (objectPageStructList[i].getDstUrl() == null)
                    return;
                addOpenWebClickView(pageWidth, pageHeight, objectPageStructList[i], readerView, objectPageStructList[i].getDstUrl());
                break;
            }
            case 2: {
                int pageIndex;
                try {
                    // Destination pages are 1-based: "5" becomes index 4. A non-numeric value or
                    // an index past maxPageIndex adds no view.
                    pageIndex = Integer.parseInt(objectPageStructList[i].getDstPage()) - 1;
                } catch (NumberFormatException xe) {
                    GlobalVariables.logCheckInfo("Check", "addClickView" + xe.getMessage());
                    return;
                }
                if (pageIndex > mediaPageHelper.maxPageIndex)
                    return;
                addJumpPageClickView(pageWidth, pageHeight, objectPageStructList[i], readerView, pageIndex, readerView.doublePageMode);
                break;
            }
            case 3: {
                if (objectPageStructList[i].getDstImg() == null)
                    return;
                // Only the first image struct with the matching name is used.
                for (ObjectPageStruct target : objectPageStructList) {
                    if ("img".equalsIgnoreCase(target.getType()) && objectPageStructList[i].getDstImg().equals(target.getUriName())) {
                        addOpenFileClickView(pageWidth, pageHeight, objectPageStructList[i], readerView, target, mediaPageHelper.getBasePath());
                        break;
                    }
                }
                break;
            }
            case 4: {
                for (ObjectPageStruct target : objectPageStructList) {
                    if ("aud".equalsIgnoreCase(target.getType()) && objectPageStructList[i].getDstAud().equals(target.getUriName())) {
                        readerView.checkController();
                        addToggleAudioClickView(pageWidth, pageHeight, objectPageStructList[i], readerView, target, MediaPageHelper.resolvePath(mediaPageHelper.getBasePath() + target.getSrc()), readerView.controller);
                        break;
                    }
                }
                break;
            }
            case 5: {
                if (objectPageStructList[i].getDstVdo() == null)
                    return;
                for (ObjectPageStruct target : objectPageStructList) {
                    if ("vdo".equalsIgnoreCase(target.getType()) && objectPageStructList[i].getDstVdo().equals(target.getUriName())) {
                        readerView.checkController();
                        addToggleVideoClickView(pageWidth, pageHeight, objectPageStructList[i], readerView, MediaPageHelper.resolvePath(mediaPageHelper.getBasePath() + target.getSrc()), readerView.controller, target);
                        break;
                    }
                }
                GlobalVariables.logCheckTrace("Check", " TYPE_CLICK_TOGGLE_VIDEO " + objectPageStructList[i].getDstVdo());
                break;
            }
            case 6: {
                if (objectPageStructList[i].getDstGal() == null)
                    return;
                for (ObjectPageStruct target : objectPageStructList) {
                    if ("gal".equalsIgnoreCase(target.getType()) && objectPageStructList[i].getDstGal().equals(target.getUriName())) {
                        addOpenGalleryClickView(pageWidth, pageHeight, objectPageStructList[i], readerView, target, mediaPageHelper.getBasePath());
                        break;
                    }
                }
                break;
            }
            case 7: {
                if (objectPageStructList[i].getDstWeb() == null)
                    return;
                // Unlike the other lookups, every web struct whose name matches gets a toggle
                // call.
                for (ObjectPageStruct target : objectPageStructList) {
                    if ("web".equalsIgnoreCase(target.getType()) && objectPageStructList[i].getDstWeb().equals(target.getUriName())) {
                        addToggleWebClickView(pageWidth, pageHeight, objectPageStructList[i], readerView, target);
                    }
                }
                break;
            }
            case 8:
            case 9: {
                // The click type itself, 8 or 9, is passed on to the reader.
                final int gotoIndex = objectPageStructList[i].getClickType();
                final String gotoUrl = objectPageStructList[i].getDstBook();
                // Click views are created once per struct and cached on it; the listener is
                // attached only on creation, so later calls just relayout.
                ImageView im = (ImageView) objectPageStructList[i].getClickViewObject();
                if (im == null) {
                    im = new ImageView(mContext);
                    objectPageStructList[i].setClickViewObject(im);
                    im.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            readerView.onStructGotoAnotherBookClicked(gotoUrl, gotoIndex);
                        }
                    });
                }
                ReaderView.startZoomFadeInAnimation(im, objectPageStructList[i]);
                layoutClickView(im, pageWidth, pageHeight, objectPageStructList[i], readerView);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Adds the view and maps the struct's page rectangle through calculateClickArea, which
     * receives left, top, right and bottom.
     */
    public void layoutClickView(final ImageView im, final int pageWidth, final int pageHeight, final ObjectPageStruct objectPageStructList, final ReaderView readerView) {
        addMediaView(im);
        GlobalVariables.logCheckTrace("Check", "im.bringToFront();");
        im.bringToFront();
        int pdfPageWidth = (int) readerView.getPDFPageWidth();
        int pdfPageHeight = (int) readerView.getPDFPageHeight();
        int screenWidth = getWidth();
        int screenHeight = getHeight();
        Rect area = new Rect(objectPageStructList.getLeft(), objectPageStructList.getTop(),
                objectPageStructList.getLeft() + objectPageStructList.getWidth(),
                objectPageStructList.getTop() + objectPageStructList.getHeight());
        Rect newArea = ObjectPageStruct.calculateClickArea(pdfPageWidth, pdfPageHeight, screenWidth, screenHeight,
                pageWidth, pageHeight, area);

        if (needsLayout(im, newArea))
            im.layout(newArea.left, newArea.top, newArea.right, newArea.bottom);
        invalidate();
    }

    /**
     * False when the view already sits at that position with that size, which spares a layout
     * pass; a view at (10,20) sized 100x50 against (10,20)-(110,70) needs none.
     */
    public final boolean needsLayout(View v, Rect newArea) {
        float left = v.getX();
        float top = v.getY();
        return !(v == null || newArea == null ||
                (left == newArea.left && top == newArea.top &&
                        v.getWidth() == newArea.right - newArea.left &&
                        v.getHeight() == newArea.bottom - newArea.top));
    }

    public void addOpenWebClickView(final int pageWidth, final int pageHeight, final ObjectPageStruct objectPageStructList, final ReaderView readerView, final String url) {
        ImageView im = (ImageView) objectPageStructList.getClickViewObject();
        if (im == null) {
            im = new ImageView(mContext);
            objectPageStructList.setClickViewObject(im);
            final boolean postParams = objectPageStructList.isPostParams();
            im.setOnClickListener(v -> {
                String link = url;
                if (!link.toLowerCase().startsWith("http://") && !link.toLowerCase().startsWith("https://")) {
                    link = "http://" + link;
                }
                if (postParams) {
                    Intent intent = WebViewActivityNew.Companion.createIntent(getContext(), WebViewPageInitialData.Companion.createWithPostDataAndPageTitle(link, ParamsEncoder.getParams()));
                    getContext().startActivity(intent);
                } else {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                }
            });
        }
        addMediaView(im);
        ReaderView.startZoomFadeInAnimation(im, objectPageStructList);
        GlobalVariables.logWarning("Check", "clickView animation : addOpenWebClickView " + im.hashCode());
        GlobalVariables.logCheckTrace("Check", "im.bringToFront();");
        im.bringToFront();
        int screenWidth = getWidth();
        int screenHeight = getHeight();
        Rect area = new Rect(objectPageStructList.getLeft(), objectPageStructList.getTop(),
                objectPageStructList.getLeft() + objectPageStructList.getWidth(),
                objectPageStructList.getTop() + objectPageStructList.getHeight());
        Rect newArea = ObjectPageStruct.calculateClickArea((int) readerView.getPDFPageWidth(), (int) readerView.getPDFPageHeight(), screenWidth, screenHeight,
                pageWidth, pageHeight, area);
        if (needsLayout(im, newArea)) {
            im.layout(newArea.left, newArea.top, newArea.right, newArea.bottom);
        }
        GlobalVariables.logTagged("CheckReaderLayout", "PageView addOpenWebClickView invalidate");
        invalidate();
    }

    /**
     * In double page mode page indices are mapped to spread indices: even i becomes i / 2, odd i
     * becomes i / 2 + 1, so 4 maps to 2 and 5 to 3. The listener keeps the index computed when the
     * view was first created.
     */
    public void addJumpPageClickView(final int pageWidth, final int pageHeight, final ObjectPageStruct objectPageStructList, final ReaderView readerView, int gotoIndex, boolean isDoublePageMode) {
        ImageView im = (ImageView) objectPageStructList.getClickViewObject();
        if (isDoublePageMode) {
            if (gotoIndex % 2 == 0)
                gotoIndex /= 2;
            else
                gotoIndex = gotoIndex / 2 + 1;
        }
        final int DoublePageGotoIndex = gotoIndex;
        if (im == null) {
            im = new ImageView(mContext);
            objectPageStructList.setClickViewObject(im);
            im.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    GlobalVariables.logCheckTrace("Check", "JumpPageClickView onClick " + DoublePageGotoIndex);
                    readerView.setDisplayedViewIndex(DoublePageGotoIndex);
                }
            });
        }
        addMediaView(im);
        ReaderView.startZoomFadeInAnimation(im, objectPageStructList);
        im.bringToFront();
        int pdfPageWidth = (int) readerView.getPDFPageWidth();
        int pdfPageHeight = (int) readerView.getPDFPageHeight();
        int screenWidth = getWidth();
        int screenHeight = getHeight();
        Rect area = new Rect(objectPageStructList.getLeft(), objectPageStructList.getTop(),
                objectPageStructList.getLeft() + objectPageStructList.getWidth(),
                objectPageStructList.getTop() + objectPageStructList.getHeight());
        Rect newArea = ObjectPageStruct.calculateClickArea(pdfPageWidth, pdfPageHeight, screenWidth, screenHeight,
                pageWidth, pageHeight, area);

        if (needsLayout(im, newArea)) {
            im.layout(newArea.left, newArea.top, newArea.right, newArea.bottom);
        }
        GlobalVariables.logCheck("CheckReaderLayout","PageView addJumpPageClickView invalidate");
        invalidate();
    }

    /**
     * Creates the struct's web view once, with a fullscreen-capable chrome client when a container
     * is given, enables JavaScript and zoom, and caches it on the struct. It loads the URL only
     * when it differs from currentUrl, then lays the view and an optional close button over the
     * struct's area.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void addWebView(final int pageWidth, final int pageHeight, final ObjectPageStruct objectPageStructList, final ReaderView readerView, ViewGroup fullScreenContainer) {
        WebView webView = (WebView) objectPageStructList.getMediaView();
        if (webView == null) {
            if (fullScreenContainer != null) {
                ParamsEncoder.prepareParams();
                VideoEnabledWebView view = new VideoEnabledWebView(mContext);
                webView = view;
                ViewParent parent = readerView.getParent();
                View nonVideoView = parent instanceof View ? (View) parent : readerView;
                view.setWebChromeClient(new VideoEnabledWebChromeClient(nonVideoView, fullScreenContainer, webView));
            } else {
                webView = new WebView(mContext);

                webView.setWebChromeClient(new WebChromeClient());
            }
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setLoadWithOverviewMode(true);


            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);

            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            webView.setBackgroundColor(0x77DCDCE1);

            objectPageStructList.setMediaView(webView);
        }
        webView.setVisibility(View.VISIBLE);
        GlobalVariables.logCheckTrace("Check", "addWebView URL: '" + objectPageStructList.getHtmlUri() + "'");
        String html = objectPageStructList.getHtmlUri();
        if (!html.toLowerCase().startsWith("http://") && !html.toLowerCase().startsWith("https://"))
            html = "http://" + html;
        // about:blank clears the previous page before the new URL loads, by POST with
        // ParamsEncoder data when the struct asks for it, otherwise by GET.
        if (currentUrl == null || !currentUrl.equals(html)) {
            currentUrl = html;
            webView.loadUrl("about:blank");

            if(objectPageStructList.isPostParams()){
                webView.postUrl(currentUrl, ParamsEncoder.getParams().getBytes(Charsets.UTF_8));
            }else{
                webView.loadUrl(currentUrl);
            }
        }
        if ((ViewGroup) webView.getParent() == null) {
            addMediaView(webView);
        }
        GlobalVariables.logCheckTrace("Check", "webView.bringToFront();");
        webView.bringToFront();
        // A URL containing "youtube" opens the player activity on touch-down instead of
        // interacting with the page.
        if (html.contains("youtube")) {
            final String youTubeUrl = html;
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        openYouTube(youTubeUrl);
                        return true;
                    }
                    return false;
                }
            });
        }
        int pdfPageWidth = (int) readerView.getPDFPageWidth();
        int pdfPageHeight = (int) readerView.getPDFPageHeight();
        int screenWidth = getWidth();
        int screenHeight = getHeight();
        // calculateMediaArea receives width and height in the right and bottom slots, unlike
        // calculateClickArea, which receives the edges.
        Rect area = new Rect(objectPageStructList.getLeft(), objectPageStructList.getTop(),
                objectPageStructList.getWidth(),
                objectPageStructList.getHeight());
        Rect newArea = ObjectPageStruct.calculateMediaArea(pdfPageWidth, pdfPageHeight, screenWidth, screenHeight,
                pageWidth, pageHeight, area);
        if (needsLayout(webView, newArea)) {
            webView.layout(newArea.left, newArea.top, newArea.right, newArea.bottom);
        }
        if (objectPageStructList.hasCloseButton()) {
            ImageView im = objectPageStructList.getCloseButton();
            if (im == null) {
                im = new ImageView(mContext);
                im.setImageResource(com.belroto.meb.R.drawable.ic_close);
                objectPageStructList.setCloseButton(im);
                final ImageView finalClose = im;
                im.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        GlobalVariables.logCheckTrace("closeImageButtonView webObjectPageStruct setOnScreen false");
                        finalClose.setVisibility(View.GONE);
                        objectPageStructList.setOnScreen(false);
                        WebView webView = (WebView) objectPageStructList.getMediaView();
                        if (webView != null) {
                            webView.loadUrl("about:blank");
                            webView.setVisibility(View.GONE);
                            currentUrl = null;
                            if (webView.getParent() != null
                                    && webView.getParent() == PageView.this)
                                removeMediaView(webView);
                        }
                    }
                });
            }
            addMediaView(im);
            im.setVisibility(View.VISIBLE);
            // The close button is 40 page units square scaled by screen height over page height:
            // 1920 / 960 gives 80 px. pageHeight must not be zero.
            int w = screenHeight * 40 / pageHeight;
            if (needsLayout(im, new Rect(newArea.right - w, newArea.top, w, w))) {
                im.layout(newArea.right - w, newArea.top, newArea.right, newArea.top + w);
            }
            im.bringToFront();
        }
        GlobalVariables.logTagged("CheckReaderLayout","PageView addWebView invalidate");
        invalidate();
    }

    /**
     * Adds a tap area that shows or hides a web struct. When the tapping struct is the target
     * itself (same name, or no separate struct) the click view lives on the target and is swapped
     * for the web view plus a close button; otherwise the click view stays and toggles the target
     * elsewhere on the page.
     */
    public void addToggleWebClickView(final int pageWidth, final int pageHeight, final ObjectPageStruct objectPageStructList, final ReaderView readerView, final ObjectPageStruct targetObject) {
        final boolean isClickOnView = objectPageStructList == null || (objectPageStructList.getUriName() != null && objectPageStructList.getUriName().equals(targetObject.getUriName()));
        ImageView im = isClickOnView ? (ImageView) targetObject.getClickViewObject() : (ImageView) objectPageStructList.getClickViewObject();
        if (im == null) {
            im = new ImageView(mContext);
            if (isClickOnView)
                targetObject.setClickViewObject(im);
            else
                objectPageStructList.setClickViewObject(im);
            im.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    GlobalVariables.logCheckTrace("Check", "addToggleWebClickView onClick");
                    // Hiding blanks and removes the web view, resets currentUrl and removes the
                    // close button; a self-toggle then calls this method again to put its tap area
                    // back.
                    if (targetObject.isOnScreen()) {
                        GlobalVariables.logCheckTrace("Check", "addToggleWebClickView onClick close");
                        targetObject.setOnScreen(false);
                        WebView webView = (WebView) targetObject.getMediaView();
                        if (webView != null) {
                            webView.loadUrl("about:blank");
                            webView.setVisibility(View.GONE);
                            currentUrl = null;
                            if (webView.getParent() != null && webView.getParent() == PageView.this)
                                removeView(webView);
                        }
                        if (targetObject.hasCloseButton() && targetObject.getCloseButton() != null)
                            removeMediaView(targetObject.getCloseButton());
                        if (isClickOnView)
                            addToggleWebClickView(pageWidth, pageHeight, objectPageStructList, readerView, targetObject);
                    } else {
                        GlobalVariables.logCheckTrace("Check", "addToggleWebClickView onClick add");
                        String htmlUri = targetObject.getHtmlUri();
                        // YouTube links open the player activity and leave the struct off screen;
                        // other links show the web view.
                        if (htmlUri != null && htmlUri.contains("youtube")) {
                            GlobalVariables.logCheckTrace("Check", "addToggleWebClickView onClick openYouTube");
                            openYouTube(htmlUri);
                        } else {
                            GlobalVariables.logCheckTrace("Check", "addToggleWebClickView onClick addWebView");
                            targetObject.setOnScreen(true);
                            addWebView(pageWidth, pageHeight, targetObject, readerView, (ViewGroup) null);
                        }
                        if (isClickOnView) {
                            GlobalVariables.logCheckTrace("Check", "addToggleWebClickView onClick isClickOnView removeMediaView targetObject");
                            removeMediaView((View) targetObject.getClickViewObject());
                        }
                    }
                    GlobalVariables.logTagged("CheckReaderLayout","PageView addToggleWebClickView requestLayout");
                    requestLayout();
                }
            });
        }
        GlobalVariables.logCheckTrace("Check", "addToggleWebClickView");
        ObjectPageStruct dstObject = isClickOnView ? targetObject : objectPageStructList;
        addMediaView(im);
        ReaderView.startZoomFadeInAnimation(im, dstObject);
        int screenWidth = getWidth();
        int screenHeight = getHeight();
        int pdfPageWidth = (int) readerView.getPDFPageWidth();
        int pdfPageHeight = (int) readerView.getPDFPageHeight();
        Rect newWebArea = ObjectPageStruct.calculateMediaArea(pdfPageWidth, pdfPageHeight, screenWidth, screenHeight,
                pageWidth, pageHeight,
                new Rect(dstObject.getLeft(), dstObject.getTop(),
                        dstObject.getWidth(),
                        dstObject.getHeight()));
        Rect area = new Rect(dstObject.getLeft(), dstObject.getTop(),
                dstObject.getLeft() + dstObject.getWidth(),
                dstObject.getTop() + dstObject.getHeight());
        Rect newArea = ObjectPageStruct.calculateClickArea(pdfPageWidth, pdfPageHeight, screenWidth, screenHeight,
                pageWidth, pageHeight, area);
        // Self-toggle with the target already showing: the tap area is hidden and the web view and
        // its close button are shown and laid out instead.
        if (isClickOnView && targetObject.isOnScreen()) {
            GlobalVariables.logCheckTrace("addToggleWebClickView isClickOnView layout");
            im.setVisibility(View.GONE);
            ImageView btnClose = targetObject.getCloseButton();
            if (btnClose == null) {
                btnClose = new ImageView(mContext);
                btnClose.setImageResource(com.belroto.meb.R.drawable.ic_close);
                btnClose.setLayoutParams(new ViewGroup.LayoutParams(30, 30));
                targetObject.setCloseButton(btnClose);
                final ImageView finalBtnClose = btnClose;
                btnClose.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        GlobalVariables.logCheckTrace("closeImageButtonView webObjectPageStruct setOnScreen false");
                        finalBtnClose.setVisibility(View.GONE);
                        targetObject.setOnScreen(false);
                        WebView webView = (WebView) targetObject.getMediaView();
                        if (webView != null) {
                            webView.loadUrl("about:blank");
                            webView.setVisibility(View.GONE);
                            currentUrl = null;
                            if (webView.getParent() != null
                                    && webView.getParent() == PageView.this)
                                removeMediaView(webView);
                        }
                    }
                });
            }
            addMediaView(btnClose);
            btnClose.setVisibility(View.VISIBLE);
            WebView webView = (WebView) targetObject.getMediaView();
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
                webView.bringToFront();
                btnClose.bringToFront();
                if (needsLayout(webView, newWebArea)) {
                    GlobalVariables.logCheckTrace("addToggleWebClickView isClickOnView webView layout");
                    webView.layout(newWebArea.left, newWebArea.top, newWebArea.right, newWebArea.bottom);
                    int w = screenHeight * 40 / pageHeight;
                    btnClose.layout(newWebArea.right - w, newWebArea.top, newWebArea.right, newWebArea.top + w);
                }
            }
        } else {
            GlobalVariables.logCheckTrace("Check", " im.bringToFront();");
            im.setVisibility(View.VISIBLE);
            im.bringToFront();
            if (needsLayout(im, newArea)) {
                GlobalVariables.logCheckTrace("addToggleWebClickView isClickOnView im layout");
                im.layout(newArea.left, newArea.top, newArea.right, newArea.bottom);
            }
        }
        GlobalVariables.logTagged("CheckReaderLayout","PageView addToggleWebClickView invalidate");
        invalidate();
    }

    /**
     * Tapping selects the gallery image at the click struct's index; a tap on an image that is
     * already showing hides it, and a tap selecting another index shows that image with the cached
     * bitmap discarded.
     */
    public void addOpenGalleryClickView(final int pageWidth, final int pageHeight, final ObjectPageStruct objectPageStructList, final ReaderView readerView, final ObjectPageStruct targetObject, final String baseUrl) {
        ImageView im = (ImageView) objectPageStructList.getClickViewObject();
        if (im == null) {
            im = new ImageView(mContext);
            objectPageStructList.setClickViewObject(im);
            im.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    boolean imageChanged;
                    if (targetObject.getGalleryIndex() != objectPageStructList.getGalleryIndex()) {
                        targetObject.setGalleryIndex(objectPageStructList.getGalleryIndex());
                        imageChanged = true;
                    } else {
                        imageChanged = false;
                    }
                    if (targetObject.isOnScreen() && !imageChanged) {
                        GlobalVariables.logCheckTrace("Check", "addToggleWebClickView onClick close");
                        targetObject.setOnScreen(false);
                        removeMediaView((View) targetObject.getMediaView());
                        if (targetObject.hasCloseButton() && targetObject.getCloseButton() != null)
                            removeMediaView(targetObject.getCloseButton());
                    } else {
                        targetObject.setOnScreen(true);
                        addImageView(pageWidth, pageHeight, targetObject, readerView,
                                MediaPageHelper.resolvePath(baseUrl
                                        + targetObject.getGallerySources()[objectPageStructList.getGalleryIndex()]), true, imageChanged);
                    }
                }
            });
        }
        addMediaView(im);
        ReaderView.startZoomFadeInAnimation(im, objectPageStructList);
        GlobalVariables.logCheckTrace("Check", " im.bringToFront();");
        im.bringToFront();
        int pdfPageWidth = (int) readerView.getPDFPageWidth();
        int pdfPageHeight = (int) readerView.getPDFPageHeight();
        int screenWidth = getWidth();
        int screenHeight = getHeight();
        Rect area = new Rect(objectPageStructList.getLeft(), objectPageStructList.getTop(),
                objectPageStructList.getLeft() + objectPageStructList.getWidth(),
                objectPageStructList.getTop() + objectPageStructList.getHeight());
        Rect newArea = ObjectPageStruct.calculateClickArea(pdfPageWidth, pdfPageHeight, screenWidth, screenHeight,
                pageWidth, pageHeight, area);
        if (needsLayout(im, newArea)) {
            im.layout(newArea.left, newArea.top, newArea.right, newArea.bottom);
        }
        GlobalVariables.logTagged("CheckReaderLayout","PageView addOpenGalleryClickView invalidate");
        invalidate();
    }

    /**
     * Adds a tap area that shows or hides an image struct, checking the file exists before showing
     * and alerting otherwise. For a self-toggle, laying the tap area out also removes the image
     * and its close button, so the two never show together.
     */
    public void addOpenFileClickView(final int pageWidth, final int pageHeight, final ObjectPageStruct objectPageStructList, final ReaderView readerView, final ObjectPageStruct targetObject, final String baseUrl) {
        final boolean isClickOnView = objectPageStructList == null || (objectPageStructList.getUriName() != null && objectPageStructList.getUriName().equals(targetObject.getUriName()));
        ImageView im = isClickOnView ? (ImageView) targetObject.getClickViewObject() : (ImageView) objectPageStructList.getClickViewObject();
        if (im == null) {
            if (isClickOnView) {
                im = targetObject.createClickView(this.mContext);
                targetObject.setClickViewObject(im);
            } else {
                im = objectPageStructList.createClickView(this.mContext);
                objectPageStructList.setClickViewObject(im);
            }
            im.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // A separate click struct acts only when its destination name still names this
                    // target.
                    if (!isClickOnView && !(targetObject.getUriName().equals(objectPageStructList.getDstImg())))
                        return;
                    if (targetObject.isOnScreen()) {
                        targetObject.setOnScreen(false);
                        if (targetObject.getMediaView() != null)
                            removeMediaView((View) targetObject.getMediaView());
                        if (targetObject.hasCloseButton() && targetObject.getCloseButton() != null)
                            removeMediaView(targetObject.getCloseButton());
                        if (isClickOnView)
                            addOpenFileClickView(pageWidth, pageHeight, objectPageStructList, readerView, targetObject, baseUrl);
                    } else {
                        String imagePath = MediaPageHelper.resolvePath(baseUrl + targetObject.getSrc());
                        File imageFile = (imagePath == null ? null : new File(imagePath));
                        if (imageFile != null && imageFile.exists()) {
                            addImageFromPath(pageWidth, pageHeight, targetObject, readerView, imagePath);
                            targetObject.setOnScreen(true);
                            if (isClickOnView)
                                removeMediaView((View) targetObject.getClickViewObject());
                            requestLayout();
                        } else {
                            showDownloadingAlert();
                        }
                    }
                }
            });
        }
        ObjectPageStruct dstObject = isClickOnView ? targetObject : objectPageStructList;
        addMediaView(im);
        ReaderView.startZoomFadeInAnimation(im, dstObject);
        im.bringToFront();
        int pdfPageWidth = (int) readerView.getPDFPageWidth();
        int pdfPageHeight = (int) readerView.getPDFPageHeight();
        int screenWidth = getWidth();
        int screenHeight = getHeight();
        Rect area = new Rect(dstObject.getLeft(), dstObject.getTop(),
                dstObject.getLeft() + dstObject.getWidth(),
                dstObject.getTop() + dstObject.getHeight());
        Rect newArea = ObjectPageStruct.calculateClickArea(pdfPageWidth, pdfPageHeight, screenWidth, screenHeight,
                pageWidth, pageHeight, area);

        if (needsLayout(im, newArea)) {
            im.layout(newArea.left, newArea.top, newArea.right, newArea.bottom);
        }
        if (isClickOnView) {
            if (targetObject.getMediaView() != null)
                removeMediaView((View) targetObject.getMediaView());
            if (targetObject.hasCloseButton() && targetObject.getCloseButton() != null)
                removeMediaView(targetObject.getCloseButton());
        }
        invalidate();
    }

    /**
     * Registers a stopped, non-repeating status for the file, then adds a tap area that pauses the
     * file if it is this struct's current, playing audio, resumes it if paused, and otherwise
     * plays it from the start.
     */
    public void addToggleAudioClickView(final int pageWidth, final int pageHeight, final ObjectPageStruct objectPageStructList, final ReaderView readerView, final ObjectPageStruct audioObject, final String filePath, final MediaController controller) {
        if (audioPlayerStatusHashMap != null && !audioPlayerStatusHashMap.containsKey(filePath)) {
            audioPlayerStatusHashMap.put(filePath, new AudioPlayerStatus(true, false));
        }
        ImageView im = (ImageView) objectPageStructList.getClickViewObject();
        if (im == null) {
            im = objectPageStructList.createClickView(this.mContext);
            objectPageStructList.setClickViewObject(im);
            im.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GlobalVariables.logCheckTrace("Check", "TogAud" + hashCode() + ": " + audioObject.getUriName() + ":: " + filePath);
                    if (new File(filePath).exists()) {
                        AudioPlayerStatus status = audioPlayerStatusHashMap.get(filePath);
                        // Playing counts as this struct's audio when either the struct name or the
                        // file path matches what is current, and the status is neither paused nor
                        // stopped.
                        if (status != null
                                && (objectPageStructList.getUriName().equals(mAudioObjectName) || filePath.equals(currentAudioPath))
                                && !status.audioPaused && !status.audioStopped) {
                            mAudioObjectName = null;
                            pauseAudio();
                            status.markPaused();
                            GlobalVariables.logCheckTrace("Check", "TogAud" + hashCode() + ": " + audioObject.getUriName() + ":: pause");
                        } else {
                            mAudioObjectName = objectPageStructList.getUriName();
                            if (status != null && status.audioPaused) {
                                resumeAudio(filePath, audioObject.isUriShow());
                                GlobalVariables.logCheckTrace("Check", "TogAud" + hashCode() + ": " + audioObject.getUriName() + ":: resume");
                            } else {
                                playAudioNoObject(filePath, true, false, controller, audioObject.isUriShow());
                                GlobalVariables.logCheckTrace("Check", "TogAud" + hashCode() + ": " + audioObject.getUriName() + ":: play");
                            }
                        }
                    } else {
                        showDownloadingAlert();
                    }
                }
            });
        }
        addMediaView(im);
        ReaderView.startZoomFadeInAnimation(im, objectPageStructList);
        GlobalVariables.logCheckTrace("Check", " im.bringToFront();");
        im.bringToFront();
        int screenWidth = getWidth();
        int screenHeight = getHeight();
        Rect area = new Rect(objectPageStructList.getLeft(), objectPageStructList.getTop(),
                objectPageStructList.getLeft() + objectPageStructList.getWidth(),
                objectPageStructList.getTop() + objectPageStructList.getHeight());
        Rect newArea = ObjectPageStruct.calculateClickArea((int) readerView.getPDFPageWidth(), (int) readerView.getPDFPageHeight(), screenWidth, screenHeight,
                pageWidth, pageHeight, area);
        if (needsLayout(im, newArea)) {
            GlobalVariables.logCheckTrace("Check", "addToggleAudioClickView layout rect.left" + newArea.left + ", rect.top " + newArea.top);
            im.layout(newArea.left, newArea.top, newArea.right, newArea.bottom);
        }
        GlobalVariables.logTagged("CheckReaderLayout", "PageView addToggleAudioClickView invalidate");
        invalidate();
    }

    /**
     * Adds a tap area for a video struct, 80 page units square centred on the object when it is
     * larger. Example: left 100, width 300 gives width 220 after subtracting 80, left 100 + 110 =
     * 210 and width 80, centred at 250 like the object; an object 80 high or less keeps its full
     * height.
     */
    public void addToggleVideoClickView(final int pageWidth, final int pageHeight, final ObjectPageStruct objectPageStructList, final ReaderView readerView, final String srcPath, final MediaController controller, final ObjectPageStruct videoObject) {
        this.mediaController = controller;
        if (controller == null) {
            readerView.checkController();
        }
        int objectLeft = videoObject.getLeft();
        int objectTop = videoObject.getTop();
        int objectWidth = videoObject.getWidth();
        int objectHeight = videoObject.getHeight();
        final boolean isClickOnView = objectPageStructList == null || (objectPageStructList.getUriName() != null && objectPageStructList.getUriName().equals(videoObject.getUriName()));
        ImageView im = isClickOnView ? (ImageView) videoObject.getClickViewObject() : (ImageView) objectPageStructList.getClickViewObject();
        ObjectPageStruct dstObject = isClickOnView ? videoObject : objectPageStructList;
        if (im == null) {
            if (isClickOnView) {
                im = videoObject.createClickView(mContext);
                videoObject.setClickViewObject(im);
            } else {
                im = objectPageStructList.createClickView(mContext);
                objectPageStructList.setClickViewObject(im);
            }
            im.setOnClickListener(new ToggleVideoClickListener(this, srcPath, videoObject, isClickOnView, pageWidth, pageHeight, objectPageStructList, readerView, controller, dstObject));
        }
        addMediaView(im);
        ReaderView.startZoomFadeInAnimation(im, dstObject);
        im.bringToFront();
        int screenWidth = getWidth();
        int screenHeight = getHeight();
        int pdfPageWidth = (int) readerView.getPDFPageWidth();
        int pdfPageHeight = (int) readerView.getPDFPageHeight();
        int clickHeight = 80;
        int clickLeft = dstObject.getLeft();
        int clickTop = dstObject.getTop();
        int clickWidth = dstObject.getWidth();
        int dstHeight = dstObject.getHeight();
        if (clickWidth > 80) {
            clickWidth -= 80;
            clickLeft += clickWidth / 2;
            clickWidth = 80;
        }
        if (dstHeight > 80) {
            dstHeight -= 80;
            clickTop += dstHeight / 2;
        } else {
            clickHeight = dstHeight;
        }
        Rect newArea = ObjectPageStruct.calculateClickArea(pdfPageWidth, pdfPageHeight, screenWidth, screenHeight, pageWidth, pageHeight,
                new Rect(clickLeft, clickTop, clickWidth + clickLeft, clickHeight + clickTop));
        if (needsLayout(im, newArea)) {
            im.layout(newArea.left, newArea.top, newArea.right, newArea.bottom);
        }
        // When this struct's video already fills the panel, the player is laid out again if the
        // struct is on screen and collapsed if not.
        if (onScreenVideo == videoObject && currentVdoUriName != null && videoView != null && currentVdoUriName.equals(videoObject.getUriName())) {
            GlobalVariables.logCheckError("toggleControllerImageView addToggleVideoClickView click object onscreen tog vdo " + onScreenVideo.getUriName());
            if (videoObject.isOnScreen()) {
                GlobalVariables.logCheckError("addToggleVideoClickView adjustVideoPlayer");
                adjustVideoPlayer(srcPath, pdfPageWidth, pdfPageHeight, screenWidth, screenHeight, pageWidth, pageHeight,
                        objectLeft, objectTop, objectWidth, objectHeight, videoObject);
            } else {
                GlobalVariables.logCheckError("addToggleVideoClickView hideVideoPanel");
                hideVideoPanel();
            }
        } else {
            GlobalVariables.logCheckTrace("toggleControllerImageView addToggleVideoClickView "
                    + (onScreenVideo == null ? "null" : onScreenVideo.getUriName()));
        }
        invalidate();
    }

    /**
     * Toggles a video struct: when shown and its source is loaded, playback is stopped, the panel
     * collapsed and names cleared; when hidden, addVideoView shows it. Self-toggles re-add or
     * remove their tap area to match, and a missing file only shows the downloading alert.
     */
    public void onToggleVideoClick(String srcPath, ObjectPageStruct videoObject, boolean isClickOnView, int pageWidth, int pageHeight,
                                   ObjectPageStruct objectPageStructList, ReaderView readerView, MediaController controller, ObjectPageStruct dstObject,
                                   View view) {
        GlobalVariables.logTagged("checkVideo", "-------- addToggleVideoClickView onClick " + currentVdoUriName);
        if (new File(srcPath).exists()) {
            if (videoObject.isOnScreen()) {
                GlobalVariables.logCheckTrace("Check", "addToggleVideoClickView onClick close");
                if (currentVdoUriName != null && videoView != null && currentVdoUriName.equals(videoObject.getUriName())) {
                    GlobalVariables.logCheckTrace("Check", "addToggleVideoClickView onClick hide");
                    videoView.pause();
                    videoView.seekTo(0);
                    mVideoPosition = 0;
                    videoView.stopPlayback();
                    hideVideoPanel();
                    videoObject.setOnScreen(false);
                    clearOnScreenVideo(videoObject);
                    currentVdoUriName = null;
                    currentVideoUri = null;
                    hideMediaController();
                    if (controllerToggleView != null) {
                        controllerToggleView.setVisibility(View.GONE);
                    }
                    System.gc();
                }
                if (isClickOnView) {
                    GlobalVariables.logCheckTrace("Check", "addToggleVideoClickView onClick addToggleVideoClickView");
                    addToggleVideoClickView(pageWidth, pageHeight, objectPageStructList, readerView, srcPath, controller, videoObject);
                }
            } else {
                GlobalVariables.logCheckTrace("Check", "addToggleVideoClickView onClick add");
                videoObject.setOnScreen(true);
                addVideoView(srcPath, videoObject.getLeft(), videoObject.getTop(), pageWidth, pageHeight, videoObject.getWidth(), videoObject.getHeight(),
                        mediaController, videoObject.isUriShow(), videoObject.isLoop(), videoObject, readerView);
                if (isClickOnView) {
                    GlobalVariables.logCheckTrace("Check", "addToggleWebClickView onClick isClickOnView removeMediaView targetObject");
                    removeMediaView((View) dstObject.getClickViewObject());
                }
            }
            requestLayout();
            readerView.refresh();
        } else {
            showDownloadingAlert();
        }
    }

    /**
     * Digest of the device id, the current mPageIndex, the book id and a fixed suffix, so a cache
     * file decrypts only for the same device, page and book.
     */
    public byte[] getCryptKey() {
        return GlobalVariables.md5Bytes(GlobalVariables.getDeviceUuid(getContext()).toString() + mPageIndex + mBookId + "CRYPT_KEY_SALT");
    }

    /**
     * Reads the whole file into memory in 8 KB chunks, decrypts it and decodes it as a bitmap;
     * decryption errors propagate to the caller, which deletes the file.
     */
    public Bitmap loadEncryptedBitmap(File file) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        FileInputStream fis;
        byte[] bytes;
        try {
            fis = new FileInputStream(file.getAbsolutePath());
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024 * 8];

            // The loop body is empty: the update clause copies each chunk until read returns -1.
            for (int readNum; (readNum = fis.read(b)) != -1; bos.write(b, 0, readNum)) ;
            bytes = bos.toByteArray();
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
            bytes = null;
        }
        byte[] bytesDecrypted = AesCrypto.decryptAes(getCryptKey(), bytes);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inScaled false keeps the stored pixel size instead of scaling by screen density.
        options.inScaled = false;
        return BitmapFactory.decodeByteArray(bytesDecrypted, 0, bytesDecrypted.length, options);
    }

    /**
     * Shows an image struct in one of three ways: a vertical scrolling view, a horizontal scroll
     * view holding the image scaled to the area height, or a plain image view with the struct's
     * scale mode. The decoded bitmap and the image's natural size are cached on the struct; a
     * gallery call with clear set forces a new decode. Galleries open a pager on tap, and structs
     * with a close button get one in the area's top-right corner.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void addImageView(final int pageWidth, final int pageHeight, final ObjectPageStruct objectPageStructList, final ReaderView readerView, final String imageFilePath, final boolean gallery, final boolean clear) {

        ImageView im = (ImageView) objectPageStructList.getMediaView();
        if (im == null) {
            im = new ImageView(mContext);
            objectPageStructList.setMediaView(im);
        }
        final ImageView siv = im;
        GlobalVariables.logCheckTrace("Check", objectPageStructList.getUriName() + "-----------------addImageView pageWidth " + pageWidth + ", pageHeight " + pageHeight + " imgSrcPath = " + objectPageStructList.getImgSrcPath() + " imageFilePath = " + imageFilePath);
        File imageFile = new File(imageFilePath);
        int screenWidth = getWidth();
        int screenHeight = getHeight();
        int pdfPageWidth = (int) readerView.getPDFPageWidth();
        int pdfPageHeight = (int) readerView.getPDFPageHeight();
        // The struct's area in view pixels; left and top become the view's origin.
        Rect newImageArea = ObjectPageStruct.calculateMediaArea(pdfPageWidth, pdfPageHeight, screenWidth, screenHeight,
                pageWidth, pageHeight, new Rect(objectPageStructList.getLeft(), objectPageStructList.getTop(),
                        objectPageStructList.getWidth(),
                        objectPageStructList.getHeight()));
        int left = newImageArea.left;
        int top = newImageArea.top;
        int imageAreaWidth = newImageArea.right - left;
        int imageAreaHeight = newImageArea.bottom - top;
        int imageHeight = objectPageStructList.getImageHeight();
        int imageWidth = objectPageStructList.getImageWidth();
        if (imageHeight == 0 || imageWidth == 0) {
            GlobalVariables.logWarning("Check", "imageFileSize is 0  .... decodeFile ");
            BitmapFactory.Options imageOptions = new BitmapFactory.Options();

            // Decodes only the header to learn the file's pixel size and caches it on the struct,
            // so later calls skip this step.
            imageOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageFile.getAbsolutePath(), imageOptions);
            imageHeight = imageOptions.outHeight;
            imageWidth = imageOptions.outWidth;
            objectPageStructList.setImageHeight(imageHeight);
            objectPageStructList.setImageWidth(imageWidth);
        }

        Bitmap bitmap = objectPageStructList.getBitmap();
        if (objectPageStructList.isScrollable() && "vertical".equals(objectPageStructList.getScrollDirection())) {
            GlobalVariables.logTagged("Check", "---- vertical scroll imageView");
            VerticalScrollableImageView vsiv = (objectPageStructList.getVerticalScrollView() instanceof VerticalScrollableImageView)
                    ? (VerticalScrollableImageView) objectPageStructList.getVerticalScrollView() : null;
            if (vsiv == null) {
                vsiv = new VerticalScrollableImageView(mContext);
                objectPageStructList.setVerticalScrollView(vsiv);
            }

            GlobalVariables.logCheckTrace("Check", "-------- addView " + vsiv.getParent());
            addMediaView(vsiv);
            boolean alreadyCreated = vsiv.isCreated();
            // The image is created for twice the area height, giving room to scroll vertically.
            vsiv.createImage(imageFile.getAbsolutePath(), imageAreaWidth, imageAreaHeight * 2);
            int right = left + imageAreaWidth;
            int bottom = imageAreaHeight + top;
            GlobalVariables.logCheckTrace("Check", "---- siv.layout " + left + " " + top + " " + right + " " + bottom);
            // When createImage changes the created state, laying out one pixel lower first makes
            // the following layout call report a change of bounds.
            if (alreadyCreated != vsiv.isCreated())
                vsiv.layout (left, top + 1, right, bottom);
            vsiv.layout(left, top, right, bottom);

            // Non-move events reach the shared gesture detector for double taps; returning false
            // lets the view keep handling scrolling.
            vsiv.setOnTouchListener((v, event) -> {
                if (event.getAction() != MotionEvent.ACTION_MOVE)
                    createGestureDetector(readerView).onTouchEvent(event);
                return false;
            });

        } else {
            if(gallery && clear)
                bitmap = null;
            if (imageFile.exists() && bitmap == null) {
                GlobalVariables.logWarning("Check", "decodeSampledBitmapFromResource and set bitmap to pageStruct " + objectPageStructList.getUriName() + " file:" + imageFile.getAbsolutePath());
                Point displaySize = new Point();
                ((Activity) mContext).getWindowManager().getDefaultDisplay().getSize(displaySize);
                if (objectPageStructList.isScrollable()) {
                    int screenSizeWidth = displaySize.x;
                    int screenSizeHeight = displaySize.y;
                    // Scrollable images are decoded larger than the screen, 7/3 of its width by
                    // 3/2 of its height, so they can be panned without visible blur.
                    bitmap = BitmapDecoder.decodeFile(imageFile.getAbsolutePath(),
                            screenSizeWidth * 7 / 3, screenSizeHeight * 3 / 2);
                    GlobalVariables.logCheck("4---- scrollable imageview bitmap w:" + bitmap.getWidth() + " h:" + bitmap.getHeight());
                } else {
                    int sampleWidth = displaySize.x;
                    int sampleHeight = displaySize.y;
                    // Above density 2 the sample size is reduced: a 1440x2960 screen at density
                    // 3.5 samples at 822x1691.
                    double density = ResourceUtils.getDisplayMetrics(mContext).density;
                    if (density > 2.0) {
                        sampleWidth = (int) (sampleWidth * 2.0 / density);
                        sampleHeight = (int) (sampleHeight * 2.0 / density);
                    }
                    // Caps the decoded area at four times the sample area; the object size is
                    // scaled by twice sample width over page width. With 822 over a 600 wide page
                    // the scale is 2.74, so a 300x200 object decodes at 822x548, well under the
                    // 5,560,008 px² cap.
                    double mimSize = (double) sampleWidth * 2.0 * sampleHeight * 2.0;
                    double scale = (double) sampleWidth / pageWidth * 2.0;
                    int sideWidth = (int) (objectPageStructList.getWidth() * scale);
                    int sideHeight = (int) (scale * objectPageStructList.getHeight());
                    double sideArea = sideWidth * sideHeight;
                    if (sideArea > mimSize) {
                        double ratioSize = mimSize / sideArea;

                        sideWidth = (int) (sideWidth * ratioSize);
                        sideHeight = (int) (ratioSize * sideHeight);
                    }

                    bitmap = BitmapDecoder.decodeFile(imageFile.getAbsolutePath(),
                            sideWidth, sideHeight);
                    GlobalVariables.logCheck("---- imageview bitmap w:" + bitmap.getWidth() + " h:" + bitmap.getHeight());
                }
                objectPageStructList.setBitmap(bitmap);
            }
            if (bitmap != null) {
                GlobalVariables.logWarning("Check", "\t\t\t add image");
                siv.setImageBitmap(bitmap);
                GlobalVariables.logCheckTrace("Check", "imageAreaWidth " + imageAreaWidth + " imageAreaHeight " + imageAreaHeight);
                if (objectPageStructList.isScrollable()) {
                    HorizontalScrollView sv = objectPageStructList.getHorizontalScrollView();
                    int onScreenWidth = 0;
                    int onScreenHeight = 0;
                    if ("horizontal".equals(objectPageStructList.getScrollDirection())) {
                        GlobalVariables.logTagged("Check", "---- horizontalScrollView imageView");
                        // Each call starts with touching off, so only the user's next touch or one
                        // flagged update can move the scroller.
                        imageScrollTouching = false;
                        if (sv == null) {
                            GlobalVariables.logCheckTrace("check", "sv = new HorizontalScrollView");
                            // Scroll view that moves only while imageScrollTouching is set, or
                            // once when imageScrollUpdatePosition is set; every other scrollTo is
                            // ignored. Scroll changes while touching are recorded in savedScroll*
                            // with the content size they belong to.
                            sv = new HorizontalScrollView(mContext) {
                                @Override
                                public void onScrollChanged(int x, int y, int oldx, int oldy) {
                                    if (imageScrollTouching) {
                                        GlobalVariables.logCheckError("HorizontalScrollView onScrollChanged x:" + x + " y:" + y);
                                        savedScrollY = y;
                                        savedScrollX = x;
                                        savedHeight = contentHeight;
                                        savedWidth = contentWidth;
                                        super.onScrollChanged(x, y, oldx, oldy);
                                    } else {
                                        scrollTo(oldx, oldy);
                                    }
                                }

                                @Override
                                public void scrollTo(int x, int y) {
                                    if (imageScrollTouching) {
                                        GlobalVariables.logWarning("HorizontalScrollView scrollTo imageScrollTouching " + x);
                                        super.scrollTo(x, y);
                                    } else if (imageScrollUpdatePosition) {
                                        GlobalVariables.logWarning("HorizontalScrollView scrollTo imageScrollUpdatePosition " + x);
                                        imageScrollUpdatePosition = false;
                                        super.scrollTo(x, y);
                                    } else {
                                        GlobalVariables.logWarning("HorizontalScrollView scrollTo skip scrolling" + x);
                                    }
                                }
                            };

                            sv.setLayoutParams(new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                            final HorizontalScrollView fsv = sv;
                            // Marks the scroller as touched and saves offsets on each move;
                            // returning false leaves scrolling to the view.
                            sv.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    imageScrollTouching = true;
                                    GlobalVariables.logCheckInfo("HorizontalScrollView onTouch ");
                                    if (MotionEvent.ACTION_MOVE == event.getAction()) {
                                        savedScrollY = fsv.getScrollY();
                                        savedScrollX = fsv.getScrollX();
                                        savedHeight = contentHeight;
                                        savedWidth = contentWidth;
                                    }
                                    return false;
                                }
                            });
                            sv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                            sv.setHorizontalFadingEdgeEnabled(false);
                            objectPageStructList.setHorizontalScrollView(sv);
                            siv.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    createGestureDetector(readerView).onTouchEvent(event);
                                    return false;
                                }
                            });
                        }
                        // The image view may still belong to another container from an earlier
                        // layout, so it is moved into the scroll view.
                        final ViewGroup parent = (ViewGroup) siv.getParent();
                        if (parent == null) {
                            GlobalVariables.logCheckTrace("Check", "addImageView ---- parentView = null");
                            sv.addView(siv);
                        } else if (parent != null && parent != sv) {
                            GlobalVariables.logCheckTrace("Check", "addImageView ---- parentView is not scrollview: " + parent.getClass().getName());
                            parent.removeView(siv);
                            sv.addView(siv);
                        } else
                            GlobalVariables.logCheckTrace("Check", "addImageView ---- parentView already added in scrollview");

                        GlobalVariables.logCheck("Check", "image size area: " + imageAreaHeight + "*"
                                + imageAreaWidth + " , file " + imageHeight + "*"
                                + imageWidth + " , onscreen " + onScreenWidth + "*"
                                + onScreenHeight + " ");
                        // The image is scaled to the area height keeping its aspect: an area 400
                        // high and a 3000x1000 image give an on-screen width of 1200.
                        onScreenWidth = (imageAreaHeight * imageWidth / imageHeight);
                        siv.setScaleType(ImageView.ScaleType.FIT_XY);
                        onScreenHeight = imageAreaHeight;
                    }
                    addMediaView(sv);
                    int right = left + imageAreaWidth;
                    int bottom = top + imageAreaHeight;
                    sv.layout(left, top, right, bottom);
                    siv.setVisibility(View.VISIBLE);
                    siv.layout(0, 0, onScreenWidth, onScreenHeight);
                    GlobalVariables.logTagged("Check", "-------------------- addImageView siv left" + left + " top" + top + " right" + right + " bottom" + bottom);
                    // Keep the scroll position relative to the new content size
                    contentWidth = onScreenWidth;
                    contentHeight = onScreenHeight;
                    // A zero saved size becomes -1 so the division below cannot throw.
                    if (savedHeight == 0) {
                        savedHeight = -1;
                    }
                    if (savedWidth == 0) {
                        savedWidth = -1;
                    }
                    // Example: offset 300 saved at width 1200, new width 1500, gives 1500 * 300 /
                    // 1200 = 375. With nothing saved the offset is 0.
                    int newScrollX = onScreenWidth * savedScrollX / savedWidth;
                    int newScrollY = onScreenHeight * savedScrollY / savedHeight;
                    if (newScrollX == sv.getScrollX() && newScrollY == sv.getScrollY()) {
                        GlobalVariables.logCheck("check", "image sv.scrollTo already in position");
                    } else {
                        // Opens the scroll gate for exactly one programmatic scrollTo.
                        imageScrollUpdatePosition = true;
                        sv.scrollTo(newScrollX, newScrollY);
                        GlobalVariables.logCheck("check", "image sv.scrollTo" + newScrollX + ", " + newScrollY);
                    }
                    GlobalVariables.logCheckTrace("Check", "sv.bringToFront();");
                    sv.bringToFront();
                } else {
                    addMediaView(siv);
                    // Scale mode mapping: fill stretches, crop fills and crops, center keeps the
                    // natural size, anything else fits inside.
                    if ("fill".equals(objectPageStructList.getScale()))
                        siv.setScaleType(ImageView.ScaleType.FIT_XY);
                    else if ("crop".equals(objectPageStructList.getScale()))
                        siv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    else if ("center".equals(objectPageStructList.getScale()))
                        siv.setScaleType(ImageView.ScaleType.CENTER);
                    else
                        siv.setScaleType(ImageView.ScaleType.FIT_CENTER);

                    if (needsLayout(siv, newImageArea)) {
                        GlobalVariables.logTagged("CheckAddImageView", "addImageView onlayout");
                        siv.layout(left, top, left
                                + imageAreaWidth, top
                                + imageAreaHeight);
                    }
                    GlobalVariables.logTagged("Check", "-------------------- addImageView left" + left + " top" + top + " right" + (left + imageAreaWidth) + " bottom" + (top + imageAreaHeight));
                }
                GlobalVariables.logCheckTrace("Check", "im.bringToFront();");
                siv.bringToFront();
                siv.setVisibility(View.VISIBLE);
            } else {
                GlobalVariables.logWarning("Check", "\t\t\t add image fail");
            }
        }
        // Tapping a gallery image opens the pager with the struct's file names and folder; the
        // touch listener forwards non-move events for double-tap handling.
        if (gallery) {
            siv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    GlobalVariables.logCheckTrace("Check", "touch on gallery : " + objectPageStructList.getGallerySources()[objectPageStructList.getGalleryIndex()] + "imageSrcPath = " + objectPageStructList.getImgSrcPath());
                    Intent intent = new Intent(mContext, ShowGalleryPager.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("filenames", objectPageStructList.getFileNames());
                    String path = objectPageStructList.getImgSrcPath();
                    // With no stored folder the folder is derived by removing the file name from
                    // the path, e.g. dir/sub/img.jpg becomes dir/sub/, and stored back on the
                    // struct.
                    if(path == null || "null".equals(path)){
                        path = imageFilePath.replace(Uri.parse(imageFilePath).getLastPathSegment(), "");
                        objectPageStructList.setImgSrcPath(path);
                    }
                    GlobalVariables.logCheckInfo("Uri.parse(imageFilePath).getLastPathSegment() = " + Uri.parse(imageFilePath).getLastPathSegment());
                    intent.putExtra("imageSrcPath", path);
                    intent.putExtra("is_struct", true);
                    // The struct is handed to the pager through a static field on GlobalVariables.
                    GlobalVariables.galleryObject = objectPageStructList;
                    ((Activity) mContext).startActivityForResult(intent, 632);
                }
            });
            siv.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    GlobalVariables.logCheckInfo("imageview " + objectPageStructList.getUriName() + " ontouch");
                    if (event.getAction() != MotionEvent.ACTION_MOVE)
                        createGestureDetector(readerView).onTouchEvent(event);
                    return false;
                }
            });
        } else if (objectPageStructList.hasCloseButton() && !objectPageStructList.isScrollable()) {
            // Replaces any earlier touch listener with one that only logs and lets the event pass
            // on.
            siv.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    GlobalVariables.logCheckInfo("imageview " + objectPageStructList.getUriName() + " ontouch");
                    return false;
                }
            });
        } else {
            // Images that are neither gallery items nor closable get no click listener.
            siv.setOnClickListener(null);
        }
        // The close button hides the image and itself, removes any scroll container and marks the
        // struct off screen; its size follows the same 40-unit rule as the web close button.
        if (objectPageStructList.hasCloseButton()) {
            ImageView closeButton = objectPageStructList.getCloseButton();
            if (closeButton == null) {
                closeButton = new ImageView(mContext);
                closeButton.setImageResource(com.belroto.meb.R.drawable.ic_close);
                objectPageStructList.setCloseButton(closeButton);
            }
            final ImageView finalClose = closeButton;
            closeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    siv.setVisibility(View.GONE);
                    finalClose.setVisibility(View.GONE);
                    if (objectPageStructList.getHorizontalScrollView() != null)
                        removeMediaView(objectPageStructList.getHorizontalScrollView());
                    if (objectPageStructList.getVerticalScrollView() != null)
                        removeMediaView((View) objectPageStructList.getVerticalScrollView());
                    objectPageStructList.setOnScreen(false);
                }
            });
            addMediaView(closeButton);
            closeButton.setVisibility(View.VISIBLE);
            int w = screenHeight * 40 / pageHeight;
            closeButton.layout(left + imageAreaWidth - w, top, left + imageAreaWidth, top
                    + w);
            closeButton.bringToFront();
        }
        GlobalVariables.logTagged("CheckReaderLayout","PageView addImage invalidate");
        invalidate();
        GlobalVariables.logCheckTrace("Check", "add image view scrollable " + objectPageStructList.isScrollable()
                + ", direction " + objectPageStructList.getScrollDirection()
                + ", scale " + objectPageStructList.getScale());
    }

    /**
     * Shows a plain image: not a gallery, and any cached bitmap is kept.
     */
    public void addImageFromPath(final int pageWidth, final int pageHeight, final ObjectPageStruct objectPageStructList, final ReaderView readerView, String imageFilePath) {
        addImageView(pageWidth, pageHeight, objectPageStructList, readerView, imageFilePath, false, false);
    }

    /**
     * Places a prepared bitmap at the given area without any decoding or scaling logic.
     */
    public void addImageBitmapView(ImageView im, int left, int top, int imageAreaWidth, int imageAreaHeight, Bitmap bitmap) {
        if (im == null)
            return;
        im.setImageBitmap(bitmap);
        addMediaView(im);
        int right = imageAreaWidth + left;
        int bottom = imageAreaHeight + top;
        im.layout(left, top, right, bottom);
        GlobalVariables.logTagged("Check", "-------------------- addImageView from bitmap left" + left + " top" + top + " right" + right + " bottom" + bottom);
        GlobalVariables.logCheckTrace("Check", "im.bringToFront();");
        im.bringToFront();
        im.setVisibility(View.VISIBLE);
        GlobalVariables.logTagged("CheckReaderLayout","PageView addImageView invalidate");
        invalidate();
    }

    /**
     * Play audio with only path.
     */
    public void playAudioNoObject(String filePath, boolean autoPlay, boolean resume, MediaController controller, boolean isUri_Auto_play_Hide) {
        // The third argument reaches status.autoPlay, which makes the completion listener play the
        // file again.
        playAudio(filePath, autoPlay, resume, null, controller, isUri_Auto_play_Hide);
    }

    /**
     * Play audio with object page structure.
     */
    public void playAudio(final String filePath, boolean autoPlay, boolean resume, final ObjectPageStruct pageStruct, MediaController controller, boolean isUri_Auto_play_Hide) {
        // The resume argument is stored as status.autoPlay, the replay-on-completion flag;
        // addStructToPage passes the struct's loop flag here.
        AudioPlayerStatus status = audioPlayerStatusHashMap.get(filePath);
        if (status == null) {
            status = new AudioPlayerStatus(true, resume);
            audioPlayerStatusHashMap.put(filePath, status);
        } else {
            status.autoPlay = resume;
        }
        mediaController = controller;

        File file = new File(filePath);
        if (!file.exists()) {
            GlobalVariables.logWarning("Check", "playAudio ---- audioFile doesn't exist");
            return;
        }

        Uri uri = Uri.fromFile(file);
        if (uri == null) {
            return;
        }

        // Same file with autoPlay false is left as it is; otherwise the current player is paused,
        // which saves its position, and then released.
        if (filePath.equals(currentAudioPath) && !autoPlay) {
            return;
        } else if (currentAudioPath != null && mediaPlayer != null) {
            pauseAudio();
        }

        releaseAudio();

        // Preparation is asynchronous; the player starts in onPrepared, after currentAudioPath has
        // been set below.
        mediaPlayer = createAudioPlayer(uri, filePath, status, isUri_Auto_play_Hide, pageStruct);
        if (mediaPlayer == null) {
            GlobalVariables.logCheckInfo("Check", "mediaPlayer is null");
            return;
        }
        currentAudioPath = filePath;
    }

    /**
     * Adapts the audio MediaPlayer to MediaController's control interface; the getters catch the
     * IllegalStateException that MediaPlayer throws in invalid states and report 0 or false
     * instead.
     */
    public class MediaPlayerWrapper implements MediaController.MediaPlayerControl {
        public final MediaPlayer player;

        public MediaPlayerWrapper(MediaPlayer mediaPlayer) {
            player = mediaPlayer;
        }

        /**
         * Not a real audio session id; the wrapper's hash code is returned.
         */
        @Override
        public int getAudioSessionId() {
            return this.hashCode();
        }

        @Override
        public int getCurrentPosition() {
            int currentPosition = 0;
            try {
                currentPosition = player.getCurrentPosition();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            return currentPosition;
        }

        @Override
        public int getDuration() {
            int duration = 0;
            try {
                duration = player.getDuration();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            return duration;
        }

        @Override
        public boolean isPlaying() {
            boolean isPlaying = false;
            try {
                isPlaying = player.isPlaying();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            return isPlaying;
        }

        @Override
        public void pause() {
            player.pause();
        }

        @Override
        public void seekTo(int position) {
            player.seekTo(position);
        }

        @Override
        public void start() {
            player.start();
            GlobalVariables.logCheckTrace("audt", "audio start");
        }

        @Override
        public boolean canPause() {
            return true;
        }

        @Override
        public boolean canSeekBackward() {
            return true;
        }

        @Override
        public boolean canSeekForward() {
            return true;
        }

        @Override
        public int getBufferPercentage() {
            return 0;
        }

    }

    /**
     * Starts playback from the beginning once prepared.
     */
    public final MediaPlayer createAudioPlayer(Uri uri, final String filePath, final AudioPlayerStatus status, final boolean autoplay, final ObjectPageStruct pageStruct) {
        return createAudioPlayer(uri, filePath, status, autoplay, false, pageStruct);

    }

    /**
     * Creates and asynchronously prepares a player for the file and returns it, or null if the
     * data source cannot be set. When prepared it seeks to the saved position when resuming,
     * starts, marks the status playing and binds the media controller to this view; autoplay keeps
     * the controller shown, otherwise it uses the default timeout.
     */
    public final MediaPlayer createAudioPlayer(Uri uri, final String filePath, final AudioPlayerStatus status, final boolean autoplay, final boolean resume, final ObjectPageStruct pageStruct) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(this.getContext(), uri);
            player.prepareAsync();
            // MediaPlayer delivers callbacks through the creating thread's looper, so a listener
            // set right after prepareAsync on the UI thread is still called.
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer preparedPlayer) {
                    // Uses the mediaPlayer field rather than the callback argument; the caller
                    // stores the returned player there before this runs.
                    if (resume) {
                        mediaPlayer.seekTo(status.getPosition());
                    }
                    mediaPlayer.start();
                    status.audioPaused = false;
                    status.audioStopped = false;
                    mediaController.setMediaPlayer(new MediaPlayerWrapper(mediaPlayer));
                    mediaController.setAnchorView(PageView.this);
                    mediaController.setEnabled(true);

                    if (autoplay) {
                        showControllerTimed(0);
                    } else {
                        showControllerDefault();
                    }
                }
            });
            // Acts only while this file is still the current one, so a player replaced by another
            // file does nothing on completion. The file is replayed when its status asks for it,
            // otherwise its struct is marked played.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    GlobalVariables.logTagged("Check", "mediaPlayer.onCompletion :: " + currentAudioPath);
                    if (filePath.equals(currentAudioPath)) {
                        hideMediaController();
                        try {
                            status.audioStopped = true;
                            status.audioPaused = false;
                            mMediaPosition = 0;
                            mediaPlayer.reset();
                            mediaPlayer.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        currentAudioPath = null;
                        if (status.autoPlay) {
                            playAudioNoObject(filePath, true, true, mediaController, autoplay);
                        } else if (pageStruct != null) {
                            pageStruct.setPlayed(true);
                        }
                    }
                    mAudioObjectName = null;
                }
            });
            return player;
        } catch (Exception e1) {
            e1.printStackTrace();
            return null;
        }
    }

    /**
     * Per-file playback state; audioPaused and audioStopped are kept mutually exclusive by
     * markPaused and markStopped, and mediaPosition is the resume point in milliseconds.
     */
    public class AudioPlayerStatus {

        public boolean audioStopped = false;
        public boolean audioPaused = false;
        public int mediaPosition = 0;
        public boolean autoPlay;

        /**
         * stopped true starts the entry in the stopped state, false in the paused state; autoPlay
         * is the replay-on-completion flag.
         */
        public AudioPlayerStatus(boolean stopped, boolean autoPlay) {
            this.autoPlay = autoPlay;
            if (stopped)
                markStopped();
            else
                markPaused();
        }

        public void markStopped() {
            audioStopped = true;
            audioPaused = false;
            GlobalVariables.logCheckInfo("TogAud AudioPlayerStatus audioStopped");
        }

        public int getPosition() {
            return mediaPosition;
        }

        public void markPaused() {
            audioPaused = true;
            audioStopped = false;
            GlobalVariables.logCheckInfo("TogAud AudioPlayerStatus audioPaused");
        }

        public void setPosition(int position) {
            this.mediaPosition = position;
        }
    }

    /**
     * Saves the current position, pauses a playing player and records paused with that position; a
     * player that is not playing is marked stopped instead. The status looked up for the current
     * path must exist.
     */
    public void pauseAudio() {
        GlobalVariables.logCheckTrace("mediacontrol", "pauseAudio()");
        AudioPlayerStatus status = audioPlayerStatusHashMap.get(currentAudioPath);
        if (mediaPlayer != null) {
            mMediaPosition = mediaPlayer.getCurrentPosition();
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    status.audioPaused = true;
                    status.audioStopped = false;
                    status.mediaPosition = mMediaPosition;

                    if (mediaController.isShown()) {
                        hideMediaController();
                    }
                } else {
                    status.audioPaused = false;
                    status.audioStopped = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void resumeAudio(String filePath, boolean isHide) {
        GlobalVariables.logCheckTrace("mediacontrol", "resumeAudio()");
        hideMediaController();
        // Same file: restart the paused player in place. Another file: save the current file's
        // position as paused, release the player and create one for the target, which seeks to the
        // target's saved position when prepared.
        if (filePath.equals(currentAudioPath)) {
            AudioPlayerStatus status = audioPlayerStatusHashMap.get(currentAudioPath);
            if (mediaPlayer != null && status.audioPaused) {
                status.audioPaused = false;
                status.audioStopped = false;

                mediaPlayer.start();
                if (!mediaController.isShown()) {
                    showControllerDefault();
                }
            }
        } else {
            AudioPlayerStatus currentStatus = audioPlayerStatusHashMap.get(currentAudioPath);
            if (currentStatus != null) {
                currentStatus.markPaused();
                currentStatus.setPosition(mediaPlayer.getCurrentPosition());
            }

            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }

            AudioPlayerStatus status = audioPlayerStatusHashMap.get(filePath);
            status.audioPaused = false;
            status.audioStopped = false;
            mediaPlayer = createAudioPlayer(Uri.fromFile(new File(filePath)), filePath, status, isHide, true, null);
            currentAudioPath = filePath;
        }
    }

    /**
     * Stops a playing player, marks its status stopped and releases it; in all cases the current
     * path is cleared.
     */
    public void releaseAudio() {
        AudioPlayerStatus status = audioPlayerStatusHashMap.get(currentAudioPath);
        if (mediaPlayer != null) {
            try {
                if (mediaController != null) {
                    hideMediaController();
                }

                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    mediaPlayer.stop();
                    if (status != null) {
                        status.audioPaused = false;
                        status.audioStopped = true;
                    }
                }
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        currentAudioPath = null;
    }

    /**
     * Pauses video rather than stopping it, cancels the start retry loop, releases audio and hides
     * the controller.
     */
    @Override
    public void stopAllMedia() {
        GlobalVariables.logTagged("Check", "PageView " + mPageIndex + " stopAllMedia");
        if (videoView != null) {
            videoView.pause();
        }
        mVideoPosition = 0;
        mediaPlayed = false;
        mediaHandler.removeCallbacks(mediaStarter);
        releaseAudio();
        mAudioObjectName = null;
        hideMediaController();
    }

    /**
     * 3001 ms is the timeout used when no timeout is asked for.
     */
    public void showControllerDefault() {
        showControllerTimed(-1);
    }

    /**
     * A negative timeout means 3001 ms; MediaController.show(0) keeps the controller up until hide
     * is called.
     */
    public void showControllerTimed(int timeout) {
        if (mediaController == null) {
            return;
        }

        GlobalVariables.logCheck("Chheck", "showController " + timeout + " controller.isShowing() " + mediaController.isShowing());
        if (timeout < 0) {
            mediaController.show(3001);
        } else {
            mediaController.show(timeout);
        }
        mediaController.setVisibility(View.VISIBLE);
        mediaController.bringToFront();
    }

    public void hideMediaController() {
        if (mediaController == null) {
            return;
        }
        mediaController.hide();
        mediaController.setVisibility(View.GONE);
    }

    /**
     * Hides the media view and removes it when it is a child of this page.
     */
    public void removeMediaView(View view) {
        // Hides and detaches the view but leaves it in mediaViews; clearAllMediaViews empties that
        // list.
        if (view == null)
            return;
        GlobalVariables.logCheckError("removeMediaView hide " + view.getClass().getName());
        view.setVisibility(View.GONE);
        view.clearAnimation();
        if (view.getParent() != null && view.getParent() == this){
            GlobalVariables.logCheckTrace("removeMediaView remove " +  view.getClass().getName());
            removeView(view);
        }
    }

    /**
     * Stops all media, collapses the video panel, forgets current URLs and names, then removes
     * every recorded overlay and empties the list. Structs keep their cached views, so the next
     * addStructToPage can reuse them.
     */
    public void clearAllMediaViews() {
        GlobalVariables.logTagged("check" + hashCode(), "TogAud" + hashCode() + " clearAllMediaView()");
        stopAllMedia();
        currentUrl = null;
        if (videoView != null) {
            GlobalVariables.logCheckInfo("clearAllMediaView toggleControllerImageView ****");
            videoView.pause();
            hideVideoPanel();
        }

        if (controllerToggleView != null) {
            GlobalVariables.logCheckInfo("clearAllMediaView toggleControllerImageView set gone");
            controllerToggleView.setVisibility(View.GONE);
        }

        currentVideoUri = null;
        currentVdoUriName = null;
        currentAudioPath = null;

        if (mediaViews == null || mediaViews.isEmpty())
            return;
        for (View view : mediaViews) {
            GlobalVariables.logTagged("CheckAnimation", "clearAllMediaView clearAnimation");
            view.clearAnimation();
            removeMediaView(view);
        }
        mediaViews.clear();
    }

    /**
     * Shows a video struct in the shared player: builds or reuses the panel, loads the source only
     * when it changed, and auto-starts from 0 when nothing is playing yet. A missing file returns
     * without any change.
     */
    public void addVideoView(final String srcPath, final int objectLeft, final int objectTop,
                             final int pageWidth, final int pageHeight, final int objectWidth, final int objectHeight,
                             final MediaController mediaController, final boolean isUriShow, boolean isLoop, final ObjectPageStruct videoObjectPageStruct, final ReaderView readerView) {
        GlobalVariables.logCheck("Check", "PageView ---- addVideoView src: " + srcPath);
        if (!new File(srcPath).exists()) {
            GlobalVariables.logWarning("Check", "PageView -------- src: " + srcPath + " doesn't exists");
            return;
        }
        GlobalVariables.logCheck("Check", "PageView ---- addVideoView ext: " + Uri.parse(srcPath).getLastPathSegment());
        // Without a controller the reader's controller is created or reused and taken instead.
        if (mediaController == null) {
            readerView.checkController();
            this.mediaController = readerView.controller;
        } else {
            this.mediaController = mediaController;
        }
        int pdfPageWidth = (int) readerView.getPDFPageWidth();
        int pdfPageHeight = (int) readerView.getPDFPageHeight();
        int displayContainerWidth = getWidth();
        int displayContainerHeight = getHeight();

        // Set before the panel is built so close and toggle handlers see this struct as the loaded
        // one.
        currentVdoUriName = videoObjectPageStruct.getUriName();
        addMediaViewVideoPlayer(srcPath, isUriShow, pdfPageWidth, pdfPageHeight, displayContainerWidth, displayContainerHeight,
                pageWidth, pageHeight, objectLeft, objectTop, objectWidth, objectHeight, videoObjectPageStruct);

        // The same source is not reloaded, so a running video keeps its position across relayouts.
        if(srcPath.equals(currentVideoUri)){
            GlobalVariables.logCheckInfo("CheckVideo", "** video skip set videoSrcPath  >> srcPath : " + srcPath);
        }else{
            GlobalVariables.logCheck("CheckVideo","** video set videoSrcPath: " + currentVideoUri + " >> srcPath : " + srcPath);
            try {
                videoCannotBePlayed = false;
                // videoLayoutDirty forces the next adjustVideoPlayer call to lay out again with
                // the new video's proportion.
                videoView.setOnPreparedListener(new VideoPreparedHandler(this, isLoop, srcPath, pdfPageWidth, pdfPageHeight,
                        displayContainerWidth, displayContainerHeight, pageWidth, pageHeight, objectLeft, objectTop,
                        objectWidth, objectHeight, videoObjectPageStruct));

                if (videoView.isPlaying()){
                    videoView.pause();
                    mVideoPosition = 0;
                    videoView.stopPlayback();
                }

                currentVideoUri = srcPath;
                videoView.setVideoPath(srcPath);
                videoView.setMediaController(this.mediaController);
                videoLayoutDirty = true;
                GlobalVariables.logTagged("CheckVideo", "set new videoSrcPath adjustVideoPlayer");

            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        // start only if the video is not playing and has not started yet
        if (!videoView.isPlaying() && mVideoPosition == 0) {
            // A controller-showing struct keeps the controller up until hidden, others show it for
            // 5 seconds.
            videoView.setMediaController(this.mediaController);
            if (isUriShow){
                showControllerTimed(0);
            } else {
                showControllerTimed(5000);
            }

            GlobalVariables.logCheck("CheckVideo", "---- video autoplay controller # " + this.mediaController);
            GlobalVariables.logTagged("CheckVideo", "myVideo position: " + videoView.getCurrentPosition());
            videoView.seekTo(0);
            startVideoPlayback();
        } else {
            GlobalVariables.logCheck("CheckVideo", "---- video " + (!videoView.isPlaying()) + " " + (mVideoPosition == 0));
        }
        GlobalVariables.logTagged("CheckReaderLayout","PageView addVideo invalidate");
        invalidate();
    }

    /**
     * Applies looping and records the video's proportion, e.g. 1920x1080 gives 1.78; when the
     * height is still 0 it records 0 and registers a size-change handler. Then lays the player out
     * again.
     */
    public void onVideoPrepared(final boolean isLoop, final String srcPath, final int pdfPageWidth, final int pdfPageHeight,
                                   final int displayContainerWidth, final int displayContainerHeight, final int pageWidth, final int pageHeight,
                                   final int objectLeft, final int objectTop, final int objectWidth, final int objectHeight,
                                   final ObjectPageStruct videoObjectPageStruct, MediaPlayer mp) {
        mp.setLooping(isLoop);
        proportionVideoPath = srcPath;
        int width = mp.getVideoWidth();
        int heigth = mp.getVideoHeight();
        if (heigth != 0) {
            videoProportion = (float) width / heigth;
        } else {
            videoProportion = 0;
            mp.setOnVideoSizeChangedListener(new VideoSizeChangeHandler(this, srcPath, pdfPageWidth, pdfPageHeight,
                    displayContainerWidth, displayContainerHeight, pageWidth, pageHeight, objectLeft, objectTop,
                    objectWidth, objectHeight, videoObjectPageStruct));
        }
        videoSizePending = true;
        adjustVideoPlayer(srcPath, pdfPageWidth, pdfPageHeight, displayContainerWidth, displayContainerHeight,
                pageWidth, pageHeight, objectLeft, objectTop, objectWidth, objectHeight, videoObjectPageStruct);
        GlobalVariables.logTagged("CheckVideo", "setOnPreparedListener videoProportion " + videoProportion);
    }

    /**
     * Recomputes the proportion from the player and lays the player out again, with the same
     * zero-height fallback.
     */
    public void applyVideoProportion(final String srcPath, final int pdfPageWidth, final int pdfPageHeight,
                                        final int displayContainerWidth, final int displayContainerHeight,
                                        final int pageWidth, final int pageHeight,
                                        final int objectLeft, final int objectTop, final int objectWidth,
                                        final int objectHeight, final ObjectPageStruct videoObjectPageStruct, MediaPlayer mp,
                                        int width, int height) {
        int videoWidth = mp.getVideoWidth();
        int videoHeight = mp.getVideoHeight();
        if (videoHeight != 0) {
            videoProportion = (float) videoWidth / videoHeight;
        } else {
            videoProportion = 0;
        }
        videoSizePending = true;
        adjustVideoPlayer(srcPath, pdfPageWidth, pdfPageHeight, displayContainerWidth, displayContainerHeight,
                pageWidth, pageHeight, objectLeft, objectTop, objectWidth, objectHeight, videoObjectPageStruct);
        GlobalVariables.logTagged("CheckVideo", "setOnPreparedListener videoProportion " + videoProportion);
    }

    /**
     * Ensures the video view, panel and black background are children of this page, installs touch
     * and error listeners, and, when the struct is not already the on-screen video, makes it so
     * and adds its close and controller buttons to the panel; ends by laying the player out.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void addMediaViewVideoPlayer(final String srcPath, final boolean isUriShow, final int pdfPageWidth, final int pdfPageHeight,
                                              final int displayContainerWidth, final int displayContainerHeight,
                                              final int pageWidth, final int pageHeight,
                                              final int objectLeft, final int objectTop, final int objectWidth,
                                              final int objectHeight, final ObjectPageStruct videoObjectPageStruct) {
        GlobalVariables.logTagged("CheckVideo", "addMediaViewVideoPlayer");
        if (videoPanel == null) {
            videoPanel = new LinearLayout(mContext);
            videoPanel.setFocusable(false);
            videoPanel.setBackgroundColor(Color.TRANSPARENT);
            videoPanelBackground = new LinearLayout(mContext);
            videoPanelBackground.setFocusable(false);
            videoPanelBackground.setBackgroundColor(Color.BLACK);
        }
        if (videoView == null) {
            videoView = new CustomVideoView(getContext());
            addMediaView(videoView);
        } else if (videoView.getParent() == null) {
            addMediaView(videoView);
        } else if (videoView.getParent() != null && videoView.getParent() != this) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
            addMediaView(videoView);
        }
        addMediaView(videoPanel);
        addMediaView(videoPanelBackground);
        // On touch-up the controller is shown, or toggled between hidden and 5 seconds; only
        // ACTION_UP is consumed.
        if (isUriShow != videoAutoplayHide) {
            videoView.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    GlobalVariables.logCheck("Check", "---- myVideoView onTouch ACTION_UP");
                    if (isUriShow) {
                        showControllerTimed(0);
                    } else if (mediaController.isShowing()) {
                        hideMediaController();
                    } else {
                        showControllerTimed(5000);
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    GlobalVariables.logTagged("Check", "Action MOVE");
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    GlobalVariables.logTagged("Check", "Action UP");
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    GlobalVariables.logTagged("Check", "Action DOWN");
                }
                return false;
            });
        }
        // The error listener hides the player, blocks further start attempts through
        // videoCannotBePlayed and reports the file; it is installed only when the source changes.
        if (!srcPath.equals(currentVideoUri)) {
            videoView.setOnErrorListener((mp, what, extra) -> {
                GlobalVariables.logCheckInfo("CheckVideo", "MediaPlayer onError " + what + ", extra " + extra);
                hideMediaController();
                hideVideoPanel();
                videoCannotBePlayed = true;
                GlobalVariables.onFileError(new File(srcPath));
                return true;
            });
        }
        if (videoObjectPageStruct == onScreenVideo) {
            GlobalVariables.logWarning("checkVideo", "addMediaViewVideoPlayer skip addViewToVideoPanel " + currentVdoUriName);
        } else {
            GlobalVariables.logWarning("checkVideo", "addMediaViewVideoPlayer addViewToVideoPanel");
            setOnScreenVideoObjectPageStruct(videoObjectPageStruct);
            if (videoObjectPageStruct.hasCloseButton()) {
                ImageView closeImageButton = videoObjectPageStruct.getCloseButton();
                if (closeImageButton == null) {
                    closeImageButton = new ImageView(mContext);
                    closeImageButton.setImageResource(com.belroto.meb.R.drawable.ic_close);
                    videoObjectPageStruct.setCloseButton(closeImageButton);
                    final ImageView finalClose = closeImageButton;
                    closeImageButton.setOnClickListener(v -> {
                        GlobalVariables.logCheckInfo("vdoObjectPageStruct closeImageButton onClick ");
                        finalClose.setVisibility(View.GONE);
                        if (currentVdoUriName != null && videoView != null && currentVdoUriName.equals(videoObjectPageStruct.getUriName())) {
                            GlobalVariables.logCheckInfo("vdoObjectPageStruct closeImageButton onClick Hide");
                            videoView.pause();
                            videoView.seekTo(0);
                            mVideoPosition = 0;
                            videoView.stopPlayback();
                            hideVideoPanel();
                            videoObjectPageStruct.setOnScreen(false);
                            clearOnScreenVideo(videoObjectPageStruct);
                            currentVdoUriName = null;
                            currentVideoUri = null;
                            hideMediaController();
                            if (controllerToggleView != null) {
                                controllerToggleView.setVisibility(View.GONE);
                            }
                            System.gc();
                        } else {
                            GlobalVariables.logCheckInfo("vdoObjectPageStruct closeImageButton onClick wrong uri videoUriName '" + currentVdoUriName
                                    + "' getUri_name'" + videoObjectPageStruct.getUriName() + "'");
                        }
                    });
                }
                addViewToVideoPanel(closeImageButton, "closeImageButton");
            }
            GlobalVariables.logTagged("CheckVideoView", "vdoObjectPageStruct.isUri_show() = " + videoObjectPageStruct.isUriShow() + " toggleControllerImageView = " + controllerToggleView);
            if (videoObjectPageStruct.isUriShow()) {
                if (controllerToggleView == null) {
                    controllerToggleView = new ImageView(mContext);
                    controllerToggleView.setImageResource(com.belroto.meb.R.drawable.ic_play_pause);
                    controllerToggleView.setOnClickListener(v -> {
                        GlobalVariables.logTagged("toggleControllerImageView onClick");
                        if (mediaController.isShowing()) {
                            GlobalVariables.logTagged("toggleControllerImageView onClick hide");
                            hideMediaController();
                        } else {
                            GlobalVariables.logTagged("toggleControllerImageView onClick show");
                            showControllerTimed(5000);
                        }
                    });
                }
                addViewToVideoPanel(controllerToggleView, "toggleControllerImageView");
            }
        }
        GlobalVariables.logCheckTrace("addMediaViewVideoPlayer adjustVideoPlayer");
        adjustVideoPlayer(srcPath, pdfPageWidth, pdfPageHeight, displayContainerWidth, displayContainerHeight,
                pageWidth, pageHeight, objectLeft, objectTop, objectWidth, objectHeight, videoObjectPageStruct);
    }

    /**
     * Moves the view into the video panel if it sits elsewhere, or brings it to the front if it is
     * already there.
     */
    public final void addViewToVideoPanel(View view, String viewContainer){
        if(videoPanel == null)
            return;
        GlobalVariables.logTagged("Check", "-------- addViewToVideoPanel " + viewContainer);
        final ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) {
            GlobalVariables.logTagged("Check", "-------- addViewToVideoPanel no parent");
            videoPanel.addView(view);
        } else if (parent != null && parent != videoPanel) {
            GlobalVariables.logTagged("Check", "-------- addViewToVideoPanel wrong parent");
            parent.removeView(view);
            videoPanel.addView(view);
        } else {
            GlobalVariables.logTagged("Check", "-------- addViewToVideoPanel parent already add child bringChildToFront");
            videoPanel.bringChildToFront(view);
        }
    }

    /**
     * Collapses the panel, background and video to zero size at their current origin instead of
     * removing them, so they stay attached for reuse.
     */
    public final void hideVideoPanel() {
        if(videoPanel != null)
            videoPanel.layout(videoPanel.getLeft(), videoPanel.getTop(), videoPanel.getLeft(), videoPanel.getTop());
        if(videoPanelBackground != null)
            videoPanelBackground.layout(videoPanelBackground.getLeft(), videoPanelBackground.getTop(), videoPanelBackground.getLeft(), videoPanelBackground.getTop());
        if(videoView != null)
            videoView.layout(videoView.getLeft(), videoView.getTop(), videoView.getLeft(), videoView.getTop());
    }

    /**
     * Lays the panel and background over the struct's area and fits the video inside it by its
     * proportion, letterboxed or pillarboxed. Area 800x600 with a 16:9 video gives height 450 and
     * top + 75; a 9:16 video gives width 337 and left + 231. It then orders the layers and pads
     * the media controller to the visible screen.
     */
    public final void adjustVideoPlayer(final String srcPath, final int pdfPageWidth, final int pdfPageHeight,
                                   final int displayContainerWidth, final int displayContainerHeight,
                                   final int pageWidth, final int pageHeight,
                                   final int objectLeft, final int objectTop, final int objectWidth,
                                   final int objectHeight, final ObjectPageStruct videoObjectPageStruct) {

        if(videoPanel == null){
            GlobalVariables.logTagged("checkVideo", "adjustVideoPlayer videoPanel == null");
            return;
        }
        GlobalVariables.logTagged("checkVideo", "adjustVideoPlayer pdf " + pdfPageWidth + " " + pdfPageHeight);
        GlobalVariables.logTagged("checkVideo", "adjustVideoPlayer display " + displayContainerWidth + " " + displayContainerHeight );
        GlobalVariables.logTagged("checkVideo", "adjustVideoPlayer page " + pageWidth + " " + pageHeight);
        GlobalVariables.logTagged("checkVideo", "adjustVideoPlayer *** " + objectLeft + " " + objectTop + " " + objectWidth + " " + objectHeight);

        Rect area = ObjectPageStruct.calculateMediaArea(pdfPageWidth, pdfPageHeight, displayContainerWidth, displayContainerHeight,
                pageWidth, pageHeight,
                new Rect(objectLeft, objectTop, objectWidth, objectHeight));
        float areaWidth = area.right - area.left;
        float areaHeight = area.bottom - area.top;

        // Skips layout when the panel already has the area's size and no new proportion or source
        // is pending.
        if (videoPanel.getWidth() == area.right - area.left
                && videoPanel.getHeight() == area.bottom - area.top && !videoSizePending && !videoLayoutDirty){
            GlobalVariables.logCheckTrace("checkVideo", "adjustVideoPlayer scaled ***");
        }else{
            GlobalVariables.logCheckTrace("checkVideo", "adjustVideoPlayer " + area.left + " " + area.top + " " + area.right +
                    " " + area.bottom);
            videoLayoutDirty = false;
            videoPanel.layout(area.left, area.top, area.right, area.bottom);
            videoPanelBackground.layout(area.left, area.top, area.right, area.bottom);

            int fullWidth = (int) areaWidth;
            int videoHeight = (int) areaHeight;
            int left = area.left;
            int top = area.top;
            float areaRatio = areaWidth / areaHeight;
            int videoWidth;
            // The proportion is used only when it was measured for this same source; otherwise the
            // video fills the area.
            if (proportionVideoPath != null && proportionVideoPath.equals(srcPath)) {
                if (videoProportion != 0) {
                    if (videoProportion < areaRatio) {
                        videoWidth = (int) (areaHeight * videoProportion);
                        left += (int) ((areaWidth - videoWidth) / 2f);
                    } else {
                        videoHeight = (int) (areaWidth / videoProportion);
                        top += (int) ((areaHeight - videoHeight) / 2f);
                        videoWidth = fullWidth;
                    }
                } else {
                    videoWidth = fullWidth;
                }
                videoSizePending = false;
            } else {
                GlobalVariables.logCheckTrace("adjustVideoPlayer no videoProportion '"+ srcPath  + "' : '"+ proportionVideoPath + "'");
                videoWidth = fullWidth;
            }

            GlobalVariables.logCheckTrace("checkVideo", "*** adjustVideoPlayer w:" + videoWidth + " h:" + videoHeight + " *** " + videoProportion + ":" + areaRatio);
            GlobalVariables.logCheckTrace("checkVideo", "*** adjustVideoPlayer x:" + left + " y:" + top);

            int right = videoWidth + left;
            int bottom = videoHeight + top;
            videoView.layout(left, top, right, bottom);

            int toggleButtonSize = 40;
            // Buttons are 40 page units scaled by container height over page height, and 40 px
            // when the two are equal or pageHeight is 0.
            if (displayContainerHeight != pageHeight && pageHeight != 0) {
                toggleButtonSize = displayContainerHeight * 40 / pageHeight;
            }

            // Keeps the video view, this struct's close button and the controller toggle; any
            // other child is removed and the index stepped back so the next child is not skipped.
            for (int i=0; i < videoPanel.getChildCount(); i++){
                View view = videoPanel.getChildAt(i);
                if(view == videoView) {
                    GlobalVariables.logWarning("checkVideo", "*** adjustVideoPlayer child VideoView");
                    videoView.layout(left, top, right, bottom);
                    view.setVisibility(View.VISIBLE);
                }else if (videoObjectPageStruct.hasCloseButton() && view == videoObjectPageStruct.getCloseButton()){
                    ImageView closeImageButton = videoObjectPageStruct.getCloseButton();
                    GlobalVariables.logWarning("checkVideo", "*** adjustVideoPlayer " + videoObjectPageStruct.getUriName() + " add closeImageButton");
                    closeImageButton.layout(fullWidth - toggleButtonSize, 0, fullWidth, toggleButtonSize);
                    view.setVisibility(View.VISIBLE);
                }else if (videoObjectPageStruct.isUriShow() && view == controllerToggleView){
                    GlobalVariables.logWarning("checkVideo", "*** adjustVideoPlayer child toggleControllerImageView");
                    controllerToggleView.layout(0, 0, toggleButtonSize, toggleButtonSize);
                    view.setVisibility(View.VISIBLE);
                }else{
                    GlobalVariables.logWarning("checkVideo", "*** adjustVideoPlayer remove unused child " + view.getClass().getName());
                    videoPanel.removeView(view);
                    i--;
                }
            }
        }

        // Background first, then video, then the panel holding the buttons on top.
        videoPanelBackground.bringToFront();
        videoView.bringToFront();
        videoPanel.bringToFront();

        if (videoObjectPageStruct.isUriShow()){
            GlobalVariables.logWarning("checkVideo", "adjustVideoPlayer bringChildToFront toggleControllerImageView");
            videoPanel.bringChildToFront(controllerToggleView);
        }

        if (videoObjectPageStruct.hasCloseButton()) {
            GlobalVariables.logWarning("checkVideo", "adjustVideoPlayer bringChildToFront closeImageButton");
            videoPanel.bringChildToFront(videoObjectPageStruct.getCloseButton());
        }

        Point displaySize = new Point();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getSize(displaySize);
        int widthMax = displaySize.x;
        int heightMax = displaySize.y;

        // bottomOffset is the page bottom minus the display height, capped at 0: a bottom at 1500
        // on a 1920 display gives -420, so the controller gets 420 top padding and -420 bottom
        // padding.
        int bottomOffset = getBottom() - heightMax;
        if(bottomOffset > 0)
            bottomOffset = 0;
        int topBar = -bottomOffset;

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            mediaController.setPadding(0, topBar, 0, bottomOffset);
        else
            mediaController.setPadding(0, topBar, displayContainerWidth - widthMax, bottomOffset);
    }

    /**
     * Uses the v query parameter as the video id, otherwise the first 11-character token from
     * extractYouTubeId, and starts the player activity for a result.
     */
    public void openYouTube(String htmlUri) {
        GlobalVariables.logCheckInfo("Check", "-------- openYouTube");
        Map<String, List<String>> queryList = parseQueryParams(htmlUri);
        String videoID;
        if(queryList.get("v") != null) {
            GlobalVariables.logCheckInfo("Check", "-------- openYouTube v=" + queryList.get("v"));
            videoID = queryList.get("v").get(0);
        } else {
            videoID = null;
        }
        if(videoID == null)
            videoID = extractYouTubeId(htmlUri);
        if(videoID == null)
            videoID = "00000000000";
        GlobalVariables.logCheckInfo("Check", "-------- openYouTube video_id=" + videoID);

        Intent intent = new Intent(mContext, YouTubePlayerActivity.class);
        intent.putExtra("video_id", videoID);
        ((Activity) mContext).startActivityForResult(intent, 634);
    }

    /**
     * Rebinds the context and parent size and clears all audio statuses; with no user available
     * the new activity is finished. The background follows the display mode as in the constructor,
     * while colorMode is left unchanged.
     */
    public void updateContext(Context context, Point parentSize) {
        mContext = context;
        mParentSize = parentSize;
        audioPlayerStatusHashMap.clear();
        UserInfo profile = userManager.getCurrentUser();
        if (profile == null) {
            profile = userManager.loadCurrentUser(true);
        }

        if (profile == null) {
            ((Activity) mContext).finish();
            return;
        }
        switch (profile.getDisplayMode()) {
            case "dark":
            case "night":
                setBackgroundColor(0xFF333333);
                break;
            case "sepia":
                setBackgroundColor(0xFFF5EFDC);
                break;
            default:
                setBackgroundColor(Color.WHITE);
                break;
        }
    }

    /**
     * Acts only when the given struct is the current on-screen video; its player is stopped and
     * hidden only if its source is the one loaded. Either way the struct is marked off screen and
     * the reference cleared.
     */
    public void clearOnScreenVideo(ObjectPageStruct videoObjectPageStruct){
        if(onScreenVideo == null || videoObjectPageStruct == null) {
            GlobalVariables.logCheckInfo("clearOnScreenVideoObjectPageStruct skip > onScreenVideoObjectPageStruct is null");
            return;
        }
        GlobalVariables.logCheckInfo("clearOnScreenVideoObjectPageStruct vdoObjectPageStruct " + videoObjectPageStruct.getUriName());
        if(onScreenVideo == videoObjectPageStruct ) {
            if(currentVdoUriName != null && videoView != null && currentVdoUriName.equals(videoObjectPageStruct.getUriName())){
                videoView.pause();
                videoView.seekTo(0);
                mVideoPosition = 0;
                videoView.stopPlayback();
                GlobalVariables.logWarning("checkVideo", "clearOnScreenVideoObjectPageStruct toggleControllerImageView *** myVideoView hide");
                hideVideoPanel();
                currentVdoUriName = null;
                currentVideoUri = null;
                hideMediaController();
                if (controllerToggleView != null) {
                    GlobalVariables.logTagged("checkVideo", "clearAllMediaView toggleControllerImageView set gone");
                    controllerToggleView.setVisibility(View.GONE);
                }
                removeMediaView(videoObjectPageStruct.getCloseButton());
                System.gc();
            }
            GlobalVariables.logWarning("checkVideo", "toggleControllerImageView *** clearOnScreenVideoObjectPageStruct");
            onScreenVideo.setOnScreen(false);
            onScreenVideo = null;
        }
    }

    /**
     * Only video structs or click structs of type 5 are accepted; the previous on-screen video is
     * cleared before the new one is marked on screen.
     */
    public void setOnScreenVideoObjectPageStruct(ObjectPageStruct videoObjectPageStruct){
        if(onScreenVideo == videoObjectPageStruct)
            return;
        GlobalVariables.logCheckInfo("setOnScreenVideoObjectPageStruct vdoObjectPageStruct " + videoObjectPageStruct.getUriName());
        if(videoObjectPageStruct != null && ("vdo".equalsIgnoreCase(videoObjectPageStruct.getType()) || videoObjectPageStruct.getClickType() == 5)) {
            GlobalVariables.logTagged("checkVideo", "toggleControllerImageView *** clearOnScreenVideoObjectPageStruct");
            clearOnScreenVideo(onScreenVideo);
            videoObjectPageStruct.setOnScreen(true);
            onScreenVideo = videoObjectPageStruct;
        }
    }

    /**
     * Built once and cached, bound to the first viewer passed in; later calls return the same
     * detector even for another viewer. Only the double-tap event does anything.
     */
    public final GestureDetector createGestureDetector(final ReaderView viewer) {
        if (mGestureDetector == null) {
            mGestureDetector = new GestureDetector(viewer.mContext, new GestureDetector.OnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return false;
                }

                @Override
                public void onShowPress(MotionEvent e) {

                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {

                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    return false;
                }
            });

            mGestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {

                    return false;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    GlobalVariables.logTagged("checkGallery", "galleryView mGestureDetector onDoubleTapEvent");
                    // A landscape single-page view toggles double page mode, any other case
                    // toggles between actual and default zoom.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && !doublePageFlag) {
                        viewer.toggleDoublePageMode();
                    } else {
                        viewer.toggleActualZoomToDefault();
                    }
                    return false;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return false;
                }
            });
        }
        return mGestureDetector;
    }

    /**
     * Finds the content bounds of a page bitmap by shrinking it to 100 px on its shorter side and
     * scanning inward from each edge for the first line with a pixel more than 16 away from the
     * background colour in any channel. The top and left scans cover the first quarter and the
     * bottom and right scans the last quarter; results are scaled back to bitmap pixels.
     */
    public final Rect calculateCropRect(Bitmap bitmap) {
        int pageWidth = bitmap.getWidth();
        int pageHeight = bitmap.getHeight();
        GlobalVariables.logTagged("CalculateAutoCrop", "page size width = " + pageWidth + " , height = " + pageHeight);
        int ratio = 100;

        int shrinkWidth = ratio, shrinkHeight = ratio;
        // A 901x1165 bitmap shrinks to 100x129.
        if (pageHeight > pageWidth) {
            shrinkHeight = (int) (((float) pageHeight / pageWidth) * ratio);
        } else {
            shrinkWidth = (int) (((float) pageWidth / pageHeight) * ratio);
        }

        GlobalVariables.logTagged("CalculateAutoCrop", "resized page width = " + shrinkWidth + " , height = " + shrinkHeight);
        Bitmap resizedBitmap = scaleBitmap(bitmap, shrinkHeight, shrinkWidth);

        int topCheckOffset = shrinkHeight / 4;
        int leftCheckOffset = shrinkWidth / 4;
        int bottomCheckOffset = shrinkHeight * 3 / 4;
        int rightCheckOffset = shrinkWidth * 3 / 4;

        int maxEdgeColorThreshold = 10;
        int maxInnerColorThreshold = 16;
        int colorDeltaBiasSample = 2;
        int bgcolor = resizedBitmap.getPixel(1, 1);
        int topMiddleColor = resizedBitmap.getPixel((shrinkWidth / 2) - colorDeltaBiasSample, 1);
        // The background is the pixel at (1,1); if the top-middle pixel differs by 10 or more in
        // any channel, no background is assumed and the whole bitmap is returned.
        if (!(Math.abs(Color.red(bgcolor) - Color.red(topMiddleColor)) < maxEdgeColorThreshold &&
                Math.abs(Color.green(bgcolor) - Color.green(topMiddleColor)) < maxEdgeColorThreshold &&
                Math.abs(Color.blue(bgcolor) - Color.blue(topMiddleColor)) < maxEdgeColorThreshold)) {
            GlobalVariables.logTagged("CalculateAutoCrop", "Unable to find bg color since sample pixels are too different in color");
            return new Rect(0, 0, pageWidth, pageHeight);
        }
        int pageRightOffset = shrinkWidth - 1;
        int pageBottomOffset = shrinkHeight - 1;

        int red = Color.red(bgcolor);
        int green = Color.green(bgcolor);
        int blue = Color.blue(bgcolor);

        GlobalVariables.logTagged("CalculateAutoCrop", "bgred = " + red + " , bggreen = " + green + " , bgblue = " + blue);

        // check top edge
        int colorToEdgeTop = 0;
        boolean shouldStop = false;
        for(int i = 1; i < topCheckOffset && !shouldStop; i++) {

            for (int j = 1; j < pageRightOffset; j++) {

                int color = resizedBitmap.getPixel(j, i);
                if (!(Math.abs(red - Color.red(color)) > maxInnerColorThreshold ||
                        Math.abs(green - Color.green(color)) > maxInnerColorThreshold ||
                        Math.abs(blue - Color.blue(color)) > maxInnerColorThreshold)) {

                } else {
                    // found edge
                    shouldStop = true;
                    // The last background row before content becomes the top edge; with no content
                    // in the top quarter it stays 0.
                    colorToEdgeTop = i - 1; //check last good color
                    break;
                }
            }
        }

        // check left edge
        int colorToEdgeLeft = 0;
        shouldStop = false;
        for(int i = 1; i < leftCheckOffset && !shouldStop; i++)  {

            for (int j = 1; j < pageBottomOffset; j++) {

                int color = resizedBitmap.getPixel(i, j);
                if (!(Math.abs(red - Color.red(color)) > maxInnerColorThreshold ||
                        Math.abs(green - Color.green(color)) > maxInnerColorThreshold ||
                        Math.abs(blue - Color.blue(color)) > maxInnerColorThreshold)) {

                } else {
                    // found edge
                    shouldStop = true;
                    colorToEdgeLeft = i - 1; //check last good color
                    break;
                }
            }
        }

        // check bottom edge
        int offsetTopSection = pageBottomOffset;
        shouldStop = false;
        // Scans upward from the second-to-last row; with no content in the bottom quarter the edge
        // stays at the last row.
        for(int i = shrinkHeight - colorDeltaBiasSample; i > bottomCheckOffset && !shouldStop; i--) {

            for (int j = 1; j < pageRightOffset; j++) {

                int color = resizedBitmap.getPixel(j, i);
                if (!(Math.abs(red - Color.red(color)) > maxInnerColorThreshold ||
                        Math.abs(green - Color.green(color)) > maxInnerColorThreshold ||
                        Math.abs(blue - Color.blue(color)) > maxInnerColorThreshold)) {

                } else {
                    // found edge
                    shouldStop = true;
                    offsetTopSection = i + 1; //check last good color
                    break;
                }
            }
        }

        // check right edge
        int offsetSectionLeft = pageRightOffset;
        shouldStop = false;
        for(int i = shrinkWidth - colorDeltaBiasSample; i > rightCheckOffset && !shouldStop; i--) {

            for (int j = 1; j < pageBottomOffset; j++) {

                int color = resizedBitmap.getPixel(i, j);
                if (!(Math.abs(red - Color.red(color)) > maxInnerColorThreshold ||
                        Math.abs(green - Color.green(color)) > maxInnerColorThreshold ||
                        Math.abs(blue - Color.blue(color)) > maxInnerColorThreshold)) {

                } else {
                    // found edge
                    shouldStop = true;
                    offsetSectionLeft = i + 1; //check last good color
                    break;
                }
            }
        }

        // Scales back with floor for top and left and ceil for bottom and right: shrunk row 4 at
        // factor 1165 / 129 = 9.03 becomes 36, and row 121 becomes 1093.
        float scaleFactorY = (float)pageHeight / shrinkHeight;
        int actualTopOffset = (int) Math.floor(colorToEdgeTop * scaleFactorY);
        int actualBottomOffset = (int) Math.ceil(offsetTopSection * scaleFactorY);

        float scaleFactorX = (float)pageWidth / shrinkWidth;
        int actualLeftOffset = (int) Math.floor(colorToEdgeLeft * scaleFactorX);
        int actualRightOffset = (int) Math.ceil(offsetSectionLeft * scaleFactorX);

        GlobalVariables.logTagged("CalculateAutoCrop", "actualTopOffset = " + actualTopOffset +
                " actualBottomOffset = " + actualBottomOffset +
                " actualLeftOffset = " + actualLeftOffset +
                " actualRightOffset = " + actualRightOffset);
        return new Rect(actualLeftOffset, actualTopOffset, actualRightOffset, actualBottomOffset);
    }

    /**
     * Draws the bitmap into a new one of the wanted size with bitmap filtering; height comes
     * before width.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int wantedHeight, int wantedWidth) {
        Bitmap output = Bitmap.createBitmap(wantedWidth, wantedHeight, this.mConfig);
        Canvas canvas = new Canvas(output);
        Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect dstRect = new Rect(0, 0, wantedWidth, wantedHeight);
        canvas.drawBitmap(bitmap, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return output;
    }

    /**
     * fitOffsetXPercent 8 gives 0.08.
     */
    public float getFitOffsetXRatio() {
        return this.fitOffsetXPercent / 100.0f;
    }

    /**
     * Adds 2 percentage points: 5 gives 0.07.
     */
    public float getFitOffsetYRatio() {
        return (this.fitOffsetYPercent + 2.0f) / 100.0f;
    }

    /**
     * Height is returned as is (120 gives 1.2); width gets 2 extra points, so 110 gives 1.12 and
     * the fallback 102 gives 1.04.
     */
    public float getZoomPercent(boolean isHeight) {
       if(isHeight)
           return this.fitHeightPercent / 100.0f;
       else
           return (this.fitWidthPercent + 2.0f) / 100.0f;
    }

    /**
     * Decodes the URL, splits it on slashes, ampersands, equals signs and question marks in turn,
     * and returns the first token exactly 11 characters long; without one, or when decoding fails,
     * it returns the fixed default.
     */
    public String extractYouTubeId(String url)
    {
        String defaultResult = "00000000000";
        ArrayList<String> strings = new ArrayList<String>();
        ArrayList<String> results = new ArrayList<String>();
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return defaultResult;
        }
        if (url.contains("/")) {
            strings.addAll(Arrays.asList(url.split("/")));
        }else {
            strings.add(url);
        }
        for (String item: strings) {
            if (item.contains("&")) {
                results.addAll(Arrays.asList(item.split("\\&")));
                GlobalVariables.logCheckInfo("Check", "found & in " + item);
            }else {
                results.add(item);
            }
        }

        strings = new ArrayList<String>(results);
        results.clear();

        for (String item: strings) {
            if (item.contains("=")) {
                results.addAll(Arrays.asList(item.split("=")));
                GlobalVariables.logCheckInfo("Check", "found = in " + item);
            }else {
                results.add(item);
            }
        }

        strings = new ArrayList<String>(results);
        results.clear();
        for (String item: strings) {
            if (item.contains("?")) {
                results.addAll(Arrays.asList(item.split("\\?")));
                GlobalVariables.logCheckInfo("Check", "found ? in " + item);
            }else {
                results.add(item);
            }
        }

        strings = new ArrayList<String>(results);
        results.clear();
        for (String item: strings) {
            if (item.length() == 11) {
                results.add(item);
            }
        }

        GlobalVariables.logWarning("Check", "getYouTubeVideoIDFromURL found result " + results.size());

        if (results.size() > 0) {
            return results.get(0);
        } else {
            return defaultResult;
        }
    }

    /**
     * Parses the text between the first and second question mark into a map from key to values in
     * order: a=1&a=2&b gives a to [1, 2] and b to one empty string. A value containing '=' keeps
     * only the part before its first '='.
     */
    public static Map<String, List<String>> parseQueryParams(String urlString) {
        try {
            Map<String, List<String>> query_pairs = new HashMap<String, List<String>>();

            String[] urlParts = urlString.split("\\?");
            if (urlParts.length > 1) {
                String[] queries = urlParts[1].split("&");

                for (String pair : queries) {
                    String[] keyValueParts = pair.split("=");
                    String key = URLDecoder.decode(keyValueParts[0], "UTF-8");

                    String value = "";
                    if (keyValueParts.length > 1)
                        value = URLDecoder.decode(keyValueParts[1], "UTF-8");

                    List<String> values = query_pairs.get(key);
                    if (values == null) {
                        values = new ArrayList<>();
                        query_pairs.put(key, values);
                    }
                    values.add(value);
                }
            }
            return query_pairs;
        } catch (UnsupportedEncodingException ex) {
            // UTF-8 is a charset every Java platform must support, so this exception is not
            // expected.
            throw new AssertionError(ex);
        }
    }

    /**
     * Draws into bitmap the region starting at (patchX, patchY) and sized patchWidth x patchHeight
     * of the page scaled to pageWidth x pageHeight; a full render passes the whole page as the
     * region. Called from background threads.
     */
    public abstract void renderBitmap(Bitmap bitmap, int pageWidth, int pageHeight, int patchX, int patchY, int patchWidth, int patchHeight);
}
