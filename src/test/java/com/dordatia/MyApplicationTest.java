/*
 * Robolectric tests of MyApplication. onCreate builds the bearer token from the token saved in
 * SPUtils. The NetWorkStateReceiver for CONNECTIVITY_ACTION stays registered while at least one
 * activity exists and goes when the count falls to zero. Screens derived from KeepScreenOnActivity
 * set FLAG_KEEP_SCREEN_ON on their window.
 */
package com.dordatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.net.ConnectivityManager;
import android.view.WindowManager;

import com.dordatia.g3.common.SPUtils;
import com.dordatia.g3.receiver.NetWorkStateReceiver;
import com.dordatia.operator.common.CommonUtil;
import com.dordatia.operator.common.Constant;
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity;
import com.dordatia.operator.ui.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/**
 * The manifest's application: it starts with the saved token, and the screens keep it informed of
 * the network only while one of them exists.
 */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /**
     * Concrete subclasses give Robolectric something to build from the base activities; they add
     * nothing of their own.
     */
    public static class PlainScreen extends BaseActivity {
    }

    public static class DeviceScreen extends KeepScreenOnActivity {
    }

    private static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    private static boolean networkReceiverRegistered() {
        // Matches by receiver type and by the connectivity action, so another receiver with a
        // similar filter does not count.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app()).getRegisteredReceivers()) {
            BroadcastReceiver receiver = wrapper.getBroadcastReceiver();
            if (receiver instanceof NetWorkStateReceiver
                    && wrapper.getIntentFilter().hasAction(ConnectivityManager.CONNECTIVITY_ACTION)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startsWithTheTokenSavedAtTheLastLogin() {
        SPUtils.put(app(), Constant.USER_TOKEN, "saved-token");

        // Robolectric creates the application before the test body runs, so onCreate is called
        // again to read the token stored just above.
        app().onCreate();

        // The saved value is read back with the "Bearer " prefix in front.
        assertEquals("Bearer saved-token", CommonUtil.getStringToken());
    }

    @Test
    public void theNetworkReceiverIsRegisteredWhileAScreenExists() {
        assertFalse(networkReceiverRegistered());

        ActivityController<PlainScreen> first = Robolectric.buildActivity(PlainScreen.class).setup();
        ActivityController<PlainScreen> second = Robolectric.buildActivity(PlainScreen.class).setup();
        assertEquals(2, app().getActivityCount());
        assertTrue(networkReceiverRegistered());

        // With one of the two screens destroyed the count is 1, so the receiver must still be
        // registered.
        first.pause().stop().destroy();
        assertTrue(networkReceiverRegistered());

        second.pause().stop().destroy();
        assertEquals(0, app().getActivityCount());
        // Only the destroy that brings the count to 0 unregisters it.
        assertFalse(networkReceiverRegistered());
    }

    @Test
    public void deviceScreensKeepTheDisplayOn() {
        DeviceScreen screen = Robolectric.buildActivity(DeviceScreen.class).setup().get();

        int flags = screen.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }
}
