/*
 * Abstract data-binding base for a settings row: it keeps a presenter and an option view model set
 * by callers, plus the layout's one TextView.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.setting.ISettingPresenter;

public abstract class SettingBinding extends ViewDataBinding {
   public ISettingPresenter settingPresenter;
   public SettingOptionItemViewModel dialogHelper;
   public final TextView textView;

   public SettingBinding(Object bindingComponent, View root, int localFieldCount, TextView textView) {
      super(bindingComponent, root, localFieldCount);
      this.textView = textView;
   }
}
