/*
 * An item view model for a header row. It returns a fixed Thai title and the top_comment_header
 * layout, and has no state to observe.
 */
package unnamed;

import androidx.databinding.BaseObservable;

import com.belroto.meb.R;
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel;

public class TopCommentHeaderViewModel extends BaseObservable implements IBaseAdapterItemViewModel {

    public String getTitle() {
        return "สุดยอดรีวิว";
    }

    @Override
    public int getLayoutId() {
        return R.layout.top_comment_header;
    }
}
