/*
 * Checks that the More menu of the inverter screen is gated by a digit-pad password and then leads
 * to a choice that writes register 0x2700 of inverter 1. The JUnit rule connects through the
 * dongle gateway and hands its InverterStandIns to the field, and type() presses digit buttons
 * found by their text. A wrong code leaves isSuperAdministrator null and the dialog open; the
 * right one sets it to false and opens a separate AlertDialog.
 */
package com.dordatia.operator.smart_link.ui.inv;

import static com.dordatia.operator.smart_link.ui.inv.InverterStandIns.findText;
import static com.dordatia.operator.smart_link.ui.inv.InverterStandIns.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.dordatia.operator.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import standin.device.Inverter;

/**
 * Switching the device type (register 0x2700) from the inverter screen: behind the password
 * (the inverter's installer password), then a choice of the register's values, written to the
 * inverter.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTypeSwitchTest {
    private InverterStandIns standIns;
    @Rule
    public final TestRule connected = InverterStandIns.dg(1, s -> standIns = s);

    private static void type(Dialog dialog, String digits) {
        for (char c : digits.toCharArray()) {
            findText(dialog.getWindow().getDecorView(), String.valueOf(c)).performClick();
        }
        // Runs the work the clicks posted to the main looper, so the dialog's answer is in place
        // before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void writesTheChosenDeviceTypeAfterThePassword() throws Exception {
        InvMainActivity activity = Robolectric.buildActivity(InvMainActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.invNameTv);
        // Waiting for both the model name and the normal password makes sure both reads from the
        // inverter have ended before the menu is touched.
        waitUntil("the inverter's information", () -> "INV100K-3P".contentEquals(name.getText())
                && AuthorityManagement.Companion.getNormalPassword() != null);

        BottomNavigationView menu = activity.findViewById(R.id.invBottomNavigationView);
        menu.setSelectedItemId(R.id.invMainMoreMenu);
        ShadowLooper.idleMainLooper();
        Dialog password = ShadowDialog.getLatestDialog();
        type(password, "2468");
        // a wrong password opens nothing: the dialog stays, emptied, for another try
        assertEquals(null, AuthorityManagement.Companion.isSuperAdministrator());
        assertEquals(true, password.isShowing());
        type(password, "1357");
        assertEquals(false, AuthorityManagement.Companion.isSuperAdministrator());
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(password, choose);

        Inverter inverter = standIns.inverter(1);
        // Before the choice the register, read through function 3, holds 1; picking item 0 and
        // confirming should write 0.
        assertEquals(1, inverter.get(3, 0x2700));
        choose.getListView().performItemClick(null, 0, 0);
        choose.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the write", () -> inverter.get(3, 0x2700) == 0);
    }
}
