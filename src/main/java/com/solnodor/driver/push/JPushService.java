/*
 * Empty subclass of JPush's JCommonService that inherits all its behavior.
 */
package com.solnodor.driver.push;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
