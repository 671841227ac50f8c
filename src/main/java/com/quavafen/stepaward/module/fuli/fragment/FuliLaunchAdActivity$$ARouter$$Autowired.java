/*
 * Copies the "adTips" and "adId" string extras from the launching Intent into the activity's
 * public fields. The activity runs this through ARouter.inject at the start of onCreate, before it
 * reads either field.
 */
package com.quavafen.stepaward.module.fuli.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FuliLaunchAdActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FuliLaunchAdActivity substitute = (FuliLaunchAdActivity)target;
    substitute.adTips = substitute.getIntent().getStringExtra("adTips");
    substitute.adId = substitute.getIntent().getStringExtra("adId");
  }
}
