/*
 * Shows a row of image files from disk in a Gallery that can wrap around endlessly.
 * initiateAdapter must run first: it takes size factors from the activity's display, builds the
 * inner adapter and picks the starting selection. getGalleyWidth and getRes then work through that
 * adapter. In circular mode the adapter reports Integer.MAX_VALUE items and folds each position
 * back onto the path array with a modulo, so scrolling never reaches an end. Each cell is a
 * decoded bitmap sized to a fixed box, or a loading spinner while the file does not exist yet.
 */
package com.belroto.meb.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.io.File;

import unnamed.DisplayScale;
import unnamed.GlobalVariables;

public class CircularGallery extends Gallery {

    public ImageAdapterCircleGallery adapter;

    /**
     * Base cell size in unscaled units, used by getView and getTotalImageWidth; the _L and _XL
     * widths feed only the adapter constructor's starting total.
     */
    public static final int IMAGE_WIDTH = 80;
    public static final int IMAGE_HEIGHT = 96;

    public static final int IMAGE_WIDTH_L = 120;
    public static final int IMAGE_HEIGHT_L = 140;
    public static final int IMAGE_WIDTH_XL = 120;
    public static final int IMAGE_HEIGHT_XL = 140;

    public static final int CONTAINER_HEIGHT_M = 116;
    public static final int CONTAINER_HEIGHT_L = 160;
    public static final int CONTAINER_HEIGHT_XL = 160;
    public String[] res;
    public Context context;
    /**
     * Filled by initiateAdapter; sizeScaleFactor multiplies the cell and spinner-box sizes set in
     * getView, and the button and text factors are derived from it.
     */
    public float dpScaleFactor = 1f;
    public float sizeScaleFactor = 1f;
    public float buttonTextSizeScaleFactor = 1f;
    public float textSizeScaleFactor = 1f;

    public boolean enableCircular = true;

    public CircularGallery(Context context) {
        super(context);
        this.context = context;
    }

    public CircularGallery(Context context, AttributeSet attrs, String[] res) {
        super(context, attrs);
        this.res = res;
        this.context = context;
    }

    public CircularGallery(Context context, AttributeSet attrs, int defStyle, String[] res) {
        super(context, attrs, defStyle);
        this.res = res;
        this.context = context;
    }

    public CircularGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CircularGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void setResource(String[] res) {
        this.res = res;
    }

    /**
     * Adds 50 per image pair to the adapter's measured width: res.length / 2 * 2 rounds down to an
     * even count, so 5 images add 4 * 50 = 200. Needs initiateAdapter to have set adapter.
     */
    public int getGalleyWidth(int containerWidth) {
        return this.adapter.getTotalImageWidth(containerWidth) + (res.length / 2 * 2) * 50;
    }

    public void initiateAdapter(Context c, String[] res) {
        initiateAdapter(c, res, true);
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public String[] getRes() {
        return this.adapter.getRes();
    }

    /**
     * Converts a pixel count to dp by scaling to the 160 dpi baseline in integer arithmetic; at
     * 240 dpi, 120 becomes 120 * 160 / 240 = 80. The view's context must be an Activity for the
     * cast to succeed.
     */
    public int scaleDpi(int iDi) {
        Activity activity = ((Activity)getContext());
        DisplayMetrics metrics = new DisplayMetrics();

        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        return iDi * 160 / metrics.densityDpi;
    }

    public void initiateAdapter(Context c, String[] res, boolean enableCircular) {
        this.res = res;

        float tabletScale = 1;

        // Tablets shrink every cell to 80% of the phone size.
        if(GlobalVariables.isTablet((Activity) c)) {
            tabletScale = 0.8f;
        }

        dpScaleFactor = GlobalVariables.dpToPx(1f, (Activity)c);
        // Each factor builds on the previous one, so the tablet reduction and dp density carry
        // into the button and text factors.
        sizeScaleFactor = dpScaleFactor * DisplayScale.scaleFactor(1, (Activity) c) * tabletScale;
        buttonTextSizeScaleFactor = sizeScaleFactor * DisplayScale.scaleFactorInt(1, (Activity) c);
        textSizeScaleFactor = sizeScaleFactor * DisplayScale.scaleFontFactor(1, (Activity) c);

        this.enableCircular = enableCircular;
        adapter = new ImageAdapterCircleGallery(c, res, this, enableCircular);
        setAdapter(adapter);

        if (enableCircular) {
            // start near the middle of the virtually endless list, aligned to the first image
            int centerPosition = Integer.MAX_VALUE / res.length / 2 * res.length;

            // A child that already has focus keeps its position, so calling this again does not
            // jump back to the middle.
            if (getFocusedChild() != null) {
                this.setSelection(this.getPositionForView(this.getFocusedChild()));
                GlobalVariables.logCheckTrace("CircularGallery initiateAdapter getFocusedChild");
            } else {
                setSelection(centerPosition);
                GlobalVariables.logCheckTrace("CircularGallery initiateAdapter middle "+centerPosition);
            }
        } else {
            // Non-circular mode has a finite count, so it starts at the first item.
            setSelection(0);
            GlobalVariables.logCheckTrace("CircularGallery initiateAdapter 0");
        }
    }





    /**
     * Serves one view per folded position and keeps total_image_width as a running width estimate,
     * which getTotalImageWidth recomputes and getView adjusts.
     */
    public class ImageAdapterCircleGallery extends BaseAdapter {
        public int mGalleryItemBackground;
        public Context mContext;
        public String[] mImagePaths;

        public CircularGallery mGallery;
        public boolean enableCircular;
        public int total_image_width = 0;


        public ImageAdapterCircleGallery(Context c, String[] res, CircularGallery gallery, boolean enableCircular) {
            mContext = c;
            mImagePaths = res;
            mGallery = gallery;
            this.enableCircular = enableCircular;

            // Starting estimate is one fixed width per path chosen by screen class: xlarge tablets
            // use IMAGE_WIDTH_XL, other tablets IMAGE_WIDTH_L, phones IMAGE_WIDTH.
            if (GlobalVariables.isTablet((Activity) mContext)) {
                if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                    total_image_width = res.length * IMAGE_WIDTH_XL;
                }
                else total_image_width = res.length * IMAGE_WIDTH_L;
            }
            else total_image_width = res.length * IMAGE_WIDTH;
        }

        public int checkPosition(int position) {
            return getPosition(position);
        }

        /**
         * Circular mode reports the largest int so the Gallery never runs out of items; otherwise
         * the count is the length of the gallery's res array.
         */
        public int getCount() {
            if (enableCircular) return Integer.MAX_VALUE;
            else return res.length;
        }

        public Object getItem(int position) {
            return getPosition(position);
        }

        public long getItemId(int position) {
            return getPosition(position);
        }

        /**
         * Maps an adapter position to a path index; with 3 paths, position 1073741825 gives
         * 1073741825 % 3 = 2.
         */
        public int getPosition(int position) {
            return (position >= mImagePaths.length) ? (position % mImagePaths.length) : position;
        }

        public String[] getRes() {
            return mImagePaths;
        }

        public int getTotalImageWidth(int container_width) {
            if(mImagePaths == null) return total_image_width;

            // Resets the total and sums each file's width as read from its header, without
            // decoding pixels.
            total_image_width = 0;
            for (int i = 0; i < mImagePaths.length; i++) {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight without
                // allocating a bitmap; the check below treats a zero dimension as unknown and
                // counts IMAGE_WIDTH.
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(mImagePaths[i], bounds);

                if (bounds.outHeight == 0 || bounds.outWidth == 0) {
                    total_image_width += IMAGE_WIDTH;
                } else {
                    // Integer division gives 0 only when the image is narrower than tall, so
                    // portrait images get a width scaled to IMAGE_HEIGHT (60x120 gives 60 * 96 /
                    // 120 = 48) and the rest count as IMAGE_WIDTH.
                    if (bounds.outWidth / bounds.outHeight <= 0) {
                        total_image_width += bounds.outWidth * IMAGE_HEIGHT / bounds.outHeight;
                    }
                    else total_image_width += IMAGE_WIDTH;
                }

                // Stops once the sum passes container_width, so the result is then a partial sum
                // already larger than the container.
                if (total_image_width > container_width) return total_image_width;
            }

            return total_image_width;
        }

        public void setImage(ImageView iv, Bitmap bm, int width, int height) {
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new ImageView and decodes the whole file on each call.
            ImageView iv = new ImageView(mContext);

            int k = getPosition(position);

            String path = mImagePaths[k];

            File image = new File(path);
            if (image.exists()) {
                iv.setImageBitmap(BitmapFactory.decodeFile(image.getAbsolutePath()));

                int imageHeight = iv.getDrawable().getIntrinsicHeight();
                int imageWidth = iv.getDrawable().getIntrinsicWidth();
                int height = IMAGE_HEIGHT;
                int width;

                if (imageHeight != 0 && imageWidth != 0) {
                    // Portrait images keep IMAGE_HEIGHT and scale the width; others fix
                    // IMAGE_WIDTH and scale the height, so 200x100 gets height 100 * 80 / 200 =
                    // 40.
                    if (imageWidth / imageHeight <= 0) {
                        width = imageWidth * IMAGE_HEIGHT / imageHeight;
                    } else {
                        height = imageHeight * IMAGE_WIDTH / imageWidth;
                        width = IMAGE_WIDTH;
                    }
                } else {
                    width = IMAGE_WIDTH;
                }

                // Swaps the default IMAGE_WIDTH share for this image's real width in the running
                // total; each call applies the change again.
                total_image_width = total_image_width - IMAGE_WIDTH + width;

                iv.setLayoutParams(new Gallery.LayoutParams((int)(width*sizeScaleFactor), (int)(height*sizeScaleFactor)));
                // FIT_XY stretches the bitmap to the box, which already follows the image's aspect
                // ratio apart from integer rounding.
                iv.setScaleType(ImageView.ScaleType.FIT_XY);

                return iv;
            }

            // image not available yet: show a loading spinner in its place
            ProgressBar progressSpinner = new ProgressBar(mContext, null, android.R.attr.progressBarStyleLarge);

            // The box matches a default cell times sizeScaleFactor, so the row keeps its spacing
            // when the file later appears.
            LinearLayout progressLayout = new LinearLayout(mContext);
            progressLayout.setOrientation(LinearLayout.HORIZONTAL);
            progressLayout.addView(progressSpinner);

            progressLayout.setLayoutParams(new Gallery.LayoutParams((int)(IMAGE_WIDTH*sizeScaleFactor), (int)(IMAGE_HEIGHT*sizeScaleFactor)));

            // The spinner is 32 dp square, centred, shifted 24 dp right with a 7 px bottom margin.
            LinearLayout.LayoutParams progressLP = new LinearLayout.LayoutParams((int) GlobalVariables.dpToPx(32, mContext), (int) GlobalVariables.dpToPx(32, mContext));
            progressLP.gravity = Gravity.CENTER;
            progressLP.setMargins((int)GlobalVariables.dpToPx(24,mContext),0,0,7);
            progressSpinner.setLayoutParams(progressLP);

            return progressLayout;
        }
    }
}
