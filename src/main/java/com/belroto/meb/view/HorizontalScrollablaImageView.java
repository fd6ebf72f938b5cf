/*
 * Shows one large image as a horizontal row of strips, decoding only the strip that each row
 * needs. createImage reads the image's pixel size and works out how many view-wide strips it makes
 * once scaled to the view height. It then installs an Adapter with that many empty items, so an
 * item's position alone picks its strip. getView cuts each strip out of the file with
 * decodeRegionBitmapFromResource, samples it down via calculateInSampleSize, and caches the bitmap
 * in the row's ViewHolder. Calling createImage again with the same path only rescales the existing
 * Adapter.
 */
package com.belroto.meb.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belroto.meb.R;

import java.io.File;
import java.io.IOException;

import unnamed.GlobalVariables;

public class HorizontalScrollablaImageView extends HorizontalListView implements ScrollableImageView {


	/**
	 * Captured at construction; the Adapter uses it to inflate rows and to create their
	 * ImageViews.
	 */
	public Context mContext;
	
	/**
	 * Set only when a new Adapter is built; createImage compares against it to tell a resize of
	 * the same image from a new image.
	 */
	public String filepath;
	
	public Adapter adapter;
	
	public HorizontalScrollablaImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public HorizontalScrollablaImageView(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public synchronized void onLayout(boolean changed, int l, int t, int r, int b) {
		GlobalVariables.logPairAlt("CheckScrollableImageView", "hScrollview onLayout " + (r-l) + ":" + (b-t) );
		super.onLayout(changed, l, t, r, b);
	}
	
	/**
	 * The two sizes are the display size: every strip is laid out originalHeight tall, and a full
	 * strip is originalWidth wide.
	 */
	public void createImage(String imagePath, int originalWidth,
			int originalHeight) {
		GlobalVariables.logPair("CheckScrollableImageView", "ScrollableImageView.createImage " + imagePath + " " + originalWidth + "/" + originalHeight);
		int totalPart = 0;
		// Same image again: nothing is re-decoded, and the strip count stays valid because
		// updateImageSize keeps the width-to-height ratio.
		if (adapter != null && this.filepath != null && this.filepath.equals(imagePath)) {
			GlobalVariables.logPair("CheckScrollableImageView", "ScrollableImageView.createImage update adapter");
			adapter.updateImageSize(originalWidth, originalHeight);
		} else {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imagePath, options);
			
			// A zero decoded height is replaced by originalHeight in both expressions below so
			// neither divides by zero.
			int height = options.outHeight;
			int width = options.outWidth;
			// image width scaled to the view height, split into view-wide parts
			totalPart = width * originalHeight / (height == 0 ? originalHeight : height) / originalWidth;
			// Rounds the strip count up. Example: a 3000x1000 image in an 800x600 view gives
			// 1,800,000/1000/800 = 2, with remainder 200,000 of 800,000, so 3 parts.
			if (width * originalHeight % ((height == 0 ? originalHeight : height) * originalWidth) != 0) {
				totalPart++;
			}
		
			
			// After the round-up, zero parts means width*originalHeight is zero, for example a
			// zero decoded width; the list is emptied and isCreated then reports false.
			if (totalPart == 0) {
				setAdapter(null);
				adapter = null;
				GlobalVariables.logTagged("CheckScrollableImageView", "******** totalpart = 0");
			} else {
				GlobalVariables.logTagged("CheckScrollableImageView", "imageWidth " + width + " width " + originalWidth + " totalPart " + totalPart);
				// The String array only supplies the item count; its entries stay null.
				adapter = new Adapter(mContext, new String[totalPart], imagePath, originalWidth, originalHeight);
				setAdapter(adapter);
				setVerticalFadingEdgeEnabled(false);
				this.filepath = imagePath;
			}
		}
		// The alpha byte is zero, so this background draws fully transparent.
		setBackgroundColor(0x000fff00);
		requestFocus();
		bringToFront();
		
	}
	
	/**
	 * Returns 1 when the image already fits, else a rounded ratio. Example: 3000x1000 against
	 * 800x600 gives heightRatio 2 and widthRatio 4, so 4 with wantBigger and 2 without.
	 */
	public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight, boolean wantBigger) {
	    // Raw height and width of image
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    int inSampleSize = 1;

	    if (height > reqHeight || width > reqWidth) {

	        // Calculate ratios of height and width to requested height and width
	        final int heightRatio = Math.round((float) height / (float) reqHeight);
	        final int widthRatio = Math.round((float) width / (float) reqWidth);

	        // Choose the largest ratio when wantBigger is set, otherwise the smallest one
	        if (wantBigger) {
	        	inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
	        } else {
	        	// A ratio can round to 0 here, for example a 2000x200 image for 800x600;
	        	// BitmapFactory treats any value up to 1 as 1.
	        	inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
	        }
	    }
	    return inSampleSize;
	}
	
	public Bitmap decodeSampledBitmapFromResource(String image, int reqWidth, int reqHeight) {
		return decodeSampledBitmapFromResource(image, reqWidth, reqHeight, false);
	}
	
	/**
	 * Two passes: the first reads only the bounds, and the second decodes pixels at the chosen
	 * sample size.
	 */
	public Bitmap decodeSampledBitmapFromResource(String image, int reqWidth, int reqHeight, boolean wantBigger) {

	    // First decode with inJustDecodeBounds=true to check dimensions
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    BitmapFactory.decodeFile(image, options);

	    // Calculate inSampleSize
	    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight, wantBigger);

	    // Decode bitmap with inSampleSize set
	    options.inJustDecodeBounds = false;
	    return BitmapFactory.decodeFile(image, options);
	}
	
	public Bitmap decodeRegionBitmapFromResource(String image, int x, int y, int reqWidth, int reqHeight, int w, int h) {
		
		
		// BitmapRegionDecoder exists from this API level on; older platforms go straight to the
		// whole-image decode at the end.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
			final BitmapFactory.Options options = new BitmapFactory.Options();
		    options.inJustDecodeBounds = true;
		    BitmapFactory.decodeFile(image, options); 
		    int bigheight = options.outHeight;
		    int bigwidth = options.outWidth;
		    
			// An offset past the image yields null; getView then shows an empty ImageView and
			// retries on the next bind, since the cached bitmap stays null.
			if (x > bigwidth || y > bigheight) {
				GlobalVariables.logWarning("Check", "decodeRegionBitmapFromResource return null");
				return null;
			}
			
			try {
				BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(image, false);
				// The region's right and bottom edges, clamped to the image bounds.
				int regionRight = x + w;
				int regionBottom = y + h;
				// Example: the last strip starts at x 2666 with w 1333, so its right edge of 3999
				// is clamped to 3000.
				if (regionRight > bigwidth) {
					regionRight = bigwidth;
				}
				
				if (regionBottom > bigheight) {
					regionBottom = bigheight;
				}
				
				
				// Raw height and width of image
			    int height = options.outHeight;
			    int width = options.outWidth;
				
				
				// The sample size comes from the requested block size, not the clamped region.
				// Example: a 1333x1000 block for 800x600 gives round(1.67) = 2 on both axes, so 2.
				BitmapFactory.Options tempOptions  = new BitmapFactory.Options();
				tempOptions.outHeight = h;
				tempOptions.outWidth = w;
				tempOptions.inSampleSize = calculateInSampleSize(tempOptions, reqWidth, reqHeight, true);
				
				options.inJustDecodeBounds = false;
				GlobalVariables.logTagged("CheckScrollableImageView", "decodeRegionBitmapFromResource ---- File w/h: " + width + "/" + height + ", offset_x " + x + ", offset_y " + y + ", left " + regionRight + ", " + regionBottom);
				Bitmap region = decoder.decodeRegion(new Rect(x, y, regionRight, regionBottom), tempOptions);
				// Each call opens and frees its own decoder, so every strip re-reads the file.
				decoder.recycle();
				return region;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// Reached on older platforms or after an IOException; it decodes the whole image, sampled
		// against twice the requested size with the larger ratio.
		return decodeSampledBitmapFromResource(image, reqWidth*4/2, reqHeight*4/2, true);
	}

	/**
	 * position starts at -1 so a freshly inflated row never matches a real position and always
	 * decodes its strip.
	 */
	public class ViewHolder {
		public ImageView imageView;
		public int position = -1;
		public Bitmap cacheBitmap = null;
		public LinearLayout imageViewContainer;
	}
	
	/**
	 * Each item index is one strip; strips are blockWidth image pixels wide and the full image
	 * height.
	 */
	public class Adapter extends ArrayAdapter<String> {

		public String imagePath;
		public int imageHeight;
		public int imageWidth;
		public boolean isGetViewCalled = false;
		public int height;
		public int width;
		public int blockWidth;
		public int blockHeight;
		
		public Adapter(Context context, String[] items, String itemPath, int originalWidth, int originalHeight) {
			super(context, R.layout.scollableimageviewlayout, items);
			imagePath = itemPath;
			width = originalWidth;
			height = originalHeight;
			
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(itemPath, options);
			imageHeight = options.outHeight;
			imageWidth = options.outWidth;
			
			// block spans the full image height and keeps the view's aspect ratio
			blockHeight = imageHeight;
			// View width converted to image pixels at the same ratio. Example: 800*1000/600 = 1333
			// for an 800x600 view over a 3000x1000 image.
			blockWidth = originalWidth * blockHeight / originalHeight;
			
			GlobalVariables.logCheckPair("CheckScrollableImageView", "ScrollableImageView.Adapter CONSTRUCTOR total part " + items.length + " blockWidth " + blockWidth );
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GlobalVariables.logTagged("Check", "ScrollableImageView.Adapter getview " + position);
			isGetViewCalled = true;
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			ViewHolder viewHolder;
			// New rows get a fresh ImageView inside the inflated container; recycled rows reuse
			// the holder stored in the tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.scollableimageviewlayout, parent,  false);
				viewHolder = new ViewHolder();
				viewHolder.imageViewContainer = (LinearLayout)convertView.findViewById(R.id.imageViewContainer);
				viewHolder.imageView = new ImageView(mContext);
				viewHolder.imageViewContainer.addView(viewHolder.imageView);
				
				viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder)convertView.getTag();
			}
			File image = new File(imagePath);
			if (image.exists()) {
				int wBlock = blockWidth;
				// The last strip may be narrower. Example: position 2 leaves 3000 - 2666 = 334
				// image pixels.
				if (imageWidth - this.blockWidth * position < this.blockWidth) {
					wBlock = imageWidth - this.blockWidth * position;
				}
				// The strip width is scaled back to view pixels. Example: 800*334/1333 = 200.
				int mWidth = this.width * wBlock / this.blockWidth;
				
				GlobalVariables.logCheckPair("CheckScrollableImageView", "imageView " + position + " width " + mWidth + " height " + this.height + " blockWidth " + wBlock );
				viewHolder.imageView.setLayoutParams(new LinearLayout.LayoutParams(mWidth, this.height));
				// A recycled row that showed another strip drops its cached bitmap so the right
				// region is decoded below.
				if (viewHolder.position != position) {
					viewHolder.position = position;
					Bitmap old = viewHolder.cacheBitmap;
					viewHolder.cacheBitmap = null;
				}
				
				if (viewHolder.cacheBitmap == null) {
					// The region starts at this strip's x offset and y 0 and spans wBlock by
					// blockHeight, sampled toward the current display size.
					viewHolder.cacheBitmap = decodeRegionBitmapFromResource(image.getAbsolutePath(), position*this.blockWidth, 0, this.width, this.height, wBlock, blockHeight);
				}
				
				viewHolder.imageView.setImageBitmap(viewHolder.cacheBitmap);
				viewHolder.imageView.bringToFront();
			} else {
				GlobalVariables.logTagged("CheckScrollableImageView", imagePath + " file doesn't exists");
			}
			System.gc();
			return convertView;
		}
		
		/**
		 * Keeps the width-to-height ratio. Example: width 800 and height 600 with newHeight 300
		 * give width 400, so blockWidth and the strip count still fit.
		 */
		public void updateImageSize(int newWidth, int newHeight) {
			width = width * newHeight / height;
			height = newHeight;
			GlobalVariables.logTagged("CheckScrollableImageView", "update height " + height + "/" + newHeight + " isGetViewCalled " + isGetViewCalled); 
			// The list is re-bound only if no row has been built yet; otherwise the new sizes take
			// effect on the next getView.
			if (!isGetViewCalled) {
				notifyDataSetChanged();
			}
		}
		
	};
	
	/**
	 * True only after createImage has built an Adapter with at least one part.
	 */
	public boolean isCreated() {
		return adapter != null;
	};
	
	/**
	 * Re-binds the visible rows, which then use the Adapter's current width and height.
	 */
	public void refresh() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	};
	
}
