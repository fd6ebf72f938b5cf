/*
 * Abstract data-binding base with no view fields, carrying only a filter item view model and a
 * shelf filter dialog presenter for a subclass to bind.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.myshelf.view.dialog.ShelfFilterDialog;

public abstract class ShelfFilterBindingBase extends ViewDataBinding {

    public FilterItem viewModel;

    // 실제 이 바인딩 클래스를 만드는 생성자
    public ShelfFilterBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public ShelfFilterDialog.ShelfFilterDialogPresenter presenter;
}
