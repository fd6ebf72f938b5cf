/*
 * Abstract data binding base for a comment header item, holding the book detail presenter and the
 * header item in public fields for a subclass to bind; the constructor only forwards to
 * ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.bookdetail.IBookDetailPresenter;

public abstract class RecyclerviewItemCommentHeaderBindingBase extends ViewDataBinding {
    public IBookDetailPresenter mPresenter;

    public CommentHeaderItem mViewModel;

    public RecyclerviewItemCommentHeaderBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
