/*
 * Wraps the inherited request for the answer module: each method posts one JSON body to one
 * ApiUrls path on the inherited request queue and hands the typed result to the caller's
 * NetworkResultHelper.
 */
package unnamed;

import android.content.Context;

import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.obraren.sociallib.bean.TaurusAnswerPutBean;
import com.obraren.sociallib.bean.TaurusCircleAnswerBean;

import org.json.JSONObject;

public class AnswerApi extends BaseApi {
    public AnswerApi(Context context) {
        super(context);
    }

    /**
     * 获取tab名称
     */
    public void getTabName(NetworkResultHelper<String> resultHelper) {
        request(ApiUrls.tabNameUrl, requestQueue, new JSONObject(), resultHelper);
    }

    /**
     * 获取圆圈答题的问题
     */
    public void getIndexAnswer(NetworkResultHelper<TaurusCircleAnswerBean> resultHelper) {
        request(ApiUrls.indexAnswerUrl, requestQueue, new JSONObject(), resultHelper);
    }

    /**
     * AnswerPresenter.submitAnswer calls this with the answer body built by RequestParamsFactory,
     * and the body is posted exactly as given.
     */
    public void getAnswerList(JSONObject object, NetworkResultHelper<TaurusAnswerPutBean> resultHelper) {
        request(ApiUrls.selectListUrl, requestQueue, object, resultHelper);
    }
}
