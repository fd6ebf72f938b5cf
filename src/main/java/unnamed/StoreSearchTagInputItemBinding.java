package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belroto.meb.view.FlowLayout;

/**
 * Binding for layout/store_search_tag_input_item.xml (its root and the views the tag search sets up; the layout's expressions are not part of the sources).
 */
public class StoreSearchTagInputItemBinding extends LayoutRootBinding {
    public final EditText editText;
    public final FlowLayout searchTagFlowlayout;
    public final FlowLayout recommendedSearchTag;
    public final TextView advanceSearchTitle;

    public StoreSearchTagInputItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        editText = root.findViewById(com.belroto.meb.R.id.editText);
        searchTagFlowlayout = root.findViewById(com.belroto.meb.R.id.searchTagFlowlayout);
        recommendedSearchTag = root.findViewById(com.belroto.meb.R.id.recommendedSearchTag);
        advanceSearchTitle = root.findViewById(com.belroto.meb.R.id.advanceSearchTitle);
    }
}
