package unnamed;

/**
 * Holds one mutable static MainThreadUtil reference, which stays null until assigned.
 */
public final class ServiceHolder2 {
    public static MainThreadUtil instance;
}
