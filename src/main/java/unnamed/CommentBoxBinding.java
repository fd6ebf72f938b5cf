/*
 * Two-way binds a RatingBar to a view model's ObservableInt rating and sends comment-button clicks
 * to a presenter. setViewModel sets a dirty bit and schedules executeBindings, which reads the
 * rating, registers its ObservableInt under local field 0 and pushes the value to the bar. Later
 * changes to that ObservableInt arrive through onFieldChange and onChangeViewModelRating. Edits
 * the user makes on the bar flow back through ratingListener. The init bit set by invalidateAll
 * attaches the click listener, link colour, border filter and rating listeners.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.bookdetail.CommentBoxPresenter;
import com.belroto.meb.store.bookdetail.IBookDetailPresenter;
import com.belroto.meb.view.MyBindingAdapterKt;
import com.belroto.meb.view.ThemeBindingHelper;

public class CommentBoxBinding extends RatingBarBinding implements OnClickListener.ClickCallback {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = null;
  // views
  public final LinearLayout rootLayout;
  public final TextView commentButton;
  public final View.OnClickListener commentClickListener;
  // writes the rating bar's value back into the view model
  public InverseBindingListener ratingListener = new InverseBindingListener(){
    @Override
    public void onChange() {
      float ratingBarRating = CommentBoxBinding.this.ratingBar.getRating();
      boolean viewModelNotNull = (viewModel != null), viewModelRatingNotNull = false;
      if(viewModelNotNull){
        ObservableInt viewModelRating = viewModel.getRating();
        viewModelRatingNotNull = (viewModelRating != null);
        if(viewModelRatingNotNull){
          viewModelRating.set((int) ratingBarRating);
        }
      }
    }
  };

  public CommentBoxBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  /**
   * A local field count of 1 reserves the slot that updateRegistration uses for the rating
   * observable.
   */
  public CommentBoxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (RatingBar) bindings[1]
    );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.commentButton = (TextView) bindings[2];
    this.commentButton.setTag(null);
    this.ratingBar.setTag(null);
    setRootTag(root);
    // listeners
    commentClickListener = new OnClickListener(this, 1);
    // Invalidate
    invalidateAll();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 29 sets the presenter and id 56 sets the view model; any other id returns false.
    if (29 == variableId) {
      setPresenter((IBookDetailPresenter) variable);
    }
    else if (56 == variableId) {
      setViewModel((BookCommentItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    switch (localFieldId) {
      // Slot 0 is the only registered observable, so every other slot is ignored.
      case VARIABLE_VIEWMODELRATING: {
        return onChangeViewModelRating((ObservableInt) observable, fieldId);
      }
    }
    return false;
  }
  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // values
    int viewModelRatingGet = 0;
    ObservableInt viewModelRating = null;
    BookCommentItem viewModel = this.viewModel;
    // After invalidateAll and then setViewModel, dirtyFlags is 8 | 4 = 12. Since 12 & (1 | 4 | 8)
    // is nonzero, the rating is re-read.
    if((dirtyFlags & (DIRTYFLAG_VIEWMODEL_RATING | DIRTYFLAG_VIEWMODEL | RESOURCE_DIRTYFLAG_INIT)) != 0){
      // 바인딩된 Item 이 없을수도 있다.
      viewModelRating = (viewModel!=null)?viewModel.getRating():null;
      // Registering again on each pass moves the listener from any earlier ObservableInt to the
      // current one, or clears it when the rating is null.
      updateRegistration(VARIABLE_VIEWMODELRATING, viewModelRating);
      // A missing view model or a missing rating shows 0 on the bar.
      viewModelRatingGet = (viewModelRating != null) ? viewModelRating.get() : 0;
    }

    // update view
    if ((dirtyFlags & RESOURCE_DIRTYFLAG_INIT) != 0) {
      // 어떤 변형도 걸리지 않는 리소스 뷰바인드는 이곳에서 실행된다.
      commentButton.setOnClickListener(commentClickListener);
      commentButton.setTextColor(ThemeBindingHelper.linkColor());
      MyBindingAdapterKt.setRatingBarEnableThemeFilterBorderColor(ratingBar, true);
      // Passing the inverse listener here is what makes edits on the bar call
      // ratingListener.onChange.
      RatingBarBindingAdapter.setListeners(ratingBar, null, ratingListener);
    }
    if ((dirtyFlags & (DIRTYFLAG_VIEWMODEL_RATING | DIRTYFLAG_VIEWMODEL | RESOURCE_DIRTYFLAG_INIT)) != 0) {
      // This also runs when only the rating bit is set, so an ObservableInt change refreshes the
      // bar without attaching the listeners again.
      RatingBarBindingAdapter.setRating(ratingBar, viewModelRatingGet);
    }
  }

  private static final int VARIABLE_VIEWMODELRATING = 0;
  // DIRTYFLAG
  public long dirtyFlags = -1L;

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = DIRTYFLAG_STATIC;
    }
    requestRebind();
  }
  public void setPresenter(IBookDetailPresenter presenter) {
    this.presenter = presenter;
    synchronized (this) {
      dirtyFlags |= DIRTYFLAG_PRESENTER;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }
  public void setViewModel(BookCommentItem viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= DIRTYFLAG_VIEWMODEL;
    }
    notifyPropertyChanged(56);
    super.requestRebind();
  }
  // FOR BIT MODLIFIER
  private static final int DIRTYFLAG_VIEWMODEL_RATING = 1 << VARIABLE_VIEWMODELRATING;
  private static final int DIRTYFLAG_PRESENTER = 1 << 1;
  private static final int DIRTYFLAG_VIEWMODEL = 1 << 2;
  private static final int RESOURCE_DIRTYFLAG_INIT = 1 << 3;
  private static final int DIRTYFLAG_STATIC = RESOURCE_DIRTYFLAG_INIT; // static bits
  /**
   * Field id 0 is the whole-object change that ObservableInt reports on set. It marks the rating
   * bit so the next executeBindings re-reads the value, and it returns true so a rebind is
   * requested.
   */
  public final boolean onChangeViewModelRating(ObservableInt viewModelRating, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= DIRTYFLAG_VIEWMODEL_RATING; // valid dirty flag
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final void onItemClick(int position, View view) {
    // The presenter and view model are both read when the click happens; a null view model is
    // still passed on.
    CommentBoxPresenter presenter = this.presenter;
    BookCommentItem viewModel = this.viewModel;
    if (presenter != null) {
      presenter.onClickAddComment(viewModel);
    }
  }
}
