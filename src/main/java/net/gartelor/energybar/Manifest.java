/*
 * Holds the app's custom permission name, used to guard push-message delivery to this package.
 */
package net.gartelor.energybar;

public final class Manifest {
    public static final class permission {
        /**
         * 用于进行极光消息推送的业务权限
         */
        public static final String JPUSH_MESSAGE = "net.gartelor.energybar.permission.JPUSH_MESSAGE";
    }
}
