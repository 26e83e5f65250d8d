/*
 * Tests the login screen reached without a token, and the logout from the home screen. The first
 * test walks through the e-mail format check, the password length check and the offline check,
 * each before a request is sent, and then a wrong password that the server refuses. The second
 * logs in, checks that the O&M page and the logout button are shown, and logs out. After each test
 * the screens and the cached user info are cleared.
 */
package com.dordatia.operator.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import androidx.viewpager2.widget.ViewPager2;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The O&M tab's login: without a token the login screen opens; its checks before the request
 * (network, e-mail, password length), the server's answer to a wrong password, then a login (MD5
 * password to /user/app/signin) that returns to the O&M tab, and the logout.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private AppHost host;

    @After
    public void loggedOut() {
        if (host != null) host.destroyAll();
        StaticCache.Companion.cleanUserInfo();
    }

    /**
     * Fills both fields and taps login, so each call re-runs every check on new input.
     */
    private static void tryLogin(MainActivity login, String account, String password) {
        AppHost.type(login, R.id.login_account_et, account);
        AppHost.type(login, R.id.login_pwd_et, password);
        AppHost.click(login, R.id.login_tv);
    }

    @Test
    public void theChecksRefuseBeforeTheRequestAndTheServerRefusesAWrongPassword() {
        host = new AppHost();
        MainActivity login = host.loginScreen();
        String badEmail = login.getString(R.string.error_email_format_incorrect);

        // An empty account and an address without a top-level domain both get the format error.
        tryLogin(login, "", "operator123");
        assertTrue(host.shows(badEmail));
        tryLogin(login, "operator@example", "operator123");
        assertTrue(host.shows(badEmail));
        // A five-character password fails the length check even with a valid address.
        tryLogin(login, "operator@example.com", "12345");
        assertTrue(host.shows(login.getString(R.string.error_password_length_error)));

        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored after the offline case.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network makes the screen treat the phone as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        tryLogin(login, "operator@example.com", "operator123");
        assertTrue(host.shows(login.getString(R.string.error_msg_need_internet)));
        shadowOf(cm).setActiveNetworkInfo(network);

        // This password passes every local check, so it reaches the server. The screen must stay
        // open and no token must be cached.
        tryLogin(login, "operator@example.com", "wrong-password");
        AppHost.waitFor("the server's answer", () -> host.shows("Incorrect user name or password"), 10_000);
        assertFalse(login.isFinishing());
        assertNull(StaticCache.Companion.getToken());
    }

    @Test
    public void aLoginReturnsToTheOmTabAndLogoutLeavesIt() {
        host = new AppHost();
        com.dordatia.operator.main.MainActivity home = host.logIn("operator@example.com", "operator123");
        ViewPager2 pager = home.findViewById(R.id.mainViewPager);
        // Page 1 of the pager is the O&M tab that the login returns to.
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(StaticCache.Companion.getToken());
        assertEquals(View.VISIBLE, home.findViewById(R.id.logoutBtn).getVisibility());

        // Logging out clears the token and moves the pager back to page 0.
        AppHost.click(home, R.id.logoutBtn);
        assertNull(StaticCache.Companion.getToken());
        assertEquals(0, pager.getCurrentItem());
    }
}
