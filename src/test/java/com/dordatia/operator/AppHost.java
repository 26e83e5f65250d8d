package com.dordatia.operator;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import standin.cloud.CloudServer;
import standin.device.DeviceStandIn;

/**
 * The app in its host for the tests and the start command: the cloud and device stand-ins, the
 * manifest's launcher started through the real Application, the screens it starts followed one by
 * one (results handed back to the screen that asked), the main looper and the app's own threads
 * given time, and what a screen shows drawn into a PNG.
 */
public final class AppHost {

    private static DeviceStandIn device;

    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /** Starts the stand-ins once per JVM and points the app at them (operator.cloud, operator.device.*). */
    public static synchronized void startStandIns() {
        try {
            CloudServer.startShared();
            if (device == null) {
                device = DeviceStandIn.start(DeviceStandIn.device("linkit-fg"), 0);
            }
            // again after a test that ran before the first start, and cleared what it found unset
            if (System.getProperty("operator.device.port") == null) {
                System.setProperty("operator.device.host", "127.0.0.1");
                System.setProperty("operator.device.port", String.valueOf(device.port()));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public AppHost() {
        startStandIns();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity the manifest names as the launcher, as the home screen does. */
    public Activity launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull("the manifest names no launcher", launcher);
        return start(launcher);
    }

    /** Starts the screen an Intent names (its entry in the manifest) on top of the current one. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) {
        Activity top = top();
        if (top != null && !top.isFinishing()) screens.get(screens.size() - 1).pause();
        Class<T> cls;
        try {
            cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        screens.add(controller);
        idle(50);
        return controller.get();
    }

    /** Ends every screen not yet destroyed, top first, as the system does once they are finished. */
    public void destroyAll() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) screens.get(i).pause().stop().destroy();
        }
        idle(20);
    }

    /** The screen on top. */
    public Activity top() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity a = screens.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        return null;
    }

    /**
     * Waits (up to timeoutMs) until some screen starts an activity of class cls, then starts it on
     * top. Intents for other classes started meanwhile are passed over.
     */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T next(Class<T> cls, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            Intent started;
            while ((started = shadowOf(app()).getNextStartedActivity()) != null) {
                if (started.getComponent() != null && cls.getName().equals(started.getComponent().getClassName())) {
                    return (T) start(started);
                }
            }
            idle(20);
        }
        fail("no screen started " + cls.getSimpleName() + " within " + timeoutMs + " ms");
        return null;
    }

    /**
     * The Intent with which some screen started an activity of class cls for a result (earlier
     * requests for other classes are passed over); null when there is none.
     */
    public static Intent startedForResult(Activity any, Class<?> cls) {
        org.robolectric.shadows.ShadowActivity.IntentForResult started;
        while ((started = shadowOf(any).getNextStartedActivityForResult()) != null) {
            if (started.intent.getComponent() != null && cls.getName().equals(started.intent.getComponent().getClassName())) {
                return started.intent;
            }
        }
        return null;
    }

    /**
     * Hands the result that a finished screen set back to the screen below it that started it
     * for a result, as the system does.
     */
    public void returnResult(Activity finished, Activity caller, Intent startedFor) {
        shadowOf(caller).receiveResult(startedFor, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle(50);
    }

    /** Runs the main looper for ms of its clock, in small steps, giving the app's own threads real time too. */
    public static void idle(long ms) {
        long step = 10;
        for (long t = 0; t < ms; t += step) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles until the condition holds; fails after timeoutMs of real time. */
    public static void waitFor(String what, BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            idle(20);
        }
    }

    /** The text a TextView with the given id shows on a screen ("" when it has none). */
    public static String text(Activity a, int id) {
        View v = a.findViewById(id);
        return v instanceof TextView ? String.valueOf(((TextView) v).getText()) : "";
    }

    /** Clicks a view by id on a screen and lets the looper run. */
    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id) + " on " + a.getClass().getSimpleName(), v);
        v.performClick();
        idle(50);
    }

    // ---- walks the tests and the start command share ----

    /** Launcher to the home screen (op.main.MainActivity, after the start's version check and sync). */
    public com.dordatia.operator.main.MainActivity home() {
        launch();
        return next(com.dordatia.operator.main.MainActivity.class, 60_000);
    }

    /** Clicks the entry of a menu list (a RecyclerView of item_main buttons) by its label. */
    public static void clickMenu(Activity a, String label) {
        waitFor("menu entry " + label, () -> menuEntry(a.getWindow().getDecorView(), label) != null, 5_000);
        menuEntry(a.getWindow().getDecorView(), label).performClick();
        idle(50);
    }

    static View menuEntry(View v, String label) {
        // a row of a menu list; the pages of a ViewPager2 are rows of its inner RecyclerView too
        if (v.getParent() instanceof androidx.recyclerview.widget.RecyclerView && v.isShown()
                && !(v.getParent().getParent() instanceof androidx.viewpager2.widget.ViewPager2)) {
            View button = v.findViewById(R.id.itemButton);
            if (button instanceof TextView && label.contentEquals(((TextView) button).getText())) return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = menuEntry(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Home, O&M tab: without a token the login screen opens. */
    public com.dordatia.operator.ui.activity.MainActivity loginScreen() {
        com.dordatia.common.constantandcache.StaticCache.Companion.cleanUserInfo();
        return omTab(home());
    }

    /** Selects the O&M tab of the home screen; returns the login screen it opens. */
    public com.dordatia.operator.ui.activity.MainActivity omTab(com.dordatia.operator.main.MainActivity home) {
        ((androidx.viewpager2.widget.ViewPager2) home.findViewById(R.id.mainViewPager)).setCurrentItem(1, false);
        idle(50);
        return next(com.dordatia.operator.ui.activity.MainActivity.class, 5_000);
    }

    /** The phone on the WiFi network ssid, as WifiManager tells the app. */
    public static void onWifi(String ssid) {
        android.net.wifi.WifiInfo wifi = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID(ssid);
        shadowOf((android.net.wifi.WifiManager) app().getSystemService(android.content.Context.WIFI_SERVICE)).setConnectionInfo(wifi);
    }

    /** Types into an EditText by id. */
    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        idle(20);
    }

    /**
     * From the launcher, logged out: home, O&M tab, log in on the login screen and hand its result
     * back to the home screen; returns the home screen (on the O&M tab when the login succeeded).
     */
    public com.dordatia.operator.main.MainActivity logIn(String email, String password) {
        com.dordatia.common.constantandcache.StaticCache.Companion.cleanUserInfo();
        com.dordatia.operator.main.MainActivity home = home();
        com.dordatia.operator.ui.activity.MainActivity login = omTab(home);
        type(login, R.id.login_account_et, email);
        type(login, R.id.login_pwd_et, password);
        click(login, R.id.login_tv);
        waitFor("the login screen to close", login::isFinishing, 20_000);
        returnResult(login, home, login.getIntent());
        return home;
    }

    /** Whether a TextView of the top screen, its dialogs or the last toast shows text containing s. */
    public boolean shows(String s) {
        Activity a = top();
        for (View root : windowRoots()) {
            if (root.getVisibility() == View.VISIBLE && (a == null || belongsTo(root, a) || root == a.getWindow().getDecorView())
                    && containsText(root, s)) return true;
        }
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast != null && toast.getView() != null && toastText(toast.getView(), s);
    }

    private static boolean toastText(View v, String s) {
        if (v instanceof TextView && String.valueOf(((TextView) v).getText()).contains(s)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (toastText(((ViewGroup) v).getChildAt(i), s)) return true;
            }
        }
        return false;
    }

    public static boolean containsText(View v, String s) {
        if (v instanceof TextView && v.isShown() && String.valueOf(((TextView) v).getText()).contains(s)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (containsText(((ViewGroup) v).getChildAt(i), s)) return true;
            }
        }
        return false;
    }

    /** The RecyclerView with this id that a screen shows (in its dialogs first, then in its own window). */
    public static androidx.recyclerview.widget.RecyclerView list(Activity a, int id) {
        View found = shown(a, id);
        assertNotNull("no list " + a.getResources().getResourceEntryName(id), found);
        return (androidx.recyclerview.widget.RecyclerView) found;
    }

    /** The shown view with this id on a screen: in its dialogs (top-most first), then in its own window. */
    public static View shown(Activity a, int id) {
        List<View> roots = windowRoots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            if (root.getVisibility() != View.VISIBLE || !(belongsTo(root, a) || root == a.getWindow().getDecorView())) continue;
            View found = shownWithId(root, id);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the shown view with this id on the top screen or its dialogs. */
    public void tap(int id) {
        Activity a = top();
        View v = shown(a, id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id) + " shown on " + a.getClass().getSimpleName(), v);
        v.performClick();
        idle(50);
    }

    /** Clicks the row of a list that shows the text. */
    public static void clickRowWithText(androidx.recyclerview.widget.RecyclerView list, String text) {
        waitFor("a row with " + text, () -> rowWithText(list, text) != null, 5_000);
        rowWithText(list, text).performClick();
        idle(50);
    }

    private static View rowWithText(androidx.recyclerview.widget.RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (containsText(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static View shownWithId(View v, int id) {
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownWithId(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until the list shows at least n rows (a list's shown empty view is no row). */
    public static void waitForRows(androidx.recyclerview.widget.RecyclerView list, int n, long timeoutMs) {
        waitFor(n + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= n
                && !(list.getAdapter() instanceof BaseQuickAdapter && ((BaseQuickAdapter<?, ?>) list.getAdapter()).hasEmptyView())
                && list.findViewHolderForAdapterPosition(n - 1) != null, timeoutMs);
    }

    /** Clicks row position of a list, or the view childId inside it (0: the row itself). */
    public static void clickRow(androidx.recyclerview.widget.RecyclerView list, int position, int childId) {
        waitForRows(list, position + 1, 10_000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        View target = childId == 0 ? row : row.findViewById(childId);
        assertNotNull("no view " + childId + " in row " + position, target);
        target.performClick();
        idle(50);
    }

    // ---- pictures ----

    /**
     * Draws what the top screen shows, with the dialogs over it, into target/screens/name.png
     * (Robolectric's native graphics draw the views).
     */
    public File png(String name) {
        Activity a = top();
        assertNotNull("no screen is shown", a);
        View decor = a.getWindow().getDecorView();
        int w = decor.getWidth();
        int h = decor.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (View root : windowRoots()) {
            if (root == decor || root.getVisibility() != View.VISIBLE || root.getWidth() == 0) continue;
            if (!belongsTo(root, a)) continue;
            ViewGroup.LayoutParams lp = root.getLayoutParams();
            if (lp instanceof WindowManager.LayoutParams
                    && (((WindowManager.LayoutParams) lp).flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor((int) (((WindowManager.LayoutParams) lp).dimAmount * 255) << 24);
            }
            int save = canvas.save();
            canvas.translate((w - root.getWidth()) / 2f, (h - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        File out = new File("target/screens", name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private static boolean belongsTo(View root, Activity a) {
        android.content.Context c = root.getContext();
        while (c instanceof android.content.ContextWrapper) {
            if (c == a) return true;
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return false;
    }

    /** The shown windows of a screen, its own first, then its dialogs bottom first. */
    public static List<View> roots(Activity a) {
        List<View> out = new ArrayList<>();
        out.add(a.getWindow().getDecorView());
        for (View root : windowRoots()) {
            if (root != out.get(0) && root.getVisibility() == View.VISIBLE && belongsTo(root, a)) out.add(root);
        }
        return out;
    }

    /** The root views of all windows, bottom first (WindowManagerGlobal keeps them). */
    @SuppressWarnings("unchecked")
    private static List<View> windowRoots() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            return new ArrayList<>();
        }
    }
}
