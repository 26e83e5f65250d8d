/*
 * Robolectric tests of the portfolio's Personal tab, reached through ManagementTest.portfolio and
 * then page index 2 of the screen's pager. They check the profile and logout, the password change
 * through the g3 change-password screen, and the hidden delete entry. The password test edits the
 * operator's record in the shared cloud store and restores the saved value in finally. After each
 * test, @After destroys the host's activities and then clears the cached user info.
 */
package com.dordatia.operator.management_toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.viewpager2.widget.ViewPager2;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.g3.ui.activity.ChangePasswordActivity;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.cloud.CloudServer;

/**
 * The portfolio's Personal tab: the profile from /user/profile (name, role, e-mail),
 * server and version; logging out clears the session; the password is changed (g3
 * ChangePasswordActivity, /user/updatePassword); "delete account" is offered only in the CN build.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {
    private AppHost host;

    @After
    public void loggedOut() {
        if (host != null) host.destroyAll();
        StaticCache.Companion.cleanUserInfo();
    }

    @Test
    public void theProfileShowsAndLogOutEndsTheSession() {
        host = new AppHost();
        ManagementActivity m = ManagementTest.portfolio(host, "operator@example.com", "operator123");
        ((ViewPager2) m.findViewById(R.id.viewPager2)).setCurrentItem(2, false);
        // The profile comes from the server, so the test waits for the e-mail; the role and
        // version are then checked with no wait of their own.
        AppHost.waitFor("the profile", () -> host.shows("operator@example.com"), 10_000);
        assertTrue(host.shows("CUSTOMER_ADMIN"));
        assertTrue(host.shows("V1.1.31.21"));

        host.tap(R.id.setting_item_quit);
        // The token is read right after the tap, with no wait, so the quit item must clear the
        // session before the tap returns.
        assertNull(StaticCache.Companion.getToken());
    }

    /**
     * Shared by the password and delete tests: logs in as the operator, turns to the Personal tab
     * and waits until the profile's e-mail is shown.
     */
    private static ManagementActivity personalTab(AppHost host) {
        ManagementActivity m = ManagementTest.portfolio(host, "operator@example.com", "operator123");
        ((ViewPager2) m.findViewById(R.id.viewPager2)).setCurrentItem(2, false);
        AppHost.waitFor("the profile", () -> host.shows("operator@example.com"), 10_000);
        return m;
    }

    @Test
    public void thePasswordIsChanged() {
        host = new AppHost();
        JsonObject operator = CloudServer.shared().store().find("users", "id", "u-1");
        // The stored password is kept before anything changes, so that finally can write it back
        // whether the test passes or not.
        String password = operator.get("password").getAsString();
        try {
            personalTab(host);
            host.tap(R.id.tv_change_password);
            ChangePasswordActivity change = host.next(ChangePasswordActivity.class, 5_000);
            AppHost.type(change, R.id.new_password_et, "operator456");
            AppHost.type(change, R.id.confirm_password_et, "operator456");
            AppHost.click(change, R.id.update_password_tv);
            // MD5 of operator456; the change ends the session
            AppHost.waitFor("the new password", () -> !password.equals(operator.get("password").getAsString()), 10_000);
            // the screen ends the session and closes: wait for it, or it lands in a later test
            AppHost.waitFor("the screen's logout", change::isFinishing, 10_000);
            // The store holds the lowercase hex MD5 of the new password, so the expected value is
            // hashed and lowercased the same way.
            assertEquals(com.dordatia.g3.common.MD5Util.MD5("operator456").toLowerCase(), operator.get("password").getAsString());
        } finally {
            operator.addProperty("password", password);
        }
    }

    @Test
    public void deletingTheAccountIsNotOfferedInThisBuild() {
        host = new AppHost();
        ManagementActivity m = personalTab(host);
        View delete = m.findViewById(R.id.deleteAccount);
        // GONE, not just invisible: the entry takes no space in this build.
        assertEquals(View.GONE, delete.getVisibility());
    }
}
