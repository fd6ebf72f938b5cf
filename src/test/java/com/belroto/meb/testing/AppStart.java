package com.belroto.meb.testing;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import androidx.test.platform.app.InstrumentationRegistry;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start command: runs the app as a phone does, under Robolectric, against the stand-in server.
 * The Application comes from the manifest, then the launcher activity, then the script of user
 * actions named by the system property start.script (see README, "Start the app"). Tests drive the
 * app with the same steps: {@link #launch()}, then {@link #step}, {@link #tap}, {@link #type}, ...
 */
@RunWith(StubServer.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        boolean resumed = true;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private static final String PERMISSION_REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    private final List<Entry> stack = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private PrintStream out = System.out;
    private int toastsSeen;
    private Intent permissionRequest;
    private Activity permissionRequester;

    /** Runs the script named by -Dstart.script; the transcript also goes to target/start/NAME.log. */
    @Test
    public void start() throws Exception {
        String script = System.getProperty("start.script");
        assertNotNull("give the script with -Dstart.script=path/to/script.txt", script);
        File file = new File(script);
        if (!file.isAbsolute()) {
            file = new File(StubServer.projectRoot(), script);
        }
        File log = new File(StubServer.projectRoot(), "target/start/" + file.getName().replaceFirst("\\.txt$", "") + ".log");
        log.getParentFile().mkdirs();
        try (OutputStream logOut = new FileOutputStream(log)) {
            PrintStream tee = new PrintStream(new OutputStream() {
                @Override
                public void write(int b) throws java.io.IOException {
                    System.out.write(b);
                    logOut.write(b);
                }
            }, true, "UTF-8");
            out = tee;
            launchInto(this);
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String trimmed = line.trim();
                if (trimmed.isEmpty() || trimmed.startsWith("#")) {
                    continue;
                }
                out.println("> " + trimmed);
                step(trimmed);
            }
            tee.flush();
        }
    }

    /** Starts the launcher activity from the manifest's MAIN/LAUNCHER filter and lets it settle. */
    public static AppStart launch() {
        return launchInto(new AppStart());
    }

    /**
     * Starts the app and logs in through the MEB panel as a user would; returns once the main
     * screen is on top, its themes have come and the shelf syncs have ended (a second without
     * syncing), or after about forty seconds each.
     */
    public static AppStart logIn(String username, String password) {
        AppStart app = launch();
        ThemeWatch theme = new ThemeWatch();
        org.greenrobot.eventbus.EventBus.getDefault().register(theme);
        app.answerPermissions(true);
        app.tap("id/mebLoginButton");
        app.type("id/usernameEditText", username);
        app.type("id/passwordEditText", password);
        app.tap("id/loginButton");
        for (int i = 0; i < 400 && !(app.activity() instanceof com.belroto.meb.main.MainActivity); i++) {
            app.waitFor(100);
        }
        // The themes the log-in fetches recreate the main screen, which syncs the shelf again; on a
        // loaded machine that can come more than a second after the first sync.
        for (int i = 0; i < 400 && !theme.updated; i++) {
            app.waitFor(100);
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(theme);
        // Then the shelf syncs: on a loaded machine a tap while they run may not reach its view.
        return app.waitForShelfSync();
    }

    /** Notes the theme update that follows a log-in. */
    public static final class ThemeWatch {
        volatile boolean updated;

        @org.greenrobot.eventbus.Subscribe
        public void onThemeUpdated(unnamed.ThemeUpdatedEvent event) {
            updated = true;
        }
    }

    /**
     * Waits until the shelf has not been syncing for a second (log-in syncs it, and again after the
     * theme loads), or about forty seconds.
     */
    public AppStart waitForShelfSync() {
        for (int quiet = 0, i = 0; quiet < 10 && i < 400; i++) {
            waitFor(100);
            quiet = unnamed.ManagerRegistry.getMyBookManager().isSyncing() ? 0 : quiet + 1;
        }
        return this;
    }

    private static AppStart launchInto(AppStart app) {
        StubServer.start();
        Context context = RuntimeEnvironment.getApplication();
        prepareDevice(context);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest has no MAIN/LAUNCHER activity");
        }
        intent.setClassName(context, found.get(0).activityInfo.name);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.open(intent, -1);
        app.settle();
        return app;
    }

    /**
     * The phone's own part: online over Wi-Fi, the Android id every phone has, and the manifest's
     * normal permissions, which a phone grants at install.
     */
    private static void prepareDevice(Context context) {
        shadowOf((Application) context.getApplicationContext()).grantPermissions(
                "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
                "android.permission.ACCESS_WIFI_STATE", "android.permission.CHANGE_WIFI_STATE",
                "android.permission.FOREGROUND_SERVICE", "android.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK");
        setOnline(context, true);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1d3e9c7b2f4a60");
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS, true);
        // A phone's screen is in touch mode, where no view takes focus by itself (a focused view
        // scrolls its list to it).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    /** Wi-Fi on, or no network at all (the phone's flight mode). */
    private static void setOnline(Context context, boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Turns the phone's network off or back on, as its flight mode does. */
    public AppStart online(boolean online) {
        setOnline(activity(), online);
        return this;
    }

    /** Runs one script line. */
    public AppStart step(String line) throws Exception {
        List<String> words = split(line);
        String cmd = words.get(0);
        switch (cmd) {
            case "tap":
                return tap(String.join(" ", words.subList(1, words.size())));
            case "type":
                return type(words.get(1), String.join(" ", words.subList(2, words.size())));
            case "enter":
                return enter(String.join(" ", words.subList(1, words.size())));
            case "back":
                return back();
            case "outside":
                return tapOutside();
            case "scroll":
                return scroll(String.join(" ", words.subList(1, words.size())));
            case "wait":
                return waitFor(words.size() > 1 ? Long.parseLong(words.get(1)) : 1000);
            case "print":
                out.print(screen());
                return this;
            case "shot":
                File png = new File(words.get(1));
                if (!png.isAbsolute()) {
                    png = new File(StubServer.projectRoot(), words.get(1));
                }
                shot(png);
                out.println("  saved " + png);
                return this;
            case "offline":
            case "online":
                return online(cmd.equals("online"));
            case "allow":
            case "deny":
                return answerPermissions(cmd.equals("allow"));
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    /** Taps a view found by "id/name" or by its text, with a touch at its centre. */
    public AppStart tap(String target) {
        View view = find(target);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        if (view.getWidth() > 0 && view.getHeight() > 0 && x < root.getWidth() && y < root.getHeight()) {
            long now = SystemClock.uptimeMillis();
            MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
            MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
            root.dispatchTouchEvent(down);
            root.dispatchTouchEvent(up);
            down.recycle();
            up.recycle();
        } else {
            View clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            clickable.performClick();
        }
        settle();
        return this;
    }

    /** Types text into a field, as a keyboard does: the field takes focus, the text replaces the selection. */
    public AppStart type(String target, String text) {
        View view = find(target);
        if (!(view instanceof EditText)) {
            throw new IllegalStateException(target + " is not a text field: " + describe(view));
        }
        EditText field = (EditText) view;
        field.requestFocus();
        Editable editable = field.getText();
        int start = Math.max(0, Math.min(Selection.getSelectionStart(editable), Selection.getSelectionEnd(editable)));
        int end = Math.max(0, Math.max(Selection.getSelectionStart(editable), Selection.getSelectionEnd(editable)));
        editable.replace(start, end, text);
        settle();
        return this;
    }

    /** The keyboard's action key (done, go, search) on a field. */
    public AppStart enter(String target) {
        TextView field = (TextView) find(target);
        int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        field.onEditorAction(action == EditorInfo.IME_NULL ? EditorInfo.IME_ACTION_DONE : action);
        settle();
        return this;
    }

    /** The back key, to the window on top (a dialog, or the activity). */
    /** Swipes a scrolling view (found as {@link #find} does) up by three quarters of its height. */
    public AppStart scroll(String target) {
        View view = find(target);
        view.scrollBy(0, view.getHeight() * 3 / 4);
        settle();
        return this;
    }

    /**
     * Taps the dimmed screen beside the dialog on top, as a finger does: a dialog is centred on the
     * screen, so the point halfway between its edge and the screen's lies outside it, and its window
     * gets the touch outside its bounds.
     */
    public AppStart tapOutside() {
        List<View> roots = visibleRoots();
        View base = roots.get(0);
        View top = roots.get(roots.size() - 1);
        float x = top.getWidth() / 2f;
        float y = top.getHeight() / 2f;
        if (top.getHeight() < base.getHeight()) {
            y = -(base.getHeight() - top.getHeight()) / 4f;
        } else if (top.getWidth() < base.getWidth()) {
            x = -(base.getWidth() - top.getWidth()) / 4f;
        } else {
            throw new IllegalStateException("the window on top fills the screen");
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        top.dispatchTouchEvent(down);
        top.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        settle();
        return this;
    }

    public AppStart back() {
        List<View> roots = visibleRoots();
        if (roots.isEmpty()) {
            throw new IllegalStateException("no window on screen");
        }
        View top = roots.get(roots.size() - 1);
        long now = SystemClock.uptimeMillis();
        top.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        top.dispatchKeyEvent(new KeyEvent(now, now + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        settle();
        return this;
    }

    /** Lets the given real time pass: background threads run, the main looper and its clock follow. */
    public AppStart waitFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        long last = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            frame();
            follow();
        }
        settle();
        return this;
    }

    /** Answers the system's permission dialog, as the user does. */
    public AppStart answerPermissions(boolean allow) {
        if (permissionRequest == null) {
            throw new IllegalStateException("no permission was asked for");
        }
        String[] names = permissionRequest.getStringArrayExtra(PERMISSION_NAMES);
        int[] results = new int[names.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        Intent data = new Intent().putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, results);
        Intent request = permissionRequest;
        permissionRequest = null;
        shadowOf(permissionRequester).receiveResult(request, Activity.RESULT_OK, data);
        settle();
        return this;
    }

    /** The activity on top, or null when the app has closed. */
    public Activity activity() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
    }

    /** The screen as text: each visible window, each visible view's class, id name and text, indented by depth. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        for (View root : visibleRoots()) {
            Activity owner = owner(root);
            boolean isActivity = owner != null && owner.getWindow() != null && owner.getWindow().peekDecorView() == root;
            sb.append("  [").append(isActivity ? owner.getClass().getSimpleName() : "window of "
                    + (owner != null ? owner.getClass().getSimpleName() : "app")).append("]\n");
            dump(root, 2, sb);
        }
        if (stack.isEmpty()) {
            sb.append("  (the app has closed)\n");
        }
        return sb.toString();
    }

    /** Draws the screen (the activity and the windows over it) into a PNG; needs NATIVE graphics. */
    public AppStart shot(File png) throws Exception {
        List<View> roots = visibleRoots();
        if (roots.isEmpty()) {
            throw new IllegalStateException("no window on screen");
        }
        View base = roots.get(0);
        int width = Math.max(1, base.getWidth());
        int height = Math.max(1, base.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            if (root != base && at[0] == 0 && at[1] == 0) {
                at[0] = (width - root.getWidth()) / 2;
                at[1] = (height - root.getHeight()) / 2;
                canvas.drawColor(0x99000000);
            }
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return this;
    }

    /** Runs what is due on the main looper and follows where the app went, until it rests. */
    public AppStart settle() {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            frame();
            if (!follow() && round > 1) {
                break;
            }
        }
        return this;
    }

    /**
     * The scroll step of a drawn frame: nothing draws here, so a pager that a tab tap moves, or a
     * list's fling, would stay where it was; each shown view computes its scroll, as in its draw.
     */
    private void frame() {
        for (View root : visibleRoots()) {
            computeScrolls(root);
        }
    }

    private static void computeScrolls(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        view.computeScroll();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                computeScrolls(group.getChildAt(i));
            }
        }
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens started activities and services, closes finished activities; true if anything changed. */
    private boolean follow() {
        boolean changed = false;
        ShadowInstrumentation instrumentation = org.robolectric.shadow.api.Shadow.extract(ShadowInstrumentation.getInstrumentation());
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        ShadowActivity.IntentForResult next;
        while ((next = ReflectionHelpers.callInstanceMethod(instrumentation, "getNextStartedActivityForResult")) != null) {
            started.add(0, next);
        }
        ReflectionHelpers.callInstanceMethod(instrumentation, "clearNextStartedActivities");
        for (ShadowActivity.IntentForResult s : started) {
            open(s.intent, s.requestCode);
            changed = true;
        }
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            startService(service);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (e.activity().isFinishing() || e.activity().isDestroyed()) {
                close(i);
                changed = true;
            }
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            Toast toast = ShadowToast.getLatestToast();
            out.println("  toast: " + (toast != null ? ShadowToast.getTextOfLatestToast() : ""));
        }
        return changed;
    }

    private void open(Intent intent, int requestCode) {
        Application app = RuntimeEnvironment.getApplication();
        if (PERMISSION_REQUEST.equals(intent.getAction())) {
            permissionRequest = intent;
            permissionRequester = activity();
            out.println("  asks for permissions: " + String.join(", ", intent.getStringArrayExtra(PERMISSION_NAMES)) + " (allow / deny)");
            return;
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info != null && info.activityInfo != null) {
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            out.println("  leaves the app: " + intent);
            Entry top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (top != null && requestCode >= 0) {
                shadowOf(top.activity()).receiveResult(intent, Activity.RESULT_CANCELED, null);
            }
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            out.println("  cannot open " + component.getClassName() + ": not in the build");
            return;
        }
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            for (Entry e : stack) {
                e.activity().finish();
            }
        } else if ((flags & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).activity().getClass() == cls && !stack.get(i).activity().isFinishing()) {
                    boolean top = i == stack.size() - 1;
                    if (!top && (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0) {
                        break;
                    }
                    for (int j = stack.size() - 1; j > i; j--) {
                        stack.get(j).activity().finish();
                        close(j);
                    }
                    Entry e = stack.get(i);
                    if (e.resumed) {
                        e.controller.pause();
                    }
                    e.controller.newIntent(intent);
                    e.controller.resume();
                    e.resumed = true;
                    out.println("  -> " + cls.getSimpleName() + " (new intent)");
                    return;
                }
            }
        }
        Entry caller = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (caller != null && caller.resumed) {
            caller.controller.pause();
            caller.resumed = false;
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        stack.add(new Entry(controller, intent, requestCode));
        out.println("  -> " + cls.getSimpleName());
        if (caller != null && !caller.activity().isFinishing()) {
            caller.controller.stop();
        }
    }

    /** Closes every activity of the run, top first, as leaving the app does. */
    public void finishAll() {
        while (!stack.isEmpty()) {
            close(stack.size() - 1);
        }
    }

    private void close(int index) {
        Entry e = stack.remove(index);
        Activity activity = e.activity();
        if (!activity.isDestroyed()) {
            if (e.resumed) {
                e.controller.pause();
            }
            e.controller.stop();
            e.controller.destroy();
        }
        out.println("  <- " + activity.getClass().getSimpleName() + " finished");
        if (index == stack.size() && !stack.isEmpty()) {
            Entry top = stack.get(stack.size() - 1);
            if (!top.resumed && !top.activity().isFinishing()) {
                top.controller.restart();
                if (e.requestCode >= 0) {
                    shadowOf(top.activity()).receiveResult(e.intent,
                            shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                top.controller.resume();
                top.resumed = true;
            }
        }
        if (stack.isEmpty()) {
            out.println("  (the app has closed)");
        }
    }

    private void startService(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            component = info == null ? null : new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        }
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            return;
        }
        try {
            ServiceController<? extends Service> controller = services.get(component.getClassName());
            if (controller == null) {
                Class<? extends Service> cls = Class.forName(component.getClassName()).asSubclass(Service.class);
                controller = Robolectric.buildService(cls, intent).create();
                services.put(component.getClassName(), controller);
                out.println("  service " + cls.getSimpleName() + " started");
            }
            controller.withIntent(intent).startCommand(0, services.size());
        } catch (ClassNotFoundException e) {
            out.println("  cannot start service " + component.getClassName() + ": not in the build");
        }
    }

    /** The windows on screen, bottom first: the top activity's and those over it. */
    private List<View> visibleRoots() {
        Activity top = activity();
        List<View> roots = new ArrayList<>();
        Object global = ReflectionHelpers.callStaticMethod(classForName("android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = new ArrayList<>(ReflectionHelpers.<List<View>>getField(global, "mViews"));
        for (View root : views) {
            if (root.getVisibility() != View.VISIBLE || !root.isAttachedToWindow()) {
                continue;
            }
            Activity owner = owner(root);
            if (owner != null && owner != top) {
                continue;
            }
            roots.add(root);
        }
        return roots;
    }

    private static Class<?> classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Activity owner(View root) {
        for (Entry e : stack) {
            if (e.activity().getWindow() != null && e.activity().getWindow().peekDecorView() == root) {
                return e.activity();
            }
        }
        Context c = root.getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** Whether {@link #find} finds the view now. */
    public boolean shows(String target) {
        try {
            find(target);
            return true;
        } catch (IllegalStateException notYet) {
            return false;
        }
    }

    /**
     * Finds a visible view by "id/name" or by text (also a field's hint or a content description), top window first;
     * one on screen first (a pager's other pages lie beside the screen), else one the user would scroll to.
     */
    public View find(String target) {
        List<View> roots = visibleRoots();
        for (int pass = 0; pass < 4; pass++) {
            for (int i = roots.size() - 1; i >= 0; i--) {
                View found = find(roots.get(i), target, pass % 2 == 1, pass < 2);
                if (found != null) {
                    return found;
                }
            }
        }
        throw new IllegalStateException("no view " + target + " on screen:\n" + screen());
    }

    private View find(View view, String target, boolean ignoreCase, boolean onScreen) {
        if (!view.isShown()) {
            return null;
        }
        if (matches(view, target, ignoreCase) && (!onScreen || view.getGlobalVisibleRect(new Rect()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), target, ignoreCase, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean matches(View view, String target, boolean ignoreCase) {
        if (target.startsWith("id/")) {
            return target.substring(3).equals(idName(view));
        }
        List<CharSequence> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText());
            texts.add(((TextView) view).getHint());
        }
        texts.add(view.getContentDescription());
        for (CharSequence t : texts) {
            if (t != null && (ignoreCase ? t.toString().trim().equalsIgnoreCase(target) : t.toString().trim().equals(target))) {
                return true;
            }
        }
        return false;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() == 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private static void dump(View view, int depth, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        for (int i = 0; i < depth; i++) {
            sb.append("  ");
        }
        sb.append(describe(view)).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, sb);
            }
        }
    }

    private static String describe(View view) {
        String name = view.getClass().getName();
        StringBuilder sb = new StringBuilder(name.substring(name.lastIndexOf('.') + 1));
        String id = idName(view);
        if (id != null) {
            sb.append(" id/").append(id);
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (tv.getText() != null && tv.getText().length() > 0) {
                sb.append(" \"").append(tv.getText().toString().replace("\n", "\\n")).append('"');
            } else if (tv.getHint() != null && tv.getHint().length() > 0) {
                sb.append(" hint \"").append(tv.getHint()).append('"');
            }
            if (tv instanceof android.widget.Checkable) {
                sb.append(((android.widget.Checkable) tv).isChecked() ? " [on]" : " [off]");
            }
        }
        if (!view.isEnabled()) {
            sb.append(" (disabled)");
        }
        return sb.toString();
    }

    /** Splits a script line into words; "double quotes" keep spaces. */
    static List<String> split(String line) {
        List<String> words = new ArrayList<>();
        StringBuilder word = null;
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '"') {
                quoted = !quoted;
                if (word == null) {
                    word = new StringBuilder();
                }
            } else if (Character.isWhitespace(c) && !quoted) {
                if (word != null) {
                    words.add(word.toString());
                    word = null;
                }
            } else {
                if (word == null) {
                    word = new StringBuilder();
                }
                word.append(c);
            }
        }
        if (word != null) {
            words.add(word.toString());
        }
        return words;
    }
}
