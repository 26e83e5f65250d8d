package com.dordatia.operator.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import com.dordatia.g3.common.SPUtils;
import com.dordatia.operator.common.CommonUtil;
import com.dordatia.operator.common.Constant;
import com.dordatia.operator.model.CloneGatewayModel;
import com.dordatia.operator.model.ToInstallModel;
import com.litesuits.orm.LiteOrm;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The signed-in installer's gateway records in LiteOrm (MyUserLiteOrm): the gateways to install
 * and the cloned gateways waiting to sync are kept in the user's own database, counted and checked
 * as the install and clone screens do, and another user signing in sees none of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyUserLiteOrmTest {

    @Test
    public void installAndCloneRecordsStayWithTheInstallerWhoMadeThem() {
        Context context = RuntimeEnvironment.getApplication();
        SPUtils.put(context, Constant.USER_ID, "installer-a");
        LiteOrm orm = MyUserLiteOrm.getInstance(context).getLiteOrm();
        assertEquals("installer-a_db", orm.getDataBaseConfig().dbName);
        orm.insert(new ToInstallModel("agent-1", "token-1", 1883, "mqtt.local", ToInstallModel.TOINSTALL));
        orm.insert(new ToInstallModel("agent-2", "token-2", 1883, "mqtt.local", ToInstallModel.INSTALLED));
        CloneGatewayModel clone = new CloneGatewayModel("agent-3", 1883, "mqtt.local", "{}", "token-3",
                "Roof", "FG", "Flex card", CloneGatewayModel.INSTALLED);
        clone.setGatewayId("gw-3");
        orm.insert(clone);

        // one gateway still to install, one installed (no second install now), a clone to sync
        assertEquals(1, CommonUtil.getLocalToinstallCount(context));
        assertTrue(CommApi.checkHasInstalled(context));
        assertTrue(CommApi.checkNeedCloneSync(context));

        SPUtils.put(context, Constant.USER_ID, "installer-b");
        assertEquals(0, CommonUtil.getLocalToinstallCount(context));
        assertFalse(CommApi.checkHasInstalled(context));
        assertFalse(CommApi.checkNeedCloneSync(context));

        SPUtils.put(context, Constant.USER_ID, "installer-a");
        List<CloneGatewayModel> clones = MyUserLiteOrm.getInstance(context).getCloneGatewayList();
        assertEquals(1, clones.size());
        assertEquals("gw-3", clones.get(0).getGatewayId());
        assertEquals("Flex card", clones.get(0).getAgentName());
        assertEquals(1, CommonUtil.getLocalToinstallCount(context));
    }
}
