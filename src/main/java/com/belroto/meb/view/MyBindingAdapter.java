/*
 * Static helpers that each take a view and one or more values and apply them to the view:
 * visibility, fonts, images, RecyclerView adapters and decorations, layout sizes, margins and
 * colours. Most image methods build a request on ImageLoader, using the url as the cache key.
 * errorImageUrlSet is the one piece of shared state. The failure callbacks in setImageProfileUrl
 * and loadImageWithDefaultImage add to it, both methods check it first to skip a request, and
 * clearErrorUrl empties it. The drag, swipe and divider methods look up an existing decoration by
 * type before creating one, so repeated calls on a RecyclerView reuse one instance.
 */
package com.belroto.meb.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import cn.dalvavex.infiniteindicator.OnPageClickListener;
import cn.dalvavex.infiniteindicator.Page;
import com.belroto.meb.R;
import com.belroto.meb.comment.view.CommentTextView;
import com.belroto.meb.imageLoader.ImageRequestBuilder;
import com.belroto.meb.view.banner.BannerWithIndicator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback;
import com.google.android.material.tabs.TabLayout;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.FontCache;
import unnamed.ImageLoader;
import unnamed.FileCallback;
import androidx.core.content.ContextCompat;
import unnamed.OnSearchConfirmListener;
import unnamed.BaseListItem;
import unnamed.Book;
import unnamed.BookItem;
import unnamed.ResourceUtils;
import unnamed.GlobalVariables;

/**
 * Holds no instance state. Every member is static, and errorImageUrlSet is the only mutable field.
 */
public class MyBindingAdapter {
    // Urls that failed to load; the default image is shown for them instead
    public static Set<String> errorImageUrlSet = new HashSet<>();

    /**
     * After this call, setImageProfileUrl and loadImageWithDefaultImage request urls that failed
     * earlier again, instead of going straight to the default image.
     */
    public static void clearErrorUrl() {
        errorImageUrlSet.clear();
    }

    /**
     * b is unboxed, so a null value throws a NullPointerException despite being a Boolean.
     */
    public static void setTypeface(@NonNull TextView view, @NonNull Boolean b ){
        // A null typeface with a style makes TextView use the default family. This replaces any
        // custom font set earlier, for example by setFont.
        view.setTypeface(null , b?Typeface.BOLD:Typeface.NORMAL );
    }

    public static void setFont(TextView textView, String fontName) {
        // A null name leaves the current typeface in place. So does a name FontCache cannot
        // resolve, because of the null check below.
        if (fontName == null) return;
        Typeface typeface = FontCache.getTypeface(fontName);
        if (typeface != null) textView.setTypeface(typeface);
    }

    public static void goneUnlessWithFade(@NonNull View view, @Nullable Boolean visible) {
        // A null flag counts as false, so the view ends up GONE.
        final int visibility = visible != null && visible ? View.VISIBLE : View.GONE;
        Transition fadeTransition = new Fade();
        fadeTransition.setDuration(250);
        // Only this view is targeted, so other changes in the same root during the 250 ms are not
        // faded.
        fadeTransition.addTarget(view);

        // This must run before setVisibility so the transition captures the start state and
        // animates the change on the next frame. getRootView returns the view itself when it has
        // no parent, so the cast needs an attached view or a view that is itself a ViewGroup.
        TransitionManager.beginDelayedTransition((ViewGroup) view.getRootView(), fadeTransition);
        view.setVisibility(visibility);
    }

    public static void goneUnless(@NonNull View view, @Nullable Boolean visible) {
        // true gives VISIBLE; false and null both give GONE.
        view.setVisibility(visible != null && visible ? View.VISIBLE : View.GONE);
    }

    public static void showUnless(@NonNull View view, @Nullable Boolean visible) {
        // This is the inverse of goneUnless: true hides the view with GONE, while false or null
        // shows it.
        view.setVisibility(visible != null && visible ? View.GONE : View.VISIBLE);
    }

    public static void invisibleUnless(@NonNull View view, @Nullable Boolean visible) {
        // INVISIBLE keeps the view's layout space, unlike GONE, so siblings do not shift when the
        // flag changes.
        view.setVisibility(visible != null && visible ? View.VISIBLE : View.INVISIBLE);
    }

    public static void setImageUrl(ImageView view, String imageUrl) {
        // A null url returns without touching the view, so whatever image it showed stays.
        if (imageUrl == null) return;
        ImageLoader.with(view.getContext())
                .cacheKey(imageUrl)
                .into(view);
    }

    public static void setImageCenterCropUrl(ImageView view, String imageUrl) {
        if (imageUrl == null) return;
        ImageRequestBuilder request = ImageLoader.with(view.getContext())
                .cacheKey(imageUrl);
        // The transform is set on the builder before into, which is the last step of every request
        // chain here.
        request.centerCrop();
        request.into(view);
    }

    public static void setImageProfileUrl(ImageView view, String imageUrl) {
        final Context context = view.getContext();
        // There are three cases for falling back at once to the default profile picture with no
        // request: a null url, an empty url, or a url already recorded as failed.
        if (imageUrl != null && !imageUrl.isEmpty() && !errorImageUrlSet.contains(imageUrl)) {
            ImageRequestBuilder request = ImageLoader.with(context)
                    .cacheKey(imageUrl);
            // The placeholder is the same default picture that the else branch sets directly, so
            // both paths look alike while loading.
            request.placeholder(R.mipmap.default_profile_pic); //默认图片
            request.circleCrop();
            request.loadIntoView(view, new FileCallback<Drawable>() {
                @Override
                public boolean isSafeToAssignImage() {
                    // Returns true unconditionally; no check on the view's state is made here.
                    return true;
                }

                @Override
                public void onSuccess(Drawable drawableResultFile, String filePath) {

                }

                @Override
                public void onFailure(Exception exception, String filePath) {
                    // The path the loader reports is recorded. When it equals the url, later binds
                    // of that url take the default-image branch until clearErrorUrl runs.
                    errorImageUrlSet.add(filePath);
                }
            });
        }
        else view.setImageResource(R.mipmap.default_profile_pic);
    }

    public static void setRoundCornerImageUrl(ImageView view, String imageUrl, float round_radius) {
        if (imageUrl == null) return;
        // The cast truncates, so a radius of 7.9 becomes 7.
        int numLog = (int) round_radius;
        ImageRequestBuilder request = ImageLoader.with(view.getContext())
                .cacheKey(imageUrl);
        request.cornerRadius(numLog);
        request.into(view);
    }

    public static void setRoundCornerImageId(ImageView view, @DrawableRes int imageResId, float round_radius) {
        // The resource id is passed as is, with no zero check.
        ImageRequestBuilder request = ImageLoader.with(view.getContext())
                .loadResource(imageResId);
        request.cornerRadius((int) round_radius);
        request.into(view);
    }

    public static void setImageResId(ImageView view, @DrawableRes int imageResId) {
        ImageLoader.with(view.getContext())
                .loadResource(imageResId)
                .into(view);
    }

    public static void bookCoverImageUrl(@NonNull ImageView imageView, @Nullable BookItem item) {
        Context context = imageView.getContext();
        // A null item leaves the view untouched. A non-null item must carry a book, or the path
        // call below throws.
        if (item == null) return;
        Book book = item.getBook();

        // Only success changes state. A failure leaves the cover-loaded flag as it was, and the
        // url is not added to errorImageUrlSet.
        final FileCallback<Drawable> coverImageCallback = new FileCallback<Drawable>() {
            @Override
            public boolean isSafeToAssignImage() {
                return true;
            }

            @Override
            public void onSuccess(Drawable drawableResultFile, String filePath) {
                // This runs only after the cover has loaded successfully. The status flag is set
                // to true here.
                item.getStatus().setCoverLoaded(true);
            }

            @Override
            public void onFailure(Exception exception, String filePath) {
            }
        };

        // The path is computed from the book and the view's context, and it is used as the cache
        // key.
        final String coverImagePath = book
                .getFullThumbnailPathBaseOnScreenResolution(context);

        ImageRequestBuilder loadImageCallback = ImageLoader.with(context)
                .cacheKey(coverImagePath);

        loadImageCallback.loadIntoView(imageView, coverImageCallback);

    }

    public static void setImageUrlCircle(@NonNull ImageView imageView, @Nullable String imageUrl) {
        // Unlike setImageUrl, a null url is not filtered here and is handed to the loader as the
        // cache key.
        ImageRequestBuilder request = ImageLoader.with(imageView.getContext())
                .cacheKey(imageUrl);
        request.circleCrop();
        request.into(imageView);
    }

    public static void onFocusChange(EditText editext, View.OnFocusChangeListener listener) {
        // A view holds one focus listener, so this replaces any earlier one.
        editext.setOnFocusChangeListener(listener);
    }

    public static void onEditorAction(EditText editext, TextView.OnEditorActionListener listener) {
        // TextView keeps a single editor-action listener. This method and onConfirmSearchListener
        // overwrite each other on the same EditText, and the last call wins.
        editext.setOnEditorActionListener(listener);
    }

    public static void onConfirmSearchListener(EditText editext, OnSearchConfirmListener listener) {
        editext.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed, by returning true. Every other action returns
            // false so the default IME handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The text is read when search is confirmed, not when the listener is bound.
                String search_value = editext.getText().toString();
                listener.onConfirm(search_value);
                return true;
            }
            return false;
        });
    }

    public static void bindRecyclerViewItem(RecyclerView recyclerView, List<IBaseAdapterItemWithDiffCallback> list, Object activity) {
        // A null list keeps the current adapter and its items.
        if (list == null) return;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // instanceof is false for null, so a RecyclerView with no adapter takes the else branch.
        // An existing adapter of this type is kept and diffed. The activity argument is used only
        // when a new adapter is created.
        if (adapter instanceof BindableRecyclerViewAdapter && adapter != null)
            ((BindableRecyclerViewAdapter) adapter).updateItemWithDiffCallback(list);
        else recyclerView.setAdapter(new BindableRecyclerViewAdapter(list, activity));
    }

    public static void setRecyclerViewAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        // A null adapter is ignored, so this never clears the current one. Adapters are compared
        // by hashCode: when the hash matches the current adapter, nothing is reset and the scroll
        // position stays.
        if (adapter != null && (recyclerView.getAdapter() == null || recyclerView.getAdapter().hashCode() != adapter.hashCode())) {
            recyclerView.setAdapter(adapter);
            if (adapter instanceof BindableRecyclerViewAdapter) {
                int currentLastIndex = ((BindableRecyclerViewAdapter) adapter).getCurrentLastIndex();
                // Index 0 is skipped because a freshly set adapter already starts at the top. For
                // example, with a last index of 12 the list jumps to item 12.
                if (currentLastIndex > 0) recyclerView.scrollToPosition(currentLastIndex);
            }
        }
    }

    public static void setTabIndicatorColor(TabLayout tabLayout, int color) {
        tabLayout.setSelectedTabIndicatorColor(color);
    }

    /**
     * Either color may be null. The normal color falls back to the tab layout's current default,
     * or 0 if it has none. The selected color falls back to the normal color, so with only
     * tabTextColor given, both states share one color.
     */
    public static void setTabSelectedTextColor(TabLayout tabLayout, @Nullable Integer selectedTabTextColor, @Nullable Integer tabTextColor) {
        ColorStateList list = tabLayout.getTabTextColors();
        // Colour 0 is fully transparent. With both arguments null and no existing colour list,
        // normal and selected tab text become invisible.
        int defaultColor = 0;
        if (tabTextColor != null)
            defaultColor = tabTextColor;
        else if (list != null) defaultColor = list.getDefaultColor();
        // Example: selected = red and tabTextColor = grey give grey normal and red selected text.
        // With selected = null, both are grey.
        int selectColor = selectedTabTextColor != null ? selectedTabTextColor : defaultColor;
        tabLayout.setTabTextColors(defaultColor, selectColor);
    }

    public static void setThemeFilter(@NonNull ImageView imageView, boolean theme_day_night) {
        // true restores the plain look. Both branches set the filter and alpha on the image and
        // its background, so switching back and forth restores the state fully.
        if (theme_day_night) {
            imageView.setColorFilter(null);
            imageView.setImageAlpha(255);
            Drawable background = imageView.getBackground();
            if (background != null) {
                background.setColorFilter(null);
                background.setAlpha(255);
            }
        } else {
            final ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 turns every colour into its grey level.
            matrix.setSaturation(0);
            // One filter instance is shared by the image and its background.
            final ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            imageView.setColorFilter(filter);
            // 128 of 255 is about half opacity.
            imageView.setImageAlpha(128);
            Drawable background = imageView.getBackground();
            if (background != null) {
                background.setColorFilter(filter);
                background.setAlpha(128);
            }
        }
    }

    public static void setBackgroundFilterColor(@Nullable View view, @ColorInt int color) {
        // A null view or a view with no background is left as is. The actual tinting is done by
        // the Kotlin helper.
        if (view != null) {
            final Drawable background = view.getBackground();
            if (background != null) MyBindingAdapterKt.setColorFilter(background, color);
        }
    }

    public static void setRecyclerViewShowItemDivider(@NonNull RecyclerView recyclerView, @Nullable Drawable drawable) {
        SkipLastItemDeviderItemDecoration dividerItemDecoration = null;
        int count = recyclerView.getItemDecorationCount();
        // The loop does not break, so when several divider decorations exist the last one found is
        // reused.
        if (count > 0) {
            List<RecyclerView.ItemDecoration> removeList = new ArrayList<>();
            for (int j = 0; j < count; j++) {
                RecyclerView.ItemDecoration decor = recyclerView.getItemDecorationAt(j);
                if (decor instanceof SkipLastItemDeviderItemDecoration) {
                    dividerItemDecoration = (SkipLastItemDeviderItemDecoration) decor;
                }
            }
        }
        // An existing divider only gets its drawable replaced, and a null drawable changes
        // nothing. Its orientation stays as chosen on the first call even if the layout manager
        // changed since.
        if (dividerItemDecoration != null) {
            if (drawable != null) dividerItemDecoration.setDrawable(drawable);
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a horizontal LinearLayoutManager gets horizontal dividers
        int orientation = RecyclerView.VERTICAL;
        // GridLayoutManager extends LinearLayoutManager, so a grid takes its own orientation here.
        // Any other manager, or none, gets VERTICAL.
        if (layoutManager instanceof LinearLayoutManager)
            orientation = ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL;

        SkipLastItemDeviderItemDecoration dividerItem = new SkipLastItemDeviderItemDecoration(recyclerView.getContext(), orientation);
        if (drawable != null) dividerItem.setDrawable(drawable);
        // A new divider is added only when none was found, so repeated binds do not stack
        // dividers.
        recyclerView.addItemDecoration(dividerItem);
    }

    public static void setHeight(View view, boolean b) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The view must already have layout params, which it gets from its parent, or this throws.
        if (b) params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        else {
            // The threshold is compared in whatever unit ResourceUtils.getScreenWidth returns,
            // using the app context rather than the view's.
            if (ResourceUtils.getScreenWidth(GlobalVariables.getAppContext()) > 1280)
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            else params.height = (int) (ResourceUtils.getScreenWidth(GlobalVariables.getAppContext()) * 0.6);
        }
        view.setLayoutParams(params);
    }

    public static void setRecyclerViewOnDragMove(RecyclerView recyclerView, DragAndSwipeItemDecoration.onMoveListener onMoveListener) {
        DragAndSwipeItemDecoration decor = null;
        // setRecyclerViewOnDragMove, setRecyclerViewOnSwipeDelete and
        // setRecyclerViewSwipeDeleteEnabled share one decoration per RecyclerView. Whichever runs
        // first creates it with its own flags, and the others only reuse it, so the call order
        // decides the initial drag and swipe state.
        int count = recyclerView.getItemDecorationCount();
        if (count > 0) {
            for (int j = 0; j < count; j++) {
                RecyclerView.ItemDecoration d = recyclerView.getItemDecorationAt(j);
                if (d instanceof DragAndSwipeItemDecoration) {
                    decor = (DragAndSwipeItemDecoration) d;
                    break;
                }
            }
        }
        if (decor == null)
            decor = DragAndSwipeItemDecoration.createAndAttachToRecyclerView(recyclerView, true, false, false, true);
        // Setting the listener does not enable dragging on a decoration that was created earlier
        // with drag off.
        decor.setOnMoveListener(onMoveListener);
    }

    public static void setRecyclerViewOnSwipeDelete(RecyclerView recyclerView, DragAndSwipeItemDecoration.onDeleteListener onDeleteListener) {
        DragAndSwipeItemDecoration decor = null;
        int count = recyclerView.getItemDecorationCount();
        if (count > 0) {
            for (int j = 0; j < count; j++) {
                RecyclerView.ItemDecoration d = recyclerView.getItemDecorationAt(j);
                if (d instanceof DragAndSwipeItemDecoration) {
                    decor = (DragAndSwipeItemDecoration) d;
                    break;
                }
            }
        }
        if (decor == null)
            decor = DragAndSwipeItemDecoration.createAndAttachToRecyclerView(recyclerView, false, true, true, true);
        decor.setOnDeleteListener(onDeleteListener);
    }

    public static void setRecyclerViewSwipeDeleteEnabled(RecyclerView recyclerView, @Nullable Boolean swipeEnabled, @Nullable Boolean dragEnabled) {
        // When both flags are null, nothing is created or changed.
        if (swipeEnabled != null || dragEnabled != null) {
            DragAndSwipeItemDecoration decor = null;
            int count = recyclerView.getItemDecorationCount();
            if (count > 0) {
                for (int j = 0; j < count; j++) {
                    RecyclerView.ItemDecoration d = recyclerView.getItemDecorationAt(j);
                    if (d instanceof DragAndSwipeItemDecoration) {
                        decor = (DragAndSwipeItemDecoration) d;
                        break;
                    }
                }
            }
            // A null flag counts as false. For example, swipeEnabled = true with dragEnabled =
            // null turns swipe on and drag off, including on an existing decoration.
            boolean swipe = false;
            if (swipeEnabled != null) swipe = swipeEnabled;
            boolean drag = false;
            if (dragEnabled != null) drag = dragEnabled;
            if (decor == null)
                decor = DragAndSwipeItemDecoration.createAndAttachToRecyclerView(recyclerView, drag, swipe, swipe, true);
            else {
                // The reorder button follows the drag flag and the delete button follows the swipe
                // flag, as in the creation arguments above.
                decor.setDragMoveEnabled(drag);
                decor.setShowReorderButton(drag);
                decor.setSwipeDeleteEnabled(swipe);
                decor.setShowDeleteButton(swipe);
            }
        }
    }

    public static void setGridRecyclerViewSpanSize(RecyclerView recyclerView, int spanSize) {
        // Layout managers other than GridLayoutManager are left untouched.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager)
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return spanSize;
                }
            });
    }

    public static void setPageClickListener(BannerWithIndicator indicator, OnPageClickListener bannerPresenter) {
        // The listener is forwarded to the banner as is.
        indicator.setOnPageClickListener(bannerPresenter);
    }

    public static void setPageList(BannerWithIndicator indicator, List<Page> pageList) {
        // The page list is passed to the banner's notifyDataChange on every bind.
        indicator.notifyDataChange(pageList);
    }

    public static void setOnTouchListener(@NonNull View view, View.OnTouchListener listener) {
        // A null listener is ignored, so an earlier touch listener is not cleared.
        if (listener != null) view.setOnTouchListener(listener);
    }

    public static void setScrollviewOnScrollListener(ScrollView scrollView, ViewTreeObserver.OnScrollChangedListener changedListener) {
        // The tree observer reports scroll changes anywhere in the view tree, not only in this
        // ScrollView. Each call adds a listener, and nothing here removes an earlier one.
        if (changedListener != null)
            scrollView.getViewTreeObserver().addOnScrollChangedListener(changedListener);
    }

    public static void setRecyclerviewOnScrollListener(RecyclerView recyclerView, RecyclerView.OnScrollListener scrollListener) {
        // addOnScrollListener adds rather than replaces, so each bind registers the listener
        // again.
        if (scrollListener != null)
            recyclerView.addOnScrollListener(scrollListener);
    }

    public static void setLayoutWidth(View view, float dimen1) {
        // Zero and negative values are skipped, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) cannot
        // be set through this overload. The cast truncates, so 10.7 becomes 10.
        if (dimen1 > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = (int) dimen1;
            view.setLayoutParams(params);
        }
    }

    public static void setLayoutWidthF(View view, float dimen) {
        // Unlike setLayoutWidth, there is no guard, so negative layout constants pass through
        // after the cast.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (int) dimen;
        view.setLayoutParams(params);
    }

    public static void setLayoutHeight(View view, float dimen) {
        // The same rule as setLayoutWidth applies: only positive values are applied, truncated to
        // whole pixels.
        if (dimen > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = (int) dimen;
            view.setLayoutParams(params);
        }
    }

    public static void setLayoutHeightF(View view, float dimen) {
        // There is no guard, so 0 and the negative layout constants are applied.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (int) dimen;
        view.setLayoutParams(params);
    }

    /**
     * The int overload applies any value, including MATCH_PARENT and WRAP_CONTENT. Which overload
     * runs depends on whether the bound value is an int or a float.
     */
    public static void setLayoutHeight(View view, int dimen) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = dimen;
        view.setLayoutParams(params);
    }

    public static void setLayoutWidth(View view, int dimen) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = dimen;
        view.setLayoutParams(params);
    }

    public static void setBindingHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Unlike the layout size methods above, a view without layout params is skipped instead of
        // throwing.
        if (params != null) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    public static void setBindingWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = width;
            view.setLayoutParams(params);
        }
    }

    public static void setHeightInPx(View view, int dimenInPx) {
        // The cast requires a parent whose layout params extend MarginLayoutParams.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.height = dimenInPx;
        view.setLayoutParams(params);
    }
    

    public static void setCheckFacebook(ImageView imageView, boolean isFacebook) {
        Context context = imageView.getContext();
        // The overload is chosen by the view type. This ImageView version swaps the drawable and
        // its tint together, so the checked and unchecked states never mix an icon with the other
        // state's colour.
        if (isFacebook) {
            imageView.setImageDrawable(ResourceUtils.getDrawableFromRes(R.mipmap.check_box_circle_blue));
            imageView.setColorFilter(ThemeBindingHelper.linkColor());
        } else {
            @ColorInt int color = ResourceUtils.getThemeColor(R.attr.app_theme_tint_with_text_color);
            imageView.setImageDrawable(ResourceUtils.getDrawableFromRes(R.mipmap.check_box_circle));
            imageView.setColorFilter(color);
        }
    }

    public static void setCheckFacebook(TextView textView, boolean isFacebook) {
        Context context = textView.getContext();
        if (isFacebook) {
            // The link colour is the same one the ImageView overload uses for the checked icon, so
            // a paired icon and label match.
            textView.setTextColor( ThemeBindingHelper.linkColor() );
        } else {
            textView.setTextColor(ResourceUtils.getColor(R.color.gray_5));
        }
    }

    public static void loadImageWithDefaultImage(ImageView imageView, String url, @DrawableRes int defaultImageResourceId) {
        // CENTER_CROP is passed, but only CIRCLE_CROP changes the request in the method below, so
        // this adds no transform call.
        loadImageWithDefaultImage(imageView, url, defaultImageResourceId, ImageRequestBuilder.Transform.CENTER_CROP);
    }

    public static void loadImageWithDefaultImage(ImageView imageView, String url, @DrawableRes int defaultImageResourceId, ImageRequestBuilder.Transform transform) {
        Context context = imageView.getContext();
        // The same three-way rule as setImageProfileUrl applies. A null, empty or previously
        // failed url shows the caller's default at once; otherwise the default serves as the
        // placeholder during the request.
        if (url != null && !url.isEmpty() && !errorImageUrlSet.contains(url)) {
            ImageRequestBuilder request = ImageLoader.with(context)
                    .cacheKey(url);
            request.placeholder(defaultImageResourceId);
            if (transform == ImageRequestBuilder.Transform.CIRCLE_CROP)
                request.circleCrop();

            request.loadIntoView(imageView, new FileCallback<Drawable>() {
                @Override
                public boolean isSafeToAssignImage() {
                    return true;
                }

                @Override
                public void onSuccess(Drawable drawableResultFile, String filePath) {

                }

                @Override
                public void onFailure(Exception exception, String filePath) {
                    // A failed path is recorded in the same set the profile loader uses, so a url
                    // that failed in either method falls back to the default in both.
                    errorImageUrlSet.add(filePath);
                }
            });
        } else {
            imageView.setImageResource(defaultImageResourceId);
        }
    }

    public static void setRoundRectSelectedColor(@NonNull RoundRectButton roundRectButton, Integer selected_bgColor, Integer selected_borderColor, Integer selected_textColor) {
        // Each null colour keeps the button's current selected colour for that part. For example,
        // passing only a text colour changes only the selected text colour.
        roundRectButton.setSelectedColor(selected_bgColor != null ? selected_bgColor : roundRectButton.getSelected_bgColor(),
                selected_borderColor != null ? selected_borderColor : roundRectButton.getSelected_borderColor(),
                selected_textColor != null ? selected_textColor : roundRectButton.getSelected_textColor());
    }

    public static void setRoundRectBorderColor(@NonNull RoundRectButton roundRectButton, @ColorInt int selected_borderColor) {
        roundRectButton.setBorderColor(selected_borderColor);
    }

    public static void setBackgroundColor(@NonNull RoundRectButton roundRectButton, @ColorInt int bgColor) {
        // The one colour is passed for all three arguments.
        roundRectButton.setBackgroundColor(bgColor, bgColor, bgColor);
    }

    public static void setAuthorColor(@NonNull TextView textView, int textAuthor) {
        Context context = textView.getContext();
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.app_theme_link_color, typedValue, true);
        // Only the value 1 sets a colour, which is white. 0 and every other value leave the
        // current colour, so a recycled view set to white stays white when it is bound again with
        // 0.
        switch (textAuthor) {
            case 0:
                break;
            case 1:
                textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
        }
    }

    public static void setSlashColor(@NonNull TextView textView, int textAuthor) {
        Context context = textView.getContext();

        // As in setAuthorColor, only 1 changes the colour and other values leave it as it is.
        switch (textAuthor) {
            case 1:
                textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
        }
    }

    public static void setBottomMargin(@NonNull View view, float margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The margin is rounded, so 2.5 becomes 3 and 2.4 becomes 2. The other three margins are
        // kept. The cast requires a parent with MarginLayoutParams, as in every margin method
        // here.
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, Math.round(margin));
        view.setLayoutParams(params);
    }

    public static void setLeftMargin(@NonNull View view, float margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(Math.round(margin), params.topMargin, params.rightMargin, params.bottomMargin);
        view.setLayoutParams(params);
    }

    public static void setRightMargin(@NonNull View view, float margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(params.leftMargin, params.topMargin, Math.round(margin), params.bottomMargin);
        view.setLayoutParams(params);
    }

    public static void setTopMargin(@NonNull View view, float margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(params.leftMargin, Math.round(margin), params.rightMargin, params.bottomMargin);
        view.setLayoutParams(params);
    }

    public static void setMarginTopResId(@NonNull View view, @DimenRes int marginSizeDimenResId) {
        // A resource id of 0 means no resource, so the margin is left unchanged.
        if (marginSizeDimenResId == 0) return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // getDimension converts the resource to pixels as a float, and the result is rounded to
        // whole pixels.
        params.setMargins(params.leftMargin, Math.round(view.getContext().getResources().getDimension(marginSizeDimenResId)), params.rightMargin, params.bottomMargin);
        view.setLayoutParams(params);
    }

    public static void setMarginBottomResId(@NonNull View view, @DimenRes int marginSizeDimenResId) {
        // A resource id of 0 leaves the bottom margin unchanged.
        if (marginSizeDimenResId == 0) return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, Math.round(view.getContext().getResources().getDimension(marginSizeDimenResId)));
        view.setLayoutParams(params);
    }

    public static void setMarginResIds(@NonNull View view, MarginBindingResId dimenIds) {
        // A null holder leaves all four margins as they are.
        if (dimenIds == null) return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // -1 keeps the current margin on that side
        int left = dimenIds.left == -1 ? params.leftMargin : Math.round(view.getContext().getResources().getDimensionPixelSize(dimenIds.left));
        int right = dimenIds.right == -1 ? params.rightMargin : Math.round(view.getContext().getResources().getDimensionPixelSize(dimenIds.right));
        int top = dimenIds.top == -1 ? params.topMargin : Math.round(view.getContext().getResources().getDimensionPixelSize(dimenIds.top));
        int bottom = dimenIds.bottom == -1 ? params.bottomMargin : Math.round(view.getContext().getResources().getDimensionPixelSize(dimenIds.bottom));
        // All four values go through one setMargins call, so kept and changed sides are applied
        // together.
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }

    public static void setTextSize(@NonNull TextView textView, @DimenRes int textSizeDimenResId) {
        // A resource id of 0 leaves the text size unchanged.
        if (textSizeDimenResId == 0) return;
        // The size is given in PX because getDimension has already converted it to pixels. Passing
        // it as SP would scale it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getContext().getResources().getDimension(textSizeDimenResId));
    }

    public static void setWidthAndHeight(@NonNull View view, @DimenRes int dimenRes) {
        if (dimenRes == 0) return;
        // The view becomes a square of this size. For example, a 48dp resource at density 2 gives
        // 96 × 96 px.
        int dimens = Math.round(view.getContext().getResources().getDimension(dimenRes));
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.height = dimens;
        params.width = dimens;
        view.setLayoutParams(params);
    }

    public static void setTextClockColor(@NonNull TextView textView, @NonNull ObservableBoolean time_stamp_13digits_less_than_existing_hour) {
        Context context = textView.getContext();
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.app_theme_text_color, typedValue, true);
        // When the flag is true, the text turns red; otherwise it takes the theme text colour from
        // the resolved value's data.
        if (time_stamp_13digits_less_than_existing_hour.get())
            textView.setTextColor(ContextCompat.getColor(context, R.color.red));
        else
            textView.setTextColor(typedValue.data);
    }

    public static void setClockColor(@NonNull ImageView imageView, @NonNull ObservableBoolean time_stamp_13digits_less_than_existing_hour) {
        Context context = imageView.getContext();
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.app_theme_text_color, typedValue, true);
        // Unlike setTextClockColor, the false branch uses the attribute's resourceId. This needs
        // the attribute to point to a colour resource rather than hold a literal colour.
        if (time_stamp_13digits_less_than_existing_hour.get())
            imageView.setColorFilter(ContextCompat.getColor(context, R.color.red));
        else
            imageView.setColorFilter(ContextCompat.getColor(context, typedValue.resourceId));
    }


    public static void setUseLoadingBookGifRes(@NonNull ImageView imageView, boolean isGone_height) {
        // A false flag returns without clearing the view, so an earlier spinner stays in place.
        if (!isGone_height) return;

        // Glide's ImageViewTarget starts an animated drawable once it is set, so the raw resource
        // plays as an animation.
        Glide.with(imageView.getContext())
                .load(R.raw.spinner_flip_book)
                .into(new DrawableImageViewTarget(imageView));
    }

    public static void setUseLoadingBookGifResWithTheme(@NonNull ImageView imageView, boolean isGone_height) {
        // The same early return applies. Only the raw resource and the target class differ from
        // setUseLoadingBookGifRes.
        if (!isGone_height) return;
        Glide.with(imageView.getContext())
                .load(R.raw.spinner_flip_book_transparent)
                .into(new DrawableImageViewTargetWithAppTheme(imageView));
    }


    public static void bindCommentItemAndPresenter(@NonNull CommentTextView view, @Nullable BaseListItem dataItemBinding, boolean unlimitHeight) {
        // The identity check skips setMovementMethod on rebinds that already use the shared
        // instance. LinkMovementMethod is what lets clickable spans in the text react to taps.
        if (view.getMovementMethod() != LinkMovementMethod.getInstance())
            view.setMovementMethod(LinkMovementMethod.getInstance());
        // A null item still gets the movement method and the height flag, but its text is not
        // changed.
        if (dataItemBinding != null) {
            dataItemBinding.bindTextView(view);
            // The item renders its html on its first bind only.
            if (!dataItemBinding.rendered) {
                dataItemBinding.renderSpoiler(dataItemBinding.expanded.get());
            }
        }
        // The height flag is applied last, on every bind, whether or not an item was given.
        view.setUnlimitHeight(unlimitHeight);
    }

    public static void setBackground(ImageButton imageButton, boolean showed) {
        Context context = imageButton.getContext();
        TypedValue typedValue = new TypedValue();
        // The attribute is resolved for its resource id, which the shown branch loads as the
        // background drawable.
        context.getTheme().resolveAttribute(R.attr.app_theme_text_active_dialog_background, typedValue, true);
        if (showed) {
            // The shown state pairs the highlight background with the card colour as the icon
            // tint. The hidden state removes the background and tints with the text tint.
            imageButton.setBackground(ResourceUtils.getDrawable(context, typedValue.resourceId));
            imageButton.setColorFilter(ResourceUtils.getThemeColor(R.attr.app_theme_card_background_color));
        } else {
            imageButton.setBackground(null);
            imageButton.setColorFilter(ResourceUtils.getThemeColor(R.attr.app_theme_tint_with_text_color));
        }
    }

    public static void setCheckedImmediately(SwitchButton switchButton, boolean isChecked) {
        // The flag is forwarded to setCheckedImmediately.
        switchButton.setCheckedImmediately(isChecked);
    }

    public static void flowLayoutAddListView(FlowLayout flowLayout, List<View> viewList, boolean need_re_add_view) {
        // The views are added only when the list has items and the layout is empty or a re-add is
        // requested. A null or empty list keeps the current children.
        if (viewList != null && !viewList.isEmpty() && (flowLayout.getCurrentViewCount() <= 0 || need_re_add_view)) {
            // All children are removed before the list is added, so a re-add replaces the content
            // instead of appending to it.
            flowLayout.removeAllViews();
            flowLayout.addAllViews(viewList);
        }
    }
}
