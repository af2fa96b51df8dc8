/*
 * Launch screen that decides whether ads run and then hands off to MainActivity. initViews resets
 * the ad counters and posts a form request for remote config. The reply fills the static AdConfig
 * fields, with up to three attempts on error, and onConfigReady then schedules initAdSdk. That
 * step either goes straight to MainActivity when ads are suppressed, or sets up Umeng and the ad
 * SDK and loads a splash ad, leaving for MainActivity on load error, timeout, skip or the end of
 * the ad. AdConfig is shared with the rest of the app, so what this screen writes there governs
 * ads later.
 */
package com.velmeria.course.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.velmeria.course.MainActivity;
import com.velmeria.course.R;
import com.velmeria.course.ad.AdConfig;
import com.velmeria.course.ad.AdSdkHelper;
import com.velmeria.course.base.BaseActivity;
import com.velmeria.course.entity.AdConfigModel;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.DefaultObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {
    /**
     * Receives the splash ad view, which is made visible when it is added.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    private TTAdNative adNative;
    /**
     * Attempt counter for the config request; onError compares it against 2.
     */
    private int retryCount = 1;

    /**
     * Called from several callbacks; finishing here removes the launcher from the back stack.
     */
    private void jumpToMain(){
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    /**
     * 初始化友盟
     */
    private void initUmeng() {
        // Completes the Umeng setup that was pre-initialized at app start, using the phone device
        // type; it runs only when ads are not suppressed.
        UMConfigure.init(this,
                AdConfig.appKey,
                getString(R.string.channel)
                ,UMConfigure.DEVICE_TYPE_PHONE
                , "");
        // Page views are collected automatically.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 初始化广告SDK
     */
    private void initAdSdk(){
        if(!AdConfig.adsSuppressed){
            initUmeng();
            Log.i("广告TAG","开始初始化");
            // If the SDK is already initialized in this process, the splash load starts at once.
            if(TTAdSdk.isInitSuccess()){
                Log.i("广告TAG","初始化成功1");
                loadSplashAd();
            }else{
                AdSdkHelper.init(new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        Log.i("广告TAG","初始化成功");
                        loadSplashAd();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        Log.i("广告TAG","初始化失败");
                        // A failed init turns ads off in the shared static AdConfig and moves on
                        // without a splash.
                        AdConfig.adsSuppressed = true;
                        jumpToMain();
                    }
                });
            }
        }else{
            jumpToMain();
        }
    }

    private void loadSplashAd(){
        adNative = AdSdkHelper.getAdManager().createAdNative(this);
        // Requests a splash creative at 1080 by 1920 for the configured splash code id.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setImageAcceptedSize(1080,1920)
                .build();
        // The last argument is a 3000 ms timeout; when it passes, onTimeout opens MainActivity.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG",String.valueOf(message));
                jumpToMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG","开屏广告请求成功");
                if(ad == null){
                    return;
                }

                View view = ad.getSplashView();
                // The view is attached only while the activity is still running; otherwise the app
                // moves on to MainActivity at once.
                if(null != view && mSplashContainer != null && !LauncherActivity.this.isFinishing()){
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // If ads were switched off in the meantime, the container and ad view are
                    // disabled so taps do nothing.
                    if (AdConfig.adsSuppressed){
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }
                }else{
                    jumpToMain();
                }

                // Skip and time-over both end the splash and open MainActivity; clicks and shows
                // are only logged.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG","onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG","onAdShow");
                    }

                    //开屏广告展示后的点击跳过回调
                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG","onAdSkip");
                        jumpToMain();
                    }

                    /**
                     * 开屏广告展示结束回调
                     */
                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG","onAdTimeOver");
                        jumpToMain();
                    }
                });
                // The download listener is attached only for ads whose interaction type is a
                // download, and it only records that a download became active.
                if(ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean downloadActive = false;
                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if(!downloadActive){
                                downloadActive = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }
            }

            @Override
            public void onTimeout() {
                jumpToMain();
            }
        },3000);
    }

    private void fetchAdConfig(){
        // Posts a form request to the relative config path, keyed by the app's package name.
        RxHttp request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", "com.velmeria.course");
        request.asClass(AdConfigModel.class)
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<AdConfigModel>(){
                    @Override
                    public void onNext(AdConfigModel model) {
                        // Only a success code with a non-null obj map updates ids and frequencies;
                        // any other reply just sets suppression from closeAd being 1.
                        if(model.getCode() == AdConfigModel.SUCCESSCODE){
                            Map<String,String> adsInfo = model.getObj();
                            if(adsInfo == null){
                                AdConfig.adsSuppressed = model.getCloseAd() == 1;
                            }else{
                                // Each id setting reads its own fixed key from the map; a missing
                                // key passes null to the setter.
                                AdConfig.setAppId(adsInfo.get("appName"));
                                AdConfig.setSplashCodeId(adsInfo.get("huawei"));
                                AdConfig.setFullScreenVideoCodeId(adsInfo.get("vivo"));
                                AdConfig.setInterstitialCodeId(adsInfo.get("xiaomi"));
                                AdConfig.setBannerCodeId(adsInfo.get("oppo"));
                                String channel =getString(R.string.channel);
                                // For the two channels named here, a closeAd other than -1 decides
                                // suppression directly, and it is on when closeAd is 1. In every
                                // other case, suppression is on only when the map value under the
                                // current channel name equals "1.1", ignoring case. For example,
                                // closeAd -1 on either named channel still falls through to the
                                // map lookup.
                                if(model.getCloseAd() != -1 && ("huawei".equals(channel) || "vivo".equals(channel))){
                                    AdConfig.adsSuppressed = model.getCloseAd() == 1;
                                }else{
                                    AdConfig.adsSuppressed = "1.1".equalsIgnoreCase(adsInfo.get(getString(R.string.channel)));
                                }
                                // Each frequency keeps its previous value when its key is missing,
                                // empty or not an integer.
                                String frequency = adsInfo.get("meizu");
                                if(!TextUtils.isEmpty(frequency)){
                                    try{
                                        AdConfig.fullScreenVideoFrequency = Integer.parseInt(frequency);
                                    }catch(NumberFormatException e){
                                        e.printStackTrace();
                                    }
                                }

                                frequency = adsInfo.get("baidu");
                                if(!TextUtils.isEmpty(frequency)){
                                    try{
                                        AdConfig.interstitialFrequency = Integer.parseInt(frequency);
                                    }catch(NumberFormatException e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }else{
                            AdConfig.adsSuppressed = model.getCloseAd() == 1;
                        }
                        // Runs for every reply that reaches onNext, successful or not.
                        onConfigReady();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Trace: the first error moves retryCount from 1 to 2 and retries, the
                        // second moves it from 2 to 3 and retries, and the third finds 3 > 2 and
                        // carries on with whatever config is already set.
                        if(retryCount > 2){
                            onConfigReady();
                        }else{
                            retryCount++;
                            fetchAdConfig();
                        }
                    }
                });
    }

    private void onConfigReady(){
        // Without a splash code id there is nothing to load, so ads are turned off before the SDK
        // step.
        if(TextUtils.isEmpty(AdConfig.getSplashCodeId())){
            AdConfig.adsSuppressed = true;
        }
        // initAdSdk runs 1 s later on the main thread, whichever thread delivered the config.
        new Handler(Looper.getMainLooper()).postDelayed(() -> initAdSdk(), 1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initViews() {
        // 如果已经程序已经启动，则finish此activity
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // The counters restart at zero on each cold launch, before the new config is fetched.
        AdConfig.fullScreenVideoCounter = 0;
        AdConfig.interstitialCounter = 0;
        fetchAdConfig();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations make the launcher disappear without a transition.
        overridePendingTransition(0,0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flags are set before super.onCreate, because
        // requestWindowFeature must come before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Removing the splash view here detaches the ad view from the window being destroyed.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }
}
