/*
 * Builds the service binder and embedded player for a player client. createServiceBinder() passes
 * the caller's package name and client version along with the developer key and callbacks.
 * createEmbeddedPlayer() hands the binder's underlying binder and the transition flag to a factory
 * method, which may throw the declared exception.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class PlayerFactory extends PlayerFactoryBase {
    @Override
    public final ServiceBinder createServiceBinder(Context context, String developerKey, ConnectionClient.ConnectionCallbacks connectionCallbacks, ConnectionClient.FailureListener onInitializedListener) {
        return new RemoteServiceBinder(context, developerKey, context.getPackageName(), PlayerUtils.getClientVersion(context), connectionCallbacks, onInitializedListener);
    }

	@Override
	public final EmbeddedPlayer createEmbeddedPlayer(Activity activity, ServiceBinder binder, boolean allowTransition)
			throws com.google.android.youtube.player.internal.w.a {
		return com.google.android.youtube.player.internal.w.a(activity,binder.getBinder(),allowTransition);
	}
}
