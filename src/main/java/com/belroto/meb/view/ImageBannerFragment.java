/*
 * Builds one ViewPager page that shows a single banner image and acts on taps according to the
 * banner's action string. The static getViewHeight sizes the pager from the screen's smallest
 * width, a flavor-specific banner aspect ratio and scaled padding. onCreateView puts the same
 * padding on the image as margins. Pages made with a Banner download its image asynchronously and
 * show a spinner until the load finishes; without a Banner the page is an empty RelativeLayout.
 * update() asks the owning pager's adapter to refresh, so it needs the pager passed to the first
 * factory.
 */
package com.belroto.meb.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belroto.meb.ASKActivity;
import com.belroto.meb.imageLoader.ImageRequestBuilder;

import java.io.IOException;

import unnamed.Banner;
import unnamed.DisplayScale;
import unnamed.FileCallback;
import unnamed.GlobalVariables;
import unnamed.AppConfig;
import unnamed.ImageLoader;

public class ImageBannerFragment extends Fragment implements Updateable {

    public Bitmap tmpBitmap = null;
    public int bgcolor = Color.BLACK;
    public float dpScaleFactor = 1.0F;
    public float sizeScaleFactor = 1.0F;
    public float buttonTextSizeScaleFactor = 1.0F;
    public float textSizeScaleFactor = 1.0F;
    /**
     * Root view returned by onCreateView; it holds the image and the centered spinner, or nothing
     * for an empty page.
     */
    public RelativeLayout layout;
    public ImageView bannerImageView;
    public ProgressBar mBusyIndicator;
    public Handler handler;

    public static final String KEY_CONTENT = "ImageFragment:Content";
    public String BannerRes;

    public Banner bannerObject;

    public ViewPager tmpViewPager;

    /**
     * Receives book-detail and browser requests; filled from getActivity() in onCreateView when
     * the factory did not set it.
     */
    public ASKActivity ownerActivity;

    public Integer bannerImageViewRes;

    //Banner PADDING Optimizing
    //base on
    //1. Banner width,height constant
    //2. Screen width which is basically SmallestWidthPx
    //Default is 10dp

    //NIP Banner
    public static final int BANNER_ACTUAL_WIDTH_NIP = 720;
    public static final int BANNER_ACTUAL_HEIGHT_NIP = 280;

    //STP Banner
    public static final int BANNER_ACTUAL_WIDTH_STP = 750;
    public static final int BANNER_ACTUAL_HEIGHT_STP = 215;

    //default Banner size
    public static final int BANNER_ACTUAL_WIDTH = 728;
    public static final int BANNER_ACTUAL_HEIGHT = 314;

    /**
     * Padding in dp, scaled by sizeScaleFactor; getViewHeight and the image margins in
     * onCreateView both use this amount on each side.
     */
    public static final int PADDING = 10;

    public ImageBannerFragment() {
    }

    // get layout ViewGroup height
    public static int getViewHeight(Activity activity) {


        int paddingPx, mGridHeight;
        float bannerWidth, bannerHeight, screenSmallestWidthPx;

        // Tablets get 80% of the size scale, the same factor onCreateView uses, so the computed
        // height matches the margins applied there.
        float mScaleFactor = GlobalVariables.isTablet(activity) ? 0.80F : 1.0F;
        float dpScaleFactor = GlobalVariables.dpToPx(1.0F, activity);
        float sizeScaleFactor = dpScaleFactor * DisplayScale.getSizeScale(1.0F, activity) * mScaleFactor;


        // Only the ratio of height to width matters; the pixel pairs give each flavor's banner
        // proportions, and any flavor other than "NIP" or "STP" falls back to the 728x314 ratio.
        switch (AppConfig.flavor) {

            case "NIP":

                bannerWidth = BANNER_ACTUAL_WIDTH_NIP;
                bannerHeight = BANNER_ACTUAL_HEIGHT_NIP;
                break;

            case "STP":

                bannerWidth = BANNER_ACTUAL_WIDTH_STP;
                bannerHeight = BANNER_ACTUAL_HEIGHT_STP;
                break;

            default:

                bannerWidth = BANNER_ACTUAL_WIDTH;
                bannerHeight = BANNER_ACTUAL_HEIGHT;
                break;
        }

        // Calculate layout ViewGroup Height
        paddingPx = (int) (PADDING * sizeScaleFactor);
        screenSmallestWidthPx = GlobalVariables.getSmallestWidthPx(activity);
        // The inner width after padding on both sides is scaled by the banner ratio, and the
        // vertical padding is added back; with sizeScaleFactor 2.0, smallest width 1080 and the
        // default ratio: padding 20, (1080-40)*314/728 = 448.57, plus 40 gives 488 after
        // truncation.
        mGridHeight = (int) ((screenSmallestWidthPx -  (2 * paddingPx)) * bannerHeight / bannerWidth + (paddingPx * 2));

        return mGridHeight;
    }

    /**
     * Factory for a clickable banner page; fields are set directly rather than through arguments,
     * so they are present only on instances built here.
     */
    public static ImageBannerFragment newInstance(Banner bannerObject, String BannerRes, ASKActivity ownerActivity, ViewPager tmpViewPager) {
        ImageBannerFragment fragment = new ImageBannerFragment();
        fragment.bannerObject = bannerObject;
        fragment.BannerRes = BannerRes;
        fragment.ownerActivity = ownerActivity;
        fragment.tmpViewPager = tmpViewPager;

        return fragment;
    }

    /**
     * Factory that stores only a resource id; bannerObject stays null, so onCreateView builds an
     * empty page.
     */
    public static ImageBannerFragment newInstance(Integer bannerImageViewRes) {
        ImageBannerFragment fragment = new ImageBannerFragment();
        fragment.bannerImageViewRes = bannerImageViewRes;

        return fragment;
    }

    /**
     * Dispatches on bannerObject.action: book, publisher, category and list actions parse target
     * as an integer id, app-store and website actions pass target on as a URL, "none" does
     * nothing, and other values are only logged.
     */
    public void doClick() {
        GlobalVariables.logTagged("checkBannerObjectAction", "action = " + bannerObject.action);
        int tmpInt;
        if (bannerObject.action.equals("gotobook")) {
            // The book id comes from the banner target; an IOException from getBookDetail is
            // printed and the tap has no further effect.
            int bookid = Integer.parseInt(bannerObject.target);
            try {
                ownerActivity.getBookDetail(bookid);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (bannerObject.action.equals("gotoappstore")) {
            this.gotoBrowser(bannerObject.target);
        } else if (bannerObject.action.equals("gotopublisher")) {
            tmpInt = Integer.parseInt(bannerObject.target);
            String name = bannerObject.name;
            try {
                this.gotoPublisherPage("publisher", tmpInt, name);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (bannerObject.action.equals("gotowebsite")) {
            this.gotoBrowser(bannerObject.target);
        } else if (bannerObject.action.equals("gotocategory")) {
            tmpInt = Integer.parseInt(bannerObject.target);
            String name = bannerObject.name;
            try {
                this.gotoPublisherPage("category", tmpInt, name);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (bannerObject.action.equals("gotolist")) {
            this.gotoList(bannerObject.itemTitle, Integer.parseInt(bannerObject.target));
        } else if (bannerObject.action.equals("none")) {
        } else {
            GlobalVariables.logTagged("Check", "Unknow action: " + bannerObject.action);
        }

    }

    public void gotoList(String itemTitle, int listid) {

    }

    public void gotoBrowser(String url) {
        GlobalVariables.logPair("Check", "gotoBrowser " + url);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        if (url.startsWith("http://") || url.startsWith("https://")) {
            browserIntent.setData(Uri.parse(url));
        } else {
            browserIntent.setData(Uri.parse("http://" + url));
        }

        ownerActivity.startActivity(browserIntent);
    }

    /**
     * doClick calls this with gototype "publisher" or "category", the id parsed from the target,
     * and the banner name.
     */
    public void gotoPublisherPage(String gototype, int publisherid, String name) throws IOException {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new Handler is created each time the view is built.
        this.handler = new Handler();
        // Falls back to the hosting activity when the fragment was not built by the first factory;
        // the cast requires that host to be an ASKActivity.
        if (this.ownerActivity == null) {
            this.ownerActivity = (ASKActivity) this.getActivity();
        }

        // Same scale chain as getViewHeight; the text scale factors are stored alongside it.
        float mScaleFactor = GlobalVariables.isTablet(ownerActivity) ? 0.80F : 1.0F;
        this.dpScaleFactor = GlobalVariables.dpToPx(1.0F, ownerActivity);
        this.sizeScaleFactor = dpScaleFactor * DisplayScale.getSizeScale(1.0F, ownerActivity) * mScaleFactor;
        this.buttonTextSizeScaleFactor = sizeScaleFactor * DisplayScale.getButtonTextScale(1, ownerActivity);
        this.textSizeScaleFactor = sizeScaleFactor * DisplayScale.getTextScale(1, ownerActivity);

        this.bannerImageView = new ImageView(this.getActivity());
        this.bannerImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        this.mBusyIndicator = new ProgressBar(this.getActivity());
        RelativeLayout.LayoutParams mBusyIndicatorParam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mBusyIndicatorParam.addRule(RelativeLayout.CENTER_IN_PARENT);

        this.mBusyIndicator.setLayoutParams(mBusyIndicatorParam);

        // Empty pages return before a click listener is attached or an image load starts, so
        // update() and doClick are the only members that still depend on the factory fields.
        if (this.bannerObject == null) {
            //For empty fragment
            layout = new RelativeLayout(this.getActivity());
            return layout;
        }

        this.bannerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClick();
            }
        });

        this.layout = new RelativeLayout(this.getActivity());
        layout.setGravity(Gravity.CENTER);
        this.layout.addView(this.bannerImageView);
        this.layout.addView(this.mBusyIndicator);

        // The image's margins equal the padding that getViewHeight added, so the image fills the
        // inner area at the banner's aspect ratio.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) bannerImageView.getLayoutParams();
        lp.setMargins((int) (10 * this.sizeScaleFactor), (int) (10 * this.sizeScaleFactor), (int) (10 * this.sizeScaleFactor), (int) (10 * this.sizeScaleFactor));

        // INVISIBLE rather than GONE keeps the image's space in the layout while the spinner
        // shows.
        this.bannerImageView.setVisibility(View.INVISIBLE);
        this.mBusyIndicator.setVisibility(View.VISIBLE);

        // Load the banner image; the busy indicator is shown until it finishes
        ImageRequestBuilder imageRequestBuilder = ImageLoader.with(getContext()).load(this.bannerObject.imageUrl);
        imageRequestBuilder.disableAnimation();
        imageRequestBuilder.centerCrop();
        // Animation is disabled and the image is center-cropped; the callback below switches
        // visibility when loading finishes.
        imageRequestBuilder.loadIntoView(this.bannerImageView, new FileCallback<Drawable>() {
            @Override
            public void onFailure(Exception e, String cacheKey) {
                // On failure only the spinner is hidden, so the image stays invisible and the page
                // shows its background.
                mBusyIndicator.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onSuccess(Drawable result, String cacheKey) {
                // The image becomes visible only here, after a successful load.
                mBusyIndicator.setVisibility(View.INVISIBLE);
                bannerImageView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean isSafeToAssignImage() {
                // Always answers true, so this callback puts no condition of its own on assigning
                // the image.
                return true;
            }
        });

        return this.layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void update() {
        // Requires tmpViewPager, which only the first factory sets; the adapter is checked because
        // the pager may not have one yet.
        if (tmpViewPager.getAdapter() != null)
            tmpViewPager.getAdapter().notifyDataSetChanged();
    }
}
