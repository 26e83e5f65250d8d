package com.dordatia.operator.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dordatia.g3.common.SPUtils;
import com.dordatia.operator.common.Constant;
import com.dordatia.operator.model.ToInstallModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each signed-in user keeps their own local records (LiteOrm through MyUserLiteOrm): a gateway one
 * installer is installing blocks a new install for them only.
 */
@RunWith(RobolectricTestRunner.class)
public class MyUserLiteOrmTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        SPUtils.put(context, Constant.USER_ID, "installer-a");
        MyUserLiteOrm.getInstance(context).getLiteOrm().deleteAll(ToInstallModel.class);
        SPUtils.put(context, Constant.USER_ID, "");
    }

    @Test
    public void aGatewayBeingInstalledBlocksOnlyTheUserInstallingIt() {
        SPUtils.put(context, Constant.USER_ID, "installer-a");
        assertFalse(CommApi.checkHasInstalled(context));
        MyUserLiteOrm.getInstance(context).getLiteOrm()
                .insert(new ToInstallModel("agent-a", "token-a", 1883, "mqtt.local", ToInstallModel.INSTALLED));
        assertTrue(CommApi.checkHasInstalled(context));

        SPUtils.put(context, Constant.USER_ID, "installer-b");
        assertFalse(CommApi.checkHasInstalled(context));

        SPUtils.put(context, Constant.USER_ID, "installer-a");
        assertTrue(CommApi.checkHasInstalled(context));
    }
}
