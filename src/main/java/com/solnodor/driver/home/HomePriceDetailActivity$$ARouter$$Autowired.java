/*
 * Fills HomePriceDetailActivity.order_id from the launching intent's extras under the key
 * order_id. The field keeps its current value when there are no extras or the key is absent. Each
 * inject call also fetches ARouter's SerializationService.
 */
package com.solnodor.driver.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 *
 * 该类为 ARouter API 自动生成，请勿编辑！！！！！！
 *
 */
public class HomePriceDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomePriceDetailActivity substitute = (HomePriceDetailActivity)target;
    substitute.order_id = substitute.getIntent().getExtras() == null ? substitute.order_id : substitute.getIntent().getExtras().getString("order_id", substitute.order_id);
  }
}
