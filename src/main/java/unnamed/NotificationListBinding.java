/*
 * Abstract data-binding base for a notification list with pull-to-refresh, exposing the refresh
 * layout and recycler view along with the list view model and presenter variables. The getters
 * read the public fields, while setting is left to the abstract setters a subclass implements.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belroto.meb.notification.list.NotificationPresenter;

public abstract class NotificationListBinding extends ViewDataBinding {

    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    public abstract void setViewModel(ListViewModel viewModel);

    public NotificationPresenter getPresenter() {
        return presenter;
    }
    /**
     * A subclass implementation decides how the value is stored; getPresenter only reads the
     * public field.
     */
    public abstract void setPresenter(NotificationPresenter presenter);

    public NotificationPresenter presenter;

    public ListViewModel viewModel;

    // 실제 이 바인딩 클래스를 만드는 생성자
    public NotificationListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SwipeRefreshLayout refreshLayout
            , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    public ListViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The pull-to-refresh layout under the name the notification screen gives it.
     */
    public SwipeRefreshLayout getSwipeRefresh() {
        return refreshLayout;
    }
}
