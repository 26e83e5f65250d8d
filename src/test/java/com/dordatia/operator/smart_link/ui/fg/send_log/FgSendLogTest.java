package com.dordatia.operator.smart_link.ui.fg.send_log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource;
import com.dordatia.operator.smart_link.ui.connect_dev.ConnectDevActivity;
import com.dordatia.operator.smart_link.ui.fg.FgMainActivity;
import com.dordatia.operator.smart_link.ui.fg.FgMainViewModel;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Flex gateway log (A09): the gateway's own log, running state and info texts are gathered over
 * the link into the log the upload screen sends.
 */
@RunWith(RobolectricTestRunner.class)
public class FgSendLogTest {

    @Before
    public void onTheDevicesWifi() {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("ZELK-0001");
        shadowOf((WifiManager) AppHost.app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
    }

    @After
    public void linkClosed() {
        HardwareDataSource.INSTANCE.disconnect();
    }

    @Test
    public void theGatewaysLogIsGatheredOverTheLink() throws InterruptedException {
        AppHost host = new AppHost();
        host.start(ConnectDevActivity.Companion.getIntent(host.home(), null, true, false, null, null));
        FgMainActivity fg = host.next(FgMainActivity.class, 30_000);
        FgMainViewModel vm = new ViewModelProvider(fg).get(FgMainViewModel.class);
        LiveData<FgLog> sent = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> vm.sendLog(null, c));
        List<FgLog> logs = new ArrayList<>();
        sent.observe(fg, logs::add);
        AppHost.waitFor("the log", () -> !logs.isEmpty(), 30_000);
        FgLog log = logs.get(0);
        assertEquals("8000", log.getErrCode());
        // the gateway's log lists the console lines it ran, this request last
        assertTrue(log.getVariable(), log.getVariable().contains("\nmlog\r\n"));
        assertTrue(log.getRunning(), log.getRunning().contains("eth0.Status"));
        assertTrue(log.getInfo(), log.getInfo().startsWith("FG100"));
    }

    @Test
    public void withoutALinkEveryStepReportsItsFailureAndNoLogIsMarkedSent() throws InterruptedException {
        new AppHost();
        FgMainViewModel vm = new FgMainViewModel();
        LiveData<FgLog> sent = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> vm.sendLog(null, c));
        List<FgLog> logs = new ArrayList<>();
        sent.observeForever(logs::add);
        AppHost.waitFor("the four steps", () -> logs.size() == 4, 10_000);
        // one log, emitted once per failing step, ends with the last step's message
        FgLog log = logs.get(3);
        assertEquals("最后发送步骤失败", log.getErrMsg());
        assertNull(log.getErrCode());
    }
}
