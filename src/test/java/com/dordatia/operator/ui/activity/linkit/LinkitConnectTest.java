package com.dordatia.operator.ui.activity.linkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.ui.fragment.linkit.LinkitMainFragment;
import com.dordatia.operator.ui.fragment.linkit.WIfiFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.device.LinKitDongle;

/** Connecting to a LinKIT over TCP from LinkitMainActivity's entry and renaming the dongle. */
@RunWith(RobolectricTestRunner.class)
public class LinkitConnectTest {
    private LinkitHost linkit;

    @After
    public void tearDown() throws Exception {
        if (linkit != null) linkit.close();
    }

    @Test
    public void connectsOverTcpAndRenamesTheDongle() throws Exception {
        linkit = new LinkitHost("linkit-fg");
        LinkitMainActivity a = linkit.open("ONLY_LINKIT_TYPE");
        LinkitHost.waitForTop(a, WIfiFragment.class, 5_000);

        linkit.joinWifi("ZELK-0001");
        LinkitMainFragment rename = LinkitHost.waitForTop(a, LinkitMainFragment.class, 20_000);
        EditText name = rename.getView().findViewById(R.id.editView);
        assertEquals("0001", name.getText().toString());

        name.setText("ZELK-ROOF");
        ((com.dordatia.operator.ui.widget.MyToolBar) rename.getView().findViewById(R.id.toolbar)).getTvRightIcon().performClick();
        LinKitDongle dongle = (LinKitDongle) linkit.device.device();
        AppHost.waitFor("the dongle renamed", () -> "ZELK-ROOF".equals(dongle.name()), 10_000);
        AppHost.waitFor("the reconnect advice", () -> linkit.host.shows(a.getString(R.string.dgset_changed_reconnect)), 5_000);
        assertTrue(a.getTopFragment() instanceof LinkitMainFragment);
    }
}
