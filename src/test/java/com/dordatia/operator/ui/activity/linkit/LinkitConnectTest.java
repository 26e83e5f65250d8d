/*
 * Drives LinkitMainActivity from its entry against the device that LinkitHost starts, once over
 * WiFi and TCP and once through the BLE list. Each test keeps its LinkitHost in the field, so
 * tearDown can close it even when an assertion fails. Steps follow the fragment on top of the
 * activity's stack, and the timeouts widen where a connection has to be made.
 */
package com.dordatia.operator.ui.activity.linkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.widget.EditText;
import android.widget.TextView;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.mvp.linkit.ble_connect.BleConnectFragment;
import com.dordatia.operator.mvp.linkit.ble_list.LinKitBleListFragment;
import com.dordatia.operator.ui.fragment.linkit.LcdLessMainFragment;
import com.dordatia.operator.ui.fragment.linkit.LinkitMainFragment;
import com.dordatia.operator.ui.fragment.linkit.WIfiFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.device.DeviceStandIn;
import standin.device.LinKitDongle;
import standin.device.ble.BleFront;

/** Connecting to a LinKIT over TCP or BLE from LinkitMainActivity's entry and renaming the dongle. */
@RunWith(RobolectricTestRunner.class)
public class LinkitConnectTest {
    /**
     * Set by each test before anything can fail. JUnit makes a new instance for each test, so a
     * value never carries over between tests.
     */
    private LinkitHost linkit;

    @After
    public void tearDown() throws Exception {
        // Stays null if the LinkitHost constructor throws, and then there is nothing to close.
        if (linkit != null) linkit.close();
    }

    @Test
    public void connectsOverTcpAndRenamesTheDongle() throws Exception {
        linkit = new LinkitHost("linkit-fg");
        // With this start type, the first screen waited for is WIfiFragment, the page that waits
        // for the phone to join the dongle's network.
        LinkitMainActivity a = linkit.open("ONLY_LINKIT_TYPE");
        LinkitHost.waitForTop(a, WIfiFragment.class, 5_000);

        // Joining the network is what moves the flow on. The connection and login can take a
        // while, hence the 20-second wait for the rename screen that follows.
        linkit.joinWifi("ZELK-0001");
        LinkitMainFragment rename = LinkitHost.waitForTop(a, LinkitMainFragment.class, 20_000);
        EditText name = rename.getView().findViewById(R.id.editView);
        // Only 0001 is expected here, not the whole SSID ZELK-0001 that was joined.
        assertEquals("0001", name.getText().toString());

        // The new name is typed in full. The toolbar's right icon then sends it.
        name.setText("ZELK-ROOF");
        ((com.dordatia.operator.ui.widget.MyToolBar) rename.getView().findViewById(R.id.toolbar)).getTvRightIcon().performClick();
        LinKitDongle dongle = (LinKitDongle) linkit.device.device();
        // The name is read back from the dongle object itself, so the check passes only once the
        // rename has reached the device, not just the screen.
        AppHost.waitFor("the dongle renamed", () -> "ZELK-ROOF".equals(dongle.name()), 10_000);
        AppHost.waitFor("the reconnect advice", () -> linkit.host.shows(a.getString(R.string.dgset_changed_reconnect)), 5_000);
        // After the advice is shown, the rename screen is still the one on top.
        assertTrue(a.getTopFragment() instanceof LinkitMainFragment);
    }

    /** The BLE list finds the dongle (its BLE name starts with CPLK), connects and logs in; the inverter's home opens. */
    @Test
    public void connectsOverBleFromTheList() throws Exception {
        linkit = new LinkitHost("linkit-inv");
        LinKitDongle dongle = (LinKitDongle) DeviceStandIn.device("linkit-inv");
        // Puts the dongle behind a Bluetooth address so the BLE side can reach it.
        BluetoothDevice remote = BleFront.attach("C8:47:8C:00:12:01", dongle);
        // The Bluetooth name must start with CPLK for the list to offer this device.
        shadowOf(remote).setName("CPLK-0001");
        // Advertising is what makes the device show up in the list's scan.
        BleFront.advertise(remote);

        LinkitMainActivity a = linkit.open("ONLY_LCDLESS_TYPE");
        LinKitBleListFragment list = LinkitHost.waitForTop(a, LinKitBleListFragment.class, 5_000);
        AppHost.clickRowWithText(list.getView().findViewById(R.id.blelist_recylerview), "CPLK-0001");
        // The connect screen is passed through first. Reaching home can take up to 30 seconds
        // while the link and login finish.
        LinkitHost.waitForTop(a, BleConnectFragment.class, 5_000);
        LcdLessMainFragment home = LinkitHost.waitForTop(a, LcdLessMainFragment.class, 30_000);
        // A non-empty serial number shows that data was read from the inverter after the home
        // screen opened.
        AppHost.waitFor("the inverter's serial number", () -> !((TextView) home.getView().findViewById(R.id.tv_sn)).getText().toString().isEmpty(), 10_000);
    }
}
