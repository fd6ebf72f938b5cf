/*
 * When executed, hands its owning AppMeasurementImpl to the static runScheduledTask; the component
 * goes only to the ScheduledTask base.
 */
package unnamed;

public final class DeferredCallback extends ScheduledTask {

    public final AppMeasurementImpl owner;

    public DeferredCallback(AppMeasurementImpl appMeasurementImpl, AppComponent2 component) {
        super(component);
        owner = appMeasurementImpl;
    }

    @Override
    public final void execute() {
        AppMeasurementImpl.runScheduledTask(owner);
    }
}
