/*
 * Two boolean queries an implementer answers: isEnabled and isDisabled.
 */
package unnamed;

public interface ReportingFlags {
    boolean isEnabled();

    boolean isDisabled();
}
