/*
 * Supplies the stored state behind FragmentMyCloudBinding's abstract getters: the included
 * book-list binding from the constructor, the presenter kept in item and the view model kept in
 * presenter. getItem, getViewModel and getMyBook read these fields. Subclasses implement both
 * setters and must fill the fields.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentMyCloudBindingBase extends FragmentMyCloudBinding {
    public final FragmentBaseMyBookBindingBase myBookLayout;
    public IMyCloudPresenter item;
    public MyCloudViewModel presenter;

    public FragmentMyCloudBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FragmentBaseMyBookBindingBase myBookLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myBookLayout = myBookLayout;
    }

    public abstract void setItem(IMyCloudPresenter item);
    public abstract void setPresenter(MyCloudViewModel presenter);

    public IMyCloudPresenter getItem() {
        return item;
    }

    @Override
    public MyCloudViewModel getViewModel() {
        return presenter;
    }

    @Override
    public FragmentBaseMyBookBindingBase getMyBook() {
        return myBookLayout;
    }
}
