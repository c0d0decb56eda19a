/*
 * Checks that the generated URL factories build URLs from an ApiConfig as scheme, domain, context
 * path, "api", endpoint path and encoded query. The scheme depends on the host and on the static
 * AppContextHolder.initialized flag. A domain name gets https either way, while an IP address gets
 * http only while the flag is true. The flag is process-wide, so it is reset after every test.
 */
package app.api;

import static org.junit.Assert.assertEquals;

import com.brabelia.horizonapp.generated.urls.AuthUrlFactory;
import com.brabelia.horizonapp.generated.urls.DashboardUrlFactory;

import kotlin.coroutines.Continuation;

import net.brimeza.AppContextHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiUrlsTest {

    /**
     * Stub server config whose version and context path are fixed; only the domain varies between
     * cases.
     */
    private static ApiConfig server(String domain) {
        return new ApiConfig() {
            public int getApiVersion() { return 4; }
            public String getContextPath() { return "mobilestudio"; }
            public Object refreshToken(String serverUrl, Continuation<? super String> continuation) { return null; }
            public String getDomain() { return domain; }
        };
    }

    @After
    public void reset() {
        // Without this reset, a test that leaves the flag true would change the scheme seen by
        // later tests in the same process.
        AppContextHolder.initialized = false;
    }

    @Test
    public void localHostsUseHttpOnceTheAppHasStarted() {
        AppContextHolder.initialized = true;
        assertEquals("https://eu.example.com/mobilestudio/api/auth/login", new AuthUrlFactory(server("eu.example.com")).login());
        assertEquals("http://192.168.1.5/mobilestudio/api/auth/refresh", new AuthUrlFactory(server("192.168.1.5")).refreshToken());
        AppContextHolder.initialized = false;
        // The same IP host gets https once the flag is false again.
        assertEquals("https://192.168.1.5/mobilestudio/api/auth/code", new AuthUrlFactory(server("192.168.1.5")).exchangeCode());
    }

    @Test
    public void queryValuesAreEncodedInOrder() {
        // Query parameters appear in argument order, take then searchText, and the space in "sales
        // q1" is encoded as %20.
        assertEquals("https://eu.example.com/mobilestudio/api/dashboards?take=20&searchText=sales%20q1",
                new DashboardUrlFactory(server("eu.example.com")).getDashboards(20, "sales q1"));
    }
}
