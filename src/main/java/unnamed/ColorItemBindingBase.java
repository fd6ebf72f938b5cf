package unnamed;

import android.view.View;
import com.belroto.meb.store.shortcut.settingshortcut.selectcolordialog.IColorItemListener;

import androidx.databinding.ViewDataBinding;

public abstract class ColorItemBindingBase extends ViewDataBinding {
    public IColorItemListener mListener;
    public ColorPickerItem mItem;

    public ColorItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
