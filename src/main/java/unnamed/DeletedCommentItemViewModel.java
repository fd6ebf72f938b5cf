/*
 * Plain list-item model for a deleted comment: it holds a public title and subtitle and reports
 * recyclerview_item_deleted_comment as the layout to inflate for it.
 */
package unnamed;

import androidx.databinding.BaseObservable;

import com.belroto.meb.R;
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel;

public class DeletedCommentItemViewModel extends BaseObservable implements TitledListable, IBaseAdapterItemViewModel {

    public String subtitle;

    public String getSubtitle() {
        return subtitle;
    }

    public String title;

    @Override
    public String getTitle() {
        return title;
    }


    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_item_deleted_comment;
    }

}
