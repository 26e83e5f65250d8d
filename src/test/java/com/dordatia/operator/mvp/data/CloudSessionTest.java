package com.dordatia.operator.mvp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.g3.common.MD5Util;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.httpclient.MyHttpClient;
import com.dordatia.operator.httpclient.error.NotLoggedIn;
import com.dordatia.operator.httpclient.postparam.UserLoginPost;
import com.dordatia.operator.httpclient.reslutbean.TokenResult;
import com.dordatia.operator.httpservice.OperatorHttpClient;
import com.dordatia.operator.httpservice.resultbean.UserProfileResult;
import com.dordatia.operator.main.MainActivity;
import com.dordatia.operator.mvp.assets_management.homepage.PersonalCenterBean;
import com.dordatia.operator.mvp.data.datasource.remote_datasource.RemoteDataSource;
import com.dordatia.operator.mvp.data.datasource.remote_datasource.retrofit.NoLoginException;
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository;
import com.dordatia.operator.mvp.download_upgrade_firmware.FirmwareActivity;
import io.reactivex.schedulers.Schedulers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.cloud.CloudServer;

/**
 * The cloud session against the cloud stand-in: the token that signing in through
 * MyHttpClient hands out, kept where the login screen keeps it, authorises RemoteRepository's and
 * OperatorHttpClient's calls; once the cloud has ended the session its token gets code 1002, which
 * is NoLoginException, NotLoggedIn to the error mapping, and on a screen the hint to log in again.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudSessionTest {

    @BeforeClass
    public static void cloud() throws Exception {
        CloudServer.startShared();
    }

    private AppHost host;

    @After
    public void loggedOut() {
        if (host != null) host.destroyAll();
        StaticCache.Companion.cleanUserInfo();
    }

    private static PersonalCenterBean profileThroughRemoteRepository() throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> RemoteRepository.INSTANCE.getUserProfile(continuation));
    }

    @Test
    public void theSignInTokenAuthorisesRemoteRepositoryAndOperatorHttpClient() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // as the login screen's presenter sends it: e-mail and the password's MD5
        TokenResult.User user = MyHttpClient.getInstance(app)
                .login(new UserLoginPost("operator@example.com", null, MD5Util.MD5("operator123"), null))
                .subscribeOn(Schedulers.io())
                .blockingFirst()
                .getUser();
        StaticCache.Companion.setToken(user.getToken());

        PersonalCenterBean profile = profileThroughRemoteRepository();
        assertEquals("operator@example.com", profile.getEmail());
        assertEquals("operator", profile.getUserName());

        UserProfileResult byOperatorClient = OperatorHttpClient.getInstance(app)
                .getUserProfile(user.getToken())
                .subscribeOn(Schedulers.io())
                .blockingFirst();
        assertEquals(user.getUserId(), byOperatorClient.getUserId());
        assertEquals("operator@example.com", byOperatorClient.getEmail());
    }

    @Test
    public void aSessionTheCloudEndedAsksToLogInAgain() throws Exception {
        host = new AppHost();
        MainActivity home = host.logIn("operator@example.com", "operator123");
        String token = StaticCache.Companion.getToken();
        // the cloud ends the session (the sign-out of another screen of the app): its token is unknown now
        assertTrue(MyHttpClient.getInstance(home).logout(token).subscribeOn(Schedulers.io()).blockingFirst());
        NoLoginException refused = assertThrows(NoLoginException.class, CloudSessionTest::profileThroughRemoteRepository);
        assertTrue(RemoteDataSource.INSTANCE.getHttpErrorInfo(refused) instanceof NotLoggedIn);

        // a screen asking the cloud for the user's data offers only to log in again
        AppHost.clickMenu(home, home.getString(R.string.common_firmware));
        FirmwareActivity firmware = host.next(FirmwareActivity.class, 5_000);
        AppHost.waitFor("the log-in-again hint", () -> host.shows(firmware.getString(R.string.common_re_register)), 10_000);
        host.tap(R.id.cupertinoDialogLeftButton);
        Intent login = shadowOf(AppHost.app()).getNextStartedActivity();
        // the login screen, opened to log in again
        assertEquals(com.dordatia.operator.ui.activity.MainActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("logout", false));
        assertTrue(firmware.isFinishing());
    }
}
