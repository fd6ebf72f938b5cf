/*
 * Defines a Binder interface with no calls of its own. Its Stub answers only the descriptor query,
 * and its Proxy just holds a remote binder. asInterface chooses between returning the local object
 * and wrapping the binder in a Proxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface ObjectWrapper extends IInterface {
	static class Stub extends Binder implements ObjectWrapper
	{

		public Stub()
		{
			attachInterface(this, "com.google.android.youtube.player.internal.dynamic.IObjectWrapper");
		}

		public static ObjectWrapper asInterface(IBinder binder)
		{
			// A null binder yields null rather than a Proxy.
			if (binder == null) {
				return null;
			}
			android.os.IInterface iinterface = binder.queryLocalInterface("com.google.android.youtube.player.internal.dynamic.IObjectWrapper");
			// A same-process object that the Stub constructor registered under this descriptor is
			// returned directly; anything else gets a Proxy.
			if(iinterface != null && (iinterface instanceof ObjectWrapper)){
				return (ObjectWrapper) iinterface;
			}else{
				return new Proxy(binder);
			}
		}

		@Override
		public IBinder asBinder()
		{
			return this;
		}

		@Override
		public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
		throws RemoteException
		{
			switch(i){
				case INTERFACE_TRANSACTION:
					parcel1.writeString("com.google.android.youtube.player.internal.dynamic.IObjectWrapper");
					return true;
				default:
					// Other transaction codes go to Binder's default handling.
					return super.onTransact(i, parcel, parcel1, j);
			}
		}

		public static final class Proxy implements ObjectWrapper{

			public IBinder remote;

			@Override
			public final IBinder asBinder(){
				return remote;
			}

			public Proxy(IBinder iBinder){
				this.remote = iBinder;
			}
		}
	}

}
