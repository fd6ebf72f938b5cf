/*
 * Supplies advertising identifier info from Play services' AdvertisingIdClient.
 */
package unnamed;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public interface AdIdProvider {
    AdvertisingIdClient.Info getAdvertisingInfo();
}
