package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding5 extends ViewDataBinding {
    public final ProgressBar tagLabel;
    public final ImageView imageView7;
    public final View view2;
    public final CardView cardView3;
    public final ImageView imageView4;
    public final Button tagBookItem;
    public final TextView textView1;
    public View loadingView;
    public BookItem2 bookItem;

    public BaseBinding5(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar tagLabel, ImageView imageView7, View view2, CardView cardView3, ImageView imageView4, Button tagBookItem, TextView textView1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagLabel = tagLabel;
        this.imageView7 = imageView7;
        this.view2 = view2;
        this.cardView3 = cardView3;
        this.imageView4 = imageView4;
        this.tagBookItem = tagBookItem;
        this.textView1 = textView1;
    }
}
