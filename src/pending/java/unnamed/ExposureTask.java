/*
 * Screen listener tied to a ServiceHost; when exposure ends it reports its ad unit id and
 * inherited timestamp to the host's service. host.super() supplies the enclosing instance the
 * inner superclass needs.
 */
package unnamed;

public final class ExposureTask extends ServiceHost.ScreenListener {
    public final ServiceHost owner;
    public final String adUnitId;

    public ExposureTask(ServiceHost host, String adUnitId) {
        host.super();
        this.owner = host;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void endExposure() {
        ServiceHost.getService(owner).endAdUnitExposure(adUnitId, this.timestamp);
    }
}
