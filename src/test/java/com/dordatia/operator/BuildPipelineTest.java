package com.dordatia.operator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.request.ReadRegisterRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The build joined: resources through the generated R, BuildConfig, and a compiled class of the app. */
@RunWith(RobolectricTestRunner.class)
// a plain Application: the build is checked without the manifest's com.dordatia.MyApplication and what it starts
@Config(application = Application.class)
public class BuildPipelineTest {
    @Test
    public void resourcesAndBuildConfigReachTheApp() {
        Application app = ApplicationProvider.getApplicationContext();
        assertEquals("Operator", app.getString(R.string.app_name));
        assertEquals(R.string.app_name, com.dordatia.common.R.string.app_name);
        assertEquals("com.dordatia.operator", BuildConfig.APPLICATION_ID);
        assertEquals("com.dordatia.operator", app.getPackageName());
    }

    @Test
    public void modbusReadRequestEncodesFunctionAddressAndCount() {
        ReadRegisterRequest request = new ReadRegisterRequest(3, 0x10, 2);
        assertArrayEquals(new byte[] {0x03, 0x00, 0x10, 0x00, 0x02}, request.getCompleteRTUByteArray());
        assertEquals("0300100002", request.getCompleteAsciiContent());
        // an address beyond 16 bits widens the field: no request is made
        assertNull(new ReadRegisterRequest(3, 0x10000, 1).getCompleteRTUByteArray());
    }
}
