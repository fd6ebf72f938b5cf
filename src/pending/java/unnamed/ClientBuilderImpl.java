/*
 * Builds a ConnectionClient for the callback hub, passing true and the context, looper, options,
 * callbacks and failure listener through unchanged.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilderImpl
  extends CallbackHub.ClientBuilder
{
  @Override
  public final CallbackHub.Listener createClient(Context paramContext, Looper paramLooper, ClientOptions paramClientOptions, Object paramObject, ConnectionListeners.ConnectionCallbacks paramConnectionCallbacks, ConnectionListeners.ConnectionFailedListener paramConnectionFailedListener)
  {
    BookListing localBookListing = (BookListing)paramObject;
    // paramObject must be a BookListing or null. Null falls back to BookListing.EMPTY, and any
    // other type throws ClassCastException.
    if (localBookListing == null) {
      localBookListing = BookListing.EMPTY;
    }
    return new ConnectionClient(paramContext, paramLooper, true, paramClientOptions, localBookListing, paramConnectionCallbacks, paramConnectionFailedListener);
  }
}
