package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/fragment_my_cloud.xml as the cloud shelf sees it: the included book list
 * (myBook), the view model, the presenter and the fragment as listener. Its generated form names
 * the view model "presenter" and the presenter "item".
 */
public abstract class FragmentMyCloudBinding extends ViewDataBinding {
    public Object listener;

    public FragmentMyCloudBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract FragmentBaseMyBookBindingBase getMyBook();

    public abstract void setPresenter(MyCloudViewModel viewModel);

    public abstract IMyCloudPresenter getItem();

    public abstract void setItem(IMyCloudPresenter presenter);

    public abstract MyCloudViewModel getViewModel();

    public void setViewModel(MyCloudViewModel viewModel) {
        setPresenter(viewModel);
    }

    public IMyCloudPresenter getPresenter() {
        return getItem();
    }

    public void setPresenter(IMyCloudPresenter presenter) {
        setItem(presenter);
    }

    public Object getListener() {
        return listener;
    }

    public void setListener(Object listener) {
        this.listener = listener;
        getMyBook().setListener(listener);
    }
}
