package unnamed;

/**
 * Stand-in for the start-up of an outside service that the login screen starts (not rebuilt;
 * nothing in the tree names what it starts): it only records that it was started, once per
 * process.
 */
public final class AppInitializer {

    private static final AppInitializer instance = new AppInitializer();
    private boolean started;

    private AppInitializer() {
    }

    public static AppInitializer getInstance() {
        return instance;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        GlobalVariables.logTagged("AppInitializer", "started");
    }
}
