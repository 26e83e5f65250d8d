package com.dordatia.operator.smart_link.ui.inv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import kotlin.Pair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The password in front of the inverter's settings and device-type switch: only the installer
 * password the inverter holds (read with its basic information) or the super password opens
 * them, and only the super password makes the user super administrator.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordGateTest {
    private InverterStandIns standIns;
    private InvMainViewModel viewModel;

    @Before
    public void readTheInverter() throws Throwable {
        standIns = InverterStandIns.dg(1);
        viewModel = new InvMainViewModel();
        InverterStandIns.join(viewModel.queryProtocol());
        InverterStandIns.join(viewModel.queryBasicInfo());
    }

    @After
    public void disconnect() throws Exception {
        standIns.close();
    }

    private Pair<Boolean, Integer> verify(String password, int which) {
        viewModel.verifyPassword(password, which);
        ShadowLooper.idleMainLooper();
        return viewModel.getVerifyPasswordLiveData().getValue();
    }

    @Test
    public void onlyTheInverterPasswordOrTheSuperPasswordPass() {
        assertEquals("1357", AuthorityManagement.Companion.getNormalPassword());

        Pair<Boolean, Integer> wrong = verify("1234", 0);
        assertFalse(wrong.getFirst());
        assertEquals(null, AuthorityManagement.Companion.isSuperAdministrator());

        Pair<Boolean, Integer> installer = verify("1357", 1);
        assertTrue(installer.getFirst());
        assertEquals(1, (int) installer.getSecond());
        assertEquals(false, AuthorityManagement.Companion.isSuperAdministrator());

        Pair<Boolean, Integer> superUser = verify(AuthorityManagement.Companion.getSuperPw(), 0);
        assertTrue(superUser.getFirst());
        assertEquals(true, AuthorityManagement.Companion.isSuperAdministrator());

        // an empty entry is no password, even when the inverter's could not be read
        AuthorityManagement.Companion.setNormalPassword(null);
        assertFalse(verify("", 0).getFirst());
    }
}
