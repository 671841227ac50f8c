/*
 * Fills ARouter's route map for the group "debug" with three activity screens, each stored under
 * the path a caller navigates to; ARouter$$Root$$debug names this class as the group's loader.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quavafen.base.test.SwitchEnvironmentActivity;
import com.quavafen.base.test.TestSettingActivity;
import com.quavafen.base.test.debug.ModifyInfoActivity;

import java.util.Map;

/**
 * Route table of group "debug", in ARouter's generated shape. Written by hand: one of its screens
 * is Kotlin, which the RouteProcessor (run by javac) does not see.
 */
public class ARouter$$Group$$debug implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/debug/modifyinfo", RouteMeta.build(RouteType.ACTIVITY, ModifyInfoActivity.class, "/debug/modifyinfo", "debug", null, -1, -2147483648));
    // The map key keeps its capitals, but the path inside RouteMeta is lower-cased.
    // DebugItemProvider opens "/debug/settingInfoPage" and "/debug/switchEnvironment" by key, so
    // renaming a key means changing those callers too.
    atlas.put("/debug/settingInfoPage", RouteMeta.build(RouteType.ACTIVITY, TestSettingActivity.class, "/debug/settinginfopage", "debug", null, -1, -2147483648));
    atlas.put("/debug/switchEnvironment", RouteMeta.build(RouteType.ACTIVITY, SwitchEnvironmentActivity.class, "/debug/switchenvironment", "debug", null, -1, -2147483648));
  }
}
