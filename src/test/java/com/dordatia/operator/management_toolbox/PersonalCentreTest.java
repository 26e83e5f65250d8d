package com.dordatia.operator.management_toolbox;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.viewpager2.widget.ViewPager2;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The portfolio's Personal tab (A02/A03): the profile from /user/profile (name, role, e-mail),
 * server and version; logging out clears the session.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {

    @After
    public void loggedOut() {
        StaticCache.Companion.cleanUserInfo();
    }

    @Test
    public void theProfileShowsAndLogOutEndsTheSession() {
        AppHost host = new AppHost();
        ManagementActivity m = ManagementTest.portfolio(host, "operator@example.com", "operator123");
        ((ViewPager2) m.findViewById(R.id.viewPager2)).setCurrentItem(2, false);
        AppHost.waitFor("the profile", () -> host.shows("operator@example.com"), 10_000);
        assertTrue(host.shows("CUSTOMER_ADMIN"));
        assertTrue(host.shows("V1.1.31.21"));

        host.tap(R.id.setting_item_quit);
        assertNull(StaticCache.Companion.getToken());
    }
}
