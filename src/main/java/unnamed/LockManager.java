package unnamed;

/**
 * The app lock under the name its settings callers use; the one instance is PasscodeManager's.
 */
public final class LockManager {

    private LockManager() {
    }

    public static PasscodeManager getInstance() {
        return PasscodeManager.getInstance();
    }
}
