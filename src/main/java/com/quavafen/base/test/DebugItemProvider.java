/*
 * Returns a new fixed two-item list whose paths are keys in ARouter$$Group$$debug. Arrays.asList
 * makes the list fixed-size, so adding to it throws.
 */
package com.quavafen.base.test;

import com.quavafen.base.test.debug.DebugItem;

import java.util.Arrays;
import java.util.List;

/**
 * The app's debug tools listed after "信息修改".
 */
public class DebugItemProvider {

    public List<DebugItem> getDebugItems() {
        return Arrays.asList(new DebugItem("切换环境", "/debug/switchEnvironment"),
                new DebugItem("测试数据修改", "/debug/settingInfoPage"));
    }
}
