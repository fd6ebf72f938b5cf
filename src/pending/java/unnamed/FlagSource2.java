/*
 * Reports whether a flag starts enabled and whether it is available at all.
 */
package unnamed;

public interface FlagSource2 {
    boolean isEnabledByDefault();

    boolean isAvailable();
}
