package app.auth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import app.api.ApiResponse2;
import app.api.RequestLambda;
import app.data.TestRealms;
import app.platform2.PlatformInfo;
import app.sync.AuthReqApi;

import com.brabelia.horizonapp.generated.sync.AuthCodeReqBody;
import com.brabelia.horizonapp.generated.sync.AuthLoginReqBody;
import com.brabelia.horizonapp.generated.sync.AuthRefreshReqBody;
import com.brabelia.horizonapp.generated.sync.AuthTokenResBody;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import net.brimeza.RefreshTokenExpiredException;
import net.brimeza.ServiceRegistry;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Response;
import services.AppService;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TokenServiceTest {
    /** The auth API: answers a refresh with the response set here and keeps the body it was sent. */
    static final class Server implements AuthReqApi {
        Response<String> answer;
        AuthRefreshReqBody sent;

        public Object refreshToken(AuthRefreshReqBody body, Continuation<? super ApiResponse2> c) {
            sent = body;
            return new app.response.ApiResponse2<>(answer);
        }

        public Object exchangeCode(AuthCodeReqBody body, Continuation<? super ApiResponse2> c) { return null; }

        public Object getLoginUrl(AuthLoginReqBody body, Continuation<? super ApiResponse2> c) { return null; }
    }

    private static String authorization() throws Exception {
        return (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new PlatformInfo().refreshToken("req", c));
    }

    @Test
    public void anExpiredTokenIsRefreshedAndKeptAndARefusedRefreshEndsTheSession() throws Exception {
        TestRealms.open(RuntimeEnvironment.getApplication());
        Server server = new Server();
        AppService api = correlationId -> server;
        RequestLambda.instance.register(AppService.class, api);
        AuthService auth = new AuthService();
        ServiceRegistry.INSTANCE.register(AuthService.class, auth);
        ServiceRegistry.INSTANCE.register(TokenService.class, new TokenService());

        // A token that lives under a quarter hour counts as expired at once.
        auth.saveAuthToken(new AuthTokenResBody("old", 600, "Bearer", "r1"));
        server.answer = Response.success("{\"accessToken\":\"new\",\"expiresIn\":3600,\"tokenType\":\"Bearer\",\"refreshToken\":\"r2\"}");
        assertEquals("Bearer new", authorization());
        assertEquals("r1", server.sent.getRefreshToken());
        assertEquals("new", new AuthService().getAuthInfo().getAccessToken());

        server.sent = null;
        assertEquals("Bearer new", authorization());
        assertNull(server.sent);

        auth.saveAuthToken(new AuthTokenResBody("new", 600, "Bearer", "r2"));
        server.answer = Response.error(401, ResponseBody.create(MediaType.get("application/json"), "{}"));
        assertThrows(RefreshTokenExpiredException.class, TokenServiceTest::authorization);
    }
}
