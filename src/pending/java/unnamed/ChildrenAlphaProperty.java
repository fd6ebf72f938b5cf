/*
 * Exposes one alpha value for all of a ViewGroup's children as an animatable Property. set stores
 * the value in a view tag and applies it to each current child, and get reads the tag back,
 * returning 1 if the tag was never set.
 */
package unnamed;

import android.util.Property;
import android.view.ViewGroup;

import com.google.android.material.R;

public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {

  public static final Property<ViewGroup, Float> CHILDREN_ALPHA =
      new ChildrenAlphaProperty("childrenAlpha");

  public ChildrenAlphaProperty(String name) {
    super(Float.class, name);
  }

  @Override
  public Float get(ViewGroup object) {
    Float value = (Float) object.getTag(R.id.mtrl_internal_children_alpha_tag);
    return value != null ? value : 1f;
  }

  @Override
  public void set(ViewGroup viewGroup, Float value) {
    float alpha = value;
    viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, alpha);

    // Only children present at the time of the call are updated. A view added later keeps its own
    // alpha.
    for (int i = 0, count = viewGroup.getChildCount(); i < count; i++) {
      viewGroup.getChildAt(i).setAlpha(alpha);
    }
  }
}
