/*
 * Shows a horizontally scrolling strip of images given as path strings. The adapter builds each
 * cell in code as a spinner with an image view over it, and loads images through ImageLoader,
 * switching from spinner to image when a load succeeds. Item width and height are stored in the
 * adapter and used for preloading, request sizes and new cells, so they should be set before
 * setImagePaths. Spacing between items comes from an item decoration, and taps and long presses
 * reach an OnItemClickListener through a RecyclerView touch listener built on a GestureDetector.
 */
package com.belroto.meb.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.R;
import com.belroto.meb.imageLoader.ImageRequestBuilder;

import unnamed.FileCallback;
import unnamed.ImageLoader;
import com.bumptech.glide.Priority;

public class HorizontalImageRecyclerView extends FrameLayout {

    public RecyclerView mRecyclerView;
    /**
     * Kept so that setItemSpace can remove the previous decoration before adding a new one.
     */
    public HorizontalSpaceItemDecoration spaceItemDecoration = null;
    public HorizontalImageRecyclerViewAdapter viewAdapter;

    public HorizontalImageRecyclerView(@NonNull Context context) {
        super(context);

        initInflate();
        initInstances();
    }

    public HorizontalImageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initInflate();
        initInstances();
        initWithAttrs(attrs);
    }

    public HorizontalImageRecyclerView(Context context, AttributeSet attrs, int defaultStyleAttrs) {
        super(context, attrs, defaultStyleAttrs);

        initInflate();
        initInstances();
        initWithAttrs(attrs);
    }

    private void initInflate() {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.horizontal_image_recycler_view, this);
    }

    private void initWithAttrs(AttributeSet attrs) {
    }

    /**
     * Runs after inflation, since recycler_view only exists once the layout is inflated. The
     * adapter is created once here and reused for every later setImagePaths call.
     */
    private void initInstances() {
        mRecyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);

        viewAdapter = new HorizontalImageRecyclerViewAdapter(getContext());
        mRecyclerView.setAdapter(viewAdapter);
    }

    /**
     * Each call adds another touch listener without removing the earlier ones, so calling it twice
     * delivers every tap to both listeners.
     */
    public void addOnItemTouchListener(OnItemClickListener listener) {
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), mRecyclerView, listener));
    }

    public void setImagePaths(String[] paths) {
        viewAdapter.setImagePaths(paths);
    }

    public void setItemHeight(int height) {
        viewAdapter.setItemHeight(height);
    }

    /**
     * Replaces the old decoration, so repeated calls do not add their spacing together.
     */
    public void setItemSpace(int space) {
        if (spaceItemDecoration != null)
            mRecyclerView.removeItemDecoration(spaceItemDecoration);
        spaceItemDecoration = new HorizontalSpaceItemDecoration(space);
        mRecyclerView.addItemDecoration(spaceItemDecoration);
    }

    public void setItemWidth(int width) {
        viewAdapter.setItemWidth(width);
    }

    public static class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {
        public final int horizontalSpaceWidth;

        public HorizontalSpaceItemDecoration(int horizontalSpaceHeight) {
            this.horizontalSpaceWidth = horizontalSpaceHeight;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Splits the space between the two sides so that neighbouring items are a full space
            // apart. For example, space 7 gives right 3 and left 4, so two adjacent items are 7
            // apart and each outer edge gets only half a space.
            outRect.right = horizontalSpaceWidth / 2;
            outRect.left = horizontalSpaceWidth - outRect.right;
        }
    }

    public static class HorizontalImageRecyclerViewAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        public final Context context;
        public String[] mImagePaths = null;
        /**
         * Default cell size in pixels. New cells, resize requests and preloads all read the
         * current values.
         */
        public int itemWidth = 80;
        public int itemHeight = 100;

        public HorizontalImageRecyclerViewAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // A null path array counts as an empty list rather than an error.
            return mImagePaths != null ? mImagePaths.length : 0;
        }

        /**
         * notifyDataSetChanged rebinds the visible cells. The loop then asks the loader to warm
         * its cache for every path at the current item size with low priority, so items scrolled
         * in later can load faster.
         */
        public void setImagePaths(String[] paths) {
            this.mImagePaths = paths;

            notifyDataSetChanged();

            {
                // preloadAtSize
                for (String imagePath : mImagePaths) {
                    // Null or empty entries are skipped, so they never produce a load request.
                    if (imagePath != null && !imagePath.isEmpty()) {// remove no use cell
                        ImageRequestBuilder thumbnailRequestBuilder = ImageLoader.with(context).from(imagePath);
                        thumbnailRequestBuilder.priority(Priority.LOW);
                        thumbnailRequestBuilder.preloadAtSize(itemWidth, itemHeight);
                    }
                }
            }
        }

        public void setItemHeight(int height) {
            itemHeight = height;
        }

        public void setItemWidth(int width) {
            itemWidth = width;
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            // The position comes from the adapter and is always below getItemCount, so it indexes
            // the current array.
            final String imagePath = mImagePaths[position];

            if (imagePath != null && !imagePath.isEmpty()) {// remove no use cell
                // Recycled cells may still show an earlier image, so each bind starts by hiding
                // the image and showing the spinner until the new load succeeds.
                holder.getImageView().setVisibility(View.GONE);
                holder.getSpinner().setVisibility(View.VISIBLE);

                ImageRequestBuilder thumbnailRequestBuilder = ImageLoader.with(context).from(imagePath);
                thumbnailRequestBuilder.disableAnimation();
                // Uses the same width and height as the preload in setImagePaths, so the request
                // can match the cached size.
                thumbnailRequestBuilder.resize(itemWidth, itemHeight);

                thumbnailRequestBuilder.loadIntoView(holder.getImageView(), new ImageRequestListener(holder));
            } else {
                holder.getImageView().setVisibility(View.GONE);
                holder.getSpinner().setVisibility(View.VISIBLE);
            }
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout layout = new FrameLayout(parent.getContext());
            // The cell width is fixed at creation time, so a cell made before setItemWidth keeps
            // its old width when it is recycled.
            layout.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, RecyclerView.LayoutParams.MATCH_PARENT));

            ProgressBar spinner = new ProgressBar(parent.getContext(), null, android.R.attr.progressBarStyleLarge);
            // The spinner is a square 40 percent of the item width, using integer division: width
            // 80 gives a 32 by 32 spinner.
            FrameLayout.LayoutParams spinnerLayoutParams = new FrameLayout.LayoutParams(itemWidth * 4 / 10, itemWidth * 4 / 10);// width == height
            spinnerLayoutParams.gravity = Gravity.CENTER;//center in the FrameLayout
            spinner.setLayoutParams(spinnerLayoutParams);
            spinner.setVisibility(View.VISIBLE);
            layout.addView(spinner);


            ImageView imageView = new ImageView(parent.getContext());
            FrameLayout.LayoutParams viewLayoutParams = new FrameLayout.LayoutParams(LayoutParams
                    .MATCH_PARENT, LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(viewLayoutParams);
            imageView.setVisibility(View.GONE);
            // Added after the spinner, so the image view is drawn on top of it when both are
            // visible.
            layout.addView(imageView);

            return new ItemViewHolder(layout, spinner, imageView);
        }

        /**
         * Shows the image and hides the spinner once a load succeeds. A failure leaves the cell in
         * its loading state with the spinner still visible.
         */
        public static class ImageRequestListener implements FileCallback<Drawable> {

            public final ItemViewHolder holder;

            public ImageRequestListener(ItemViewHolder holder) {
                this.holder = holder;
            }

            @Override
            public void onSuccess(Drawable drawable, String path) {
                holder.getImageView().setVisibility(View.VISIBLE);
                holder.getSpinner().setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Exception e, String path) {

            }

            @Override
            public boolean isSafeToAssignImage() {
                // Always returns true, so every finished load is allowed to be assigned.
                return true;
            }

        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar spinner;
        public ImageView imageView;

        public ItemViewHolder(@NonNull FrameLayout layout, ProgressBar spinner, ImageView imageView) {
            super(layout);
            this.imageView = imageView;
            this.spinner = spinner;
        }

        public ImageView getImageView() {
            return imageView;
        }

        public ProgressBar getSpinner() {
            return spinner;
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);

        public void onLongItemClick(View view, int position);
    }


    /**
     * Turns raw touch events into item taps and long presses. Taps are found in
     * onInterceptTouchEvent, and long presses in the gesture detector's own callback.
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

        public OnItemClickListener mListener;

        public GestureDetector mGestureDetector;

        public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
            mListener = listener;
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Finds the item under the press point. Presses over empty space between items
                    // produce no callback.
                    View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (childView != null && mListener != null) {
                        // getChildAdapterPosition can return RecyclerView.NO_POSITION while the
                        // adapter has pending changes, so listeners may receive -1.
                        mListener.onLongItemClick(childView, recyclerView.getChildAdapterPosition(childView));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            // The checks short-circuit, so the detector only sees events that land on an item
            // while a listener is set. Returning true takes over the gesture, so the RecyclerView
            // does not also handle that tap.
            if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
                mListener.onItemClick(childView, recyclerView.getChildAdapterPosition(childView));
                return true;
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
