/*
 * Keeps a dialog of up to four author rows, each with a name and a follow button, in step with a
 * FollowAuthorViewModel, and sends taps to an IDialogFollowPresenter. Setters and observable-field
 * callbacks OR bits into mDirtyFlags under the object lock and request a rebind. executeBindings
 * later snapshots and clears those bits, re-reads only the view-model values whose bits are set,
 * and writes them to the matching views. Taps go through eight numbered OnClickListener instances
 * into onItemClick, which reads the presenter and view model as they stand at tap time. The
 * constructor ends with invalidateAll, so the first pass also attaches listeners and applies theme
 * colors.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.serie.IDialogFollowPresenter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.MyBindingAdapterKt;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.ThemeBindingHelper;

/**
 * Implements ClickCallback so that every tap in the dialog arrives in onItemClick. The title,
 * labels and row layouts live in FollowBindingBase; the constructor passes them up from the
 * bindings array.
 */
public class FollowAuthorDialogBinding extends FollowBindingBase implements OnClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two layout ids that have no binding expression to slots 22 and 23 of the bindings
     * array, so mapBindings stores them there. The constructor then hands those two slots to the
     * base class as its title and first-row layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.belroto.meb.R.id.authorTitle, 22);
        sViewsWithIds.put(com.belroto.meb.R.id.followAuthorLayout, 23);
    }
    // variables
    // bits 0x1..0x4000: observed fields, 0x8000: presenter, 0x10000: view model, 0x20000: full rebind
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;
    /**
     * First author row. Unlike rows two to four it has no visibility bit, so it is never collapsed
     * by this binding; only its follow button and progress bar swap while loading.
     */
    public final TextView authorNameView;
    public final View thirdAuthorDivider;
    public final TextView thirdAuthorNameView;
    /**
     * Each follow button gets a link-colored border once per full rebind, its label from a
     * button-text field, and its fill and text color whenever its row's following field changes.
     */
    public final RoundRectButton thirdAuthorFollowButton;
    /**
     * Each progress bar is the partner of its row's follow button: goneUnless shows the bar while
     * loading and the button otherwise, so exactly one of the two is visible once bound.
     */
    public final ProgressBar thirdAuthorProgress;
    public final View fourthAuthorDivider;
    public final TextView fourthAuthorNameView;
    public final RoundRectButton authorFollowButton;
    public final RoundRectButton fourthAuthorFollowButton;
    public final ProgressBar fourthAuthorProgress;
    public final ProgressBar authorProgress;
    public final View secondAuthorDivider;
    public final TextView secondAuthorNameView;
    public final RoundRectButton secondAuthorFollowButton;
    public final ProgressBar secondAuthorProgress;
    // listeners
    public final View.OnClickListener fourthAuthorNameClickListener;
    /**
     * Each listener carries a source id from 1 to 8 that onItemClick switches on. Odd ids are name
     * taps and even ids are follow taps, in row order: first, second, third, fourth.
     */
    public final View.OnClickListener secondAuthorNameClickListener;
    public final View.OnClickListener secondAuthorFollowClickListener;
    public final View.OnClickListener thirdAuthorNameClickListener;
    public final View.OnClickListener fourthAuthorFollowClickListener;
    public final View.OnClickListener thirdAuthorFollowClickListener;
    public final View.OnClickListener authorFollowClickListener;
    public final View.OnClickListener authorNameClickListener;

    public FollowAuthorDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 24 is the size of the bindings array. Slots 0 to 21 hold views tagged in the layout, and
        // slots 22 and 23 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    public FollowAuthorDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 tells the base class how many observable fields this binding can register, matching
        // local ids 0 to 14 used by updateRegistration and onFieldChange. Slots 11, 13, 7 and 19
        // are the name label and layout views that the visibility switches below collapse.
        super(bindingComponent, root, 15, (TextView) bindings[22], (TextView) bindings[11], (RelativeLayout) bindings[23], (RelativeLayout) bindings[13],
                (RelativeLayout) bindings[7], (RelativeLayout) bindings[19], (TextView) bindings[5], (TextView) bindings[17]);
        // Clearing each tag removes the layout's binding marker now that the view is held in a
        // field. The same is done for every view taken from the array.
        this.thirdAuthorLabel.setTag(null);
        this.thirdAuthorLayout.setTag(null);
        this.secondAuthorLayout.setTag(null);
        this.fourthAuthorLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.authorNameView = (TextView) bindings[1];
        this.authorNameView.setTag(null);
        this.thirdAuthorDivider = (View) bindings[10];
        this.thirdAuthorDivider.setTag(null);
        this.thirdAuthorNameView = (TextView) bindings[12];
        this.thirdAuthorNameView.setTag(null);
        this.thirdAuthorFollowButton = (RoundRectButton) bindings[14];
        this.thirdAuthorFollowButton.setTag(null);
        this.thirdAuthorProgress = (ProgressBar) bindings[15];
        this.thirdAuthorProgress.setTag(null);
        this.fourthAuthorDivider = (View) bindings[16];
        this.fourthAuthorDivider.setTag(null);
        this.fourthAuthorNameView = (TextView) bindings[18];
        this.fourthAuthorNameView.setTag(null);
        this.authorFollowButton = (RoundRectButton) bindings[2];
        this.authorFollowButton.setTag(null);
        this.fourthAuthorFollowButton = (RoundRectButton) bindings[20];
        this.fourthAuthorFollowButton.setTag(null);
        this.fourthAuthorProgress = (ProgressBar) bindings[21];
        this.fourthAuthorProgress.setTag(null);
        this.authorProgress = (ProgressBar) bindings[3];
        this.authorProgress.setTag(null);
        this.secondAuthorDivider = (View) bindings[4];
        this.secondAuthorDivider.setTag(null);
        this.secondAuthorNameView = (TextView) bindings[6];
        this.secondAuthorNameView.setTag(null);
        this.secondAuthorFollowButton = (RoundRectButton) bindings[8];
        this.secondAuthorFollowButton.setTag(null);
        this.secondAuthorProgress = (ProgressBar) bindings[9];
        this.secondAuthorProgress.setTag(null);
        this.secondAuthorLabel.setTag(null);
        this.fourthAuthorLabel.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the root view.
        setRootTag(root);
        // Listeners are built once and reused. They are attached to views only in the full-rebind
        // branch of executeBindings, so a new view model does not re-create or re-attach them.
        this.fourthAuthorNameClickListener = new OnClickListener(this, 7);
        this.secondAuthorNameClickListener = new OnClickListener(this, 3);
        this.secondAuthorFollowClickListener = new OnClickListener(this, 4);
        this.thirdAuthorNameClickListener = new OnClickListener(this, 5);
        this.fourthAuthorFollowClickListener = new OnClickListener(this, 8);
        this.thirdAuthorFollowClickListener = new OnClickListener(this, 6);
        this.authorFollowClickListener = new OnClickListener(this, 2);
        this.authorNameClickListener = new OnClickListener(this, 1);
        // Replaces the -1 start value with only the full-rebind bit. The first executeBindings
        // then takes every branch whose mask includes 0x20000, which is all of them.
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, final Object value) {
        boolean flag = true;
        if (29 == variableId) {
            setPresenter((IDialogFollowPresenter) value);
        } else if (56 == variableId) {
            setViewModel((FollowAuthorViewModel) value);
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * The presenter is read only at tap time in onItemClick. Its bit, 0x8000, is in none of the
     * masks that executeBindings checks, so the rebind requested here writes to no view.
     */
    public void setPresenter(IDialogFollowPresenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Bit 0x10000 is in every per-value mask. A new view model, null included, therefore makes the
     * next pass re-read and re-register all fifteen observable fields and the four author names.
     */
    public void setViewModel(FollowAuthorViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFourthAuthorButtonText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeFourthAuthorVisible((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeThirdAuthorFollowing((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeAuthorButtonText((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeThirdAuthorButtonText((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeThirdAuthorLoading((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeFourthAuthorLoading((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeSecondAuthorButtonText((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeAuthorLoading((ObservableBoolean) object, fieldId);
            case 9:
                return onChangeSecondAuthorLoading((ObservableBoolean) object, fieldId);
            case 10:
                return onChangeThirdAuthorVisible((ObservableBoolean) object, fieldId);
            case 11:
                return onChangeAuthorFollowing((ObservableBoolean) object, fieldId);
            case 12:
                return onChangeFourthAuthorFollowing((ObservableBoolean) object, fieldId);
            case 13:
                return onChangeSecondAuthorVisible((ObservableBoolean) object, fieldId);
            case 14:
                return onChangeSecondAuthorFollowing((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * fieldId 0 is the whole-value notice that ObservableField and ObservableBoolean send from
     * set. Any other id leaves the flags alone and returns false, so no rebind is scheduled.
     */
    public final boolean onChangeFourthAuthorButtonText(ObservableField<String> buttonText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 drives the visibility of the whole fourth row: label, layout, divider and name view.
     */
    public final boolean onChangeFourthAuthorVisible(ObservableBoolean visible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeThirdAuthorFollowing(ObservableBoolean following, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeAuthorButtonText(ObservableField<String> buttonText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeThirdAuthorButtonText(ObservableField<String> buttonText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeThirdAuthorLoading(ObservableBoolean loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeFourthAuthorLoading(ObservableBoolean loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSecondAuthorButtonText(ObservableField<String> buttonText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeAuthorLoading(ObservableBoolean loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSecondAuthorLoading(ObservableBoolean loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeThirdAuthorVisible(ObservableBoolean visible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x800 drives both the text color and the fill of the first follow button, since both are
     * derived from this one field.
     */
    public final boolean onChangeAuthorFollowing(ObservableBoolean following, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeFourthAuthorFollowing(ObservableBoolean following, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSecondAuthorVisible(ObservableBoolean visible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSecondAuthorFollowing(ObservableBoolean following, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(final int sourceId, final View callbackArg) {
        switch (sourceId) {
            case 1: {
                IDialogFollowPresenter presenter = this.mPresenter;
                FollowAuthorViewModel viewModel = this.mViewModel;
                if (presenter != null && viewModel != null) {
                    FollowInfo author = viewModel.getAuthor();
                    if (author != null) {
                        // Only the first row's name tap passes an author name. A null FollowInfo
                        // drops the tap, while the name inside it is passed even if null.
                        presenter.onAuthorClicked(author.name);
                    }
                }
                break;
            }
            case 2: {
                IDialogFollowPresenter presenter = this.mPresenter;
                FollowAuthorViewModel viewModel = this.mViewModel;
                if (presenter != null && viewModel != null) {
                    ObservableBoolean following = viewModel.getAuthorFollowing();
                    if (following != null) {
                        // Passes the following state as it is at the tap, plus the row's
                        // FollowInfo and the view model. The FollowInfo may be null; only a null
                        // following field drops the tap.
                        presenter.onClickFollow(following.get(), viewModel.getAuthor(), viewModel);
                    }
                }
                break;
            }
            case 3: {
                IDialogFollowPresenter presenter = this.mPresenter;
                FollowAuthorViewModel viewModel = this.mViewModel;
                if (presenter != null && viewModel != null) {
                    // The second row's name tap calls onPublisherClicked with the view model's
                    // content, not with the second author's FollowInfo.
                    presenter.onPublisherClicked(viewModel.getContent());
                }
                break;
            }
            case 4: {
                IDialogFollowPresenter presenter = this.mPresenter;
                FollowAuthorViewModel viewModel = this.mViewModel;
                if (presenter != null && viewModel != null) {
                    ObservableBoolean following = viewModel.getSecondAuthorFollowing();
                    if (following != null) {
                        presenter.onClickFollow(following.get(), viewModel.getSecondAuthor(), viewModel);
                    }
                }
                break;
            }
            case 5: {
                IDialogFollowPresenter presenter = this.mPresenter;
                FollowAuthorViewModel viewModel = this.mViewModel;
                if (presenter != null && viewModel != null) {
                    // Like id 3, the third row's name tap passes getContent rather than the third
                    // author, here to onCategoryClicked.
                    presenter.onCategoryClicked(viewModel.getContent());
                }
                break;
            }
            case 6: {
                IDialogFollowPresenter presenter = this.mPresenter;
                FollowAuthorViewModel viewModel = this.mViewModel;
                if (presenter != null && viewModel != null) {
                    ObservableBoolean following = viewModel.getThirdAuthorFollowing();
                    if (following != null) {
                        presenter.onClickFollow(following.get(), viewModel.getThirdAuthor(), viewModel);
                    }
                }
                break;
            }
            case 7: {
                IDialogFollowPresenter presenter = this.mPresenter;
                FollowAuthorViewModel viewModel = this.mViewModel;
                if (presenter != null && viewModel != null) {
                    // The fourth row's name tap follows the same pattern with onSeriesClicked and
                    // the content.
                    presenter.onSeriesClicked(viewModel.getContent());
                }
                break;
            }
            case 8: {
                IDialogFollowPresenter presenter = this.mPresenter;
                FollowAuthorViewModel viewModel = this.mViewModel;
                if (presenter != null && viewModel != null) {
                    ObservableBoolean following = viewModel.getFourthAuthorFollowing();
                    if (following != null) {
                        presenter.onClickFollow(following.get(), viewModel.getFourthAuthor(), viewModel);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once, outside the lock. Each branch below turns a null view model into null text,
        // false booleans and color 0.
        FollowAuthorViewModel viewModel = this.mViewModel;
        boolean fourthAuthorVisible;
        int thirdAuthorTextColor;
        int thirdAuthorBackgroundColor;
        String secondAuthorName;
        boolean thirdAuthorNotLoading;
        boolean thirdAuthorLoading;
        boolean fourthAuthorNotLoading;
        boolean fourthAuthorLoading;
        boolean authorNotLoading;
        boolean authorLoading;
        boolean secondAuthorNotLoading;
        boolean secondAuthorLoading;
        boolean secondAuthorVisible;
        int secondAuthorTextColor;
        int secondAuthorBackgroundColor;
        String fourthAuthorButtonText;
        String authorButtonText;
        String thirdAuthorButtonText;
        String secondAuthorButtonText;
        int fourthAuthorBackgroundColor;
        int fourthAuthorTextColor;
        String thirdAuthorName;
        boolean thirdAuthorVisible;
        String authorName;
        String fourthAuthorName;
        int authorBackgroundColor;
        int authorTextColor;
        // 0x37fff covers the fifteen field bits plus the view-model and full-rebind bits, but not
        // the presenter bit 0x8000. A presenter-only change therefore skips every read and every
        // write.
        if ((0x37fffL & dirtyFlags) != 0L) {
            // Each per-value mask is 0x30000 plus one field bit. The value is re-read on a new
            // view model, on a full rebind, or when that one field fires; for example, 0x30001
            // matches 0x1 set by onChangeFourthAuthorButtonText.
            if ((dirtyFlags & 0x30001L) != 0L) {
                ObservableField<String> buttonText = viewModel != null ? viewModel.getFourthAuthorButtonText() : null;
                // Registering under local id 0 moves the listener to the field now held by the
                // view model, or drops it when that field is null. Later changes to this field
                // then reach onFieldChange as case 0.
                updateRegistration(0, buttonText);
                fourthAuthorButtonText = buttonText != null ? buttonText.get() : null;
            } else {
                // Defaults in these else branches never reach a view, because each view write
                // below is guarded by the same mask as the value it writes.
                fourthAuthorButtonText = null;
            }
            if ((dirtyFlags & 0x30002L) != 0L) {
                ObservableBoolean visible = viewModel != null ? viewModel.getFourthAuthorVisible() : null;
                updateRegistration(1, visible);
                fourthAuthorVisible = visible != null ? visible.get() : false;
            } else {
                fourthAuthorVisible = false;
            }
            long thirdAuthorFollowingFlags = dirtyFlags & 0x30004L;
            if (thirdAuthorFollowingFlags != 0L) {
                ObservableBoolean following = viewModel != null ? viewModel.getThirdAuthorFollowing() : null;
                updateRegistration(2, following);
                // getFollowTextColor receives the observable itself, even when null. The fill is
                // chosen below from the observable's current value.
                thirdAuthorTextColor = viewModel != null ? viewModel.getFollowTextColor(following) : 0;
                boolean isFollowing = following != null ? following.get() : false;
                if (thirdAuthorFollowingFlags != 0L) {
                    dirtyFlags |= isFollowing ? 2097152L : 1048576L;
                }
                // Following gives a transparent fill. Not following gives a link-color fill, and
                // so does a null field or a null view model, because isFollowing then defaults to
                // false.
                thirdAuthorBackgroundColor = isFollowing
                        ? ViewDataBinding.getColorFromResource(this.thirdAuthorFollowButton, com.belroto.meb.R.color.transparent)
                        : ThemeBindingHelper.linkColor();
            } else {
                thirdAuthorBackgroundColor = 0;
                thirdAuthorTextColor = 0;
            }
            // The four FollowInfo objects are plain values with no registration. Names therefore
            // refresh only when the view model is replaced or on a full rebind, not when a
            // FollowInfo changes in place.
            if ((dirtyFlags & 0x30000L) != 0L) {
                FollowInfo secondAuthor;
                FollowInfo thirdAuthor;
                FollowInfo author;
                FollowInfo fourthAuthor;
                if (viewModel != null) {
                    secondAuthor = viewModel.getSecondAuthor();
                    thirdAuthor = viewModel.getThirdAuthor();
                    author = viewModel.getAuthor();
                    fourthAuthor = viewModel.getFourthAuthor();
                } else {
                    thirdAuthor = null;
                    secondAuthor = null;
                    author = null;
                    fourthAuthor = null;
                }
                secondAuthorName = secondAuthor != null ? secondAuthor.name : null;
                thirdAuthorName = thirdAuthor != null ? thirdAuthor.name : null;
                authorName = author != null ? author.name : null;
                fourthAuthorName = fourthAuthor != null ? fourthAuthor.name : null;
            } else {
                thirdAuthorName = null;
                secondAuthorName = null;
                authorName = null;
                fourthAuthorName = null;
            }
            if ((dirtyFlags & 0x30008L) != 0L) {
                ObservableField<String> buttonText = viewModel != null ? viewModel.getAuthorButtonText() : null;
                updateRegistration(3, buttonText);
                authorButtonText = buttonText != null ? buttonText.get() : null;
            } else {
                authorButtonText = null;
            }
            if ((dirtyFlags & 0x30010L) != 0L) {
                ObservableField<String> buttonText = viewModel != null ? viewModel.getThirdAuthorButtonText() : null;
                updateRegistration(4, buttonText);
                thirdAuthorButtonText = buttonText != null ? buttonText.get() : null;
            } else {
                thirdAuthorButtonText = null;
            }
            if ((dirtyFlags & 0x30020L) != 0L) {
                ObservableBoolean loading = viewModel != null ? viewModel.getThirdAuthorLoading() : null;
                updateRegistration(5, loading);
                thirdAuthorLoading = loading != null ? loading.get() : false;
                // Not-loading is kept as its own value because the follow button uses it while the
                // progress bar uses loading. With loading true, the button is hidden and the bar
                // shown.
                thirdAuthorNotLoading = !thirdAuthorLoading;
            } else {
                thirdAuthorLoading = false;
                thirdAuthorNotLoading = false;
            }
            if ((dirtyFlags & 0x30040L) != 0L) {
                ObservableBoolean loading = viewModel != null ? viewModel.getFourthAuthorLoading() : null;
                updateRegistration(6, loading);
                fourthAuthorLoading = loading != null ? loading.get() : false;
                fourthAuthorNotLoading = !fourthAuthorLoading;
            } else {
                fourthAuthorLoading = false;
                fourthAuthorNotLoading = false;
            }
            if ((dirtyFlags & 0x30080L) != 0L) {
                ObservableField<String> buttonText = viewModel != null ? viewModel.getSecondAuthorButtonText() : null;
                updateRegistration(7, buttonText);
                secondAuthorButtonText = buttonText != null ? buttonText.get() : null;
            } else {
                secondAuthorButtonText = null;
            }
            if ((dirtyFlags & 0x30100L) != 0L) {
                ObservableBoolean loading = viewModel != null ? viewModel.getAuthorLoading() : null;
                updateRegistration(8, loading);
                authorLoading = loading != null ? loading.get() : false;
                authorNotLoading = !authorLoading;
            } else {
                authorLoading = false;
                authorNotLoading = false;
            }
            if ((dirtyFlags & 0x30200L) != 0L) {
                ObservableBoolean loading = viewModel != null ? viewModel.getSecondAuthorLoading() : null;
                updateRegistration(9, loading);
                secondAuthorLoading = loading != null ? loading.get() : false;
                secondAuthorNotLoading = !secondAuthorLoading;
            } else {
                secondAuthorLoading = false;
                secondAuthorNotLoading = false;
            }
            if ((dirtyFlags & 0x30400L) != 0L) {
                ObservableBoolean visible = viewModel != null ? viewModel.getThirdAuthorVisible() : null;
                updateRegistration(10, visible);
                thirdAuthorVisible = visible != null ? visible.get() : false;
            } else {
                thirdAuthorVisible = false;
            }
            long authorFollowingFlags = dirtyFlags & 0x30800L;
            if (authorFollowingFlags != 0L) {
                ObservableBoolean following = viewModel != null ? viewModel.getAuthorFollowing() : null;
                updateRegistration(11, following);
                // Same pattern as the third row, for the first follow button under local id 11 and
                // bit 0x800.
                authorTextColor = viewModel != null ? viewModel.getFollowTextColor(following) : 0;
                boolean isFollowing = following != null ? following.get() : false;
                if (authorFollowingFlags != 0L) {
                    dirtyFlags |= isFollowing ? 524288L : 262144L;
                }
                if (isFollowing) {
                    authorBackgroundColor = ViewDataBinding.getColorFromResource(this.authorFollowButton, com.belroto.meb.R.color.transparent);
                } else {
                    authorBackgroundColor = ThemeBindingHelper.linkColor();
                }
            } else {
                authorBackgroundColor = 0;
                authorTextColor = 0;
            }
            long fourthAuthorFollowingFlags = dirtyFlags & 0x31000L;
            if (fourthAuthorFollowingFlags != 0L) {
                ObservableBoolean following = viewModel != null ? viewModel.getFourthAuthorFollowing() : null;
                updateRegistration(12, following);
                fourthAuthorTextColor = viewModel != null ? viewModel.getFollowTextColor(following) : 0;
                boolean isFollowing = following != null ? following.get() : false;
                if (fourthAuthorFollowingFlags != 0L) {
                    dirtyFlags |= isFollowing ? 33554432L : 16777216L;
                }
                if (isFollowing) {
                    fourthAuthorBackgroundColor = ViewDataBinding.getColorFromResource(this.fourthAuthorFollowButton, com.belroto.meb.R.color.transparent);
                } else {
                    fourthAuthorBackgroundColor = ThemeBindingHelper.linkColor();
                }
            } else {
                fourthAuthorBackgroundColor = 0;
                fourthAuthorTextColor = 0;
            }
            // Bit 0x2000 comes from onChangeSecondAuthorVisible. The result shows or hides four
            // views of the second row together.
            if ((dirtyFlags & 0x32000L) != 0L) {
                ObservableBoolean visible = viewModel != null ? viewModel.getSecondAuthorVisible() : null;
                updateRegistration(13, visible);
                secondAuthorVisible = visible != null ? visible.get() : false;
            } else {
                secondAuthorVisible = false;
            }
            long secondAuthorFollowingFlags = dirtyFlags & 0x34000L;
            if (secondAuthorFollowingFlags != 0L) {
                ObservableBoolean following = viewModel != null ? viewModel.getSecondAuthorFollowing() : null;
                updateRegistration(14, following);
                boolean isFollowing = following != null ? following.get() : false;
                if (secondAuthorFollowingFlags != 0L) {
                    dirtyFlags |= isFollowing ? 8388608L : 4194304L;
                }
                // In this row the text color is read after the fill choice. Both come from the
                // same field snapshot, so the order does not change the result.
                secondAuthorTextColor = viewModel != null ? viewModel.getFollowTextColor(following) : 0;
                secondAuthorBackgroundColor = isFollowing
                        ? ViewDataBinding.getColorFromResource(this.secondAuthorFollowButton, com.belroto.meb.R.color.transparent)
                        : ThemeBindingHelper.linkColor();
            } else {
                secondAuthorBackgroundColor = 0;
                secondAuthorTextColor = 0;
            }
        } else {
            // Reached only when no bit in 0x37fff is set. Every later mask then misses, so none of
            // these values is written to a view.
            authorButtonText = null;
            thirdAuthorButtonText = null;
            secondAuthorName = null;
            fourthAuthorName = null;
            authorName = null;
            thirdAuthorName = null;
            fourthAuthorButtonText = null;
            secondAuthorButtonText = null;
            authorTextColor = 0;
            authorBackgroundColor = 0;
            fourthAuthorVisible = false;
            thirdAuthorBackgroundColor = 0;
            thirdAuthorVisible = false;
            thirdAuthorTextColor = 0;
            thirdAuthorNotLoading = false;
            secondAuthorBackgroundColor = 0;
            secondAuthorTextColor = 0;
            fourthAuthorBackgroundColor = 0;
            fourthAuthorTextColor = 0;
            thirdAuthorLoading = false;
            fourthAuthorLoading = false;
            fourthAuthorNotLoading = false;
            authorLoading = false;
            authorNotLoading = false;
            secondAuthorLoading = false;
            secondAuthorNotLoading = false;
            secondAuthorVisible = false;
        }
        // Rows two to four each collapse their label, layout, divider and name view together
        // through goneUnless. The first row has no such switch.
        if ((dirtyFlags & 0x30400L) != 0L) {
            MyBindingAdapter.goneUnless(this.thirdAuthorLabel, thirdAuthorVisible);
            MyBindingAdapter.goneUnless(this.thirdAuthorLayout, thirdAuthorVisible);
            MyBindingAdapter.goneUnless(this.thirdAuthorDivider, thirdAuthorVisible);
            MyBindingAdapter.goneUnless(this.thirdAuthorNameView, thirdAuthorVisible);
        }
        if ((dirtyFlags & 0x32000L) != 0L) {
            MyBindingAdapter.goneUnless(this.secondAuthorLayout, secondAuthorVisible);
            MyBindingAdapter.goneUnless(this.secondAuthorDivider, secondAuthorVisible);
            MyBindingAdapter.goneUnless(this.secondAuthorNameView, secondAuthorVisible);
            MyBindingAdapter.goneUnless(this.secondAuthorLabel, secondAuthorVisible);
        }
        if ((dirtyFlags & 0x30002L) != 0L) {
            MyBindingAdapter.goneUnless(this.fourthAuthorLayout, fourthAuthorVisible);
            MyBindingAdapter.goneUnless(this.fourthAuthorDivider, fourthAuthorVisible);
            MyBindingAdapter.goneUnless(this.fourthAuthorNameView, fourthAuthorVisible);
            MyBindingAdapter.goneUnless(this.fourthAuthorLabel, fourthAuthorVisible);
        }
        // Work that does not depend on the view model runs only on a full rebind: listeners,
        // link-colored names, link-colored button borders and the theme filter on the progress
        // bars. Name colors and borders therefore pick up a different link color only after
        // invalidateAll.
        if ((dirtyFlags & 0x20000L) != 0L) {
            this.authorNameView.setOnClickListener(this.authorNameClickListener);
            this.authorNameView.setTextColor(ThemeBindingHelper.linkColor());
            this.thirdAuthorNameView.setOnClickListener(this.thirdAuthorNameClickListener);
            this.thirdAuthorNameView.setTextColor(ThemeBindingHelper.linkColor());
            this.thirdAuthorFollowButton.setOnClickListener(this.thirdAuthorFollowClickListener);
            MyBindingAdapter.setRoundRectBorderColor(this.thirdAuthorFollowButton, ThemeBindingHelper.linkColor());
            MyBindingAdapterKt.setEnableThemeFilter(this.thirdAuthorProgress, true);
            this.fourthAuthorNameView.setOnClickListener(this.fourthAuthorNameClickListener);
            this.fourthAuthorNameView.setTextColor(ThemeBindingHelper.linkColor());
            this.authorFollowButton.setOnClickListener(this.authorFollowClickListener);
            MyBindingAdapter.setRoundRectBorderColor(this.authorFollowButton, ThemeBindingHelper.linkColor());
            this.fourthAuthorFollowButton.setOnClickListener(this.fourthAuthorFollowClickListener);
            MyBindingAdapter.setRoundRectBorderColor(this.fourthAuthorFollowButton, ThemeBindingHelper.linkColor());
            MyBindingAdapterKt.setEnableThemeFilter(this.fourthAuthorProgress, true);
            MyBindingAdapterKt.setEnableThemeFilter(this.authorProgress, true);
            this.secondAuthorNameView.setOnClickListener(this.secondAuthorNameClickListener);
            this.secondAuthorNameView.setTextColor(ThemeBindingHelper.linkColor());
            this.secondAuthorFollowButton.setOnClickListener(this.secondAuthorFollowClickListener);
            MyBindingAdapter.setRoundRectBorderColor(this.secondAuthorFollowButton, ThemeBindingHelper.linkColor());
            MyBindingAdapterKt.setEnableThemeFilter(this.secondAuthorProgress, true);
        }
        // Names go through the standard TextView adapter, which skips setText when the text is
        // unchanged. A null name leaves the view empty.
        if ((dirtyFlags & 0x30000L) != 0L) {
            TextViewBindingAdapter.setText(this.authorNameView, authorName);
            TextViewBindingAdapter.setText(this.thirdAuthorNameView, thirdAuthorName);
            TextViewBindingAdapter.setText(this.fourthAuthorNameView, fourthAuthorName);
            TextViewBindingAdapter.setText(this.secondAuthorNameView, secondAuthorName);
        }
        if ((dirtyFlags & 0x30010L) != 0L) {
            TextViewBindingAdapter.setText(this.thirdAuthorFollowButton, thirdAuthorButtonText);
        }
        // Text color and fill change together under the following bit. Example: following true
        // gives a transparent fill, and following false gives the link color computed above.
        if ((dirtyFlags & 0x30004L) != 0L) {
            this.thirdAuthorFollowButton.setTextColor(thirdAuthorTextColor);
            MyBindingAdapter.setBackgroundColor(this.thirdAuthorFollowButton, thirdAuthorBackgroundColor);
        }
        if ((dirtyFlags & 0x30020L) != 0L) {
            // With loading true the button is gone and the progress bar shows. On a full rebind
            // with a null view model, loading is false, so the button shows and the bar is gone.
            MyBindingAdapter.goneUnless(this.thirdAuthorFollowButton, thirdAuthorNotLoading);
            MyBindingAdapter.goneUnless(this.thirdAuthorProgress, thirdAuthorLoading);
        }
        if ((dirtyFlags & 0x30008L) != 0L) {
            TextViewBindingAdapter.setText(this.authorFollowButton, authorButtonText);
        }
        // First row: fill and text color come from the author-following field, bit 0x800.
        if ((dirtyFlags & 0x30800L) != 0L) {
            this.authorFollowButton.setTextColor(authorTextColor);
            MyBindingAdapter.setBackgroundColor(this.authorFollowButton, authorBackgroundColor);
        }
        // First row: the button and spinner swap on bit 0x100 from onChangeAuthorLoading.
        if ((0x30100L & dirtyFlags) != 0L) {
            MyBindingAdapter.goneUnless(this.authorFollowButton, authorNotLoading);
            MyBindingAdapter.goneUnless(this.authorProgress, authorLoading);
        }
        if ((dirtyFlags & 0x30001L) != 0L) {
            TextViewBindingAdapter.setText(this.fourthAuthorFollowButton, fourthAuthorButtonText);
        }
        // Fourth row: fill and text color follow bit 0x1000 from the fourth-author following
        // field.
        if ((0x31000L & dirtyFlags) != 0L) {
            this.fourthAuthorFollowButton.setTextColor(fourthAuthorTextColor);
            MyBindingAdapter.setBackgroundColor(this.fourthAuthorFollowButton, fourthAuthorBackgroundColor);
        }
        if ((dirtyFlags & 0x30040L) != 0L) {
            MyBindingAdapter.goneUnless(this.fourthAuthorFollowButton, fourthAuthorNotLoading);
            MyBindingAdapter.goneUnless(this.fourthAuthorProgress, fourthAuthorLoading);
        }
        if ((dirtyFlags & 0x30080L) != 0L) {
            TextViewBindingAdapter.setText(this.secondAuthorFollowButton, secondAuthorButtonText);
        }
        // Second row: fill and text color follow bit 0x4000 from the second-author following
        // field.
        if ((0x34000L & dirtyFlags) != 0L) {
            this.secondAuthorFollowButton.setTextColor(secondAuthorTextColor);
            MyBindingAdapter.setBackgroundColor(this.secondAuthorFollowButton, secondAuthorBackgroundColor);
        }
        // Last step: the second row's button and spinner swap on bit 0x200 in the same way as the
        // other rows.
        if ((dirtyFlags & 0x30200L) != 0L) {
            MyBindingAdapter.goneUnless(this.secondAuthorFollowButton, secondAuthorNotLoading);
            MyBindingAdapter.goneUnless(this.secondAuthorProgress, secondAuthorLoading);
        }
    }
}
