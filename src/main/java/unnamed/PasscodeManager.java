package unnamed;

import android.app.Application;

import androidx.databinding.ObservableBoolean;

/**
 * The app lock: whether a passcode is set, whether the app is locked, and the activity the lock
 * returns to.
 */
public class PasscodeManager {

    private static PasscodeManager instance;

    private final AppLock appLock = new AppLock();
    private final State state = new State();
    private final ObservableBoolean flag = new ObservableBoolean(false);
    private Application application;
    private boolean lockActive;
    private boolean enabled = true;

    public static synchronized PasscodeManager getInstance() {
        if (instance == null) {
            instance = new PasscodeManager();
        }
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }

    public AppLock getAppLock() {
        return appLock;
    }

    public State getState() {
        return state;
    }

    /**
     * Set while a login is running, so the lock does not come up over it.
     */
    public ObservableBoolean getFlag() {
        return flag;
    }

    public boolean getLockActive() {
        return lockActive;
    }

    public void setLockActive(boolean lockActive) {
        this.lockActive = lockActive;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public static class AppLock {
        private Class<?> mainActivityClass;
        private boolean locked;
        private boolean lockFlag;

        public void setMainActivityClass(Class<?> mainActivityClass) {
            this.mainActivityClass = mainActivityClass;
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }

        public void setLockFlag(boolean lockFlag) {
            this.lockFlag = lockFlag;
        }

        /**
         * The lock is on only when a passcode has been set.
         */
        public boolean isEnabled() {
            return getInstance().state.isPasscodeSet();
        }
    }

    public static class State {
        private String passcode;
        private boolean locked;

        public boolean isPasscodeSet() {
            return passcode != null;
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }
    }
}
