/*
 * Requests an upload token. TopicPublisher asks for one per image, and each response carries the
 * token, the image host and the file name used for that upload.
 */
package unnamed;

import android.content.Context;

import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.obraren.sociallib.bean.TokenResponse;

import org.json.JSONObject;

public class TokenApi extends BaseApi {
    public TokenApi(Context context) {
        super(context);
    }

    /**
     * 获取七牛token
     */
    public void getUploadToken(NetworkResultHelper<TokenResponse> resultHelper) {
        request("currency-service-api/api/bill/token", requestQueue, new JSONObject(), resultHelper);
    }
}
