/*
 * Holds two A/B-test switches fetched from the server and exposes them as static flags. fetchAll
 * starts both requests through AbTestRequest, and each callback runs later and writes its own
 * flag. Until a success callback has arrived, the getters return false. A failure leaves a flag at
 * whatever value it already had.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 功能描述:控制各种AB测试实验
 */
public class AbTestManager {

    private static final String TAG = "ABTestManager";

    /** 是否展示签到过渡动画 */
    private static boolean signAnimEnabled;

    /** 是否展示退出插屏 */
    private static boolean exitPopupEnabled;

    /**
     * Both requests start back to back and finish independently. Nothing waits for them, so a
     * caller reading the flags right after this call still sees the old values.
     */
    public static void fetchAll(){
        fetchSignAnim();
        fetchExitPopup();
    }


    private static void fetchExitPopup(){
        new AbTestRequest(Utils.getApp())
                .fetchQuitInsertScreenAb(new NetworkResultHelper<Boolean>() {
                    @Override
                    public void onSuccess(Boolean exitPopupOff) {
                        LogUtils.logd(TAG, "是否展示退出插屏:" + !exitPopupOff);
                        // The server value is inverted: true means the popup is switched off, so a
                        // response of false sets exitPopupEnabled to true.
                        exitPopupEnabled = !exitPopupOff;
                    }

                    @Override
                    public void onFail(CommonServerError err) {
                        // Only logs. exitPopupEnabled keeps whatever an earlier success stored, or
                        // false if none has arrived.
                        LogUtils.logd(TAG, "是否展示退出插屏:false");
                    }
                });
    }



    private static void fetchSignAnim(){
        new AbTestRequest(Utils.getApp())
                .fetchSignRedPacketAb(new NetworkResultHelper<Boolean>() {
                    @Override
                    public void onSuccess(Boolean signAnimOn) {
                        LogUtils.logd(TAG, "是否展示签到过渡动画:" + signAnimOn);
                        signAnimEnabled = signAnimOn;
                    }

                    @Override
                    public void onFail(CommonServerError err) {
                    }
                });
    }

    public static boolean isSignAnimEnabled() {
        return signAnimEnabled;
    }

    public static boolean isExitPopupEnabled(){
        return exitPopupEnabled;
    }
}
