package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.belroto.meb.pinlock.BaseActivity;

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
        state.passcode = prefs().getString("passcode", null);
        BaseActivity.setListener(appLock);
    }

    private android.content.SharedPreferences prefs() {
        return application.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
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
        if (enabled) {
            BaseActivity.setListener(appLock);
        }
    }

    /**
     * Hears the activities through pinlock.BaseActivity: when the app comes back to the front with
     * a passcode set, the lock screen asks for it (not while a log-in runs or the lock is off).
     */
    public static class AppLock implements PageListener {
        private int started;
        private Activity front;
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

        @Override
        public void onActivityStarted(Activity activity) {
            front = activity;
            PasscodeManager manager = getInstance();
            if (started++ == 0 && isEnabled() && manager.enabled && !manager.flag.get()) {
                new PasscodeLockScreen(manager.application).show();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (started > 0) {
                started--;
            }
        }

        @Override
        public void onActivityCreated(Activity activity) {
        }

        /**
         * Past the login screen the log-in is over, and the lock may come up again.
         */
        @Override
        public void onActivityResumed(Activity activity) {
            front = activity;
            if (mainActivityClass != null && !mainActivityClass.isInstance(activity)) {
                getInstance().flag.set(false);
            }
        }

        /**
         * The activity in front, where the lock screen shows.
         */
        public Activity getFront() {
            return front;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    public static class State {
        private String passcode;
        private boolean locked;

        public boolean isPasscodeSet() {
            return passcode != null;
        }

        /**
         * Kept in the app's preferences; null removes it.
         */
        public void setPasscode(String passcode) {
            this.passcode = passcode;
            getInstance().prefs().edit().putString("passcode", passcode).apply();
        }

        public boolean checkPasscode(String code) {
            return passcode != null && passcode.equals(code);
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }
    }
}
