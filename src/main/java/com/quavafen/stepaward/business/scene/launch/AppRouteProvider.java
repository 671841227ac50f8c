/*
 * Route provider registered with ARouter. It treats the given path as a JSON message and passes
 * that message's param object to OwnerJumpHandler; the lifecycle hooks do nothing.
 */
package com.quavafen.stepaward.business.scene.launch;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppProvider;
import unnamed.OwnerJumpHandler;

/**
 * The app's route provider: a page message whose param names a route path opens that page.
 */
@Route(path = "/main/provider/appProvider")
public class AppRouteProvider implements AppProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void attachApplication(Application application) {
    }

    @Override
    public boolean handleRoute(String path) {
        try {
            // A path that is not JSON lands in the catch and returns false. JSON without a param
            // object also returns false, without calling the handler.
            JSONObject param = new JSONObject(path).optJSONObject("param");
            return param != null && OwnerJumpHandler.handle(Utils.getApp(), param);
        } catch (JSONException notAMessage) {
            return false;
        }
    }

    @Override
    public void onAppState(int state) {
    }
}
