/*
 * Shows a tall image as a vertical list of strips, so that only the rows on screen are decoded
 * into memory. createImage reads the image bounds and counts how many rows of the requested height
 * cover the image scaled to the requested width. It then installs an Adapter with that many empty
 * entries. Each getView call decodes its row's region of the source with BitmapRegionDecoder,
 * downsampled by calculateInSampleSize, and stretches it to the row size. A ViewHolder keeps the
 * decoded strip with its row position, so a recycled row reuses the bitmap only when asked for
 * that same row again.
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
import android.widget.ListView;

import com.belroto.meb.R;

import java.io.File;
import java.io.IOException;

import unnamed.GlobalVariables;

public class VerticalScrollableImageView extends ListView implements ScrollableImageView {

    public String filepath;
    public Context mContext;
    public Adapter adapter;

    /**
     * The item strings are never read; only their count matters, and each position stands for one
     * strip of the image.
     */
    public class Adapter extends ArrayAdapter<String> {

        public int height;
        public int width;
        public String imagePath;
        public int imageHeight;
        public int imageWidth;
        public int blockHeight;
        public int blockWidth;

        public boolean isGetViewCalled = false;

        public Adapter(Context context, String[] datas, String imagePath, int width, int height) {
            super(context, R.layout.scollableimageviewlayout, datas);
            this.imagePath = imagePath;
            this.width = width;
            this.height = height;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            this.imageHeight = options.outHeight;
            this.imageWidth = options.outWidth;
            this.blockWidth = this.imageWidth;
            // blockHeight is the row height converted into source pixels, and each strip spans the
            // full source width. For example, a 1000×5000 image shown 500 wide with 800-pixel rows
            // gives 800*1000/500 = 1600 source pixels per strip.
            this.blockHeight = (height * this.imageWidth) / width;

            GlobalVariables.logCheckPair("CheckScrollableImageView", "ScrollableImageView.Adapter CONSTRUCTOR total part " + datas.length );
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GlobalVariables.logTagged("Check", "ScrollableImageView.Adapter getview " +position);
            this.isGetViewCalled = true;
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewHolder viewHolder;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.scollableimageviewlayout, parent, false);

                viewHolder = new ViewHolder();
                viewHolder.imageViewContainer = (LinearLayout) convertView.findViewById(R.id.imageViewContainer);
                viewHolder.imageView = new ImageView(mContext);
                viewHolder.imageViewContainer.addView(viewHolder.imageView);
                viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) (convertView.getTag());
            }

            File file = new File(imagePath);
            if (file.exists() == true) {
                // The last strip may be shorter. In the example, the fourth row starts at 1600*3 =
                // 4800, so its block is 5000-4800 = 200 source pixels and its view height is
                // 800*200/1600 = 100.
                int currentBlockHeight = ((this.imageHeight - this.blockHeight * position) < this.blockHeight) ? (this.imageHeight - this.blockHeight * position) : this.blockHeight;
                int currentHeight = this.height * currentBlockHeight / this.blockHeight;
                GlobalVariables.logTagged("CheckScrollableImageView","imageView " + position + " width " + this.width + " height " + currentHeight + " blockHeight " + currentBlockHeight);
                viewHolder.imageView.setLayoutParams(new LinearLayout.LayoutParams(this.width, currentHeight));

                // A recycled view that last showed another row drops its cached bitmap reference,
                // so the strip for the new position is decoded below.
                if (viewHolder.position != position) {
                    viewHolder.position = position;
                    if (viewHolder.cacheBitmap != null) {
                        Bitmap oldBitmap = viewHolder.cacheBitmap;
                        viewHolder.cacheBitmap = null;
                    }

                }
                if (viewHolder.cacheBitmap == null)
                {
                    // Decodes from x 0 at this strip's top offset, asking for a bitmap near the
                    // row's full width and height.
                    viewHolder.cacheBitmap =  decodeRegionBitmapFromResource(file.getAbsolutePath(), 0, position * this.blockHeight, this.width, this.height, this.blockWidth, currentBlockHeight);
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
         * Scales the row height by the same factor as the width so rows keep their shape; for
         * example, width 500 to 1000 turns 800-pixel rows into 1600. Because height and width
         * change together, blockHeight in source pixels stays as first computed. The height
         * argument is only logged. A refresh is requested only while no row has been drawn yet.
         */
        public void updateImageSize(int width, int height) {
            this.height = this.height * width / this.width;
            this.width = width;
            GlobalVariables.logTagged("CheckScrollableImageView","update height " + this.height + "/" + height  + " isGetViewCalled " + this.isGetViewCalled);
            if (this.isGetViewCalled == false)
                this.notifyDataSetChanged();
        }

    }

    public class ViewHolder {
        public LinearLayout imageViewContainer;
        public ImageView imageView;

        /**
         * -1 marks a holder that has shown no row yet, so the first getView never matches it and
         * always decodes.
         */
        public int position = -1;
        public Bitmap cacheBitmap = null;
    }


    public VerticalScrollableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }


    public VerticalScrollableImageView(Context context) {
        super(context);
        this.mContext = context;
    }



    public VerticalScrollableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }


    /**
     * True once createImage has installed an adapter. It turns false again when an image yields
     * zero rows.
     */
    public boolean isCreated()
    {
        return adapter != null;
    }

    public void createImage(String filepath, int width, int height) {
        GlobalVariables.logPair("CheckScrollableImageView","ScrollableImageView.createImage " + filepath + " " + width + "/" + height);
        // For the same file with an adapter already set, only the row size changes; existing rows
        // and cached strips are kept.
        if (adapter != null && this.filepath !=null && this.filepath.equals(filepath))
        {
            GlobalVariables.logPair("CheckScrollableImageView","ScrollableImageView.createImage update adapter" );
            adapter.updateImageSize(width, height);
        }
        else
        {
            // calculate how many parts to divide the image into
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filepath, options);
            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;

            // Image height scaled to the requested width. When the image width reads as 0,
            // dividing by the requested width leaves the height unscaled instead of dividing by
            // zero.
            int scaleImageHeight= (imageHeight * width) / (imageWidth !=0? imageWidth : width);

            // Rounds up so a partial last strip gets its own row: 2500/800 is 3 with remainder
            // 100, giving 4 rows.
            int totalPart = scaleImageHeight / height;
            if (scaleImageHeight % height != 0) totalPart ++;

            // With zero rows the adapter is cleared, so isCreated reports false and refresh does
            // nothing.
            if (totalPart ==0)
            {
                this.setAdapter(null);
                adapter=null;
                GlobalVariables.logTagged("CheckScrollableImageView","******** totalpart = 0");
            }
            else
            {
                GlobalVariables.logTagged("CheckScrollableImageView","imageHeight " + imageHeight + " height " + height + " totalPart " + totalPart);
                String[] datas = new String[totalPart];

                adapter = new Adapter(mContext, datas, filepath, width, height);
                this.setAdapter(adapter);
                this.setDividerHeight(0);
                this.setVerticalFadingEdgeEnabled(false);
                this.filepath = filepath;
            }

        }
        this.requestFocus();
        this.bringToFront();
    }

    public void refresh(){
        if(adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Returns null when the region's top-left corner lies outside the image. On API 10 and later
     * it decodes just the region. If the region decoder throws IOException, or on older versions,
     * it decodes the whole image sampled toward twice the requested size.
     */
    public Bitmap decodeRegionBitmapFromResource(String imagePath,  int left, int top, int reqWidth, int reqHeight, int width, int height) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            int orgBmpHeight = options.outHeight;
            int orgBmpWidth = options.outWidth;
            if ((left <= orgBmpWidth) && (top <= orgBmpHeight)) {
                try {
                    BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(
                            imagePath, false);
                    // 이미지를 넘어가는 영역을 선택해 경계 에러가 발생할 경우의 대비
                    int right = ((left + width) <= orgBmpWidth ? left + width : orgBmpWidth);
                    // right and bottom are clamped to the image edges, so a strip near the end
                    // yields only the pixels that remain.
                    int bottom = ((top + height) <= orgBmpHeight ? top + height : orgBmpHeight);
                    BitmapFactory.Options newOptions = new BitmapFactory.Options();
                    // Setting outWidth and outHeight to the region size lets calculateInSampleSize
                    // compare region with request. For example, a 1000×1600 region for a 500×800
                    // row gives a sample size of 2.
                    newOptions.outHeight = height;
                    newOptions.outWidth = width;

                    newOptions.inSampleSize = calculateInSampleSize(newOptions, reqWidth, reqHeight, true);

                    options.inJustDecodeBounds = false;
                    // left , top , right , bottom
                    Bitmap region = decoder.decodeRegion(new Rect(left, top,
                            right, bottom), newOptions);
                    decoder.recycle();

                    return region;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                GlobalVariables.logWarning("Check", "decodeRegionBitmapFromResource return null");
                return null;
            }
        }
        // reqWidth*4/2 doubles each requested dimension before the sample size is computed.
        int halfRatio = 4;
        return decodeSampledBitmapFromResource(imagePath, reqWidth * halfRatio / 2, reqHeight * halfRatio / 2, true);
    }

    /**
     * Uses the smaller-ratio rule, which downsamples no more than the larger-ratio rule used by
     * the region path.
     */
    public Bitmap decodeSampledBitmapFromResource(String imagePath,  int reqWidth, int reqHeight)
    {
        return decodeSampledBitmapFromResource(imagePath, reqWidth, reqHeight, false);
    }

    /**
     * Two passes: a bounds-only read gets the image size, then a full decode runs with the
     * computed sample size.
     */
    public Bitmap decodeSampledBitmapFromResource(String imagePath,  int reqWidth, int reqHeight, boolean isCalcLargerDimension)
    {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight, isCalcLargerDimension);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imagePath, options);
    }

    /**
     * Returns 1 when the source fits the request on both axes. Otherwise it rounds each axis ratio
     * and takes the larger one when isCalcLargerDimension is set, or the smaller one otherwise.
     * For example, a 3000×2000 source for a 1000×1000 request gives ratios 3 and 2, so the result
     * is 3 or 2.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight, boolean isCalcLargerDimension)
    {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the larger ratio when isCalcLargerDimension is set, otherwise the smaller one
            inSampleSize = isCalcLargerDimension ? heightRatio > widthRatio?heightRatio:widthRatio  : heightRatio < widthRatio?heightRatio:widthRatio;
        }
        return inSampleSize;
    }

}
