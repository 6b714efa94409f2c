/*
 * Stand-in for the JShare Android SDK's WeChat platform (cn.jiguang.share.wechat), which no
 * registry serves: the platform name to pass to JShareInterface.share.
 */
package cn.jiguang.share.wechat;

public class Wechat {

    public static final String Name = "Wechat";
}
