/*
 * Abstract data-binding base for a store cell with a retry button. It stores the presenter and
 * view model the layout reads, plus the cell's image, text, layout and button views.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.mainstore.adapteritem.presenter.ITapToRetryBookCellPresenter;

public abstract class TapToRetryBookCellBinding extends ViewDataBinding {
   public TapToRetryBookCell viewModel;
   public ITapToRetryBookCellPresenter tapToRetryPresenter;
   public final ImageView imageView;
   public final TextView actionTextView;
   public final RelativeLayout retryLayout;
   public final TextView descriptionView;
   public final TextView titleView;
   public final Button retryButton;

   /**
    * Three parameters are TextViews, so the compiler cannot catch them being passed in the wrong
    * order.
    */
   public TapToRetryBookCellBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, TextView actionTextView, RelativeLayout retryLayout, TextView descriptionView, TextView titleView, Button retryButton) {
      super(bindingComponent, root, localFieldCount);
      this.imageView = imageView;
      this.actionTextView = actionTextView;
      this.retryLayout = retryLayout;
      this.descriptionView = descriptionView;
      this.titleView = titleView;
      this.retryButton = retryButton;
   }
}
