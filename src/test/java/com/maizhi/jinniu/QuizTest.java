/*
 * Robolectric tests of the daily true-or-false question in the circle fragment, answered as
 * different users against the Backend rule's server question. answer logs a user in by saving a
 * token, shows the fragment, waits for the question to load and taps an answer view. The tests
 * then wait for the result panel and check the agreement shares or the server's refusal of a
 * repeat answer.
 */
package com.maizhi.jinniu;

import static com.maizhi.jinniu.CommunityTest.show;
import static com.maizhi.jinniu.MinePagesTest.click;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obraren.sociallib.R;
import com.obraren.sociallib.fragment.TaurusCircleFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserInfoStore;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private View answer(String token, int viewId) {
        UserInfoStore.saveAccessToken(app, token);
        View page = show(new TaurusCircleFragment());
        // The title shows its placeholder until the server's question arrives; tapping before that
        // would answer an unloaded question.
        Backend.await(() -> !text(page, R.id.tv_question_title).equals("今日健康答"));
        click(page.findViewById(viewId));
        return page;
    }

    @Test
    public void answersShowTheResultAndTheShares() {
        JsonObject question = backend.server.community.question();
        // The server's answer field picks the view: 1 makes the true button the correct one, so
        // the first user always answers correctly.
        View first = answer("u1", question.get("answer").getAsInt() == 1 ? R.id.iv_answer_true : R.id.iv_answer_false);
        Backend.await(() -> first.findViewById(R.id.rl_question_answer_label).getVisibility() == View.VISIBLE);
        assertEquals(question.get("titleContent").getAsString(), text(first, R.id.tv_question_answer_title));
        // One correct answer out of one gives 100%, and the marker on the correct side is shown.
        assertEquals("100%", text(first, R.id.tv_confirm_num));
        assertEquals(View.VISIBLE, first.findViewById(question.get("answer").getAsInt() == 1
                ? R.id.tv_check_sel_left : R.id.tv_check_sel_right).getVisibility());

        View second = answer("u2", question.get("answer").getAsInt() == 1 ? R.id.iv_answer_false : R.id.iv_answer_true);
        Backend.await(() -> second.findViewById(R.id.rl_question_answer_label).getVisibility() == View.VISIBLE);
        // After the second user's wrong answer each side has one of two answers, so both read 50%.
        assertEquals("50%", text(second, R.id.tv_confirm_num));
        assertEquals("50%", text(second, R.id.tv_wrong_num));
    }

    @Test
    public void aSecondAnswerShowsTheServersMessage() {
        View first = answer("u3", R.id.iv_answer_true);
        Backend.await(() -> first.findViewById(R.id.rl_question_answer_label).getVisibility() == View.VISIBLE);
        View again = answer("u3", R.id.iv_answer_true);
        // The toast is checked for null first because toastText reads its view; the question panel
        // staying visible shows the repeat answer was refused.
        Backend.await(() -> ShadowToast.getLatestToast() != null && "今天已经答过了".equals(PermissionAwardTest.toastText()));
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_question_label).getVisibility());
    }
}
