/*
 * Full-screen image gallery that reads a colon-separated list of file names, a source directory
 * and a struct flag from the launching intent, and shows each file as one page of a ViewPager. The
 * first page shown comes from the shared gallery object's index, clamped to the page range. On
 * pause, the visible page is written back to that object and marked as changed. The inner adapter
 * builds one ImageView per page, sized to fit the display while keeping the image's aspect ratio.
 * Decoded bitmaps are held in soft references, so memory pressure can drop them and they are
 * decoded again when needed.
 */
package com.belroto.meb;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.lang.ref.SoftReference;

import unnamed.BasePagerAdapter;
import unnamed.BitmapDecoder;
import unnamed.GlobalVariables;
import unnamed.MediaPageHelper;
import unnamed.Platform;

public class ShowGalleryPager extends ASKActivity {
    public ViewPager pager;
    public Button closeButton;
    public RelativeLayout container;
    public boolean isStruct = false;
    public int currentIndex = 0;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_viewpagerlayout);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        container = (RelativeLayout) findViewById(R.id.galleryPagerContainer);
        pager = (ViewPager) findViewById(R.id.galleryView_pager);
		closeButton = (Button) findViewById(R.id.closeDialogButton);

		// The filenames extra is required, because the split below is called on it directly.
		String imageFileNamesString = getIntent().getStringExtra("filenames");
		String imageSrcPath = getIntent().getStringExtra("imageSrcPath");
		isStruct = getIntent().getBooleanExtra("is_struct", false);
		
		GlobalVariables.logPair("Check", "ImageGalleryActivity filenames " + imageFileNamesString);

		container.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		container.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
		// Splitting "a.jpg:b.jpg" gives two pages, while an empty string gives one page with an
		// empty name.
		GalleryImageAdapter adapter = new GalleryImageAdapter(this, imageFileNamesString.split(":"), imageSrcPath);

		pager.setAdapter(adapter);

		// The close button is a 30 by 30 square, scaled by the inherited sizeScaleFactor.
		closeButton.getLayoutParams().width = (int)(sizeScaleFactor* 30);
		closeButton.getLayoutParams().height = (int)(sizeScaleFactor* 30);

		// The stored index is clamped before use, so with 5 pages a stored 7 becomes 4 and a
		// stored -2 becomes 0.
		if (GlobalVariables.galleryObject.getGalleryIndex() < 0) {
			GlobalVariables.galleryObject.setGalleryIndex(0);
		}
		else if ((GlobalVariables.galleryObject.getGalleryIndex() >= adapter.getCount())) {
			GlobalVariables.galleryObject.setGalleryIndex(adapter.getCount() - 1);
		}

		pager.setCurrentItem(GlobalVariables.galleryObject.getGalleryIndex());
		currentIndex = GlobalVariables.galleryObject.getGalleryIndex();

		if (currentIndex > (adapter.getCount() -1))
			currentIndex = adapter.getCount() -1;

		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
    }
    
    public class GalleryImageAdapter extends BasePagerAdapter {
        public Context context;
        public String[] filenames;
		public SoftReference<Bitmap>[] bitmapCache;
		public String imageSrcPath;

        public GalleryImageAdapter(Context context, String[] filenames, String imageSrc) {
			this.context = context;
			this.filenames = filenames;
			// Each file gets its own cache slot, which stays null until its page is first
			// instantiated.
			bitmapCache = new SoftReference[filenames.length];
			imageSrcPath = imageSrc;

      	    GlobalVariables.logPair("Check", "GalleryImageAdapter imageSrcArr.len " + filenames.length);
        }
        
        public int getCount() {
       		return (filenames.length);
        }
        
        /**
         * Each page's path is the source directory joined to the file name, resolved through
         * MediaPageHelper when the struct flag is set.
         */
        public Object instantiateItem(ViewGroup container, int position) {
        	ImageView i = new ImageView(context);

			String src = imageSrcPath + filenames[position];

			if (isStruct)
				src = MediaPageHelper.resolveStructPath(src);

			File f = new File(src);

			// If the file is missing, an empty ImageView is still added and returned, so that page
			// shows blank.
			if (f.exists()) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// A bounds-only decode reads the image dimensions without allocating pixels.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(f.getAbsolutePath(), options);

				int bitmap_max_h = options.outHeight;
				int bitmap_max_w = options.outWidth;

				int h = getWindowManager().getDefaultDisplay().getHeight();
				int w = getWindowManager().getDefaultDisplay().getWidth();

				int height = h;
				int width = w;

				// For a 1024x768 image on a 320x480 display, 1.33 > 0.67, so the width stays 320
				// and the height becomes 768*320/1024 = 240. A taller image instead keeps the full
				// height and scales the width. If any tested dimension is zero, the view keeps the
				// full display size.
				if (! (bitmap_max_h == 0 || h == 0 || bitmap_max_w == 0))
					if (((float) bitmap_max_w / (float) bitmap_max_h) > ((float) w / (float) h)) { // resize example:  1024 / 768 > 320 / 480
						height = (int) (bitmap_max_h * w / (float) bitmap_max_w);
					} else {
						width = (int) (bitmap_max_w * h / (float) bitmap_max_h);
					}

				// A bitmap is decoded only when its slot is empty or the soft reference has been
				// cleared; otherwise the cached bitmap is reused.
				if (bitmapCache[position] == null || bitmapCache[position].get() == null) {
                    GlobalVariables.logWarning("Check", (bitmapCache[position] == null) + ".... imageGallery getview bitmap decoding on " + position
                            + " cur_pos is " + currentIndex);
					bitmapCache[position] = new SoftReference<>(BitmapDecoder.decodeFile(f.getAbsolutePath(), width, height));

				}
                else
                    GlobalVariables.logWarning("Check", ".... imageGallery getview bitmap already decoded on " + position + " cur_pos is " + currentIndex);

				if (bitmapCache[position] != null) {
					if (bitmapCache[position].get() == null)
						GlobalVariables.logCheckPair("Check", ".... imageGallery getview set null bitmap on " + position + " cur_pos is " + currentIndex);
					// This can set a null bitmap if the decoder returned null or the reference was
					// cleared in between.
					i.setImageBitmap(bitmapCache[position].get());
				}

				i.setScaleType(ImageView.ScaleType.FIT_XY);
				i.setAdjustViewBounds(true);
				i.setLayoutParams(new ViewGroup.LayoutParams(width, height));
				i.invalidate();
			}

      	    ((ViewPager) container).addView(i, 0);

        	return i;
        }
        
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((ImageView) object);
        }
        
        /**
         * A page matches only the exact ImageView returned by instantiateItem.
         */
        public boolean isViewFromObject(View view, Object object) {
            return view == ((ImageView) object);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The visible page is saved here so the next gallery opening resumes at it.
        setCurrentIndex(pager.getCurrentItem());
    }

    /**
     * Setting indexChanged signals to other readers of the shared gallery object that the index
     * has moved.
     */
    public void setCurrentIndex(int index) {
        GlobalVariables.logPair("Check", "image gallery setCurrentIndex " + index);
        currentIndex = index;
        GlobalVariables.galleryObject.setGalleryIndex(index);
        GlobalVariables.galleryObject.setIndexChanged(true);
    }

    /**
     * Left empty, so this activity sets no window background from the platform object.
     */
    @Override
    public void setWindowsBackground(Platform p) {

    }
}
