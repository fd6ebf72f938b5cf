/*
 * Read-only accessors for a measurement's ratio, times, enabled flag and label.
 */
package unnamed;

public interface MeasurementSource {
    double getRatio();
    long getTimeMillis();
    long getDurationMillis();

    boolean isEnabled();

    String getLabel();
}
