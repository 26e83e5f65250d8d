/*
 * Walks the app by touch from the launcher on a 360 x 740 dp phone: home to settings and language,
 * the firmware and scan menu entries while logged out, the login tab with forgot password and
 * login, then the portfolio and firmware entries while logged in. Each arrival goes through seen,
 * which fails on any faulty control, and each touch goes through ScreenCheck.touch, which fails
 * when the touch misses. One host and one home activity serve the whole walk, so the steps depend
 * on their order.
 */
package com.dordatia.operator;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.main.MainActivity;
import com.dordatia.operator.management_toolbox.ManagementActivity;
import com.dordatia.operator.mvp.download_upgrade_firmware.FirmwareActivity;
import com.dordatia.operator.mvp.installer_upgrade_firmware.InstallerFirmwareActivity;
import com.dordatia.operator.ui.activity.AppIndexSettingActivity;
import com.dordatia.operator.ui.activity.AppSelectLangActivity;
import com.dordatia.operator.ui.activity.ForgotPasswordActivity;
import com.dordatia.operator.ui.activity.ScanDevicesActivity;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The ways in from the start on a phone of 360 x 740 dp, by touch: on each screen within three touches
 * of the launcher every control shows with a size, on the screen, and the touches reach theirs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class TouchWalkTest {

    @After
    public void loggedOut() {
        // Each test leaves the cached user cleared, so the next one starts logged out.
        StaticCache.Companion.cleanUserInfo();
    }

    @Test
    public void eachControlOnTheWayInCanBeSeenAndTouched() {
        AppHost host = new AppHost();
        // Cleared before the walk as well, so the first firmware entry leads to
        // InstallerFirmwareActivity; after login the same entry is expected to lead to
        // FirmwareActivity.
        StaticCache.Companion.cleanUserInfo();
        MainActivity home = seen(host.home());
        ScreenCheck.touch(home, R.id.appSetting);
        ScreenCheck.touch(seen(host.next(AppIndexSettingActivity.class, 5_000)), R.id.selectLangRL);
        seen(host.next(AppSelectLangActivity.class, 5_000));

        touchMenu(home, R.string.common_firmware);
        seen(host.next(InstallerFirmwareActivity.class, 5_000));
        touchMenu(home, R.string.main_scan_devices);
        seen(host.next(ScanDevicesActivity.class, 5_000));

        // The second tab of the home screen's tab layout is expected to open the login screen.
        ScreenCheck.touch(((TabLayout) home.findViewById(R.id.mainTabLayout)).getTabAt(1).view);
        com.dordatia.operator.ui.activity.MainActivity login = seen(host.next(com.dordatia.operator.ui.activity.MainActivity.class, 5_000));
        ScreenCheck.touch(login, R.id.tv_forgot_pwd);
        seen(host.next(ForgotPasswordActivity.class, 5_000));
        // The login screen is still in use after forgot password opened over it, so the
        // credentials are typed into it.
        AppHost.type(login, R.id.login_account_et, "operator@example.com");
        AppHost.type(login, R.id.login_pwd_et, "operator123");
        ScreenCheck.touch(login, R.id.login_tv);
        AppHost.waitFor("the login screen to close", login::isFinishing, 20_000);
        // Hands the login's intent back to home as its result, so home is logged in before the
        // portfolio and firmware entries are touched.
        host.returnResult(login, home, login.getIntent());

        touchMenu(home, R.string.ess_my_portfolio);
        seen(host.next(ManagementActivity.class, 10_000));
        touchMenu(home, R.string.common_firmware);
        seen(host.next(FirmwareActivity.class, 5_000));
    }

    /** Lets the screen settle and fails on a control of it that is 0 px, off the screen or without word or picture. */
    private static <T extends Activity> T seen(T screen) {
        AppHost.idle(1_000);
        // An empty list is expected; the message names the screen whose controls failed.
        assertEquals(screen.getClass().getSimpleName(), new ArrayList<String>(), ScreenCheck.faults(screen));
        return screen;
    }

    private static void touchMenu(Activity a, int label) {
        String text = a.getString(label);
        // The entry may appear only after the menu settles, so it is polled for up to 5 s, then
        // looked up again to touch it.
        AppHost.waitFor("menu entry " + text, () -> AppHost.menuEntry(a.getWindow().getDecorView(), text) != null, 5_000);
        ScreenCheck.touch(AppHost.menuEntry(a.getWindow().getDecorView(), text));
    }
}
