/*
 * Loads the circle-answer question and submits an answer to it, forwarding each result to a
 * TaurusAnswerView. It keeps no state besides the view and its AnswerApi, so the two calls have no
 * required order.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.test.DebugConfig;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sociallib.bean.TaurusAnswerPutBean;
import com.obraren.sociallib.bean.TaurusCircleAnswerBean;
import com.obraren.sociallib.view.TaurusAnswerView;

/**
 * 访问服务器获取圆圈答题需要的数据
 */

public class AnswerPresenter {

    private TaurusAnswerView view;
    private AnswerApi answerApi;

    public AnswerPresenter(Context context, TaurusAnswerView view) {
        this.view = view;
        answerApi = new AnswerApi(context);
    }

    public void loadCircleAnswer() {
        answerApi.getIndexAnswer(new NetworkResultHelper<TaurusCircleAnswerBean>() {
            @Override
            public void onSuccess(TaurusCircleAnswerBean object) {
                view.showCircleAnswerResult(object);
            }

            @Override
            public void onFail(CommonServerError error) {
                // Failures are always logged, and the message is also toasted only when
                // DebugConfig reports debug mode, so normal users see no server error text.
                LogUtils.loge("AnswerTag", error.getMsg());
                if (DebugConfig.isDebug()) {
                    ToastUtils.showShort(error.getMsg());
                }
            }
        });
    }

    public void submitAnswer(int answer, int questionId) {
        answerApi.getAnswerList(RequestParamsFactory.buildAnswerParams(answer, questionId), new NetworkResultHelper<TaurusAnswerPutBean>() {
            @Override
            public void onSuccess(TaurusAnswerPutBean object) {
                // A successful request can still carry a business error: only code 0 reaches the
                // view, and any other code just toasts the server's message.
                if (object.getCode() == 0) {
                    view.showAnswerResult(object);
                } else {
                    ToastUtils.showShort(object.getMsg());
                }
            }

            @Override
            public void onFail(CommonServerError error) {
                // Unlike loadCircleAnswer, a failed submit is only logged, never toasted, and the
                // view is not told.
                LogUtils.loge("AnswerTag", error.getMsg());
            }
        });
    }
}
