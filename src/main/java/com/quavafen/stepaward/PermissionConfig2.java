/*
 * Builds permission name strings for push and SDK components; six of the seven are formed from
 * AppConfig.APP_PACKAGE, so a package rename changes them all at once, while the daemon broadcast
 * name is a fixed literal.
 */
package com.quavafen.stepaward;

final public class PermissionConfig2 {

    final public static class PushPermissions {
        /**
         * 用于接收小米推送信息, 必须与主包名一致
         */
        public static final String MIPUSH_RECEIVE_PERMISSION = AppConfig.APP_PACKAGE + ".permission.MIPUSH_RECEIVE";
        /**
         * 必须与主包名一致
         */
        public static final String KW_SDK_BROADCAST_PERMISSION = AppConfig.APP_PACKAGE + ".permission.KW_SDK_BROADCAST";
        /**
         * Concatenating constants gives a compile-time constant; here it yields
         * com.maizhi.jinniu.push.permission.MESSAGE.
         */
        public static final String PUSH_MESSAGE_PERMISSION = AppConfig.APP_PACKAGE + ".push.permission.MESSAGE";
        public static final String C2D_MESSAGE_PERMISSION = AppConfig.APP_PACKAGE + ".permission.C2D_MESSAGE";
        /**
         * 推送消息的接收权限
         */
        public static final String JPUSH_MESSAGE_PERMISSION = AppConfig.APP_PACKAGE + ".permission.JPUSH_MESSAGE";
        /**
         * 守护内部广播权限保护
         */
        public static final String DAEMON_BROADCAST_PERMISSION = "DAEMON_INTERNAL_BROADCAST_PERMISSIONS";
        /**
         * 个推服务需要的权限
         */
        public static final String GETUI_SERVICE_PERMISSION = "getui.permission.GetuiService." + AppConfig.APP_PACKAGE;
    }

}
