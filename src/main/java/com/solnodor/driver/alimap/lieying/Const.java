/*
 * Holds the track service id that both track utilities send with their requests.
 */
package com.solnodor.driver.alimap.lieying;

public class Const {

    /**
     * 轨迹服务id
     */
    public static final long ALIMAP_SERVICE_ID = 1024470L;
}
