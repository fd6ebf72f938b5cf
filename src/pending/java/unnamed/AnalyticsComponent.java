/*
 * Registers with the application component through ComponentBase and reports itself as disabled.
 * serialize first calls checkReady and then owner.prepare.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzan;

public final class AnalyticsComponent extends ComponentBase {

    public AnalyticsComponent(AppComponent appComponent) {
        super(appComponent);
    }

    public final byte[] serialize(zzan eventMetadata, String eventName) {
        checkReady();
        owner.prepare();
        throw null;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
