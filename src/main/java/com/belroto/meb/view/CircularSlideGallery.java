/*
 * Runs an endless banner carousel that advances on a timer and handles taps on banners.
 * initiateAdapter stores the paths, banner list and width, attaches the inner adapter
 * (Integer.MAX_VALUE items, positions folded with a modulo), picks a random start near the middle
 * and installs touch and click listeners. Sliding is a self-reposting Runnable on handler that
 * fakes a swipe, gated by the shared isSliding flag and the name field. Start requests carrying a
 * name other than the stored one cancel the timer instead. A touch down stops the timer and a
 * touch up restarts it.
 */
package com.belroto.meb.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belroto.meb.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

import unnamed.Banner;
import unnamed.GlobalVariables;

public class CircularSlideGallery extends Gallery {

    public ArrayList<String> res;
    public Context context;

    /**
     * Parallel to res: the click handler indexes it with the same folded position, so entry i
     * should describe the banner drawn from path i.
     */
    public ArrayList<Banner> bannerList;

    public ImageAdapterCircleGallery imageAdapter = null;
    public Handler handler = new Handler();

    public boolean isSliding = false;
    /**
     * Milliseconds between automatic advances; the first advance also waits this long after
     * startSliding.
     */
    public int delay = 3000;
    /**
     * Width in pixels that sets the synthetic swipe distance and every banner size in getView;
     * replaced by initiateAdapter and updateAdapterChanged.
     */
    public int parentWidth = 728;
    public static final int BANNER_WIDTH = 728;
    public static final int BANNER_HEIGHT = 314;

    /**
     * Set by the first initiateAdapter or updateAdapterChanged call while still null; startSliding
     * and stopSliding compare their argument with it.
     */
    public String name;

    public void gotoPublisherPage(String type, int id, String name) {

    }

    @Override
    public void finalize() throws Throwable {
        // Drops any queued slide so the handler no longer holds a pending run of this gallery's
        // runnable.
        handler.removeCallbacks(runnable);

        GlobalVariables.logTagged("Check", hashCode() + ">>>>>>>>>>>>>>>>>> Finalize Gallery");
        super.finalize();
    }

    // Simulates a swipe so the gallery advances to the next banner.
    public final Runnable runnable = new Runnable() {
        public void run() {

            GlobalVariables.logTagged("Check", CircularSlideGallery.this.name + " Sliding " + CircularSlideGallery.this.hashCode());

            // The down event sits at 10% of parentWidth converted to dp and the up event at x 0, a
            // leftward drag, both at a fixed y of 265.
            MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                    GlobalVariables.pxToDp(parentWidth, context)*0.1f, 265, 0);

            MotionEvent up = MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                    GlobalVariables.pxToDp(parentWidth, context)*0.0f, 265, 0);

            // The scroll of 51% of parentWidth (about 371 px at 728) is what moves the row; the
            // flings around it carry a velocity of only -1.
            CircularSlideGallery.this.onFling(down, up, -1, 0);
            CircularSlideGallery.this.onScroll(down, up, parentWidth*0.51f, 0);
            CircularSlideGallery.this.onFling(down, up, -1, 0);

            // Reposts only while isSliding is set, so clearing the flag ends the chain even during
            // a run.
            if (isSliding) {
                handler.postDelayed(this, delay);
            }
        }
    };

    public CircularSlideGallery(Context context, AttributeSet attrs, ArrayList<String> res) {
        super(context, attrs);
        this.context = context;
        this.res = res;
        GlobalVariables.logTagged("Check", hashCode() + ">>>>>>>>>>>>>>> Constructor Gallery Called.");
    }

    public CircularSlideGallery(Context context, AttributeSet attrs, int defStyle, ArrayList<String> res) {
        super(context, attrs, defStyle);
        this.context = context;
        this.res = res;
        GlobalVariables.logTagged("Check", hashCode() + ">>>>>>>>>>>>>>> Constructor Gallery Called.");
    }

    public CircularSlideGallery(Context context) {
        super(context);
        this.context = context;
        GlobalVariables.logTagged("Check", hashCode() + ">>>>>>>>>>>>>>> Constructor Gallery Called.");
    }

    public CircularSlideGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        GlobalVariables.logTagged("Check", hashCode() + ">>>>>>>>>>>>>>> Constructor Gallery Called.");
    }

    public CircularSlideGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        GlobalVariables.logTagged("Check", hashCode() + ">>>>>>>>>>>>>>> Constructor Gallery Called.");
    }

    /**
     * Draws a white rounded rectangle with 20 px corners on a transparent canvas the size of the
     * input, then draws the bitmap with SRC_IN so only pixels inside that shape remain. Returns a
     * new ARGB_8888 bitmap; the input must be non-null.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = Color.WHITE;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = 20;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    /**
     * Same folding as the adapter but over res; an empty list maps every position to 0, and with 4
     * banners position 1073741822 gives index 2.
     */
    public int getPosition(int position) {
        if (res.size() == 0) return 0;

        return (position >= res.size()) ? (position % res.size()) : position;
    }

    public void gotoBrowser(String url) {
        Intent browser = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
    }

    public void initiateAdapter(Context c, ArrayList<String> res, ArrayList<Banner> bannerList) {
        initiateAdapter(c, res, bannerList, parentWidth, name);
    }

    /**
     * Swaps in new data without touching the adapter or the selection. A gallery that already has
     * a name keeps it and stops its timer; a single-entry list then starts sliding when the name
     * passed matches the stored one.
     */
    public void updateAdapterChanged(Context c, ArrayList<String> res, ArrayList<Banner> bannerList, int parentWidth, String name) {

        if (this.name == null) {
            this.name = name;
        } else {
            handler.removeCallbacks(runnable);
            isSliding = false;
            GlobalVariables.logTagged("Check", "already have name " + this.name + ":" + name);
        }

        this.res = res;
        this.bannerList = bannerList;
        this.parentWidth = parentWidth;

        if(res.size() == 1 && isSliding == false) {
            startSliding(name);
        }
    }

    public void initiateAdapter(Context c, ArrayList<String> res, ArrayList<Banner> bannerList, int parentWidth, String name) {
        GlobalVariables.logTagged("Check", "Init Adapter:" + res + " parentWidth:" + parentWidth);

        // The stored name is never replaced here; a second call only cancels the timer and clears
        // isSliding.
        if (this.name == null) {
            this.name = name;
        } else {
            handler.removeCallbacks(runnable);
            isSliding = false;
            GlobalVariables.logTagged("Check", "already have name " + this.name + ":" + name);
        }

        this.res = res;
        this.bannerList = bannerList;
        this.parentWidth = parentWidth;

        // Later calls reuse the adapter, only swapping its context and list.
        if (imageAdapter == null) {
            imageAdapter = new ImageAdapterCircleGallery(c, res);
            GlobalVariables.logTagged("Check", "create new Adapter");
        } else {
            imageAdapter.updateAdapter(c, res);
            GlobalVariables.logTagged("Check", "update Adapter");
        }

        setAdapter(imageAdapter);

        // Integer.MAX_VALUE / 2, used only when res is empty. With 4 paths, 2147483647 / 4 / 2 * 4
        // = 1073741820 maps to index 0, and the random 0..3 offset below makes any banner the
        // first one shown.
        int centerPosition = 1073741823;
        if (res.size() != 0)
            centerPosition = Integer.MAX_VALUE / res.size() / 2 * res.size();

        if (getFocusedChild() != null)
            this.setSelection(this.getPositionForView(this.getFocusedChild()));
        else
            setSelection(centerPosition + (res.size() != 0 ? new Random().nextInt(res.size()) : 0));

        // Returning false leaves each event to Gallery's own handling, so dragging still works
        // while the timer is paused between down and up. The listener uses the name passed to this
        // call, so sliding resumes on up only if it equals the stored name.
        setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                boolean return_value = false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    stopSliding(name);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    GlobalVariables.logTagged("Check","continue sliding");
                    startSliding(name);
                }

                return return_value;

            }
        });

        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long i) {

                // bannerList must be at least as long as res for the folded index to fit;
                // Integer.parseInt throws NumberFormatException when target is not numeric.
                if (bannerList != null && bannerList.size() != 0) {
                    Banner banner = bannerList.get(getPosition(position));

                    GlobalVariables.logTagged("Check", "do action:" + banner.action);
                    switch (banner.action) {
                        case "gotobook": {
                            int book_id = Integer.parseInt(banner.target);
                            break;
                        }

                        // Publisher and category banners share gotoPublisherPage, told apart by
                        // the type string, with target as the id and title as the name.
                        case "gotopublisher": {
                            int publisher_id = Integer.parseInt(banner.target);
                            String publisher_name = banner.title;
                            gotoPublisherPage("publisher", publisher_id, publisher_name);
                            break;
                        }

                        case "gotowebsite": {
                            // Website and app-store banners both hand their target URL to
                            // gotoBrowser.
                            gotoBrowser(banner.target);
                            break;
                        }

                        case "gotoappstore": {
                            gotoBrowser(banner.target);
                            break;
                        }

                        case "gotocategory": {
                            int category_id = Integer.parseInt(banner.target);
                            String category_name = banner.title;
                            gotoPublisherPage("category", category_id, category_name);
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Changes the delay only when the name matches; otherwise cancels and clears isSliding. The
     * new delay is read at the next post, since an already running slide is left alone.
     */
    public void startSliding(String name, int delay) {
        if (Objects.equals(name, this.name)) {
            this.delay = delay;
            startSliding(name);
        } else {
            handler.removeCallbacks(runnable);
            isSliding = false;
            GlobalVariables.logTagged("Check", "in start wrong name " + this.name + ":" + name);
        }
    }

    public void startSliding(String name) {
        GlobalVariables.logTagged("Check", "someone want to see " + hashCode() + " sliding");
        if (Objects.equals(name, this.name)) {
            // start sliding
            if (isSliding == false) {
                // Clearing any queued copy before posting keeps at most one run pending; isSliding
                // takes postDelayed's result, which is false when the handler's looper is exiting.
                handler.removeCallbacks(runnable);
                isSliding = handler.postDelayed(runnable, delay);
                GlobalVariables.logTagged("check", "start sliding:" + isSliding);
            }
        } else {
            // A mismatched name cancels the pending run but does not change isSliding.
            handler.removeCallbacks(runnable);
            GlobalVariables.logTagged("Check", "in start wrong name " + this.name + ":" + name);
        }
    }

    public void stopSliding(String name) {
        GlobalVariables.logTagged("Check", "someone want " + hashCode() + " to stop sliding");
        // Both branches cancel and clear the flag; the name only changes what is logged.
        if (Objects.equals(name, this.name)) {
            handler.removeCallbacks(runnable);
            isSliding = false;
        } else {
            handler.removeCallbacks(runnable);
            isSliding = false;
            GlobalVariables.logTagged("Check", "in stop wrong name " + this.name + ":" + name);
        }
    }

    /**
     * Adapter over mImagePaths that always reports Integer.MAX_VALUE items and sizes its views
     * from the outer gallery's parentWidth.
     */
    public class ImageAdapterCircleGallery extends BaseAdapter {
        public int mGalleryItemBackground;
        public Context mContext;
        public ArrayList<String> mImagePaths;

        public ImageAdapterCircleGallery(Context c, ArrayList<String> res) {
            mContext = c;
            mImagePaths = res;

            // Reads index 0 of the HelloGallery styleable into mGalleryItemBackground, defaulting
            // to 0; recycle returns the TypedArray and must come after the read.
            TypedArray attr = mContext.obtainStyledAttributes(R.styleable.HelloGallery);
            mGalleryItemBackground = attr
                    .getResourceId(
                            0,
                            0);

            attr.recycle();
        }

        public int checkPosition(int position) {
            return getPosition(position);
        }

        public int getCount() {
            return Integer.MAX_VALUE;
        }

        public Object getItem(int position) {
            return getPosition(position);
        }

        public long getItemId(int position) {
            return getPosition(position);
        }

        public int getPosition(int position) {
            if (mImagePaths.size() == 0) return 0;

            return (position >= mImagePaths.size()) ? (position % mImagePaths.size()) : position;
        }

        public ArrayList<String> getRes() {
            return mImagePaths;
        }

        public void setRes(ArrayList<String> res) {
            mImagePaths = res;
        }

        /**
         * initiateAdapter calls setAdapter right after this, so the gallery picks up the new list.
         */
        public void updateAdapter(Context c, ArrayList<String> res) {
            mContext = c;
            mImagePaths = res;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView iv = new ImageView(mContext);

            // With no paths, a blank white placeholder keeps the banner height: at parentWidth 728
            // the bitmap is 728 x 339 (728 * 280 / 600).
            if (mImagePaths.size() == 0) {
                Bitmap defaultBitmap = Bitmap.createBitmap(parentWidth, parentWidth*280/600, Bitmap.Config.ARGB_8888);
                iv.setImageBitmap(defaultBitmap);
                iv.setBackgroundColor(Color.WHITE);
                return iv;
            }

            int k = getPosition(position);

            String url = mImagePaths.get(k);
            File image = new File(url);
            // Loaded banners use the same 600:280 ratio less 30 px each way, 698 x 309 at 728;
            // files not yet on disk get an empty view at the fixed 728 x 314 banner size.
            if (image.exists()) {
                iv.setImageBitmap(getRoundedCornerBitmap(BitmapFactory.decodeFile(image.getAbsolutePath())));
                iv.setLayoutParams(new Gallery.LayoutParams(parentWidth - 30, parentWidth * 280 / 600 - 30));
            } else {
                iv.setLayoutParams(new Gallery.LayoutParams(BANNER_WIDTH, BANNER_HEIGHT));
            }

            // The white RelativeLayout with 15 px side and 10 px vertical padding frames each
            // banner and is returned in place of the ImageView.
            RelativeLayout rl = new RelativeLayout(mContext);
            rl.setPadding(15, 10, 15, 10);
            rl.setBackgroundColor(Color.WHITE);
            rl.addView(iv);

            return rl;
        }
    }
}
