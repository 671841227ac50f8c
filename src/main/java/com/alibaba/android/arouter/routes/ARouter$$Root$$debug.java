/*
 * Points ARouter at the loader of group "debug", so paths under "/debug/" resolve to
 * ARouter$$Group$$debug.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Registers route group "debug" (ARouter's generated shape; see ARouter$$Group$$debug).
 */
public class ARouter$$Root$$debug implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // This key must equal the group name that every RouteMeta in ARouter$$Group$$debug carries.
    routes.put("debug", ARouter$$Group$$debug.class);
  }
}
