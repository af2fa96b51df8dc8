/*
 * Process-wide ad settings kept in static fields. They hold the SDK app id and the per-format code
 * ids read by AdSdkHelper and AdManager, plus the switches and counters AdManager uses to space
 * ads out.
 */
package com.velmeria.course.ad;

public class AdConfig {
    public static String appKey = "YOUR_APP_KEY";
    private static String appId = "1";
    private static String bannerCodeId = "";
    private static String interstitialCodeId = "";
    private static String splashCodeId = "";
    private static String fullScreenVideoCodeId = "";

    public static boolean adsEnabled = true;
    // When true, all ads are suppressed
    public static boolean adsSuppressed = false;
    /**
     * AdManager shows an ad on the call where the counter is 0 and skips the next frequency calls.
     * With 3, one call in every four shows an ad.
     */
    public static int fullScreenVideoFrequency = 3;
    public static int fullScreenVideoCounter = 0;
    public static int interstitialFrequency = 3;
    public static int interstitialCounter = 0;

    public static String getAppId() { return appId; }
    public static String getBannerCodeId() { return bannerCodeId; }
    public static String getInterstitialCodeId() { return interstitialCodeId; }
    public static String getSplashCodeId() { return splashCodeId; }
    public static String getFullScreenVideoCodeId() { return fullScreenVideoCodeId; }

    public static void setAppId(String id) { appId = id; }
    public static void setBannerCodeId(String id) { bannerCodeId = id; }
    public static void setInterstitialCodeId(String id) { interstitialCodeId = id; }
    public static void setSplashCodeId(String id) { splashCodeId = id; }
    public static void setFullScreenVideoCodeId(String id) { fullScreenVideoCodeId = id; }
}
