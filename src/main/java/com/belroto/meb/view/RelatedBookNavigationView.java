/*
 * Shows a title above a horizontal strip of related-book thumbnails. Construction inflates a
 * layout into this frame, looks up the title text view and the image strip, and sizes the strip's
 * items. Callers set the thumbnail type before calling setData. setData turns each book into an
 * image path, trying a local file first, then the book's own path or a cache path, and hands the
 * array to the strip. setScaleFactor rescales the title text, its margins and the strip height
 * from two separate factors.
 */
package com.belroto.meb.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belroto.meb.R;

import java.io.File;

import unnamed.AppConfig;
import unnamed.Book;
import unnamed.GlobalVariables;
import unnamed.ImageLoader;
import unnamed.ThumbnailUtil;

public class RelatedBookNavigationView extends FrameLayout {

    public TextView titleTextView;
    public HorizontalImageRecyclerView relatedBookRecyclerView;

    public float sizeScaleFactor = 1.0f;
    public float textSizeScaleFactor = 1.0f;
    public int image_width = 80;
    public int image_height = 96;
    /**
     * Holds one image path per book, index for index with books; an entry is an empty string when
     * the book has no thumbnail path.
     */
    public String[] relatedBookThumbnailArr;
    public Book[] books;
    public Typeface typeface;
    /**
     * Chooses both the local thumbnail folder and the image cache used by setData, so it must be
     * set before setData to affect the paths.
     */
    public ThumbnailUtil.ThumbnailType thumbnailType = ThumbnailUtil.ThumbnailType.STORE_THUMBNAIL;

    public RelatedBookNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come first: initInstances looks up children that exist only after the
        // layout is inflated into this frame.
        initInflate();
        initInstances();
        initWithAttrs(attrs);
    }

    public RelatedBookNavigationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInflate();
        initInstances();
        initWithAttrs(attrs);
    }

    public RelatedBookNavigationView(Context context) {
        super(context);
        // Without an attribute set this constructor skips initWithAttrs.
        initInflate();
        initInstances();
    }

    private void initInflate() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.related_book_navigation_view_group, this);
    }

    private void initInstances() {
        this.titleTextView = (TextView)findViewById(R.id.title);
        this.relatedBookRecyclerView = (HorizontalImageRecyclerView)findViewById(R.id.relatedBookRecyclerView);
        // Item gap and size are given in dp and converted to pixels for this device: 25dp between
        // items, each item 80 by 100 dp.
        this.relatedBookRecyclerView.setItemSpace((int)GlobalVariables.dpToPx(25,getContext()));
        this.relatedBookRecyclerView.setItemWidth((int)GlobalVariables.dpToPx (80,getContext()));
        this.relatedBookRecyclerView.setItemHeight((int)GlobalVariables.dpToPx(100,getContext()));

    }

    private void initWithAttrs(AttributeSet attrs) {
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Rebuilds every thumbnail path from scratch; books must not be null, and an empty array gives
     * the strip an empty path array.
     */
    public void setData(Book[] books){
        this.books = books;
        relatedBookThumbnailArr = new String[books.length];

        String thumbnailDirectory = ThumbnailUtil.getThumbnailDirectory(getContext());

        for(int i = 0 ; i < books.length; i ++)
        {
            Book book = books[i];
            String thumbnailPath ="";
            // For book id 42 with thumbnail edition 3 in store mode the candidate is
            // storeThumbnailPath + folder + "/42_3"; the other mode uses the shelf path + "42_3".
            if (thumbnailType == ThumbnailUtil.ThumbnailType.STORE_THUMBNAIL)
                thumbnailPath = AppConfig.storeThumbnailPath + thumbnailDirectory + "/"+ book.getBookId() + "_" + book.getThumbnailEdition();
            else
                thumbnailPath = AppConfig.getMyShelfThumbnailPath() + book.getBookId() + "_" + book.getThumbnailEdition();

            // A thumbnail already on disk wins and gets a file: prefix so it is read as a local
            // file.
            if(new File(thumbnailPath).exists()){
                relatedBookThumbnailArr[i] = "file:" + thumbnailPath;
            }else{
                String httpThumbnailPath = book.getThumbnailPath();
                if(httpThumbnailPath != null && !httpThumbnailPath.isEmpty())
                {
                    // A book path that already starts with file is passed on unchanged.
                    if(httpThumbnailPath.startsWith("file")){
                        relatedBookThumbnailArr[i] = httpThumbnailPath;
                    }else {


                        ImageLoader.CacheType cacheType  = null;
                        if (thumbnailType == ThumbnailUtil.ThumbnailType.STORE_THUMBNAIL)
                            cacheType = ImageLoader.CacheType.STORE_THUMBNAIL_CACHE;
                        else
                            cacheType = ImageLoader.CacheType.MY_SHELF_THUMBNAIL_CACHE;

                        // Remote paths get the folder name and .gif appended, and the cache type
                        // follows the thumbnail type, so store and shelf images are cached apart.
                        relatedBookThumbnailArr[i] = ImageLoader.getCachedImagePath(httpThumbnailPath + thumbnailDirectory + ".gif", cacheType, ""+book.getBookId(), thumbnailDirectory, ""+book.getThumbnailEdition());
                    }
                }else{
                    relatedBookThumbnailArr[i] = "";
                }
            }
        }
        // The strip receives the array only once, after every entry is filled.
        this.relatedBookRecyclerView.setImagePaths(relatedBookThumbnailArr);
    }

    public void setTitle(String title){
        this.titleTextView.setText(title);
    }

    public void setOnItemClickListener(HorizontalImageRecyclerView.OnItemClickListener onItemClickListener)
    {
        this.relatedBookRecyclerView.addOnItemTouchListener(onItemClickListener);
    }

    /**
     * Size values are plain pixel counts times sizeScaleFactor, not dp; with a factor of 1.5 the
     * side margins are 12, the bottom margin 7 and the strip 144 pixels high.
     */
    public void setScaleFactor(float sizeScaleFactor, float textSizeScaleFactor){
        this.sizeScaleFactor = sizeScaleFactor;
        this.textSizeScaleFactor = textSizeScaleFactor;

        // Title text is 24 dip times the text factor, so a factor of 1.5 gives 36 dip.
        this.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24 * this.textSizeScaleFactor);

        // The title's layout params are changed in place and must be margin params, or this cast
        // throws.
        ViewGroup.MarginLayoutParams titleTextViewLayoutParam= (ViewGroup.MarginLayoutParams)this.titleTextView.getLayoutParams();
        titleTextViewLayoutParam.setMargins((int)(8 * this.sizeScaleFactor), 0,  (int)(8* this.sizeScaleFactor), (int)(5 * this.sizeScaleFactor));

        ViewGroup.LayoutParams relatedBookRecyclerViewLayoutParam = this.relatedBookRecyclerView.getLayoutParams();
        relatedBookRecyclerViewLayoutParam.height = (int)(96 * this.sizeScaleFactor);

    }

    public void setTypeface (Typeface typeface){
        this.typeface = typeface;
    }

    public void setThumbnailType(ThumbnailUtil.ThumbnailType thumbnailType){
        this.thumbnailType = thumbnailType;
    }
}
