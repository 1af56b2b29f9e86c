/*
 * Serves the "recruit-errors" fixtures and makes three RecruitApiClient calls that must fail. It
 * checks the code or message of each resulting ApiError. The failure helper hands a callback to
 * the client call and waits until onFail has stored an error.
 */
package cn.calsaza.nativeui.server.client;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import NetworkCallbacks.ResultCallback;
import cn.calsaza.SiteRule;
import error.ApiError;

/** The recruitment client's error paths the screens rely on: a refused state, a missing page, a missing list. */
@RunWith(RobolectricTestRunner.class)
public class RecruitApiClientTest {
    @Rule
    public SiteRule site = new SiteRule("recruit-errors");

    private final RecruitApiClient client = new RecruitApiClient(RuntimeEnvironment.getApplication());

    /**
     * A success throws an AssertionError. The AtomicReference lets the anonymous callback store
     * the error through a final reference that the wait condition can read.
     */
    private <T> ApiError failure(java.util.function.Consumer<ResultCallback<T, ApiError>> call) throws InterruptedException {
        AtomicReference<ApiError> error = new AtomicReference<>();
        call.accept(new ResultCallback<T, ApiError>() {
            @Override
            public void onSuccess(T data) {
                throw new AssertionError("succeeded: " + data);
            }

            @Override
            public void onFail(ApiError e) {
                error.set(e);
            }
        });
        site.idleUntil(() -> error.get() != null);
        return error.get();
    }

    @Test
    public void stateOtherThan100FailsWithServerMessage() throws Exception {
        // A server state of 101, not 100, becomes the error code, and the server's message becomes
        // the error message.
        ApiError error = failure(client::getModuleInfo);
        assertEquals(101, error.getErrorCode());
        assertEquals("Module closed", error.getErrorMessage());
    }

    @Test
    public void missingPageFailsWithHttpCode() throws Exception {
        // T is named explicitly because the implicitly typed lambda does not pin it, unlike the
        // method references in the other tests.
        ApiError error = this.<cn.calsaza.nativeui.server.resp.RecruitPositionDetailResp>failure(cb -> client.getPositionDetail("7", cb));
        // An HTTP 404 for the page becomes the error code itself.
        assertEquals(404, error.getErrorCode());
    }

    @Test
    public void optionListWithoutItsKeyFails() throws Exception {
        ApiError error = failure(client::getJobNatureOptions);
        // A response without the jobNature key fails with this exact message instead of succeeding
        // with nothing.
        assertEquals("jobNature is null", error.getErrorMessage());
    }
}
