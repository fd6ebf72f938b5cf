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
    public final TextView noticeTextView;
    public final TextView subTextView;
    public final TextView resetButton;
    public final ImageView backButton;
    public final TextView retryButton;
    public final FrameLayout bannerLayout;
    public final FrameLayout contentNotFoundLayout;
    public final ContentNotFoundBinding2 contentNotFoundBinding;
    public final ImageView searchButton;
    public final LinearLayout loadingLayout;
    public final FrameLayout retryLayout;
    public final RoundRectButton applyButton;
    public final LinearLayout closeButton;
    public final RecyclerView recyclerView23;
    public final RecyclerView recyclerView;
    public final View emptyContent;
    public final ImageView imageView21;
    public final EditText searchEditText;
    public final EditText searchInput;
    public final LinearLayout linearLayout22;
    public final TextView filterButton;
    public final FrameLayout frameLayout14;
    public SearchResultViewModel viewModel;
    public EmptyStateViewModel emptyStateViewModel;
    public MyShelfView view;
    public MyShelfPresenter presenter;
    public BookshelfViewModel shelfViewModel;
    public NotificationView cloudPresenter;
    public MyCloudViewModel cloudViewModel;
    public Object listener;

    public MyBookBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView noticeTextView, TextView subTextView, TextView resetButton, ImageView backButton, TextView retryButton, FrameLayout bannerLayout, FrameLayout contentNotFoundLayout, ContentNotFoundBinding2 contentNotFoundBinding, ImageView searchButton, LinearLayout loadingLayout, FrameLayout retryLayout, RoundRectButton applyButton, LinearLayout closeButton, RecyclerView recyclerView23, ImageView imageView21, EditText searchEditText, LinearLayout linearLayout22, TextView filterButton, FrameLayout frameLayout14) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noticeTextView = noticeTextView;
        this.subTextView = subTextView;
        this.resetButton = resetButton;
        this.backButton = backButton;
        this.retryButton = retryButton;
        this.bannerLayout = bannerLayout;
        this.contentNotFoundLayout = contentNotFoundLayout;
        this.emptyContent = contentNotFoundLayout;
        this.contentNotFoundBinding = contentNotFoundBinding;
        this.searchButton = searchButton;
        this.loadingLayout = loadingLayout;
        this.retryLayout = retryLayout;
        this.applyButton = applyButton;
        this.closeButton = closeButton;
        this.recyclerView23 = recyclerView23;
        this.recyclerView = recyclerView23;
        this.imageView21 = imageView21;
        this.searchEditText = searchEditText;
        this.searchInput = searchEditText;
        this.linearLayout22 = linearLayout22;
        this.filterButton = filterButton;
        this.frameLayout14 = frameLayout14;
    }

    public abstract void setViewModel(SearchResultViewModel viewModel);
    public abstract void setEmptyStateViewModel(EmptyStateViewModel emptyStateViewModel);

    /**
     * The shelf screen's variables (the same layout is the shelf's list): kept for the screen, which
     * drives the list and the empty view itself.
     */
    public void setView(MyShelfView view) {
        this.view = view;
    }

    public void setPresenter(MyShelfPresenter presenter) {
        this.presenter = presenter;
    }

    public void setViewModel(BookshelfViewModel viewModel) {
        this.shelfViewModel = viewModel;
    }

    /**
     * The cloud shelf's variables (the same layout is its list), under the names its binding sets
     * them by, and the cloud screen as listener.
     */
    public void setItem(NotificationView presenter) {
        this.cloudPresenter = presenter;
    }

    public void setPresenter(MyCloudViewModel viewModel) {
        this.cloudViewModel = viewModel;
        setEmptyStateViewModel(viewModel);
    }

    public Object getListener() {
        return listener;
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }

    public SearchResultViewModel getViewModel() {
        return viewModel;
    }

    public EmptyStateViewModel getEmptyStateViewModel() {
        return emptyStateViewModel;
    }

    public MyShelfView getView() {
        return view;
    }

    public MyShelfPresenter getPresenter() {
        return presenter;
    }
}
