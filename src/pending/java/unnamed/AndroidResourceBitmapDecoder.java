/*
 * Decodes android.resource Uris to Bitmaps. It loads a Drawable through drawableLoader and
 * converts it with bitmapPool at the requested width and height.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public class AndroidResourceBitmapDecoder implements ResourceDecoder<Uri, Bitmap> {
  public final DrawableResourceLoader drawableLoader;
  
  public final BitmapPool bitmapPool;
  
  public AndroidResourceBitmapDecoder(DrawableResourceLoader drawableLoader, BitmapPool bitmapPool) {
    this.drawableLoader = drawableLoader;
    this.bitmapPool = bitmapPool;
  }
  
  @Override
  public boolean handles(Uri uri, DecodeOptions options) {
    // Only the Uri scheme is checked; the options play no part.
    return "android.resource".equals(uri.getScheme());
  }
  
  @Override
  public Resource<Bitmap> decode(Uri uri, int width, int height, DecodeOptions options) {
    Resource<Drawable> drawableResource = this.drawableLoader.decode(uri, width, height, options);
    // A null drawable resource is passed on as null.
    if (drawableResource == null)
      return null; 
    Drawable drawable = drawableResource.get();
    return DrawableConverter.convert(this.bitmapPool, drawable, width, height);
  }
}
