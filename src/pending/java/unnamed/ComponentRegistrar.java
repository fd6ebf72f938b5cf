/*
 * Deprecated callback for registering components with an image loader's Glide Registry.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Registry;

@Deprecated
public interface ComponentRegistrar {
  void registerComponents(Context context, ImageLoader loader, Registry registry);
}
