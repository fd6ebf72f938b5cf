/*
 * Shows a horizontally swipeable gallery of image files, one full page per path, with each page
 * decoded from disk at the gallery's size. The outer pager holds the path list, the size and a
 * selected index, and pushes them into its inner adapter through initAdapter, updateAdapter and
 * updateGallerySize. The adapter builds pages as ImageViews, reads the pager's measured size while
 * doing so, and keeps a pool of ImageViews from destroyed pages to reuse for later ones. Both
 * setCurrentItem overrides clamp out-of-range indexes to page 0 before the pager sees them.
 */
package com.belroto.meb.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.LinkedList;

import static unnamed.BitmapDecoder.decodeFile;
import static unnamed.GlobalVariables.logCheckPair;
import static unnamed.GlobalVariables.logPair;
import static unnamed.GlobalVariables.logTagged;

public class GalleryViewPager extends ViewPager {

    /**
     * Width and height start at 1 until a caller supplies a size; they are copied into the
     * adapter, which keeps its own pair.
     */
    public int galleryWidth = 1;
    public int galleryHeight = 1;
    /**
     * Changed only by updateSelectedIndex and read only in updateAdapter, where it is handed to
     * the adapter.
     */
    public int selectedIndex = 0;

    public Context mContext = null;
    public GalleryViewPagerAdapter adapter = null;
    /**
     * The same list reference is given to the adapter, so edits to this list's contents are seen
     * by both, and setCurrentItem checks indexes against it.
     */
    public ArrayList<String> srcPaths = null;

    public GalleryViewPager(Context context) {
        super(context);

        mContext = context;

        logTagged("checkGallery", "GalleryViewPager constructer called hash " + this.hashCode());
    }

    /**
     * Builds a fresh adapter from the given paths and size and installs it. setCurrentItem runs
     * after setAdapter because ViewPager ignores a page request while it has no adapter with
     * items.
     */
    public void initAdapter(ArrayList<String> srcPaths, int w, int h, int index){
        logTagged("checkGallery", "GalleryViewPager initAdapter called hash " + this.hashCode());
        this.srcPaths = srcPaths;
        this.galleryHeight = h;
        this.galleryWidth = w;

        adapter = new GalleryViewPagerAdapter(mContext, srcPaths, w, h);
        setAdapter(adapter);
        setCurrentItem(index);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // The check groups as (paths known and item past the end) or item negative, so with 5
        // paths an item of 7 becomes 0, an item of -1 becomes 0 even with no list, and an item of
        // 3 passes unchanged while srcPaths is null.
        if (srcPaths != null && item >= srcPaths.size() || item < 0){
            item = 0;
        }

        logTagged("checkGallery", "GalleryViewPager setCurrentItem smoothScroll "+smoothScroll+" called at " + item);

        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // Applies the same clamp as the two-argument form, and logs the page being left as well as
        // the target.
        if (srcPaths != null && item >= srcPaths.size() || item < 0) {
            item = 0;
        }


        logTagged("checkGallery", "GalleryViewPager setCurrentItem called at " + getCurrentItem() + " to " + item);

        super.setCurrentItem(item);
    }

    /**
     * Replaces the paths and size, creating the adapter on first use and otherwise reusing the
     * existing one.
     */
    public void updateAdapter(ArrayList<String> srcPaths, int w, int h, int index){
        logTagged("checkGallery", "GalleryViewPager updateAdapter called  w" + w + " h"+h);
        logCheckPair("checkGallery", "GalleryViewPager updateAdapter called  w" + getWidth() + " h"+getHeight());

        logTagged("checkGallery", "GalleryViewPager updateAdapter adapter size "
                + (adapter == null || adapter.getSrcPaths() == null ? 0 : adapter.getSrcPaths().size()));

        this.srcPaths = srcPaths;
        this.galleryHeight = h;
        this.galleryWidth = w;

        if (adapter == null) {
            initAdapter(srcPaths, w, h, index);
            setCurrentItem(index);
        } else {
            adapter.setGalleryHeight(h);
            adapter.setGalleryWidth(w);
            adapter.setSrcPaths(srcPaths);

            logTagged("checkGallery", "GalleryViewPager setAdapter from " + getCurrentItem());
            // Setting the same adapter again makes ViewPager drop its current pages and rebuild
            // them from the new paths, sending destroyed ImageViews into the adapter's reuse pool.
            setAdapter(adapter);

            // Needed because ViewPager returns to page 0 when an adapter is set, so the requested
            // page must be restored; it is clamped like any other call.
            setCurrentItem(index);
        }
        // Passes the stored selectedIndex, not the index argument; updateItem only logs it next to
        // the current page.
        adapter.updateItem(selectedIndex);
    }

    /**
     * Records a new gallery size and, when an adapter exists, copies it there. Before any adapter
     * exists the size is only stored here and is used when initAdapter or updateAdapter is next
     * called.
     */
    public void updateGallerySize(int w, int h){

        logTagged("checkGallery", "GalleryViewPager updateGallerySize called hash " + this.hashCode() + " w" + w + " h"+h);
        logCheckPair("checkGallery", "GalleryViewPager updateGallerySize called  w" + getWidth() + " h"+getHeight());

        this.galleryHeight = h;
        this.galleryWidth = w;
        if (adapter == null)
            return;

        adapter.setGalleryHeight(h);
        adapter.setGalleryWidth(w);
        // PagerAdapter's default getItemPosition reports every page as unchanged, so this call
        // does not rebuild pages already on screen; the new size is used by pages created
        // afterwards.
        adapter.notifyDataSetChanged();
    }

    /**
     * Only stores the index; it has no visible effect until the next updateAdapter call.
     */
    public void updateSelectedIndex(int index){
        logTagged("checkGallery", "GalleryViewPager updateSelectedIndex " + index);
        this.selectedIndex = index;

    }

    /**
     * Supplies one ImageView per path to the enclosing pager, decoding each file at page size when
     * the page is created.
     */
    public class GalleryViewPagerAdapter extends PagerAdapter {
        public ArrayList<String> srcPaths;
        public int galleryWidth = 1;
        public int galleryHeight = 1;

        /**
         * Pool of ImageViews taken off destroyed pages; instantiateItem takes from the front, and
         * destroyItem adds to the back.
         */
        public LinkedList<View> cacheView = null;
        public Context context;

        public GalleryViewPagerAdapter(Context context, ArrayList<String> srcPaths, int w, int h) {

            this.srcPaths = srcPaths;
            this.galleryWidth = w;
            this.galleryHeight = h;
            this.context = context;
            cacheView = new LinkedList<>();
        }

        // Returns the total number of Views that this Adapter will provide
        @Override
        public int getCount() {
            // Zero when no list is set, so the pager then shows no pages.
            return srcPaths == null ? 0 : srcPaths.size();
        }

        // Returns 'true' if the View that should be displayed for a given
        // position is associated with a particular key Object
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page's view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }

        // Returns the View that should be displayed for a given position
        // ViewPager manages adding and removing Views from the "screen"
        // automatically using an Adapter
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            logTagged("checkGallery", "instantiateItem " + position + " w" + galleryWidth + " h"+galleryHeight);

            logCheckPair("checkGallery", "instantiateItem " + position + " w" + getWidth() + " h"+getHeight());

            ImageView iv = null;
            // Reuses a pooled view when one exists, so repeated paging does not create a new
            // ImageView per page.
            if (!cacheView.isEmpty()) {
                iv = (ImageView) cacheView.removeFirst();
                logCheckPair("checkGallery", "instantiateItem use cache view at " + position + " now have " + cacheView.size());
            }


            if (iv == null) {
                logPair("checkGallery", "instantiateItem create view at " + position);
                iv = new ImageView(context);
            }

            // The pager's measured size, once positive, overrides the stored size and is written
            // back to the fields. Values from setGalleryWidth or setGalleryHeight therefore only
            // count while the pager has not been measured.
            if (getWidth() > 0)
                galleryWidth = getWidth();

            if (getHeight() > 0)
                galleryHeight = getHeight();


            iv.setAdjustViewBounds(true);

            // BitmapDecoder.decodeFile will limit the size according to vp size
            Bitmap bitmap = decodeFile( srcPaths.get(position), galleryWidth, galleryHeight );

            // The bitmap is decoded from srcPaths at the current position, so the position must be
            // within the list.
            iv.setImageBitmap(bitmap);

            logCheckPair("checkGallery", "iv layout " + galleryWidth * position + " 0 " + galleryWidth * (position + 1) + " " + galleryHeight);
            logCheckPair("checkGallery", "collection hash " + container.hashCode());

            ((ViewPager) container).addView(iv, 0);
            // Places the page by hand at its slot in the pager's horizontal strip: with a width of
            // 1080 and position 2 it spans x 2160 to 3240, full height.
            iv.layout(galleryWidth * position, 0, galleryWidth * (position + 1), galleryHeight);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The view was added at child index 0, so it is moved to the end of the child order to
            // draw above earlier pages.
            iv.bringToFront();

            logCheckPair("checkGallery", "iv w " + iv.getWidth() + " h " + iv.getHeight());

            // The view doubles as the page key checked by isViewFromObject.
            return iv;
        }

        // Removes the "screen" at 'position'
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            logTagged("checkGallery", "destroyItem " + position);
            // Removes the page from the pager first, then swaps its bitmap for a 1x1 RGB_565 one
            // so the pooled view no longer holds the decoded image before it goes into cacheView.
            container.removeView((View) object);
            if (object != null) {
                ImageView iv = (ImageView) object;
                iv.setImageBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565));
                cacheView.add(iv);
                logCheckPair("checkGallery", "destroyItem add cache at " + position + " now have " + cacheView.size());
            }
        }

        // Here we can perform fine-grained administration of the
        // transitions that our ViewPager will display
        @Override
        public void startUpdate(ViewGroup container) {
        }

        @Override
        public void finishUpdate(ViewGroup container) {
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // Saves no adapter state, and restoreState ignores whatever it is given.
            return null;
        }

        public void setGalleryWidth(int w){
            this.galleryWidth = w;
        }
        public void setGalleryHeight(int h){
            this.galleryHeight = h;
        }

        public ArrayList<String> getSrcPaths(){
            return srcPaths;
        }
        public void setSrcPaths(ArrayList<String> srcPaths){
            this.srcPaths = srcPaths;
        }

        public int getGalleryWidth(){
            return galleryWidth;
        }
        public int getGalleryHeight(){
            return galleryHeight;
        }

        /**
         * Only logs the given index with the pager's current page; it changes no page or image.
         */
        public void updateItem(int index){
            logTagged("checkGallery", "updateItem " + index + " " + getCurrentItem());
        }
    }
}
