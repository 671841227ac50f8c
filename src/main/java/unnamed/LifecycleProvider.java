/*
 * ARouter provider exposing a paired init and destroy lifecycle hook.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LifecycleProvider extends IProvider {
    void init();

    void destroy();
}
