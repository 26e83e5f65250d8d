package com.dordatia.operator.smart_link.ui.fg.send_log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.smart_link.ui.fg.FgMainActivity;
import com.dordatia.operator.smart_link.ui.fg.FgTest;
import com.dordatia.operator.smart_link.ui.fg.FgMainViewModel;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Flex gateway log: the gateway's own log, running state and info texts are gathered over
 * the link into the log the upload screen sends.
 */
@RunWith(RobolectricTestRunner.class)
public class FgSendLogTest {

    @Rule
    public final TestRule onTheDevicesWifi = FgTest.onTheDevicesWifi();
    private AppHost host;

    @After
    public void screensEnded() {
        if (host != null) host.destroyAll();
    }

    @Test
    public void theGatewaysLogIsGatheredOverTheLink() throws InterruptedException {
        host = new AppHost();
        FgMainActivity fg = FgTest.fgMain(host);
        // The ViewModel comes from the activity's provider, so it is the one the screen itself
        // uses.
        FgMainViewModel vm = new ViewModelProvider(fg).get(FgMainViewModel.class);
        // runBlocking supplies the continuation and returns only the LiveData; the texts arrive
        // later through it.
        LiveData<FgLog> sent = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> vm.sendLog(null, c));
        List<FgLog> logs = new ArrayList<>();
        // With the activity as owner, values are delivered only while the screen is started.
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
        // This ViewModel is built directly, with no activity, and no connect step has run, so no
        // link exists.
        FgMainViewModel vm = new FgMainViewModel();
        LiveData<FgLog> sent = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> vm.sendLog(null, c));
        List<FgLog> logs = new ArrayList<>();
        // observeForever is used because there is no lifecycle owner to observe with.
        sent.observeForever(logs::add);
        AppHost.waitFor("the four steps", () -> logs.size() == 4, 10_000);
        // one log, emitted once per failing step, ends with the last step's message
        FgLog log = logs.get(3);
        assertEquals("最后发送步骤失败", log.getErrMsg());
        // No error code is set on this path, unlike the "8000" of a log that was gathered.
        assertNull(log.getErrCode());
    }
}
