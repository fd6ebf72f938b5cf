/*
 * Two boolean queries an implementing feature switch must answer.
 */
package unnamed;

public interface Toggles
{
    boolean isEnabled();

    boolean isActive();
}
