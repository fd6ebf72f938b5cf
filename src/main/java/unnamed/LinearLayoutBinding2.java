/*
 * Abstract data-binding base that only exposes a content LinearLayout and a root RelativeLayout;
 * it has no variables, and the constructor stores both views after passing the bookkeeping
 * arguments to the superclass.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearLayoutBinding2 extends ViewDataBinding {

    public final LinearLayout contentLayout;
    public final RelativeLayout rootLayout;

    // 실제 이 바인딩 클래스를 만드는 생성자
    public LinearLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout contentLayout, RelativeLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
    }
}
