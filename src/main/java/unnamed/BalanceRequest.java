/*
 * Fetches the coin balance from the API host. The Long type argument of the caller's helper makes
 * BaseApi convert the response's data field to a Long.
 */
package unnamed;

import android.content.Context;

import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;

/**
 * The user's coin balance.
 */
public class BalanceRequest extends BaseApi {

    public BalanceRequest(Context context) {
        super(context);
    }

    public void getBalance(NetworkResultHelper<Long> helper) {
        // submitMethod is POST, and the null body is sent as an empty JSON object.
        requestPath("tool-step-service/api/userBalance/getBalance", submitMethod, null, helper);
    }
}
