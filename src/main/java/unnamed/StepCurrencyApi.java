/*
 * Requests for step and currency endpoints. fetchTotalStepDay asks for the total step days with no
 * body, and uploadWallpaperNum sends a GET with an empty JSON body; both deliver an Integer to the
 * helper.
 */
package unnamed;

import android.content.Context;

import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;

import org.json.JSONObject;

public class StepCurrencyApi extends BaseApi {
    protected StepCurrencyApi(Context context) {
        super(context);
    }

    public void fetchTotalStepDay(NetworkResultHelper<Integer> helper) {
        requestPath("tool-step-service/api/common/getTotalStepDay", null, helper);
    }

    public void uploadWallpaperNum(NetworkResultHelper<Integer> helper){
        requestPathWithMethod("currency-service-api/api/common/wallpaper/setNum", METHOD_GET, new JSONObject(),helper);
    }
}
