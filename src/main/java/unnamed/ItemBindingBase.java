/*
 * Abstract data-binding base for an item row with a title, a container and left and right icons.
 * It keeps the view model variable for a subclass to bind and assigns each view once in the
 * constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBindingBase extends ViewDataBinding {

    public RatingOnlyCommentItemViewModel viewModel;

    public final TextView titleText;
    public final LinearLayout container;
    public final ImageView leftIcon;
    public final ImageView rightIcon;

    // 실제 이 바인딩 클래스를 만드는 생성자
    public ItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
            , LinearLayout container
            , ImageView leftIcon
            , ImageView rightIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.container = container;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }
}
