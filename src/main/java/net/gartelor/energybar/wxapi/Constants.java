/*
 * Holds one shared string constant, exposed statically to other code.
 */
package net.gartelor.energybar.wxapi;

public class Constants {
    /**
     * Constant literal, so referencing classes inline this value when compiled.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
