/*
 * onCreate reads the file list, base path and structured flag from the intent and builds an
 * ExtendedGallery in code inside the layout's holder. It then restores the shared index, limited
 * to the last item, and wires up the touch and selection listeners. The adapter decodes each image
 * scaled to the display's shape and keeps it in a soft reference, which the garbage collector may
 * clear, in which case the image is decoded again on the next request. syncSelection starts true:
 * until the first touch, any selection other than the restored index is forced back to it, and
 * after that, selection changes move the index. A fling becomes a single key step, so each swipe
 * moves one image.
 */
package com.belroto.meb.reader.pdf.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belroto.meb.R;

import java.io.File;
import java.lang.ref.SoftReference;

import unnamed.BitmapDecoder;
import unnamed.GlobalVariables;
import unnamed.MediaPageHelper;

/**
 * Full-screen swipeable gallery of images. The images are given as a colon-separated list of
 * filenames relative to imageSrcPath. The selected index is shared with GlobalVariables.galleryObject so
 * it can be restored later.
 */
public class ImageGalleryActivity extends Activity {

	public Gallery gallery;
	public LinearLayout galleryHolder;
	public int currentIndex = 0;
	public GalleryImageAdapter adapter;
	public TextView pageIndicator;
	public ProgressBar progressBar;
	/**
	 * Set from the is_struct extra; when true, each image path goes through
	 * MediaPageHelper.toStructuredPath.
	 */
	public boolean isStructured = false;
	
	/**
	 * Updates the "n/total" label, which is 1-based, and the progress bar, which is 0-based. It
	 * also publishes the index to the gallery object and flags it as changed.
	 */
	public void setCurrentIndex(int position) {
		GlobalVariables.logPair("Check", "image gallery setCurrentIndex "+position);
		currentIndex = position;
		
		// Index 2 of 5 images reads "3/5".
		pageIndicator.setText((currentIndex+1)+"/"+gallery.getCount());
		progressBar.setProgress(currentIndex);
		GlobalVariables.galleryObject.setImageGalleryIndex(currentIndex);
		GlobalVariables.galleryObject.setImageGalleryIndexChanged(true);
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window flags are set before the content view is inflated.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.imagegallerylayout);	
		gallery = new ExtendedGallery(this);
		galleryHolder = (LinearLayout) findViewById(R.id.imageGalleryHolder);
		pageIndicator = (TextView) findViewById(R.id.imageGalleryTextView);
		progressBar = (ProgressBar) findViewById(R.id.imageGalleryProgressBar);
		
		if (GlobalVariables.isTablet(this))
			pageIndicator.setTextSize(30);
		else
			pageIndicator.setTextSize(16);
		
		galleryHolder.addView(gallery);
		
		// The filenames extra must be present, since it is split without a null check. For
		// example, "a.jpg:b.jpg" gives two entries.
		String filenames = getIntent().getStringExtra("filenames");
		String imageSrcPath = getIntent().getStringExtra("imageSrcPath");	
		isStructured = getIntent().getBooleanExtra("is_struct", false);
		
		GlobalVariables.logPair("Check", "ImageGalleryActivity filenames "+filenames+"imageSrcPath = "+imageSrcPath);
		adapter = new GalleryImageAdapter(this, filenames.split(":"), imageSrcPath);
		gallery.setAdapter(adapter);
		gallery.setHorizontalFadingEdgeEnabled(false);
		
		currentIndex = GlobalVariables.galleryObject.getImageGalleryIndex();
		// Only the upper bound is checked: a saved index of 7 with 5 images becomes 4. The
		// progress maximum is count-1, so the last image fills the bar.
		if (currentIndex > (gallery.getCount()-1)) currentIndex = gallery.getCount()-1;
		progressBar.setMax(gallery.getCount()-1);
		GlobalVariables.logTagged("Check", "onCreate setCurrentIndex cur_position "+currentIndex);
		setCurrentIndex(currentIndex);
		// Returning false lets the gallery still handle the gesture; the touch only ends
		// syncSelection.
		gallery.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View view, MotionEvent e) {
				syncSelection = false;
				return false;
			}
		});

		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				
				// Before the first touch, a selection the gallery makes by itself, such as its
				// initial one, is turned back to the restored index.
				if ((syncSelection && position != currentIndex)) {
					gallery.setSelection(currentIndex);
					setCurrentIndex(currentIndex);
				}
				else if(currentIndex != position ) {
					GlobalVariables.logPair("Check", "imageGallery change position to "+position);
					setCurrentIndex(position);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		// The base onCreate is called last, after all views and listeners are set up.
		super.onCreate(savedInstanceState);
	}
	
	public class ExtendedGallery extends Gallery {
		
		public ExtendedGallery(Context context) {
			super(context);
			setUnselectedAlpha(1f);
			// Items are 50 pixels apart.
			setSpacing(50);
			setBackgroundColor(Color.BLACK); 							//set background color to black
			setLayoutParams(new ViewGroup.LayoutParams(					//set layout to full size of screen
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT)); 
		}

		public ExtendedGallery(Context context, AttributeSet attrs, int id){
    		super(context, attrs, id);
    	}

    	public ExtendedGallery(Context context, AttributeSet attrs){
    		super(context, attrs);
    	}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
			int keyCode;
			if (isScrollingLeft(e1, e2)) {
				keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
				GlobalVariables.logTagged("Check", "imagegallery onFling KEYCODE_DPAD_LEFT");
			} else {
				keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
				GlobalVariables.logTagged("Check", "imagegallery onFling KEYCODE_DPAD_RIGHT");
			}
			onKeyDown(keyCode, null);
			return true;
		}

		private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
			// True when the finger ended to the right of where it started.
			return e2.getX() > e1.getX();
		}
	}

	public class GalleryImageAdapter extends BaseAdapter {
		
	    public ImageHolder holder;
	    public Activity activity;
	    public String[] filenames;
	    public String sourcePath;
		public SoftReference<Bitmap>[] bitmapCache;
		public ImageView currentView;
	    
	    public GalleryImageAdapter(Activity act, String[] filenames, String sourcePath){
	    	activity = act;
	    	this.filenames = filenames;
	    	// One cache slot per file name, filled lazily in getView.
	    	bitmapCache = new SoftReference[filenames.length];
	    	this.sourcePath = sourcePath;
	    	GlobalVariables.logPair("Check", "GalleryImageAdapter imageSrcArr.len "+filenames.length);
	    }

	    @Override
	    public int getCount() {
	        return filenames.length;
	    }

	    @Override
	    public Object getItem(int position){
	        // The gallery only uses the views, so item and id are placeholders.
	        return null;
	    }

	    @Override
	    public long getItemId(int position){
	        return 0L;
	    }
	    
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent){
	    	
	    	if (convertView == null){
               	// A new ImageView carries its holder as its tag, so a recycled view can get its
               	// holder back.
               	holder = new ImageHolder();
               	
	           	currentView = new ImageView(activity);
	           	holder.imageView = currentView;
	           	holder.imageView.setTag(holder);
			}
			else{
				
				holder = (ImageHolder) convertView.getTag();
			}

			// Plain concatenation, so sourcePath must end with a separator, as in "/imgs/" plus
			// "a.jpg".
			String filePath = sourcePath + filenames[position];
			if(isStructured)
				filePath = MediaPageHelper.toStructuredPath(filePath);
				
			File imgFile = new  File(filePath);
		    if(imgFile.exists()){
		    	
		    	BitmapFactory.Options options = new BitmapFactory.Options();
		        // This reads only the image size, without allocating pixels.
		        options.inJustDecodeBounds = true;
		        BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
		        int imageHeight = options.outHeight;
		        int imageWidth = options.outWidth;
		        
		    	//adjust width and height to fit window
		    	int phoneDisplayHeight = ImageGalleryActivity.this.getWindowManager().getDefaultDisplay().getHeight();
		    	int phoneDisplayWidth = ImageGalleryActivity.this.getWindowManager().getDefaultDisplay().getWidth();
		    	int destImgWidth = phoneDisplayWidth;
		    	int destImgHeight = phoneDisplayHeight;
		    	
		    	// The image is fitted inside the display while keeping its shape. On a 1080x1920
		    	// display, a 2000x1000 image is wider, so it becomes 1080x540. A 1000x4000 image
		    	// becomes 480x1920. Zero sizes keep the full display box.
		    	if(imageHeight != 0 && phoneDisplayHeight !=0 && imageWidth != 0) {
		    		if ((imageWidth / (float) imageHeight) > (phoneDisplayWidth / (float) phoneDisplayHeight))
		    			destImgHeight = (int)(imageHeight * phoneDisplayWidth / (float) imageWidth);
		    		else
		    			destImgWidth = (int)(imageWidth * phoneDisplayHeight / (float) imageHeight);
		    	}
		    	
		    	//scale availability of bitmapcache
		        if(bitmapCache[position] == null || bitmapCache[position].get() == null){
		        	GlobalVariables.logWarning("Check", ((bitmapCache[position] == null)==true)+".... imageGallery getview bitmap "+"decoding on "+position+" cur_pos is "+currentIndex);
		        	bitmapCache[position] = new SoftReference<Bitmap>(BitmapDecoder.decodeFile(imgFile.getAbsolutePath(), destImgWidth, destImgHeight));
		        }else{
		        	GlobalVariables.logWarning("Check", ".... imageGallery getview bitmap already decoded on "+position+" cur_pos is "+currentIndex);
		        }
		        
		    	if(bitmapCache[position] != null){
		    		
		    		// A null bitmap here is still passed to setImageBitmap and only logged.
		    		if(bitmapCache[position].get() == null)
		    			GlobalVariables.logCheckPair("Check", ".... imageGallery getview set null bitmap "+"on "+position
		    					+ " cur_pos is "+currentIndex);
		    		
		    		holder.imageView.setImageBitmap(bitmapCache[position].get());
		    	}
		    	
		    	holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		    	// The item's layout is sized to the fitted box computed above.
		    	holder.imageView.setLayoutParams(new Gallery.LayoutParams(destImgWidth, destImgHeight));
		       
		    }else
		    	GlobalVariables.logCheckInfo("ImageGallery File not found "+filePath+" isStruct = "+isStructured);
		    
    		return currentView;
		}
	}

	public class ImageHolder{
		public ImageView imageView;
	}
	

	/**
	 * Read by the selection listener and cleared by the first touch.
	 */
	public boolean syncSelection = true;
	
	
}
