/*
 * Holds the app credentials, the ad slot ids and the result codes that ad callbacks pass back, all
 * as non-final statics, so setup code and tests can change them while the app runs.
 */
package constant;

/**
 * 常量: 应用与广告位配置, 以及广告回调的结果码
 */
public class Const {
    //应用配置 (占位值, 发布时换成平台分配的值)
    public static String APP_ID = "30000001";
    public static String APP_SECRET = "app_secret_placeholder";

    //广告位id, 为空时该类广告不加载
    public static String AD_BANNER_ID = "100001";
    public static String AD_VIDEO_ID = "100002";
    public static String AD_INTER_ID = "100003";
    public static String AD_INTER_VIDEO_ID = "100004";
    public static String AD_SPLASH_ID = "100005";
    public static String AD_FEED_ID = "100006";
    public static String AD_NATIVE_BANNER_ID = "100007";
    public static String AD_NATIVE_INNER_ID = "100008";
    public static String AD_NATIVE_INTER_ID = "100009";
    public static String AD_NATIVE_ICON_ID = "100010";

    //广告回调结果
    public static Integer RET_SUCC = 0;
    public static Integer RET_ERROR = -1;
    public static Integer RET_SHOW = 1;
    public static Integer RET_CLOSE = 2;
    public static Integer RET_CLICK = 3;

    //登录后是否进行实名认证
    public static boolean show_authorize = true;
}
