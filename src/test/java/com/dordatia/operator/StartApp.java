package com.dordatia.operator;

import android.app.Activity;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.main.MainActivity;
import com.dordatia.operator.mvp.download_upgrade_firmware.FirmwareActivity;
import com.dordatia.operator.mvp.installer_upgrade_firmware.InstallerFirmwareActivity;
import com.dordatia.operator.mvp.sync_data.SyncDataActivity;
import com.dordatia.operator.ui.activity.AppIndexSettingActivity;
import com.dordatia.operator.ui.activity.AppSelectLangActivity;
import com.dordatia.operator.ui.activity.ForgotPasswordActivity;
import com.dordatia.operator.ui.activity.GPRSGatewayActivity;
import com.dordatia.operator.ui.activity.NewRegisterActivity;
import com.dordatia.operator.ui.activity.NoInternetActivity;
import com.dordatia.operator.ui.activity.ScanDevicesActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The start command (README): starts the app in its host - the manifest's launcher through the real
 * Application, with the cloud and device stand-ins running - walks to the screens named by the
 * system property "screen" (comma-separated; "all" for every walk below; default "home") and saves
 * what each shows as target/screens/&lt;name&gt;.png:
 *
 * <pre>mvn -B -ntp test -Dtest=StartApp -Dscreen=home,login,settings</pre>
 *
 * Its name keeps it out of the plain test run (Robolectric's native graphics, which draw the
 * pictures, exist for Linux on x86_64 only); the walks themselves are the jobs' tests' paths.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartApp {

    /** The walks by screen name, each from the launcher. */
    static final Map<String, Consumer<AppHost>> WALKS = new LinkedHashMap<>();

    static {
        WALKS.put("splash", host -> {
            // once the start's checks have answered, the splash fades out (2 s) to the home screen;
            // Robolectric's choreographer runs a fade's frames at once (each frame moves the clock)
            // unless paused: paused, the frames come with the looper's clock and the splash stays
            ShadowChoreographer.setPaused(true);
            Activity splash = host.launch();
            AppHost.waitFor("the splash screen", () -> host.top() == splash
                    && splash.findViewById(R.id.layout_splash).getWidth() > 0, 5_000);
        });
        WALKS.put("home", AppHost::home);
        WALKS.put("no-internet", host -> {
            // the cloud is out of reach: the start's sync fails
            String cloud = System.getProperty("operator.cloud");
            System.setProperty("operator.cloud", "http://127.0.0.1:9");
            try {
                host.launch();
                host.next(NoInternetActivity.class, 60_000);
            } finally {
                System.setProperty("operator.cloud", cloud);
            }
        });
        WALKS.put("login", AppHost::loginScreen);
        WALKS.put("login-check", host -> {
            Activity login = host.loginScreen();
            AppHost.type(login, R.id.login_account_et, "operator");
            AppHost.click(login, R.id.login_tv);
        });
        WALKS.put("register", host -> {
            AppHost.click(host.loginScreen(), R.id.sign_up_tv);
            host.next(NewRegisterActivity.class, 5_000);
        });
        WALKS.put("forgot-password", host -> {
            AppHost.click(host.loginScreen(), R.id.tv_forgot_pwd);
            host.next(ForgotPasswordActivity.class, 5_000);
        });
        WALKS.put("om", host -> host.logIn("operator@example.com", "operator123"));
        WALKS.put("settings", host -> {
            AppHost.click(host.home(), R.id.appSetting);
            host.next(AppIndexSettingActivity.class, 5_000);
        });
        WALKS.put("language", host -> {
            AppHost.click(host.home(), R.id.appSetting);
            AppHost.click(host.next(AppIndexSettingActivity.class, 5_000), R.id.selectLangRL);
            host.next(AppSelectLangActivity.class, 5_000);
        });
        WALKS.put("sync", host -> {
            AppHost.click(host.home(), R.id.appSetting);
            AppHost.click(host.next(AppIndexSettingActivity.class, 5_000), R.id.syncRL);
            Activity sync = host.next(SyncDataActivity.class, 5_000);
            AppHost.waitFor("the sync to end", () -> "100%".equals(AppHost.text(sync, R.id.progressTV)), 60_000);
        });
        WALKS.put("installer-firmware", host -> {
            MainActivity home = host.home();
            AppHost.clickMenu(home, home.getString(R.string.common_firmware));
            host.next(InstallerFirmwareActivity.class, 5_000);
            AppHost.idle(2_000);
        });
        WALKS.put("firmware", host -> {
            MainActivity home = host.logIn("operator@example.com", "operator123");
            AppHost.clickMenu(home, home.getString(R.string.common_firmware));
            host.next(FirmwareActivity.class, 5_000);
            AppHost.idle(2_000);
        });
        WALKS.put("scan-devices", host -> {
            MainActivity home = host.home();
            AppHost.clickMenu(home, home.getString(R.string.main_scan_devices));
            host.next(ScanDevicesActivity.class, 5_000);
        });
        WALKS.put("gateway", host -> {
            MainActivity home = host.logIn("operator@example.com", "operator123");
            ((androidx.viewpager2.widget.ViewPager2) home.findViewById(R.id.mainViewPager)).setCurrentItem(0, false);
            AppHost.clickMenu(home, home.getString(R.string.main_scan_devices));
            Activity scan = host.next(ScanDevicesActivity.class, 5_000);
            AppHost.type(scan, R.id.searchSNET, "FG21030001");
            AppHost.click(scan, R.id.nextTV);
            host.next(GPRSGatewayActivity.class, 5_000);
            AppHost.idle(2_000);
        });
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> screens() {
        String asked = System.getProperty("screen", "home");
        List<Object[]> out = new ArrayList<>();
        for (String name : "all".equals(asked) ? WALKS.keySet().toArray(new String[0]) : asked.split(",")) {
            out.add(new Object[] {name.trim()});
        }
        return out;
    }

    private final String screen;

    public StartApp(String screen) {
        this.screen = screen;
    }

    /** Each walk starts logged out, as the app does after a fresh install. */
    @After
    public void loggedOut() {
        StaticCache.Companion.cleanUserInfo();
    }

    @Test
    public void walkAndDraw() {
        Consumer<AppHost> walk = WALKS.get(screen);
        if (walk == null) throw new IllegalArgumentException("no walk named " + screen + "; walks: " + WALKS.keySet());
        AppHost host = new AppHost();
        walk.accept(host);
        File png = host.png(screen);
        System.out.println("StartApp: " + screen + " -> " + png.getAbsolutePath());
        // each view's place and size beside the picture, and what a user can't see or reach
        try {
            java.nio.file.Files.writeString(new File("target/screens", screen + ".txt").toPath(), ScreenCheck.dump(host.top()));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (String fault : ScreenCheck.faults(host.top())) System.out.println("StartApp: " + screen + ": control " + fault);
    }
}
