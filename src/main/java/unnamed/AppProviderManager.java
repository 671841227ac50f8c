/*
 * Shared singleton that asks the router for the AppProvider on every call, so it keeps no provider
 * reference itself.
 */
package unnamed;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Finds the app's AppProvider through the router.
 */
public class AppProviderManager {

    private static final AppProviderManager INSTANCE = new AppProviderManager();

    public static AppProviderManager getInstance() {
        return INSTANCE;
    }

    public AppProvider getAppProvider() {
        return ARouter.getInstance().navigation(AppProvider.class);
    }
}
