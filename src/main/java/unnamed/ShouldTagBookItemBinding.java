/*
 * Declares the views of the should-tag book card, which a subclass constructor passes in. It also
 * holds the two bound variables, loadingView and bookItem, which a subclass sets and binds.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import androidx.databinding.ViewDataBinding;

public abstract class ShouldTagBookItemBinding extends ViewDataBinding {
    public final ProgressBar tagLabel;
    public final ProgressBar bookCoverSpinner;
    public final ImageView deleteShouldTagBookButton;
    public final View view2;
    public final CardView cardView3;
    public final ImageView shouldTagBookImage;
    public final Button tagBookItem;
    public final TextView tagButton;
    /**
     * Unlike the view fields these are not final, because they are reassigned each time the
     * variables are set.
     */
    public View loadingView;
    public ShouldTagBookItem bookItem;

    /**
     * Takes the views in a fixed order that a subclass maps from its inflated view array.
     * _localFieldCount goes straight to ViewDataBinding.
     */
    public ShouldTagBookItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar tagLabel, ImageView deleteShouldTagBookButton, View view2, CardView cardView3, ImageView shouldTagBookImage, Button tagBookItem, TextView tagButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagLabel = tagLabel;
        this.bookCoverSpinner = tagLabel;
        this.deleteShouldTagBookButton = deleteShouldTagBookButton;
        this.view2 = view2;
        this.cardView3 = cardView3;
        this.shouldTagBookImage = shouldTagBookImage;
        this.tagBookItem = tagBookItem;
        this.tagButton = tagButton;
    }
}
