/*
 * Fetches the home tab title and shows it on a TextResultView. The view first shows loading, then
 * the tabName field parsed from the JSON string result, or the empty state when the request fails.
 * Every view call is null-guarded, so a null view still lets the request run.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.obraren.sociallib.view.TextResultView;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeTabPresenter {

    private Context context;
    private TextResultView tabView;
    private AnswerApi answerApi;

    public HomeTabPresenter(Context context, TextResultView tabView) {
        this.context = context;
        if (tabView != null) {
            this.tabView = tabView;
        }
        answerApi = new AnswerApi(this.context);
    }

    public void loadTabName() {
        if (tabView != null) {
            tabView.showLoading();
        }
        if (answerApi != null) {
            answerApi.getTabName(new NetworkResultHelper<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.d("SocialTag", "获得首页tabName");
                    // A null result, or JSON without a tabName key, leaves the view in its loading
                    // state, because only the stack trace is printed.
                    if (result != null) {
                        try {
                            JSONObject object = new JSONObject(result);
                            String tabName = object.getString("tabName");
                            if (tabView != null) {
                                tabView.showText(tabName);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFail(CommonServerError commonServerError) {
                    if (tabView != null) {
                        tabView.showEmpty();
                    }
                }
            });
        }
    }
}
