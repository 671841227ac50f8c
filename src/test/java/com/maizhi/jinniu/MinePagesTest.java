/*
 * Exercises the mine pages as the main screen shows them, inside a bare FragmentActivity, against
 * the Backend rule's fake server. show attaches a page and keeps the host so reshow can pause and
 * resume it; loginThroughLoginScreen and checkLoginLogout drive the full login and logout path
 * through LoginActivity; answer turns a callback-style API call into a returned value. The tests
 * cover login state, rewards and sign-ins kept per phone, the logged-out cancel button and web
 * page links.
 */
package com.maizhi.jinniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obraren.sociallib.fragment.DropMineFragment;
import com.obraren.sociallib.fragment.TaurusMineFragment;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.module.login.LoginActivity;
import com.quavafen.stepaward.module.mine.PandaRunMineFragment;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AwardApiClient;
import unnamed.BalanceRequest;
import unnamed.LoginChecker;
import unnamed.SignApi;

@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {

    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by show and reused by reshow, so reshow is only valid after show.
     */
    private ActivityController<FragmentActivity> host;

    /** Shows the page as the main screen's pager does: added, resumed, made visible. */
    private View show(Fragment page) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow adds the page synchronously, so requireView below already has a view.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.setUserVisibleHint(true);
        return page.requireView();
    }

    private void reshow() {
        // A pause then resume runs the page's resume handling again, which the tests use to
        // refresh the page after logging in elsewhere.
        host.pause().resume();
    }

    /** A tap; ButterKnife then re-enables clicks from the main looper. */
    static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static boolean visible(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Follows a click on a login button through the login screen, once the page has handled every
     * profile answer it asked for: a logged-out answer clears the stored token.
     */
    private void loginThroughLoginScreen(View root, int loginButton) {
        backend.awaitAnswers();
        click(root.findViewById(loginButton));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // The login form is the first child of the content view: child 0 is the phone field, child
        // 1 the button that submits it.
        ViewGroup form = (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("13800001234");
        click(form.getChildAt(1));
        // The wait ends once the login screen closes itself after the login.
        Backend.await(login::isFinishing);
        assertTrue(LoginChecker.isLogin(app));
    }

    private void checkLoginLogout(Fragment page, int logout) {
        View root = show(page);
        Backend.await(() -> visible(root, R.id.login_btn_tv));
        assertEquals(View.GONE, root.findViewById(R.id.nickNameTv).getVisibility());

        loginThroughLoginScreen(root, R.id.login_btn_tv);
        reshow();
        Backend.await(() -> visible(root, R.id.nickNameTv));
        // The expected nickname ends in 1234, the last four digits of the number typed in the
        // login form.
        assertEquals("用户1234", ((TextView) root.findViewById(R.id.nickNameTv)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.login_btn_tv).getVisibility());

        click(root.findViewById(logout));
        Backend.await(() -> visible(root, R.id.login_btn_tv));
        // Logout must end the session on the server, leaving its map empty, and on the app side.
        assertTrue(backend.server.sessions.isEmpty());
        assertTrue(!LoginChecker.isLogin(app));
    }

    /** What reached the helper of a request of the app's API: the data, or the error. */
    @SuppressWarnings("rawtypes")
    private static Object answer(java.util.function.Consumer<NetworkResultHelper> request) {
        java.util.concurrent.atomic.AtomicReference<Object> result = new java.util.concurrent.atomic.AtomicReference<>();
        request.accept(new NetworkResultHelper<Object>() {
            @Override
            public void onSuccess(Object data) {
                // A null payload is stored as an empty string, since the wait below only ends on a
                // non-null result.
                result.set(data == null ? "" : data);
            }

            @Override
            public void onFail(CommonServerError error) {
                result.set(error);
            }
        });
        Backend.await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void coinsClaimsAndSignInsStayWithThePhoneAcrossLogins() {
        View root = show(new TaurusMineFragment());
        Backend.await(() -> visible(root, R.id.login_btn_tv));
        loginThroughLoginScreen(root, R.id.login_btn_tv);
        // The first login claims the float coin award and signs in; both must succeed before
        // logging out.
        assertFalse(answer(h -> new AwardApiClient(app).awardFloatAuthCoin(h)) instanceof CommonServerError);
        assertFalse(answer(h -> new SignApi(app).signIn(new JSONObject(), h)) instanceof CommonServerError);
        reshow();
        Backend.await(() -> visible(root, R.id.nickNameTv));
        click(root.findViewById(R.id.logoutTv));
        Backend.await(() -> visible(root, R.id.login_btn_tv));

        // Logging in again with the same number must find the earlier state: balance 60 and sign
        // count 1, while a second award or sign-in is refused with an error.
        loginThroughLoginScreen(root, R.id.login_btn_tv);
        assertEquals(60, ((Number) answer(h -> new BalanceRequest(app).getBalance(h))).intValue());
        assertEquals(1, ((JSONObject) answer(h -> new SignApi(app).getSignInfo(new JSONObject(), h))).optInt("signCount"));
        assertTrue(answer(h -> new AwardApiClient(app).awardFloatAuthCoin(h)) instanceof CommonServerError);
        assertTrue(answer(h -> new SignApi(app).signIn(new JSONObject(), h)) instanceof CommonServerError);
    }

    @Test
    public void taurusMineLogsInAndOut() {
        checkLoginLogout(new TaurusMineFragment(), R.id.logoutTv);
    }

    @Test
    public void dropMineLogsInAndOut() {
        checkLoginLogout(new DropMineFragment(), R.id.ll_logout);
    }

    @Test
    public void pandaRunMineLogsInAndOutAndShowsCoins() {
        checkLoginLogout(new PandaRunMineFragment(), R.id.logoutTv);
    }

    @Test
    public void loggedOutUserCannotCancelAccount() {
        View root = show(new TaurusMineFragment());
        Backend.await(() -> visible(root, R.id.login_btn_tv));
        // ll_logout is tapped while logged out; no logOut request may reach the server.
        click(root.findViewById(R.id.ll_logout));
        assertTrue(backend.server.requests().stream().noneMatch(p -> p.endsWith("logOut")));
    }

    @Test
    public void minePagesOpenTheirWebPages() {
        View root = show(new PandaRunMineFragment());
        // Each row holds a view id as text, the expected title extra and a fragment the html extra
        // must contain; the id is parsed back before clicking.
        String[][] rows = {
                {String.valueOf(R.id.feedbackLl), "意见反馈", "huyi_frontend_service/common?funid=11&appid=1"},
                {String.valueOf(R.id.privacyPolicyLl), "《金牛隐私政策》", "qa/policy?prdid=18503"},
                {String.valueOf(R.id.userAgreementLl), "《金牛用户协议》", "qa/agreement?prdid=18503"}};
        for (String[] row : rows) {
            click(root.findViewById(Integer.parseInt(row[0])));
            Intent page = shadowOf(app).getNextStartedActivity();
            assertEquals(row[1], page.getStringExtra("title"));
            assertTrue(page.getStringExtra("html"), page.getStringExtra("html").contains(row[2]));
        }
        click(root.findViewById(R.id.aboutUsLl));
        // About us opens an activity instead of a web page, so only its class name is checked.
        assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().endsWith("AboutUsActivity"));
    }
}
