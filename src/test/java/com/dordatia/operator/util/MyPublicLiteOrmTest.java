/*
 * Saves, reads back, replaces and deletes rows through the LiteOrm instance of a MyPublicLiteOrm
 * singleton. One test uses the instance returned for false, which is checked to be named
 * public_db; the other uses the one returned for true. Because the singletons outlive a test, each
 * test works on its own instance and cleans up what it checks.
 */
package com.dordatia.operator.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.dordatia.operator.bean.LinkitFirmwareBean;
import com.dordatia.operator.model.ToInstallModel;
import com.litesuits.orm.LiteOrm;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's local databases (LiteOrm through MyPublicLiteOrm): objects saved, read back and deleted.
 * Each test uses its own one of the two MyPublicLiteOrm singletons, which outlive a test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyPublicLiteOrmTest {

    @Test
    public void savedFirmwareIsReadBackReplacedByIdAndDeleted() {
        Context context = RuntimeEnvironment.getApplication();
        // getInstance with false gives the store whose database is named public_db, as the assert
        // checks.
        MyPublicLiteOrm store = MyPublicLiteOrm.getInstance(context, false);
        LiteOrm orm = store.getLiteOrm();
        assertEquals("public_db", orm.getDataBaseConfig().dbName);

        orm.save(firmware("fw-1", "1.0.0"));
        orm.save(firmware("fw-2", "2.0.0"));
        // The second save with id fw-1 replaces the first row rather than adding one, so two rows
        // remain and fw-1 holds 1.1.0.
        orm.save(firmware("fw-1", "1.1.0"));

        List<LinkitFirmwareBean> list = store.getLastFirmwareInfo();
        assertEquals(2, list.size());
        // The list's order is not relied on; fw-1 is picked out by its id.
        LinkitFirmwareBean first = list.get(0).getId().equals("fw-1") ? list.get(0) : list.get(1);
        assertEquals("1.1.0", first.getFirmwareVersion());
        assertEquals("LinKIT", first.getHardwareModel());
        // The long upload time 1700000000123 comes back exactly, so no millisecond digits are
        // lost.
        assertEquals(1700000000123L, first.getUploadAt());

        // Deleting the bean read back removes the fw-1 row and leaves only fw-2.
        orm.delete(first);
        list = store.getLastFirmwareInfo();
        assertEquals(1, list.size());
        assertEquals("fw-2", list.get(0).getId());
    }

    @Test
    public void autoIncrementRowsGetNewIdsAndDeleteAllEmptiesTheTable() {
        Context context = RuntimeEnvironment.getApplication();
        // The other singleton. Its rows do not mix with the public_db rows of the first test.
        LiteOrm orm = MyPublicLiteOrm.getInstance(context, true).getLiteOrm();

        ToInstallModel a = new ToInstallModel("agent-a", "token-a", 1883, "mqtt.local", ToInstallModel.TOINSTALL);
        ToInstallModel b = new ToInstallModel("agent-b", "token-b", 1883, "mqtt.local", ToInstallModel.TOINSTALL);
        // insert assigns the auto-increment id to the object itself. That is why a.getId() is read
        // right after.
        orm.insert(a);
        orm.insert(b);
        assertTrue(a.getId() > 0);
        assertNotEquals(a.getId(), b.getId());

        a.setInstallType(ToInstallModel.INSTALLED);
        // The update finds the row by the id that insert assigned to a.
        orm.update(a);
        orm.delete(b);
        List<ToInstallModel> left = orm.query(ToInstallModel.class);
        assertEquals(1, left.size());
        assertEquals("agent-a", left.get(0).getAgentId());
        assertEquals(ToInstallModel.INSTALLED, left.get(0).getInstallType());

        // deleteAll empties the table, so the store is left empty for later use.
        orm.deleteAll(ToInstallModel.class);
        assertEquals(0, orm.query(ToInstallModel.class).size());
    }

    /**
     * Every bean gets the same model and upload time, so only the id and the version tell the rows
     * apart.
     */
    private static LinkitFirmwareBean firmware(String id, String version) {
        LinkitFirmwareBean bean = new LinkitFirmwareBean();
        bean.setId(id);
        bean.setFirmwareVersion(version);
        bean.setHardwareModel("LinKIT");
        bean.setUploadAt(1700000000123L);
        return bean;
    }
}
