/*
 * Holds one fragment layout's views for data binding and lets two screens drive it: a local shelf,
 * through a shelf presenter and a bookshelf view model, and a cloud shelf, through a cloud
 * presenter and view model. Both paths end in the two abstract setters, which take a search bar
 * model and an empty state model. On the shelf path, bindShelfEditRow picks which edit buttons
 * show from the model's manage mode, all-selected flag and click event, and a shared callback
 * reruns it whenever either flag changes. Several fields are second names for one view.
 */
package unnamed;

import android.view.View;
import androidx.databinding.Observable;
import com.belroto.meb.R;
import com.belroto.meb.view.MyBindingAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.belroto.meb.view.RoundRectButton;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentBaseMyBookBindingBase extends ViewDataBinding {
    public final TextView noticeTextView;
    public final TextView subTextView;
    public final TextView resetButton;
    public final ImageView backButton;
    public final TextView retryButton;
    public final FrameLayout bannerLayout;
    public final FrameLayout contentNotFoundLayout;
    public final ContentNotFoundBindingBase contentNotFoundBinding;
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
    /**
     * Nothing in this class assigns viewModel or emptyStateViewModel; their getters return
     * whatever the abstract setters' implementations store.
     */
    public ShelfSearchBarViewModel viewModel;
    public EmptyStateViewModel emptyStateViewModel;
    public MyShelfView view;
    public MyShelfPresenter presenter;
    public BookshelfViewModel shelfViewModel;
    public IMyCloudPresenter cloudPresenter;
    public MyCloudViewModel cloudViewModel;
    public Object listener;

    public FragmentBaseMyBookBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView noticeTextView, TextView subTextView, TextView resetButton, ImageView backButton, TextView retryButton, FrameLayout bannerLayout, FrameLayout contentNotFoundLayout, ContentNotFoundBindingBase contentNotFoundBinding, ImageView searchButton, LinearLayout loadingLayout, FrameLayout retryLayout, RoundRectButton applyButton, LinearLayout closeButton, RecyclerView recyclerView23, ImageView imageView21, EditText searchEditText, LinearLayout linearLayout22, TextView filterButton, FrameLayout frameLayout14) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noticeTextView = noticeTextView;
        this.subTextView = subTextView;
        this.resetButton = resetButton;
        this.backButton = backButton;
        this.retryButton = retryButton;
        this.bannerLayout = bannerLayout;
        this.contentNotFoundLayout = contentNotFoundLayout;
        // emptyContent is not a separate view; it names the same FrameLayout as
        // contentNotFoundLayout.
        this.emptyContent = contentNotFoundLayout;
        this.contentNotFoundBinding = contentNotFoundBinding;
        this.searchButton = searchButton;
        this.loadingLayout = loadingLayout;
        this.retryLayout = retryLayout;
        this.applyButton = applyButton;
        this.closeButton = closeButton;
        this.recyclerView23 = recyclerView23;
        // recyclerView and recyclerView23 reference one list, so either name reaches it.
        this.recyclerView = recyclerView23;
        this.imageView21 = imageView21;
        this.searchEditText = searchEditText;
        // searchInput and searchEditText likewise share one EditText.
        this.searchInput = searchEditText;
        this.linearLayout22 = linearLayout22;
        this.filterButton = filterButton;
        this.frameLayout14 = frameLayout14;
    }

    /**
     * setItem sends a CloudSearchBar to the search bar setter, and the bookshelf and cloud view
     * models reach the empty state setter.
     */
    public abstract void setViewModel(ShelfSearchBarViewModel viewModel);
    public abstract void setEmptyStateViewModel(EmptyStateViewModel emptyStateViewModel);

    /**
     * The shelf screen's variables (the same layout is the shelf's list): its view model is also the
     * page's empty state (the search field's text) and its presenter the search bar's variable.
     */
    public void setView(MyShelfView view) {
        this.view = view;
    }

    public void setPresenter(MyShelfPresenter presenter) {
        this.presenter = presenter;
        // Resolves to whichever setViewModel overload the presenter's type matches. The row is
        // then rebound because its click handlers need the presenter, and bindShelfEditRow returns
        // early without one.
        setViewModel(presenter);
        bindShelfEditRow();
    }

    public void setViewModel(BookshelfViewModel viewModel) {
        // Callbacks leave the old model first, so flag changes on a replaced model no longer
        // rebind the row. A null model only detaches, and it is then passed on as a null empty
        // state.
        if (shelfViewModel != null) {
            shelfViewModel.getManageMode().removeOnPropertyChangedCallback(shelfEditRowCallback);
            shelfViewModel.isAllSelected().removeOnPropertyChangedCallback(shelfEditRowCallback);
        }
        this.shelfViewModel = viewModel;
        setEmptyStateViewModel(viewModel);
        if (viewModel != null) {
            viewModel.getManageMode().addOnPropertyChangedCallback(shelfEditRowCallback);
            viewModel.isAllSelected().addOnPropertyChangedCallback(shelfEditRowCallback);
        }
        // Binds now instead of waiting for a flag change, so the row matches the new model at
        // once.
        bindShelfEditRow();
    }

    /**
     * The shelf's edit row: Edit on a collection's page outside edit mode (the page that offers
     * edit mode), then Select all or Deselect all while in it. Its observables are the subclass's
     * to register, so the row follows them by callbacks.
     */
    private final Observable.OnPropertyChangedCallback shelfEditRowCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Which property fired is ignored; any change to manage mode or all-selected
            // recomputes the whole row.
            bindShelfEditRow();
        }
    };

    private void bindShelfEditRow() {
        View editButton = getRoot().findViewById(R.id.shelfEditButton);
        BookshelfViewModel model = shelfViewModel;
        MyShelfPresenter shelfPresenter = presenter;
        // Returns until the layout has the edit button and both the bookshelf model and the
        // presenter are set. This lets setPresenter and setViewModel arrive in either order, and
        // whichever comes second does the first real bind.
        if (editButton == null || model == null || shelfPresenter == null) {
            return;
        }
        boolean manageMode = model.getManageMode().get();
        boolean allSelected = model.isAllSelected().get();
        View selectAllButton = getRoot().findViewById(R.id.shelfSelectAllButton);
        View deselectAllButton = getRoot().findViewById(R.id.shelfDeselectAllButton);
        // For example, outside manage mode with a click event value present, only Edit shows. In
        // manage mode with some but not all items selected, only Select all shows. Once all are
        // selected, only Deselect all shows.
        MyBindingAdapter.goneUnless(editButton, model.getClickEvent().getValue() != null && !manageMode);
        MyBindingAdapter.goneUnless(selectAllButton, manageMode && !allSelected);
        MyBindingAdapter.goneUnless(deselectAllButton, manageMode && allSelected);
        // Listeners are replaced on every bind and capture the presenter read at that moment, so a
        // later setPresenter takes effect on the next bind.
        editButton.setOnClickListener(v -> shelfPresenter.startEditMode());
        selectAllButton.setOnClickListener(v -> shelfPresenter.onSelectAllClicked());
        deselectAllButton.setOnClickListener(v -> shelfPresenter.onDeselectAllClicked());
    }

    /**
     * The cloud shelf's variables (the same layout is its list), under the names its binding sets
     * them by, and the cloud screen as listener.
     */
    public void setItem(IMyCloudPresenter presenter) {
        this.cloudPresenter = presenter;
        // A null cloud presenter clears the search bar model instead of wrapping null.
        setViewModel(presenter == null ? null : new CloudSearchBar(presenter));
    }

    /**
     * The cloud presenter as the search bar's variable: the bar's clear button, shown while a search
     * is typed (dimmed), clears the search. Only that button is joined to the cloud presenter.
     */
    private static final class CloudSearchBar implements ShelfSearchBarViewModel {
        private final IMyCloudPresenter presenter;

        CloudSearchBar(IMyCloudPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onBackClick() {
            // This is the only action forwarded; search, apply, filter, retry, reset and close
            // clicks do nothing on the cloud shelf.
            presenter.onSearchCleared();
        }

        @Override
        public void onSearchClick(View view) {
        }

        @Override
        public void onApplyClick() {
        }

        @Override
        public void onFilterClick() {
        }

        @Override
        public void onRetryClick() {
        }

        @Override
        public void onResetClick() {
        }

        @Override
        public void onCloseClick() {
        }
    }

    public void setPresenter(MyCloudViewModel viewModel) {
        this.cloudViewModel = viewModel;
        // Unlike the shelf path, no callbacks or edit row are involved. The cloud view model only
        // becomes the empty state model, and cloudViewModel is stored but not read here.
        setEmptyStateViewModel(viewModel);
    }

    public Object getListener() {
        return listener;
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }

    public ShelfSearchBarViewModel getViewModel() {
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
