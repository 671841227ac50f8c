/*
 * Declares an ARouter provider service through which the app receives its Application, handles
 * route path strings and is told integer app state codes.
 */
package unnamed;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AppProvider extends IProvider {
    /**
     * 绑定application
     */
    void attachApplication(Application application);

    /**
     * 处理路由
     *
     * @param path 路由地址
     */
    boolean handleRoute(String path);

    /**
     * App状态
     */
    void onAppState(int state);
}
