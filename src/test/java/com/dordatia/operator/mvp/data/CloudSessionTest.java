package com.dordatia.operator.mvp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.g3.common.MD5Util;
import com.dordatia.operator.httpclient.MyHttpClient;
import com.dordatia.operator.httpclient.error.NotLoggedIn;
import com.dordatia.operator.httpclient.postparam.UserLoginPost;
import com.dordatia.operator.httpclient.reslutbean.TokenResult;
import com.dordatia.operator.httpservice.OperatorHttpClient;
import com.dordatia.operator.httpservice.resultbean.UserProfileResult;
import com.dordatia.operator.mvp.assets_management.homepage.PersonalCenterBean;
import com.dordatia.operator.mvp.data.datasource.remote_datasource.RemoteDataSource;
import com.dordatia.operator.mvp.data.datasource.remote_datasource.retrofit.NoLoginException;
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository;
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
 * The cloud session (A02/P2) against the cloud stand-in: the token that signing in through
 * MyHttpClient hands out, kept where the login screen keeps it, authorises RemoteRepository's and
 * OperatorHttpClient's calls; a token the cloud doesn't know (code 1002) is NoLoginException,
 * which the app's error mapping shows as NotLoggedIn.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudSessionTest {

    @BeforeClass
    public static void cloud() throws Exception {
        CloudServer.startShared();
    }

    @After
    public void loggedOut() {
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
    public void aTokenTheCloudDoesNotKnowIsNotLoggedIn() {
        StaticCache.Companion.setToken("expired-token");
        NoLoginException refused = assertThrows(NoLoginException.class, CloudSessionTest::profileThroughRemoteRepository);
        assertTrue(RemoteDataSource.INSTANCE.getHttpErrorInfo(refused) instanceof NotLoggedIn);
    }
}
