/*
 * Binds a banner item from a BuffetBannerUnsubscribeItem view model and an
 * IBuffetDetailBannerPresenter, and forwards both to an included BuffetDetailBannerBinding that it
 * also invalidates, gives its lifecycle owner and executes along with itself. Dirty bits 0x1 to
 * 0x8 are the four view-model observables (current name, expire text, subscribed flag, expiring
 * flag), 0x10 the presenter, 0x20 the view model and 0x40 a full invalidate. Setters and
 * onFieldChange only set bits; executeBindings clears them under the lock, rereads and
 * re-registers just the observables whose masks match, writes the affected views and finally runs
 * the included binding. Two click listeners route through onItemClick to the presenter.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.mainstore.buffet.adapteritem.IBuffetDetailBannerPresenter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.ThemeBindingHelper;

public class BuffetBannerDetailUnsubscribeAdapterItemBinding extends BuffetBannerDetailBindingBase implements OnClickListener.ClickCallback {

    // views
    public final FrameLayout bannerLayout;

    public final LinearLayout buttonLayout;

    public final LinearLayout priceLayout;

    public final ImageView bannerImage;

    public final RoundRectButton subscribeButton;

    public final TextView titleText;

    public long dirtyFlags;
    public final android.view.View.OnClickListener subscribeListener;
    public final android.view.View.OnClickListener changeStoreListener;

    public final BuffetDetailBannerBinding subscribeItem;

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        // The include sits under view slot 0, the banner layout, and its binding is placed in slot
        // 7 of the eight-slot bindings array.
        INCLUDES.setIncludes(0, new String[]{"buffet_banner_detail_subscribe_adapter_item"}, new int[]{7}, new int[]{R.layout.buffet_banner_detail_subscribe_adapter_item});
        VIEW_ID_MAP = null;
    }

    public BuffetBannerDetailUnsubscribeAdapterItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_ID_MAP));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too, so a check on this
        // binding does not miss it.
        if (subscribeItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x40L;
        }
        // Invalidating the included binding as well makes the final executeBindingsOn call redo
        // all of its views.
        subscribeItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 29 sets the presenter and 56 the view model; any other id returns false.
        if (29 == variableId) {
            setPresenter((IBuffetDetailBannerPresenter) variable);
        } else if (56 == variableId) {
            setViewModel((BuffetBannerUnsubscribeItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean localFieldChanged = true;
        // Local field ids 0 to 3 map to the title, subtitle, loading and visible observables, in
        // the same order as the updateRegistration(i, field) registrations in executeBindings().
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        localFieldChanged = false;
                    } else {
                        localFieldChanged = onVisibleChanged((ObservableBoolean) object, fieldId);
                    }
                } else {
                    localFieldChanged = onLoadingChanged((ObservableBoolean) object, fieldId);
                }
            } else {
                localFieldChanged = onSubtitleChanged((ObservableField<String>) object, fieldId);
            }
        } else {
            localFieldChanged = onTitleChanged((ObservableField<String>) object, fieldId);
        }
        return localFieldChanged;
    }

    public BuffetBannerDetailUnsubscribeAdapterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable local fields, ids 0 to 3, that onFieldChange dispatches
        // on.
        super(bindingComponent, root, 4
                , (TextView) bindings[3]
        );
        this.dirtyFlags = -1L;
        this.currentNameText.setTag(null);
        this.bannerLayout = (FrameLayout) bindings[0];
        this.bannerLayout.setTag(null);
        this.subscribeItem = (BuffetDetailBannerBinding) bindings[7];
        // Registers the included binding as contained in this one.
        setContainedBinding(subscribeItem);
        this.priceLayout = (LinearLayout) bindings[1];
        this.priceLayout.setTag(null);
        this.buttonLayout = (LinearLayout) bindings[2];
        this.buttonLayout.setTag(null);
        this.bannerImage = (ImageView) bindings[4];
        this.bannerImage.setTag(null);
        this.subscribeButton = (RoundRectButton) bindings[5];
        this.subscribeButton.setTag(null);
        this.titleText = (TextView) bindings[6];
        this.titleText.setTag(null);
        setRootTag(root);
        this.changeStoreListener = new OnClickListener(this, 1);
        // Source ids 1 and 2 tell onItemClick which of the two listeners fired.
        this.subscribeListener = new OnClickListener(this, 2);
        invalidateAll();
    }


    public void setPresenter(IBuffetDetailBannerPresenter viewListener) {
        this.presenter = viewListener;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }


    public final boolean onTitleChanged(ObservableField<String> observableField, int fieldId) {
        // Only fieldId 0, which an observable field reports when its whole value changes, marks
        // the title dirty; any other id returns false and causes no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        return true;
    }

    public final boolean onVisibleChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        return true;
    }

    public void setViewModel(BuffetBannerUnsubscribeItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        boolean listenerNotNull = false;
        if (sourceId == 1) {
            IBuffetDetailBannerPresenter listener = this.presenter;
            listenerNotNull = listener != null;
            if (listenerNotNull) {
                // Id 1 belongs to the button layout, and the presenter receives the current name
                // text view; a null presenter makes the click do nothing.
                listener.onClickChangeBuffetStore(currentNameText);
            }
        } else if (sourceId == 2) {
            IBuffetDetailBannerPresenter listener = this.presenter;
            listenerNotNull = listener != null;
            if (listenerNotNull) {
                // Id 2 belongs to the subscribe button.
                listener.onClickBuyOrSubScribeBundle();
            }
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down keeps the included binding on the same lifecycle owner as this
        // one.
        subscribeItem.setLifecycleOwner(lifecycleOwner);
    }

    public final boolean onSubtitleChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        return true;
    }

    public final boolean onLoadingChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long bindingDirtyFlags;
        synchronized (this) {
            bindingDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IBuffetDetailBannerPresenter viewListener = this.presenter;
        BuffetBannerUnsubscribeItem viewModel = this.viewModel;
        boolean isUnsubscribed = false, isExpiring = false;
        String title = null;
        String subtitle = null;
        // 0x6f is every bit except 0x10, so a change to only the presenter skips reading the view
        // model's observables.
        if ((bindingDirtyFlags & 0x6f) != 0) {
            // Mask 0x61 is the title bit plus view model and full invalidate. Example: the name
            // observable changes, onTitleChanged sets 0x1, and on the next pass only this block
            // and the currentNameText write at 0x61 run.
            if ((bindingDirtyFlags & 0x61) != 0) {
                ObservableField<String> titleField;
                if (viewModel != null) {
                    titleField = viewModel.getCurrentName();
                } else {
                    titleField = null;
                }
                // updateRegistration points local field 0 at the current observable, or at none
                // when the view model is null, so later changes to that observable reach
                // onFieldChange.
                updateRegistration(0, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
            }
            if ((bindingDirtyFlags & 0x62) != 0) {
                ObservableField<String> subtitleField;
                if (viewModel != null) {
                    subtitleField = viewModel.getExpireText();
                } else {
                    subtitleField = null;
                }
                updateRegistration(1, subtitleField);
                if (subtitleField != null) {
                    subtitle = subtitleField.get();
                } else {
                    subtitle = null;
                }
            }
            if ((bindingDirtyFlags & 0x64) != 0) {
                ObservableBoolean isUnsubscribedField = null;
                if (viewModel != null) {
                    isUnsubscribedField = viewModel.isSubscribed();
                }
                updateRegistration(2, isUnsubscribedField);
                if (isUnsubscribedField != null) {
                    isUnsubscribed = isUnsubscribedField.get();
                }
                // The read flag is inverted here, so isUnsubscribed is true when the subscribed
                // observable is false or absent.
                isUnsubscribed = !isUnsubscribed;
            }
            if ((bindingDirtyFlags & 0x68) != 0) {
                ObservableBoolean isExpiringField = null;
                if (viewModel != null) {
                    isExpiringField = viewModel.isExpiring();
                }
                updateRegistration(3, isExpiringField);
                if (isExpiringField != null) {
                    isExpiring = isExpiringField.get();
                }
            }
        }
        if ((bindingDirtyFlags & 0x61) != 0) {
            TextViewBindingAdapter.setText(this.currentNameText, title);
        }
        // 0x60 means view model set or full invalidate; the included binding gets the same view
        // model object.
        if ((bindingDirtyFlags & 0x60) != 0) {
            subscribeItem.setViewModel(viewModel);
        }
        // 0x50 means presenter set or full invalidate.
        if ((bindingDirtyFlags & 0x50) != 0) {
            subscribeItem.setPresenter(viewListener);
        }
        if ((bindingDirtyFlags & 0x64) != 0) {
            // The price layout is passed the negated subscription flag computed above.
            MyBindingAdapter.invisibleUnless(this.priceLayout, isUnsubscribed);
        }
        // Listeners and the button color are set only on a full invalidate, since no other bit
        // changes them.
        if ((bindingDirtyFlags & 0x40) != 0) {
            this.buttonLayout.setOnClickListener(this.changeStoreListener);
            MyBindingAdapter.setBackgroundColor(this.subscribeButton, ThemeBindingHelper.linkColor());
            this.subscribeButton.setOnClickListener(this.subscribeListener);
        }
        if ((bindingDirtyFlags & 0x68) != 0) {
            MyBindingAdapter.goneUnless(this.bannerImage, isExpiring);
        }
        if ((bindingDirtyFlags & 0x62) != 0) {
            // titleText shows the expire text observable, while currentNameText shows the current
            // name.
            TextViewBindingAdapter.setText(this.titleText, subtitle);
        }
        // Runs the included binding last, after it has been handed this pass's view model and
        // presenter.
        ViewDataBinding.executeBindingsOn(subscribeItem);
    }
}
