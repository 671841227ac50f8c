/*
 * Tests the app's request clients against the Backend rule's fake server: a raw tab reply, a
 * helper typed to a bean, and the three ways a call can fail. fail wraps a UserRequest so that its
 * getMyInfo and logOut report through helper, which records the error and throws on success, and
 * then waits for that error.
 */
package com.maizhi.jinniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import server.BackendServer;
import unnamed.MainApiClient;
import unnamed.UserRequest;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tabConfigRoundTrips() throws Exception {
        AtomicReference<JSONObject> reply = new AtomicReference<>();
        // The error callback is empty, so a failure leaves reply null and the wait does not pass.
        new MainApiClient(app).getTab(reply::set, error -> { });
        Backend.await(() -> reply.get() != null);
        // The data field holds the tab array as a JSON string; its length must match the seed
        // file, and entry 3 has id 68.
        JSONArray tabs = new JSONArray(reply.get().optString("data"));
        assertEquals(BackendServer.seed("tabs.json").getAsJsonArray().size(), tabs.length());
        assertEquals(68, tabs.getJSONObject(3).getInt("id"));
    }

    @Test
    public void typedHelperGetsItsBean() {
        AtomicReference<Object> result = new AtomicReference<>();
        new UserRequest(app).getMyInfo(null, new NetworkResultHelper<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                result.set(data);
            }

            @Override
            public void onFail(CommonServerError error) {
                result.set(error);
            }
        });
        Backend.await(() -> result.get() != null);
        assertTrue(result.get() instanceof UserInfo);
        // No user is logged in, so the bean arrives but reports isLogin false.
        assertFalse(((UserInfo) result.get()).isLogin());
    }

    @Test
    public void refusalsAndTransportErrorsReachOnFail() {
        // Logging out with no login is a business refusal with CODE_BUSINESS and the server's
        // message; a route that throws gives code 500 with the exception text; a stopped server
        // gives CODE_NO_RESPONSE. The server is stopped last because the earlier calls need it.
        CommonServerError refused = fail(api -> api.logOut(new JSONObject(), null));
        assertEquals(CommonServerError.CODE_BUSINESS, refused.getCode());
        assertTrue(refused.getMsg().contains("未登录"));

        backend.server.route("tool-step-service/api/my/info", c -> {
            throw new IllegalStateException("boom");
        });
        CommonServerError broken = fail(api -> api.getMyInfo(null, null));
        assertEquals(500, broken.getCode());
        assertTrue(broken.getMsg().contains("boom"));

        backend.server.stop();
        CommonServerError unreachable = fail(api -> api.getMyInfo(null, null));
        assertEquals(CommonServerError.CODE_NO_RESPONSE, unreachable.getCode());
    }

    private interface Call {
        void run(UserRequest api);
    }

    /** Runs the call with a helper and returns the error it failed with. */
    private CommonServerError fail(Call call) {
        AtomicReference<CommonServerError> error = new AtomicReference<>();
        // Only getMyInfo and logOut are overridden, and each drops the listener it is given for
        // helper(error), so callers may pass null; other methods would not report to the error
        // slot.
        UserRequest api = new UserRequest(app) {
            @Override
            public void getMyInfo(JSONObject data, NetworkResultHelper listener) {
                super.getMyInfo(data, helper(error));
            }

            @Override
            public void logOut(JSONObject data, NetworkResultHelper listener) {
                super.logOut(data, helper(error));
            }
        };
        call.run(api);
        Backend.await(() -> error.get() != null);
        return error.get();
    }

    private static NetworkResultHelper<Object> helper(AtomicReference<CommonServerError> error) {
        return new NetworkResultHelper<Object>() {
            @Override
            public void onSuccess(Object data) {
                // A success means the call did not fail as the test needs, so it aborts with the
                // data shown.
                throw new AssertionError("expected a failure, got " + data);
            }

            @Override
            public void onFail(CommonServerError e) {
                error.set(e);
            }
        };
    }
}
