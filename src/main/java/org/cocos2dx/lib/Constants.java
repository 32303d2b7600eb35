package org.cocos2dx.lib;

/**
 * 常量类 存储各种广告ID
 */
public class Constants {

    //整个应用广告使用一个APPID控制，下面Pos表示广告位ID
    public static final String APPId = "YOUR_APP_ID";
    //banner广告位ID
    public static final String BannerPosId = "YOUR_BANNER_POS_ID";
    //插屏广告位ID
    public static final String InterteristalPosId = "YOUR_INTERSTITIAL_POS_ID";
    //开屏广告位ID
    public static final String SplashPosId = "YOUR_SPLASH_POS_ID";
    //积分墙广告ID
    public static final String APPWallPosId = "YOUR_APP_WALL_POS_ID";

}
