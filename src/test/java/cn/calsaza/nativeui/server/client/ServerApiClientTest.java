/*
 * Makes two ServerApiClient calls against the "splash" fixtures that must fail. The error is
 * caught in a one-slot array that the callback from failure() fills, and the test waits with
 * idleUntil until it is set. The first test checks that every code getter and every message getter
 * gives the same value.
 */
package cn.calsaza.nativeui.server.client;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import NetworkCallbacks.ResultCallback;
import cn.calsaza.SiteRule;
import error.ApiError;

/** A failed call reaches onFail as one ApiError whose code and message aliases agree. */
@RunWith(RobolectricTestRunner.class)
public class ServerApiClientTest {
    @Rule
    public SiteRule site = new SiteRule("splash");

    /**
     * JUnit builds a new test object for each test, so every test starts with an empty slot.
     */
    private final ApiError[] error = new ApiError[1];

    /** Keeps the error a call fails with. */
    private <T> ResultCallback<T, ApiError> failure() {
        // onSuccess does nothing, so a success leaves the slot null.
        return new ResultCallback<T, ApiError>() {
            @Override
            public void onSuccess(T result) {
            }

            @Override
            public void onFail(ApiError e) {
                error[0] = e;
            }
        };
    }

    private ServerApiClient client() {
        return new ServerApiClient(RuntimeEnvironment.getApplication());
    }

    @Test
    public void stateOtherThanHundredCarriesServerInfo() throws Exception {
        // The fixture answers state 101 with "no nav". All three code getters must give 101 and
        // all three message getters "no nav".
        client().loadTabList("", failure());
        site.idleUntil(() -> error[0] != null);
        ApiError e = error[0];
        assertEquals(101, e.getCode());
        assertEquals(101, e.getErrCode());
        assertEquals(101, e.getErrorCode());
        assertEquals("no nav", e.getErrMsg());
        assertEquals("no nav", e.getErrorMsg());
        assertEquals("no nav", e.getMessage());
    }

    @Test
    public void missingPageIsHttpCode() throws Exception {
        client().loadFuncNavigation(failure());
        site.idleUntil(() -> error[0] != null);
        // A missing page yields the HTTP status 404 as the error code.
        assertEquals(404, error[0].getErrCode());
    }
}
