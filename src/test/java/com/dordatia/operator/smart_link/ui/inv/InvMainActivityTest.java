package com.dordatia.operator.smart_link.ui.inv;

import static com.dordatia.operator.smart_link.ui.inv.InverterStandIns.findText;
import static com.dordatia.operator.smart_link.ui.inv.InverterStandIns.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.inv.setting.InvSettingActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * The inverter screen on an inverter behind the dongle gateway: its model and serial number from
 * the device, and the live table of the page the model calls for (AC of the 100 kW class) with the
 * grid values the inverter measures.
 */
@RunWith(RobolectricTestRunner.class)
public class InvMainActivityTest {
    private InverterStandIns standIns;
    @Rule
    public final TestRule connected = InverterStandIns.dg(1, s -> standIns = s);

    @Test
    public void showsTheInverterAndItsAcTable() throws Exception {
        InvMainActivity activity = Robolectric.buildActivity(InvMainActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.invNameTv);
        waitUntil("the model", () -> "INV100K-3P".contentEquals(name.getText()));
        TextView sn = activity.findViewById(R.id.invSnTv);
        waitUntil("the serial number", () -> sn.getText().toString().startsWith("SN:"));
        assertEquals("SN:0000021034097", sn.getText().toString());
        assertEquals(ModelManager.CPS_TYPE_100_TO_136KW_INVERTER, ModelManager.INSTANCE.getCurrentlyConnectedModel());

        // the AC page (third of the sub-menu), as the sub-menu list opens it
        InvMainViewModel viewModel = new ViewModelProvider(activity).get(InvMainViewModel.class);
        waitUntil("the content pages", () -> {
            androidx.viewpager2.widget.ViewPager2 pages = activity.findViewById(R.id.invMainContentViewPager2);
            return pages != null && pages.getAdapter() != null && pages.getAdapter().getItemCount() > 2;
        });
        viewModel.changeBLevelCurrentItem(2);
        // grid voltage L1-L2: 4800 x 0.1 V
        android.view.View screen = activity.getWindow().getDecorView();
        waitUntil("the AC table", () -> findText(screen, "480.0") != null);
        // grid current L1 at 0x8100 (1205 x 0.01 A) and the active power command at 0x8112 (1000 x 0.1 %)
        waitUntil("the grid current", () -> findText(screen, "12.05") != null);
        waitUntil("the active power command", () -> findText(screen, "100.0") != null);
    }

    @Test
    public void showsTheSummaryDcOtherAndVersionTablesOfItsModel() throws Exception {
        InvMainActivity activity = Robolectric.buildActivity(InvMainActivity.class).setup().get();
        InvMainViewModel viewModel = new ViewModelProvider(activity).get(InvMainViewModel.class);
        waitUntil("the content pages", () -> {
            androidx.viewpager2.widget.ViewPager2 pages = activity.findViewById(R.id.invMainContentViewPager2);
            return pages != null && pages.getAdapter() != null && pages.getAdapter().getItemCount() > 4;
        });
        android.view.View screen = activity.getWindow().getDecorView();

        // summary: the energy rows
        waitUntil("the summary", () -> InverterStandIns.findTextContaining(screen, "E-Total") != null);
        // DC: the 12-MPPT table of the 100 kW class with configuration 0x290B = 5990
        viewModel.changeBLevelCurrentItem(1);
        waitUntil("the DC table", () -> findText(screen, "MPPT12") != null);
        // MPPT1 at 0x8202/0x8203 (650.0 V, 1.30 A), MPPT4 at 0x8232/0x8233, the DC power at 0x8201
        // (1065 x 10 W, shown in kW)
        waitUntil("the MPPT figures", () -> findText(screen, "650.0") != null && findText(screen, "1.30") != null
                && findText(screen, "653.0") != null && findText(screen, "1.33") != null);
        waitUntil("the DC power", () -> findText(screen, "10.65") != null);
        // other (136 kW class): RS485 address 1 at 19200 bps (0x2B07 = 3)
        viewModel.changeBLevelCurrentItem(3);
        waitUntil("the other table", () -> findText(screen, "1 / 19200bps") != null);
        // version: LCD 02.15 (0x2B0D) with its boot word 0x0102 (0x2B0B)
        viewModel.changeBLevelCurrentItem(4);
        waitUntil("the version table", () -> findText(screen, "02.15  0x0102") != null);
    }

    @Test
    public void theMenuBuiltAgainOpensTheSettingsOncePerPassword() throws Exception {
        InvMainActivity activity = Robolectric.buildActivity(InvMainActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.invNameTv);
        waitUntil("the model", () -> "INV100K-3P".contentEquals(name.getText()));
        // back from a device switch, the menu is built a second time
        activity.onActivityResult(InvMainActivity.SWITCH_INV_REQUEST_CODE, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();

        new ViewModelProvider(activity).get(InvMainViewModel.class)
                .verifyPassword(AuthorityManagement.Companion.getSuperPw(), 0);
        ShadowLooper.idleMainLooper();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertEquals(InvSettingActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertNull(shadow.getNextStartedActivity());
        AuthorityManagement.Companion.setSuperAdministrator(null);
    }
}
