/*
 * Binds a FragmentViewModel and a presenter to a detail screen with a title, a close button, an
 * overlay, a loading spinner and two included layouts for tap-to-retry and content-not-found. Each
 * observable the view model exposes is registered in a numbered slot. When one fires,
 * onFieldChange routes the slot to a handler that sets its dirty bit, and executeBindings later
 * re-reads only the values whose bits are set and pushes them into the views and nested bindings.
 * Clicks arrive through three numbered listeners and are forwarded to the presenter at click time.
 * The lock-guarded mDirtyFlags is the state shared by the setters, the change handlers and the
 * binding pass.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belroto.meb.R;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.MyBindingAdapterKt;
import com.belroto.meb.view.recyclerviewfragment.IBaseRecyclerViewFragmentPresenter;
import com.belroto.meb.view.viewmodel.ContentNotFoundViewModel;
import com.belroto.meb.view.viewmodel.TapToRetryViewModel;

public class FragmentDetailSeriesBinding
  extends FragmentDetailSeriesBindingBase
  implements OnClickListener.ClickCallback
{
  public static final ViewDataBinding.IncludedLayouts INCLUDES;
  public static final SparseIntArray sViewsWithIds;
  public final ConstraintLayout rootLayout;
  public final ContentNotFoundBindingBase contentNotFoundBinding;
  public final ImageView closeImage;
  public final View.OnClickListener closeListener;
  public final View.OnClickListener dismissListener;
  public final FrameLayout loadingContainer;
  /**
   * Bits 0x1 to 0x100 match registration slots 0 to 8: content empty, overlay, content-not-found
   * showing, tap-to-retry showing, title, content-not-found view model, tap-to-retry view model,
   * close visible and loading. 0x200 is the view model, 0x400 the presenter and 0x800 a full
   * rebind. Bits from 0x1000 up are set only in the local copy during executeBindings.
   */
  public long mDirtyFlags = -1L;
  public final ProgressBar progressBar;
  public final View.OnClickListener retryListener;
  public final TapToRetryBinding tapToRetryBinding;
  public final RelativeLayout test1;
  public final TextView titleText;
  
  static
  {
    ViewDataBinding.IncludedLayouts localIncludedLayouts = new ViewDataBinding.IncludedLayouts(14);
    INCLUDES = localIncludedLayouts;
    // Tap-to-retry is included under slot 1 and lands in slot 9; content-not-found is included
    // under slot 2 and lands in slot 10.
    localIncludedLayouts.setIncludes(1, new String[] { "tap_to_retry" }, new int[] { 9 }, new int[] { R.layout.tap_to_retry });
    INCLUDES.setIncludes(2, new String[] { "content_not_found" }, new int[] { 10 }, new int[] { R.layout.content_not_found });
    SparseIntArray localSparseIntArray = new SparseIntArray();
    sViewsWithIds = localSparseIntArray;
    // These ids carry no bindings of their own. Mapping them to slots 11 to 13 lets the
    // constructor hand the swipe-refresh layout, the recycler view and an image view to the base
    // class.
    localSparseIntArray.put(R.id.pull_to_refresh_layout, 11);
    localSparseIntArray.put(R.id.recycler_view, 12);
    localSparseIntArray.put(R.id.mockRight, 13);
  }
  
  public FragmentDetailSeriesBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, INCLUDES, sViewsWithIds));
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    // Ids 29 and 56 select the presenter and the view model; the cast throws ClassCastException if
    // the argument's type does not match the id.
    if (29 == variableId) {
      setPresenter((IBaseRecyclerViewFragmentPresenter)variable);
    } else if (56 == variableId) {
      setViewModel((FragmentViewModel)variable);
    } else {
      return false;
    }
    return true;
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // localFieldId is the slot passed to updateRegistration in executeBindings or setViewModel, so
    // cases 0 to 9 line up with dirty bits 0x1 to 0x200.
    switch (localFieldId)
    {
    case 0: 
      return onChangeViewModelContentEmpty((ObservableBoolean)object, fieldId);
    case 1: 
      return onChangeViewModelOverlayVisible((ObservableBoolean)object, fieldId);
    case 2: 
      return onChangeViewModelContentNotFoundViewModelShowing((ObservableBoolean)object, fieldId);
    case 3: 
      return onChangeViewModelTapToRetryViewModelIsShowing((ObservableBoolean)object, fieldId);
    case 4: 
      return onChangeTitle((ObservableField<String>)object, fieldId);
    case 5: 
      return onChangeContentNotFound((ContentNotFoundViewModel)object, fieldId);
    case 6: 
      return onChangeTapToRetry((TapToRetryViewModel)object, fieldId);
    case 7: 
      return onChangeViewModelCloseVisible((ObservableBoolean)object, fieldId);
    case 8: 
      return onChangeLoadingState((ObservableBoolean)object, fieldId);
    case 9: 
      return onChangeViewModel((FragmentViewModel)object, fieldId);
    default: 
      return false;
    }
  }
  
  public final boolean onChangeLoadingState(ObservableBoolean loadingField, int fieldId)
  {
    // Only field id 0, a change of the whole observable, marks the bit. Returning true lets the
    // base class request a rebind; any other id returns false and schedules nothing.
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x100;
      }
      return true;
    }
    return false;
  }
  
  public final boolean onChangeViewModelOverlayVisible(ObservableBoolean viewModelOverlayVisible, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x2;
      }
      return true;
    }
    return false;
  }
  
  public final boolean onChangeViewModelCloseVisible(ObservableBoolean viewModelCloseVisible, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x80;
      }
      return true;
    }
    return false;
  }
  
  public final boolean onChangeViewModelTapToRetryViewModelIsShowing(ObservableBoolean viewModelTapToRetryViewModelIsShowing, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x8;
      }
      return true;
    }
    return false;
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    // The nested bindings are checked too, so pending work inside either include keeps this
    // binding reported as pending.
    if (this.tapToRetryBinding.hasPendingBindings()) {
      return true;
    }
    if (this.contentNotFoundBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // 0x800 is part of every mask that pushes a value to a view, so this one bit forces every
      // value to be re-read and every view, listener and nested view model to be set again.
      this.mDirtyFlags = 2048L;
    }
    this.tapToRetryBinding.invalidateAll();
    this.contentNotFoundBinding.invalidateAll();
    requestRebind();
  }
  
  public FragmentDetailSeriesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Passing 10 sizes the base class for registration slots 0 to 9. The other mapped slots are
    // handed to the base constructor as its view fields.
    super(bindingComponent, root, 10, (FrameLayout)bindings[2], (ImageView)bindings[7], (ImageView)bindings[13], (SwipeRefreshLayout)bindings[11], (RecyclerView)bindings[12], (FrameLayout)bindings[1]);
    this.contentNotFoundContainer.setTag(null);
    this.rootLayout = ((ConstraintLayout)bindings[0]);
    this.rootLayout.setTag(null);
    this.tapToRetryBinding = ((TapToRetryBinding)bindings[9]);
    setContainedBinding(this.tapToRetryBinding);
    this.contentNotFoundBinding = ((ContentNotFoundBindingBase)bindings[10]);
    setContainedBinding(this.contentNotFoundBinding);
    this.loadingContainer = ((FrameLayout)bindings[3]);
    this.loadingContainer.setTag(null);
    this.progressBar = ((ProgressBar)bindings[4]);
    this.progressBar.setTag(null);
    this.closeImage = ((ImageView)bindings[5]);
    this.closeImage.setTag(null);
    this.test1 = ((RelativeLayout)bindings[6]);
    this.test1.setTag(null);
    this.titleText = ((TextView)bindings[8]);
    this.titleText.setTag(null);
    this.closeImageButton.setTag(null);
    this.recentBookFrameContainer.setTag(null);
    setRootTag(root);
    // Each listener carries a source id that onItemClick switches on: 1 for the retry frame, 2 for
    // the close image and 3 for the close image button.
    this.closeListener = new OnClickListener(this, 2);
    this.dismissListener = new OnClickListener(this, 3);
    this.retryListener = new OnClickListener(this, 1);
    // Starts with a full rebind so the listeners are attached and the views take their first
    // state.
    invalidateAll();
  }
  
  @Override
  public void setPresenter(IBaseRecyclerViewFragmentPresenter presenter)
  {
    this.mPresenter = presenter;
    synchronized (this)
    {
      // No guard in executeBindings tests 0x400. The click handlers read mPresenter when a click
      // happens, so a new presenter needs no view update.
      this.mDirtyFlags |= 0x400;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }
  
  @Override
  public void setViewModel(FragmentViewModel viewModel)
  {
    // Registering slot 9 routes the view model's own change notifications to onChangeViewModel,
    // which sets the same 0x200 bit as this setter.
    updateRegistration(9, viewModel);
    this.mViewModel = viewModel;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x200;
    }
    notifyPropertyChanged(56);
    super.requestRebind();
  }
  
  public final boolean onChangeViewModelContentEmpty(ObservableBoolean viewModelContentEmpty, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }
  
  @Override
  public final void onItemClick(int sourceId, View callbackArg_0)
  {
    switch (sourceId)
    {
    case 1: 
    {
      IBaseRecyclerViewFragmentPresenter presenter = this.mPresenter;
      FragmentViewModel viewModel = this.mViewModel;
      if (presenter != null) {
        // The view model is passed even when it is null; only a missing presenter turns the click
        // into a no-op.
        presenter.onTapToRetryClicked(viewModel);
      }
      break;
    }
    case 2: 
    {
      IBaseRecyclerViewFragmentPresenter presenter = this.mPresenter;
      if (presenter != null) {
        // The close image and the close image button end in the same presenter call.
        presenter.onClickCloseButton();
      }
      break;
    }
    case 3: 
    {
      IBaseRecyclerViewFragmentPresenter presenter = this.mPresenter;
      if (presenter != null) {
        presenter.onClickCloseButton();
      }
      break;
    }
    default: 
      break;
    }
  }
  
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner)
  {
    super.setLifecycleOwner(lifecycleOwner);
    this.tapToRetryBinding.setLifecycleOwner(lifecycleOwner);
    this.contentNotFoundBinding.setLifecycleOwner(lifecycleOwner);
  }
  
  public final boolean onChangeViewModelContentNotFoundViewModelShowing(ObservableBoolean viewModelContentNotFoundViewModelShowing, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x4;
      }
      return true;
    }
    return false;
  }
  
  public final boolean onChangeTitle(ObservableField<String> titleField, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x10;
      }
      return true;
    }
    return false;
  }
  
  public final boolean onChangeContentNotFound(ContentNotFoundViewModel contentNotFoundViewModel, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x20;
      }
      return true;
    }
    return false;
  }
  
  public final boolean onChangeTapToRetry(TapToRetryViewModel tapToRetryViewModel, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x40;
      }
      return true;
    }
    return false;
  }
  
  public final boolean onChangeViewModel(FragmentViewModel viewModel, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x200;
      }
      return true;
    }
    return false;
  }
  
  @Override
  public void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      // Snapshot and clear under the lock: notifications that arrive during this pass set fresh
      // bits for the next pass instead of being lost.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    FragmentViewModel viewModel = this.mViewModel;
    boolean overlayVisible;
    String title;
    ContentNotFoundViewModel contentNotFoundViewModel;
    int contentNotFoundVisibility;
    TapToRetryViewModel tapToRetryViewModel;
    boolean tapToRetryShowing;
    boolean closeVisible;
    boolean loading;
    // 0xBFF covers every observable bit, the view model and full rebind, but not presenter bit
    // 0x400, so a presenter-only change skips every view-model read.
    if ((dirtyFlags & 0xBFF) != 0L)
    {
      // Each block re-reads its value only when its own bit, 0x200 or 0x800 is set. It then
      // re-registers the observable it got, so the slot follows a field that was replaced.
      if ((dirtyFlags & 0xA02) != 0L)
      {
        ObservableBoolean overlayVisibleField;
        if (viewModel != null) {
          overlayVisibleField = viewModel.isOverlayVisible();
        } else {
          overlayVisibleField = null;
        }
        // Registering null for a slot drops the listener on the previous field, so a null view
        // model stops updates from the old observables.
        updateRegistration(1, overlayVisibleField);
        if (overlayVisibleField != null) {
          overlayVisible = overlayVisibleField.get();
        } else {
          overlayVisible = false;
        }
      }
      else
      {
        overlayVisible = false;
      }
      if ((dirtyFlags & 0xA10) != 0L)
      {
        ObservableField<String> titleField;
        if (viewModel != null) {
          titleField = viewModel.getTitle();
        } else {
          titleField = null;
        }
        updateRegistration(4, titleField);
        if (titleField != null) {
          title = titleField.get();
        } else {
          title = null;
        }
      }
      else
      {
        title = null;
      }
      // The content-not-found view model is registered in slot 5 and its showing flag in slot 2,
      // so a new view model and a flip of the flag both land here through mask 0xA24.
      if ((dirtyFlags & 0xA24) != 0L)
      {
        if (viewModel != null) {
          contentNotFoundViewModel = viewModel.getContentNotFoundViewModel();
        } else {
          contentNotFoundViewModel = null;
        }
        updateRegistration(5, contentNotFoundViewModel);
        ObservableBoolean contentNotFoundShowingField;
        if (contentNotFoundViewModel != null) {
          contentNotFoundShowingField = contentNotFoundViewModel.isShowing();
        } else {
          contentNotFoundShowingField = null;
        }
        updateRegistration(2, contentNotFoundShowingField);
        boolean contentNotFoundShowing;
        if (contentNotFoundShowingField != null) {
          contentNotFoundShowing = contentNotFoundShowingField.get();
        } else {
          contentNotFoundShowing = false;
        }
        if ((dirtyFlags & 0xA24) != 0L)
        {
          if (contentNotFoundShowing) {
            dirtyFlags |= 32768L;
          } else {
            dirtyFlags |= 16384L;
          }
        }
        if (contentNotFoundShowing) {
          contentNotFoundVisibility = View.VISIBLE;
        } else {
          contentNotFoundVisibility = View.GONE;
        }
      }
      else
      {
        // This is a default only; the container's visibility is set solely under the same 0xA24
        // mask, so this value is not applied.
        contentNotFoundVisibility = View.VISIBLE;
        contentNotFoundViewModel = null;
      }
      // Mask 0xA49 also contains content-empty bit 0x1, because the retry frame's visibility
      // depends on both the tap-to-retry flag and content empty.
      if ((dirtyFlags & 0xA49) != 0L)
      {
        if (viewModel != null) {
          tapToRetryViewModel = viewModel.getTapToRetryViewModel();
        } else {
          tapToRetryViewModel = null;
        }
        updateRegistration(6, tapToRetryViewModel);
        ObservableBoolean tapToRetryShowingField;
        if (tapToRetryViewModel != null) {
          tapToRetryShowingField = tapToRetryViewModel.isShowing;
        } else {
          tapToRetryShowingField = null;
        }
        updateRegistration(3, tapToRetryShowingField);
        if (tapToRetryShowingField != null) {
          tapToRetryShowing = tapToRetryShowingField.get();
        } else {
          tapToRetryShowing = false;
        }
        if ((dirtyFlags & 0xA49) != 0L)
        {
          // Bit 0x80000 records that tap-to-retry is showing in this pass, which decides below
          // whether content empty is read.
          if (tapToRetryShowing) {
            dirtyFlags |= 524288L;
          } else {
            dirtyFlags |= 262144L;
          }
        }
      }
      else
      {
        tapToRetryShowing = false;
        tapToRetryViewModel = null;
      }
      if ((dirtyFlags & 0xA80) != 0L)
      {
        ObservableBoolean closeVisibleField;
        if (viewModel != null) {
          closeVisibleField = viewModel.isCloseVisible();
        } else {
          closeVisibleField = null;
        }
        updateRegistration(7, closeVisibleField);
        if (closeVisibleField != null) {
          closeVisible = closeVisibleField.get();
        } else {
          closeVisible = false;
        }
      }
      else
      {
        closeVisible = false;
      }
      // Mask 0xB01 includes content-empty bit 0x1, so a change of content empty re-reads loading
      // and sets 0x2000 or 0x1000 again, which lets the content-empty read below run.
      if ((dirtyFlags & 0xB01) != 0L)
      {
        ObservableBoolean loadingField;
        if (viewModel != null) {
          loadingField = viewModel.isLoading();
        } else {
          loadingField = null;
        }
        updateRegistration(8, loadingField);
        if (loadingField != null) {
          loading = loadingField.get();
        } else {
          loading = false;
        }
        if ((dirtyFlags & 0xB01) != 0L)
        {
          // 0x2000 means loading in this pass. For example, loading true with tap-to-retry hidden
          // still matches the 0x82000 test.
          if (loading) {
            dirtyFlags |= 8192L;
          } else {
            dirtyFlags |= 4096L;
          }
        }
      }
      else
      {
        loading = false;
      }
    }
    else
    {
      // Nothing tied to the view model is dirty, for example when only the presenter changed. None
      // of these defaults reach a view, because every view update below is guarded by a mask this
      // pass does not match.
      overlayVisible = false;
      title = null;
      tapToRetryShowing = false;
      contentNotFoundVisibility = View.VISIBLE;
      closeVisible = false;
      loading = false;
      tapToRetryViewModel = null;
      contentNotFoundViewModel = null;
    }
    // the content-empty state is only read while loading or while tap-to-retry is showing
    boolean contentEmpty;
    // 0x82000 is 0x80000 (tap-to-retry showing) or 0x2000 (loading). These flags were ORed into dirtyFlags
    // above, during this same pass.
    if ((dirtyFlags & 0x82000) != 0L)
    {
      ObservableBoolean contentEmptyField;
      if (viewModel != null) {
        contentEmptyField = viewModel.isContentEmpty();
      } else {
        contentEmptyField = null;
      }
      updateRegistration(0, contentEmptyField);
      if (contentEmptyField != null) {
        contentEmpty = contentEmptyField.get();
      } else {
        contentEmpty = false;
      }
    }
    else
    {
      contentEmpty = false;
    }
    int loadingVisibility;
    // The spinner is visible only when loading and content empty are both true. Loading true with
    // content empty false gives GONE, and so does loading false whatever the content state.
    if ((dirtyFlags & 0xB01) != 0L)
    {
      boolean loadingAndEmpty;
      if (loading) {
        loadingAndEmpty = contentEmpty;
      } else {
        loadingAndEmpty = false;
      }
      if ((dirtyFlags & 0xB01) != 0L)
      {
        if (loadingAndEmpty) {
          dirtyFlags |= 2097152L;
        } else {
          dirtyFlags |= 1048576L;
        }
      }
      if (!loadingAndEmpty) {
        loadingVisibility = View.GONE;
      } else {
        loadingVisibility = View.VISIBLE;
      }
    }
    else
    {
      loadingVisibility = View.VISIBLE;
    }
    int retryFrameVisibility;
    if ((dirtyFlags & 0xA49) != 0L)
    {
      // contentEmpty is reused as the combined flag. The retry frame is VISIBLE only when
      // tap-to-retry is showing and the content is empty; for example, showing true with empty
      // false gives GONE.
      if (!tapToRetryShowing) {
        contentEmpty = false;
      }
      if ((dirtyFlags & 0xA49) != 0L)
      {
        if (contentEmpty) {
          dirtyFlags |= 131072L;
        } else {
          dirtyFlags |= 65536L;
        }
      }
      if (contentEmpty) {
        retryFrameVisibility = View.VISIBLE;
      } else {
        retryFrameVisibility = View.GONE;
      }
    }
    else
    {
      // This is a default only; the frame's visibility is set solely under the same 0xA49 mask.
      retryFrameVisibility = View.VISIBLE;
    }
    if ((dirtyFlags & 0xA24) != 0L) {
      this.contentNotFoundContainer.setVisibility(contentNotFoundVisibility);
    }
    // Nested view models are pushed under their own bits plus 0x200 and 0x800, so a flip of just a
    // showing flag (0x8 or 0x4) does not set them again.
    if ((dirtyFlags & 0xA40) != 0L) {
      this.tapToRetryBinding.setViewModel(tapToRetryViewModel);
    }
    if ((dirtyFlags & 0xA20) != 0L) {
      this.contentNotFoundBinding.setViewModel(contentNotFoundViewModel);
    }
    if ((dirtyFlags & 0xB01) != 0L) {
      this.loadingContainer.setVisibility(loadingVisibility);
    }
    // Work done only on a full rebind: the theme filter and all three click listeners are attached
    // here, since none of them depends on a bound value.
    if ((dirtyFlags & 0x800) != 0L)
    {
      MyBindingAdapterKt.setEnableThemeFilter(this.progressBar, true);
      this.closeImage.setOnClickListener(this.closeListener);
      this.closeImageButton.setOnClickListener(this.dismissListener);
      this.recentBookFrameContainer.setOnClickListener(this.retryListener);
    }
    if ((dirtyFlags & 0xA80) != 0L) {
      MyBindingAdapter.goneUnless(this.closeImage, closeVisible);
    }
    if ((dirtyFlags & 0xA02) != 0L) {
      MyBindingAdapter.goneUnlessWithFade(this.test1, overlayVisible);
    }
    if ((dirtyFlags & 0xA10) != 0L) {
      TextViewBindingAdapter.setText(this.titleText, title);
    }
    if ((dirtyFlags & 0xA49) != 0L) {
      this.recentBookFrameContainer.setVisibility(retryFrameVisibility);
    }
    // The nested bindings run their pending work on every pass, after this pass has handed them
    // any new view model.
    ViewDataBinding.executeBindingsOn(this.tapToRetryBinding);
    ViewDataBinding.executeBindingsOn(this.contentNotFoundBinding);
  }
}
