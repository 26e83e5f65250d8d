package com.dordatia.operator.ui.activity.linkit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.mvp.linkit.bank.upgrade.BankFirmChooseFragment;
import com.dordatia.operator.ui.widget.PasswordView;
import com.dordatia.operator.util.modbusanalysis.ModbusAnalysis;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Firmware upgrades from LinkitMainActivity's entry over TCP. */
@RunWith(RobolectricTestRunner.class)
public class LinkitUpgradeTest {
    private LinkitHost linkit;

    @After
    public void tearDown() throws Exception {
        if (linkit != null) linkit.close();
    }

    /**
     * The inverter's firmware choice opens for its installer password only: the register holds the
     * password's digits as hex digits (0x1357), which the choice reads back as the number 1357.
     */
    @Test
    public void theFirmwareChoiceOpensForTheInvertersPasswordOnly() throws Exception {
        linkit = new LinkitHost("linkit-inv");
        LinkitMainActivity a = linkit.open("UPGRADE_LCD_TYPE");
        LinkitHost.byWifi(linkit, a, BankFirmChooseFragment.class);
        AppHost.waitFor("the password read", () -> "1357".equals(
                ModbusAnalysis.getInstance().getModbusRunningConfig().getMODBUS_PASSWORD()), 10_000);

        PasswordView keys = LinkitHost.passwordView();
        LinkitHost.type(keys, "2468");
        AppHost.waitFor("the refusal", () -> linkit.host.shows(a.getString(R.string.error_user_password_error)), 5_000);
        assertTrue(keys.isShown());

        LinkitHost.type(keys, "1357");
        assertFalse(keys.isShown());
        assertFalse(ModbusAnalysis.getInstance().isSuperPasswordInput());
    }
}
