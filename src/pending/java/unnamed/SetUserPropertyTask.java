/*
 * Task that captures user-property arguments when it is built. In execute, it passes them, along
 * with the task's timestamp, to the client's service.
 */
package unnamed;

public final class SetUserPropertyTask extends MeasurementClient.Task {
    public final MeasurementClient analytics;
    public final String name;
    public final String stringValue;
    public final Object objectValue;
    public final boolean shouldPersist;

    public SetUserPropertyTask(MeasurementClient client, String origin, String propertyName, Object value, boolean setEngagementTime) {
        // Qualified super call that binds the inner Task to this client.
        client.super();
        this.analytics = client;
        this.name = origin;
        this.stringValue = propertyName;
        this.objectValue = value;
        this.shouldPersist = setEngagementTime;
    }

    @Override
    public final void execute() {
        // objectValue goes through ObjectWrappers.wrap before the call; the other values pass
        // unchanged.
        MeasurementClient.getService(this.analytics).setUserProperty(this.name, this.stringValue, ObjectWrappers.wrap(this.objectValue), this.shouldPersist, this.timestamp);
    }
}
