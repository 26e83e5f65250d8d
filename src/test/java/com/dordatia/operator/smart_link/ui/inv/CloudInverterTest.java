package com.dordatia.operator.smart_link.ui.inv;

import static com.dordatia.operator.smart_link.ui.inv.InverterStandIns.await;
import static com.dordatia.operator.smart_link.ui.inv.InverterStandIns.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.R;
import com.dordatia.operator.bean.protocol.RegisterBean;
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager;
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository;
import com.dordatia.operator.smart_link.data.repository.inv_repository.NetworkInvRepository;
import com.dordatia.operator.smart_link.ui.inv.setting.InvSettingActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import standin.cloud.CloudServer;

/**
 * An inverter opened from the cloud (the O&M inverter list): the inverter screen on the cloud's
 * repository, its settings without the device password (the user signed in to the cloud), and a
 * register written through the cloud and read back from it.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudInverterTest {

    /** The sign-in the login screen does, as the cloud takes it: the user and the MD5 of the password. */
    private static String signIn(String email, String password) throws Exception {
        // The digest becomes 32 lowercase hex characters, two per byte; %02x keeps leading zeros,
        // so the byte 0x0a becomes "0a".
        byte[] md5 = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : md5) {
            hex.append(String.format("%02x", b));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(CloudServer.startShared() + "/user/app/signin").openConnection();
        // With doOutput set, HttpURLConnection sends the request as a POST once the output stream
        // is opened.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(new JSONObject().put("email", email).put("password", hex.toString()).toString().getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response sends the request; with an error status, getInputStream throws
        // instead of returning a body.
        JSONObject reply = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        // The token is read from the reply's data object.
        return reply.getJSONObject("data").getString("token");
    }

    @Before
    public void openTheCloudInverter() throws Throwable {
        InverterStandIns.syncProtocols();
        StaticCache.Companion.setToken(signIn("operator@example.com", "operator123"));
        // as the inverter list opens inverter i-1 (Modbus ID 1 behind gateway FG21030001)
        InvRepository.Companion.setRepository(new NetworkInvRepository(1, "FG21030001", "INV100K-3P", "2103150010001", "Running", "i-1"));
        // The protocol number picks the register table that supplies register 11018 below.
        ProtocolManager.INSTANCE.setCurrentProtocolNumber(19035149L);
    }

    @After
    public void forget() {
        // Token, repository, protocol and administrator flag are all static state, so clearing
        // them keeps later tests on a clean start.
        StaticCache.Companion.cleanUserInfo();
        InvRepository.Companion.setRepository(null);
        ProtocolManager.INSTANCE.clear();
        AuthorityManagement.Companion.setSuperAdministrator(null);
    }

    @Test
    public void theInverterScreenWorksThroughTheCloud() throws Throwable {
        // setup() takes the activity through create, start and resume before the fields are read.
        InvMainActivity activity = Robolectric.buildActivity(InvMainActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.invNameTv);
        waitUntil("the model", () -> "INV100K-3P".contentEquals(name.getText()));
        BottomNavigationView menu = activity.findViewById(R.id.invBottomNavigationView);
        menu.setSelectedItemId(R.id.invMainSettingMenu);
        // Running the main looper lets the tab's selection start the next activity, which is then
        // read from the shadow.
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(InvSettingActivity.class.getName(), next.getComponent().getClassName());
        // The signed-in cloud user counts as super administrator, which is why the settings screen
        // opens with no password dialog.
        assertEquals(true, AuthorityManagement.Companion.isSuperAdministrator());

        InvRepository cloud = InvRepository.Companion.getRepository();
        RegisterBean limit = ProtocolManager.INSTANCE.getCurrentProtocolRegisterMap().get(11018);
        assertEquals("100", InverterStandIns.<RegisterBean>await((scope, c) -> cloud.readRegister(limit, 60000L, 0, 1, c)).getValue());
        assertTrue(InverterStandIns.<Boolean>await((scope, c) -> {
            try {
                // writeRegister throws a checked exception, which the lambda wraps because it
                // cannot throw it.
                return cloud.writeRegister(limit, "80", false, 60000L, 0, 1, c);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
        // Reading "80" back through the same cloud repository shows the write went through the
        // cloud.
        assertEquals("80", InverterStandIns.<RegisterBean>await((scope, c) -> cloud.readRegister(limit, 60000L, 0, 1, c)).getValue());
    }
}
