/*
 * Runs a light-mode epub reader that shows one chapter at a time in a single web view and slides
 * image views to animate chapter changes. setupViews checks for a signed-in user, sizes controls
 * from display scale factors and binds the layout's widgets into inherited fields. changeChapter
 * decrypts the neighbouring spine item into currentWebView and starts the slide.
 * applyChapterDirection scrolls the loaded chapter to its target. The shared fields
 * chapterDirection and animating decide which of the two, the load path or the animation end,
 * calls prepareChangePage last to capture the page bitmap.
 */
package com.belroto.meb.epub;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belroto.meb.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.AppConfig;
import unnamed.DisplayScale;
import unnamed.EpubPageView;
import unnamed.GlobalVariables;
import unnamed.StringResources;
import unnamed.ThaiTextUtils;

/**
 * Reuses the base reader's fields and callbacks but swaps in its own layout, and it keeps only the
 * middle web view as the active page.
 */
public class EpubReaderLightModeActivity extends EpubReaderActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds every widget the base reader uses, so it must finish before any other override touches
     * a view. If no user can be loaded, it finishes early and leaves all view fields unset.
     */
    @Override
    public void setupViews() {
        setContentView(R.layout.askepubreaderlightmodelayout);
        // The profile is reloaded once from the store cache before giving up; only a second null
        // result closes the reader.
        if (GlobalVariables.getCurrentUser() == null) {
            GlobalVariables.logTagged("Check", "GlobalVariables.loadUserProfile");
            GlobalVariables.refreshStoreCache(this);
            if (GlobalVariables.getCurrentUser() == null) {
                // Screen-on is cleared before finishing so the abandoned reader does not keep the
                // display awake.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                Intent intent = new Intent();
                // The extra message is added only when the activity has already been resumed;
                // otherwise the caller gets RESULT_OK with no extras.
                if (resumed) {
                    intent.putExtra("message", "checkIsMyBooksValidAsync");
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
                return;
            }
        }

        // The screen stays on for as long as a signed-in reading session is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Scale
        float dpScale = GlobalVariables.isTablet(this) ? 0.8f : 1;
        // sizeScaleFactor multiplies pixels per dp, the DisplayScale factor and 0.8 on tablets.
        // For example, with 2 px per dp and a scale of 1 on a tablet, it is 2 × 1 × 0.8 = 1.6, so
        // the back button becomes 30 × 1.6 = 48 px tall.
        dpScaleFactor = GlobalVariables.dpToPx(1f, this);
        sizeScaleFactor = dpScaleFactor * DisplayScale.getScale(1.0f, this) * dpScale;
        // Button and text sizes take sizeScaleFactor plus their own DisplayScale factor, so the
        // tablet 0.8 reduction carries into font sizes too.
        buttonTextSizeScaleFactor = DisplayScale.getScale(1, this) * sizeScaleFactor;
        textSizeScaleFactor = DisplayScale.getTextScale(1, this) * sizeScaleFactor;
        // Font
        fontType = Typeface.createFromAsset(getApplicationContext().getAssets(), DisplayScale.fontRegularPath);
        fontTypeBold = Typeface.createFromAsset(getAssets(), DisplayScale.fontBoldPath);
        // Layout
        epubRootLayout = (RelativeLayout) findViewById(R.id.epubRootLayout);
        epubRootLayout.setDrawingCacheEnabled(true);
        epubRootLayout.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        backButton = (Button) findViewById(R.id.readerBackButton);
        backButton.getLayoutParams().height = (int)(30.0f * sizeScaleFactor);
        // Horizontal padding is 3 scaled units and vertical padding is zero, which keeps the label
        // inside the fixed 30-unit height.
        backButton.setPadding((int)(3.0f * sizeScaleFactor), (int)(0.0f * sizeScaleFactor), (int)(3.0f * sizeScaleFactor), (int)(0.0f * sizeScaleFactor));
        // Tablets use 25 instead of 30, on top of the 0.8 already in textSizeScaleFactor. With the
        // same factors, a tablet gets about 25 × 0.8 = 20 scaled units against 30 on a phone.
        if (GlobalVariables.isTablet(this)) {
            backButton.setTextSize(25.0f * textSizeScaleFactor);
        } else
            backButton.setTextSize(30.0f * textSizeScaleFactor);
        backButton.setTypeface(fontTypeBold);
        // Back closes the reader without calling setResult, unlike the missing-user path.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bookmarkButton = (ImageView) findViewById(R.id.readerBookmarkButton);

        // The three web views go into webViews in previous, current, next order, but only the
        // middle one becomes currentWebView and receives chapters below.
        previousChapterView = (MebEpubWebView)findViewById(R.id.epubWebView_0);
        currentChapterView = (MebEpubWebView)findViewById(R.id.epubWebView_1);
        nextChapterView = (MebEpubWebView)findViewById(R.id.epubWebView_2);

        webViews = new ArrayList<EpubPageView>();
        webViews.add(previousChapterView);
        webViews.add(currentChapterView);
        webViews.add(nextChapterView);

        currentWebView = currentChapterView;

        normalThemeButton = (ToggleButton)findViewById(R.id.buttonNormal);
        sepiaThemeButton = (ToggleButton)findViewById(R.id.buttonSepia);
        nightThemeButton = (ToggleButton)findViewById(R.id.buttonNight);
        sizeSssButton = (ToggleButton)findViewById(R.id.buttonSSS);
        sizeSsButton = (ToggleButton)findViewById(R.id.buttonSS);
        sizeSButton = (ToggleButton)findViewById(R.id.buttonS);

        sizeMButton = (ToggleButton)findViewById(R.id.buttonM);
        sizeLButton = (ToggleButton)findViewById(R.id.buttonL);
        sizeXlButton = (ToggleButton)findViewById(R.id.buttonXL);
        sizeXxlButton = (ToggleButton)findViewById(R.id.buttonXXL);

        // For the ONE flavor, margins are set in pixels, and zero right margins with negative left
        // margins make neighbouring toggles overlap by one or two pixels instead of leaving gaps.
        if ("ONE".equals(AppConfig.flavor)) {
            ((RadioGroup.LayoutParams)normalThemeButton.getLayoutParams()).rightMargin = 0;
            ((RadioGroup.LayoutParams)sepiaThemeButton.getLayoutParams()).leftMargin = -1;
            ((RadioGroup.LayoutParams)sepiaThemeButton.getLayoutParams()).rightMargin = 0;
            ((RadioGroup.LayoutParams)nightThemeButton.getLayoutParams()).leftMargin = -1;

            ((RadioGroup.LayoutParams)sizeSssButton.getLayoutParams()).rightMargin = 0;
            ((RadioGroup.LayoutParams)sizeSsButton.getLayoutParams()).leftMargin = -1;
            ((RadioGroup.LayoutParams)sizeSsButton.getLayoutParams()).rightMargin = 0;

            ((RadioGroup.LayoutParams)sizeSButton.getLayoutParams()).leftMargin = -2;
            ((RadioGroup.LayoutParams)sizeSButton.getLayoutParams()).rightMargin = 0;
            ((RadioGroup.LayoutParams)sizeMButton.getLayoutParams()).leftMargin = -2;
            ((RadioGroup.LayoutParams)sizeMButton.getLayoutParams()).rightMargin = 0;
            ((RadioGroup.LayoutParams)sizeLButton.getLayoutParams()).leftMargin = -2;
            ((RadioGroup.LayoutParams)sizeLButton.getLayoutParams()).rightMargin = 0;
            ((RadioGroup.LayoutParams)sizeXlButton.getLayoutParams()).leftMargin = -2;
            ((RadioGroup.LayoutParams)sizeXlButton.getLayoutParams()).rightMargin = 0;
            ((RadioGroup.LayoutParams)sizeXxlButton.getLayoutParams()).leftMargin = -1;
        }

        textSizeGroup = (RadioGroup)findViewById(R.id.toggleGroupTextSize);
        // Both radio groups share one inherited listener, so that listener must tell text-size and
        // theme toggles apart by the checked id.
        textSizeGroup.setOnCheckedChangeListener(onChangeListener);
        themeGroup = (RadioGroup)findViewById(R.id.toggleGroupTheme);
        themeGroup.setOnCheckedChangeListener(onChangeListener);

        pageSeekBar = (SeekBar)findViewById(R.id.readerPageSeekBar);
        fontLabel = (TextView)findViewById(R.id.readerFontTextView);
        textSizeLabel = (TextView)findViewById(R.id.readerTextSizeTextView);
        currentPageTextView = (TextView)findViewById(R.id.readerCurentPageTextView);
        totalPageTextView = (TextView)findViewById(R.id.readerTotalPageTextView);

        handModeButton = (ImageButton) findViewById(R.id.readerHandModeButton);
        handModeLayout = (LinearLayout) findViewById(R.id.epubHandModeButtonLayout);
        handModeLabel = (TextView) findViewById(R.id.epubHandModeButtonTextView);

        currentPageImage = (ImageView) findViewById(R.id.epubCurrentPage);
        // Both capture images start hidden and align their bitmap to the end; changeChapter uses
        // them as the sliding snapshots.
        currentPageImage.setScaleType(ImageView.ScaleType.FIT_END);
        currentPageImage.setVisibility(View.INVISIBLE);

        nextChapterImage = (ImageView) findViewById(R.id.epubNextChapter);
        nextChapterImage.setScaleType(ImageView.ScaleType.FIT_END);
        nextChapterImage.setVisibility(View.INVISIBLE);

        progressBar = (ProgressBar)findViewById(R.id.epubProgressBar);

        tocButton = (ImageButton)findViewById(R.id.readerTocButton);
        tocButtonLabel = (TextView)findViewById(R.id.epubTocButtonTextView);
        tocButtonLayout = (LinearLayout)findViewById(R.id.epubTocButtonLayout);

        reviewButton = (ImageButton)findViewById(R.id.readerReviewButton);
        reviewButtonLabel = (TextView)findViewById(R.id.epubReviewButtonTextView);
        reviewButtonLayout = (LinearLayout)findViewById(R.id.epubReviewButtonLayout);
        // Thai labels replace the layout's text only in Thai display mode; other modes keep the
        // layout defaults.
        if (GlobalVariables.getDisplayModeValue() == StringResources.THAI) {
            fontLabel.setText("ฟอนต์:");
            textSizeLabel.setText("ขนาด:");
            reviewButtonLabel.setText("แชร์");
            tocButtonLabel.setText("สารบัญ");
        }
        lockOrientationButton = (ImageButton)findViewById(R.id.readerLockOrientationButton);
        lockOrientationLabel = (TextView)findViewById (R.id.epubLockOrientationButtonTextView);
        lockOrientationLayout = (LinearLayout)findViewById(R.id.epubLockOrientationButtonLayout);

        buttonGroup = (LinearLayout)findViewById(R.id.epubButtonGroup);
        // The control group starts hidden and is not shown anywhere in this class.
        buttonGroup.setVisibility(View.INVISIBLE);
        buttonGroupContainer = (LinearLayout)findViewById(R.id.epubButtonGroupContainer);

        fontButton = (Button)findViewById(R.id.readerFontButton);
        // The font button starts on the second entry of ThaiTextUtils.fontFamilies, whatever font
        // is saved.
        fontButton.setText(ThaiTextUtils.fontFamilies[1]);

        titleTextView = (TextView)findViewById(R.id.readerTitleTextView);
        titleTextView.getLayoutParams().height = (int)(30.0f * sizeScaleFactor);
        bookTitleTextView = (TextView)findViewById(R.id.bookTitleTextview);
        bookAuthorTextView = (TextView)findViewById(R.id.bookAuthorTextView);
        titleBar = (LinearLayout)findViewById(R.id.readerTitleBar);

    }

    @Override
    public void updateTitle() {
        // The visible title gets the class name as a prefix before the chapter title.
        titleTextView.setText("EpubReaderLightModeActivity : " + getChapterTitle(currentChapterIndex));
    }

    /**
     * Takes 1 for the next chapter and -1 for the previous one. Any other value skips both load
     * branches but still stores chapterDirection and runs the slide animation.
     */
    @Override
    public void changeChapter(int direction) {

        // A change requested while the view is still loading is dropped, so one chapter load
        // completes before another starts.
        if(currentWebView.isLoading()){
            GlobalVariables.logWarning("CheckHTML", "nowLoading");
            return;
        }

        GlobalVariables.logPair("CheckAction","prepareChangChapter");
        if (direction == 1) {
            // At the last spine item the view jumps to its last page and returns before any index
            // or animation changes.
            if (currentChapterIndex >= (opfPackage.spineItems.size() - 1)) {      // last chapter
                this.showAlertMessage("End of book \n\n จบเล่มแล้วครับ");
                setCurrentPage(totalPages - 1,currentWebView);
                return;
            }
            currentWebView.clearView();

            // previousChapterIndex records where the move started, before currentChapterIndex
            // moves.
            previousChapterIndex = currentChapterIndex;
            currentChapterIndex++;                                 // next chapter
            GlobalVariables.logTagged("CheckHTML","prepareChangeChapter webView load chapter " + currentWebView.getLoadedChapterIndex());

            // The chapter is decrypted and loaded only if the view does not already hold it;
            // otherwise only the progress bar is reattached.
            if(currentChapterIndex !=  currentWebView.getLoadedChapterIndex() ){

                GlobalVariables.logTagged("Check", "indexOf('.') = " + opfPackage.spineItems.get(currentChapterIndex).getHref().lastIndexOf('.'));
                // The file path joins the book directory, root path and spine href, then turns
                // encoded spaces back into real spaces. An href "My%20Ch.xhtml" becomes "My
                // Ch.xhtml" on disk.
                String src = bookDir + "/" + rootPath + opfPackage.spineItems.get(currentChapterIndex).getHref();
                if (src.contains("%20")) {
                    src = src.replaceAll("%20", " ");
                }
                // chapterName is the href's last path segment without its extension.
                // "Text/ch01.xhtml" gives "ch01". The href needs a '.' after its last '/', or
                // substring throws.
                String chapterName = (opfPackage.spineItems.get(currentChapterIndex).getHref()).substring((opfPackage.spineItems.get(currentChapterIndex).getHref()).lastIndexOf('/')+1, (opfPackage.spineItems.get(currentChapterIndex).getHref()).lastIndexOf('.'));
                String chapterHtml = epubJni.decryptContent(src, chapterName,
                        bookName, categoryName,
                        publisherName, buyDateValue,
                        localBuyDateValue, downloadDateValue, lastOpenDateValue);
                GlobalVariables.logTagged("CheckResult",chapterHtml);
                // In the forward path the load starts before the page is reset to 0 and before
                // totalPages is set to -1, so the count reads as unknown until the new chapter
                // reports it.
                currentWebView.loadChapter(this,src, chapterHtml,progressBar, currentChapterIndex);
                setCurrentPage(0,currentWebView);

                totalPages = -1;
            }else{
                currentWebView.setProgressBar(progressBar);
            }

        } else if (direction == -1) {
            // At the first chapter the view returns to page 0 and stops, leaving indices and
            // direction unchanged.
            if (currentChapterIndex <= 0) {                         // first chapter.  there is no previous chapter.  set to first page
                GlobalVariables.logPair("CheckHTML","FirstChapter " + currentChapterIndex + " from " + opfPackage.spineItems.size());
                setCurrentPage(0,currentWebView);
                this.showAlertMessage("Begining of book \n\n หน้าแรกแล้วครับ");
                return;
            }

            currentWebView.clearView();

            previousChapterIndex = currentChapterIndex;
            currentChapterIndex--;                          // previous chapter
            GlobalVariables.logWarning("CheckHTML","prepareChangeChapter webView load chapter " + currentWebView.getLoadedChapterIndex());

            // Same as the forward path, but here the page reset and totalPages = -1 happen before
            // loadChapter starts.
            if(currentChapterIndex !=  currentWebView.getLoadedChapterIndex() ){

                GlobalVariables.logTagged("Check", "indexOf('.') = " + opfPackage.spineItems.get(currentChapterIndex).getHref().lastIndexOf('.'));
                String src = bookDir + "/" + rootPath + opfPackage.spineItems.get(currentChapterIndex).getHref();
                if (src.contains("%20")) {
                    src = src.replaceAll("%20", " ");
                }
                String chapterName = (opfPackage.spineItems.get(currentChapterIndex).getHref()).substring((opfPackage.spineItems.get(currentChapterIndex).getHref()).lastIndexOf('/')+1, (opfPackage.spineItems.get(currentChapterIndex).getHref()).lastIndexOf('.'));
                String chapterHtml = epubJni.decryptContent(src, chapterName,
                        bookName, categoryName,
                        publisherName, buyDateValue,
                        localBuyDateValue,downloadDateValue,lastOpenDateValue);
                GlobalVariables.logTagged("CheckResult",chapterHtml);

                setCurrentPage(0,currentWebView);
                totalPages = -1;

                currentWebView.loadChapter(this,src, chapterHtml,progressBar, currentChapterIndex);

            }else{
                currentWebView.setProgressBar(progressBar);
            }
        }

        // chapterDirection is read later by the animation end listener and by
        // applyChapterDirection. Whichever of them finds it at 0 calls prepareChangePage.
        chapterDirection = direction;
        // The old snapshot moves from 0 to direction × width. With a width of 1080 going forward,
        // it ends at +1080 while the new image enters from -1080.
        TranslateAnimation currentAnimation = new TranslateAnimation(0, chapterDirection * epubRootLayout.getWidth(),
                0,0);
        currentAnimation.setDuration(animationDuration);
        currentAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationStart(Animation animation) {
                // The old-page snapshot is shown and animated only before Jelly Bean; newer
                // versions animate only the incoming image.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                    currentPageImage.setVisibility(View.VISIBLE);
                animating = true;
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                currentPageImage.setVisibility(View.GONE);
                System.gc();
            }
        });


        TranslateAnimation nextAnimation = new TranslateAnimation(-1 * chapterDirection * epubRootLayout.getWidth(),
                0,0,0);
        nextAnimation.setDuration(animationDuration);
        nextAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationStart(Animation animation) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                    nextChapterImage.setVisibility(View.VISIBLE);
                animating = true;

                // The view is flagged as changed when the incoming slide starts, not when it ends.
                currentWebView.setIsChanged(true);
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                nextChapterImage.setVisibility(View.GONE);

                // If applyChapterDirection already ran and reset the direction to 0, the load
                // finished first, so the page capture happens here. Otherwise
                // applyChapterDirection will call it once animating is false.
                if (chapterDirection == 0) {
                    GlobalVariables.logWarning("Check", "chapterChange before animation end");
                    prepareChangePage();
                } else {
                    GlobalVariables.logCheckPair("Check", "chapterChange after");
                }
                animating = false;
            }
        });
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            currentPageImage.startAnimation(currentAnimation);
        nextChapterImage.startAnimation(nextAnimation);
        System.gc();
        // The spinner and "?" page labels stand in until the new chapter reports its pages.
        progressBar.setVisibility(View.VISIBLE);
        currentPageTextView.setText("?");
        totalPageTextView.setText("?");
    }

    /**
     * Delegates unchanged to changeChapter, with the same direction values and early returns.
     */
    public void changeChapter2(int direction) {
        changeChapter(direction);
    }

    /**
     * Called with a stored direction of -1, 2 or 1, it moves -1 to the "lastColumn" anchor so
     * going back lands on the chapter's end, moves 2 to the saved anchor and leaves 1 unscrolled.
     * Only then is the direction cleared.
     */
    @Override
    public void applyChapterDirection() {
        GlobalVariables.logPair("CheckAction", "EpubReaderLightModeActivity chapterChanged direction: " + chapterDirection);
        // A direction of 0 returns without calling prepareChangePage, so a repeat call does not
        // capture again.
        if (chapterDirection == 0) {
            GlobalVariables.logWarning("CheckAction", "chapterChanged donothing");
            return;
        } else if (chapterDirection == -1) {
            currentWebView.scrollToAnchor("lastColumn");
        } else if (chapterDirection == 2) {
            GlobalVariables.logTagged("Check", "chapterChanged anchor = " + anchor);
            currentWebView.scrollToAnchor(anchor);
        }
        chapterDirection = 0;

        // While the slide is still running, the capture is left to the animation end listener.
        if (!animating) {
            GlobalVariables.logWarning("Check", "chapterChange after animationEnd");
            prepareChangePage();
        }

    }

    /**
     * Captures the current page and stores a copy in a weak reference, so the cache may be cleared
     * by garbage collection and rebuilt on the next call. A fresh capture is taken for the
     * comparison and another for the copy, and only a changed or lost cache updates the masked
     * snapshot image.
     */
    @Override
    public void prepareChangePage() {
        GlobalVariables.logWarning("Check", "EpubReaderLightModeActivity prepareChangePage");

        if (cachedBitmap == null || cachedBitmap.get() == null || !cachedBitmap.get().equals(captureCurrentPage())){
            cachedBitmap = new WeakReference<>(Bitmap.createBitmap(captureCurrentPage()));
            currentPageImage.setImageBitmap(maskBitmap(cachedBitmap.get()));
        }
    }


    /**
     * Overrides the load callback and takes no action for any view, and it does not call the
     * superclass version.
     */
    @Override
    public void onWebViewLoaded(EpubPageView epubPageView, boolean isTotalSet) {
        if(currentWebView != epubPageView){



        }
    }


}
