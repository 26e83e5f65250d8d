/*
 * Tests the account flows started from the login screen, against CloudServer's shared store. One
 * test registers with an SN returned by QrScanActivity, one resets a password with the code found
 * in the store's outbox, and one changes the password from a logged-in session. Each test ends by
 * calling assertLogsIn with the new credentials on a fresh AppHost, after the cached user info has
 * been cleared.
 */
package com.dordatia.operator.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import androidx.viewpager2.widget.ViewPager2;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.g3.ui.activity.ChangePasswordActivity;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.cloud.CloudServer;

/**
 * The account jobs of the login screen: register with a device SN (typed or scanned),
 * reset a forgotten password with the e-mailed code, change the password; each then logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Only the registration test stores its host here. The other two tests use a local AppHost, so
     * loggedOut does not destroy their screens.
     */
    private AppHost host;

    @After
    public void loggedOut() {
        // the scanner's camera is let go with its screen
        if (host != null) host.destroyAll();
        // Cached user info and the token are cleared after every test, so no session leaks into
        // the next one.
        StaticCache.Companion.cleanUserInfo();
    }

    /**
     * Logs in on a new host. Success means the pager sits on page 1 and a token is cached.
     */
    private static void assertLogsIn(String email, String password) {
        AppHost host = new AppHost();
        com.dordatia.operator.main.MainActivity home = host.logIn(email, password);
        assertEquals(1, ((ViewPager2) home.findViewById(R.id.mainViewPager)).getCurrentItem());
        assertNotNull(StaticCache.Companion.getToken());
    }

    @Test
    public void registerWithTheScannedSnOfAGatewayThenLogIn() {
        host = new AppHost();
        AppHost.click(host.loginScreen(), R.id.sign_up_tv);
        NewRegisterActivity register = host.next(NewRegisterActivity.class, 5_000);

        // the SN from the QR scanner (the phone has a camera), its code handed to the scanner's listener
        shadowOf(AppHost.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        AppHost.click(register, R.id.scanTV);
        // Returns the intent that register started for QrScanActivity; the host then starts it so
        // the test gets the instance.
        Intent scan = AppHost.startedForResult(register, QrScanActivity.class);
        QrScanActivity qr = host.start(scan);
        // The code goes straight to the scanner's listener, with null as the second argument. The
        // scanner must finish right after.
        qr.onQRCodeRead("FG21030005", null);
        assertTrue(qr.isFinishing());
        // The scanner's result goes back to register under the same request, which fills the SN
        // field.
        host.returnResult(qr, register, scan);
        assertEquals("FG21030005", AppHost.text(register, R.id.snET));

        AppHost.type(register, R.id.emailET, "new.installer@example.com");
        AppHost.type(register, R.id.pwdET, "install1");
        AppHost.type(register, R.id.confirmPwdET, "install1");
        AppHost.click(register, R.id.signUPTV);
        // Registration is judged only by the "registered" text, which is polled for up to 10
        // seconds.
        AppHost.waitFor("the registration", () -> host.shows(register.getString(R.string.registered)), 10_000);

        // Clears what registration cached, so that assertLogsIn has to log in with the new
        // account.
        StaticCache.Companion.cleanUserInfo();
        assertLogsIn("new.installer@example.com", "install1");
    }

    @Test
    public void aForgottenPasswordIsResetWithTheEmailedCode() {
        AppHost host = new AppHost();
        AppHost.click(host.loginScreen(), R.id.tv_forgot_pwd);
        ForgotPasswordActivity forgot = host.next(ForgotPasswordActivity.class, 5_000);
        AppHost.type(forgot, R.id.emailET, "customer@example.com");
        AppHost.click(forgot, R.id.sendTV);
        // Polls the outbox until a code has been recorded for this address.
        AppHost.waitFor("the e-mailed code", () -> code("customer@example.com") != null, 10_000);

        // The same lookup runs again and returns the newest code for the address.
        AppHost.type(forgot, R.id.codeET, code("customer@example.com"));
        AppHost.type(forgot, R.id.pwdET, "renewed1");
        AppHost.type(forgot, R.id.confirmPwdET, "renewed1");
        AppHost.click(forgot, R.id.changePasswordTV);
        AppHost.waitFor("the reset", () -> host.shows(forgot.getString(R.string.login_password_reset_success)), 10_000);

        assertLogsIn("customer@example.com", "renewed1");
    }

    @Test
    public void theChangedPasswordLogsIn() {
        AppHost host = new AppHost();
        Activity home = host.logIn("sub@example.com", "sub12345");
        ChangePasswordActivity change = host.start(new Intent(home, ChangePasswordActivity.class));
        AppHost.type(change, R.id.new_password_et, "changed1");
        AppHost.type(change, R.id.confirm_password_et, "changed1");
        AppHost.click(change, R.id.update_password_tv);
        // The change screen finishing marks the end of the request.
        AppHost.waitFor("the change", change::isFinishing, 10_000);
        // the change ends the session: the login screen, opened to log in again
        Intent login = shadowOf(AppHost.app()).getNextStartedActivity();
        assertTrue(login.getBooleanExtra("logout", false));

        StaticCache.Companion.cleanUserInfo();
        assertLogsIn("sub@example.com", "changed1");
    }

    /** The code the cloud stand-in e-mailed last to this address. */
    private static String code(String email) {
        List<JsonObject> outbox = CloudServer.shared().store().all("outbox");
        // Walks the outbox from the end, so the latest entry wins. With two codes sent to one
        // address, the second is returned; with none, the result is null.
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (email.equals(outbox.get(i).get("email").getAsString())) return outbox.get(i).get("code").getAsString();
        }
        return null;
    }
}
