package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.belroto.meb.view.RoundRectButton;

import androidx.databinding.ViewDataBinding;

public abstract class MyBookBinding extends ViewDataBinding {
    public final TextView contentNotFoundBinding;
    public final TextView noticeTextView;
    public final TextView subTextView;
    public final ImageView backButton;
    public final TextView retryButton;
    public final FrameLayout bannerLayout;
    public final FrameLayout contentNotFoundLayout;
    public final ContentNotFoundBinding2 searchButton;
    public final ImageView applyButton;
    public final LinearLayout loadingLayout;
    public final FrameLayout retryLayout;
    public final RoundRectButton resetButton;
    public final LinearLayout filterButton;
    public final RecyclerView closeButton;
    public final ImageView imageView21;
    public final EditText searchEditText;
    public final LinearLayout linearLayout22;
    public final TextView textView9;
    public final FrameLayout frameLayout14;
    public SearchResultViewModel viewModel;
    public EmptyStateViewModel emptyStateViewModel;

    public MyBookBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView contentNotFoundBinding, TextView noticeTextView, TextView subTextView, ImageView backButton, TextView retryButton, FrameLayout bannerLayout, FrameLayout contentNotFoundLayout, ContentNotFoundBinding2 searchButton, ImageView applyButton, LinearLayout loadingLayout, FrameLayout retryLayout, RoundRectButton resetButton, LinearLayout filterButton, RecyclerView closeButton, ImageView imageView21, EditText searchEditText, LinearLayout linearLayout22, TextView textView9, FrameLayout frameLayout14) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentNotFoundBinding = contentNotFoundBinding;
        this.noticeTextView = noticeTextView;
        this.subTextView = subTextView;
        this.backButton = backButton;
        this.retryButton = retryButton;
        this.bannerLayout = bannerLayout;
        this.contentNotFoundLayout = contentNotFoundLayout;
        this.searchButton = searchButton;
        this.applyButton = applyButton;
        this.loadingLayout = loadingLayout;
        this.retryLayout = retryLayout;
        this.resetButton = resetButton;
        this.filterButton = filterButton;
        this.closeButton = closeButton;
        this.imageView21 = imageView21;
        this.searchEditText = searchEditText;
        this.linearLayout22 = linearLayout22;
        this.textView9 = textView9;
        this.frameLayout14 = frameLayout14;
    }

    public abstract void setViewModel(SearchResultViewModel viewModel);
    public abstract void setEmptyStateViewModel(EmptyStateViewModel emptyStateViewModel);
}
