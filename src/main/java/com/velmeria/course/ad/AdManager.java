/*
 * Singleton that loads and shows ads from the open ad SDK and reports their outcome over EventBus.
 * A full-screen video request ends with an AdCloseEvent whether the ad closes, fails to load or is
 * skipped by frequency counting. An interstitial request that shows nothing posts
 * AdDialogCloseEvent. One loaded video can be kept in fullScreenVideoAd so the next request shows
 * it without waiting, and after each close another is preloaded. AdSdkHelper.init must run before
 * getInstance, because the constructor asks AdSdkHelper for the SDK manager. setActivity should
 * come before each show call.
 */
package com.velmeria.course.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.velmeria.course.App;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

public class AdManager {
    private static AdManager instance;
    /**
     * Screen that ads are shown over. setActivity replaces it before each show call.
     */
    private WeakReference<Activity> activity = new WeakReference<>(null);
    private TTAdNative adNative;

    /**
     * Preloaded video waiting to be shown. It is null when none is ready and is cleared when the
     * shown ad closes.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    private AdManager() {
        adNative = AdSdkHelper.getAdManager().createAdNative(App.getContext());
    }

    private void postAdCloseEvent() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    private void postAdDialogCloseEvent() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    /**
     * Creates the instance on first use. The adNative check lets a later call build the loader
     * again if it is still null.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        if (instance.adNative == null) {
            instance.adNative = AdSdkHelper.getAdManager().createAdNative(App.getContext());
        }
        return instance;
    }

    /**
     * Uses the preloaded ad when there is one. Otherwise it loads an ad and shows it as soon as it
     * arrives.
     */
    private void showFullScreenVideo() {
        if (fullScreenVideoAd == null) {
            loadFullScreenVideo(true);
        } else {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Log.d("广告TAG", "Callback --> FullVideoAd show");
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                }

                @Override
                public void onAdClose() {
                    Log.d("广告TAG", "Callback --> FullVideoAd close");
                    // The spent ad is dropped before the close event is posted. A replacement is
                    // then preloaded with shouldShow false, so the next request can show it at
                    // once.
                    fullScreenVideoAd = null;
                    postAdCloseEvent();
                    loadFullScreenVideo(false);
                }

                @Override
                public void onVideoComplete() {
                    Log.d("广告TAG", "Callback --> FullVideoAd complete");
                }

                @Override
                public void onSkippedVideo() {
                    Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                }
            });
            fullScreenVideoAd.showFullScreenVideoAd(activity.get());
        }
    }

    public void showInterstitialAd() {
        if (adNative == null || !AdConfig.adsEnabled || AdConfig.adsSuppressed) {
            postAdDialogCloseEvent();
            return;
        }

        // With interstitialFrequency 3, call 1 sees 0, counts to 1 and loads an ad. Calls 2 and 3
        // count to 2 and 3 and skip. Call 4 reaches 4, resets to 0 and skips. Call 5 shows again.
        if (AdConfig.interstitialCounter == 0) {
            AdConfig.interstitialCounter++;
        } else {
            AdConfig.interstitialCounter++;
            if (AdConfig.interstitialCounter == AdConfig.interstitialFrequency + 1) {
                AdConfig.interstitialCounter = 0;
            }
            postAdDialogCloseEvent();
            return;
        }

        // The interstitial goes through the full-screen video loader with its own code id. The
        // loaded ad is shown straight from the load callback and is never stored in
        // fullScreenVideoAd.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getInterstitialCodeId())
                .setDownloadType(0)
                .setExpressViewAcceptedSize(500.0f, 500.0f)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "插屏广告，" + code + " : " + message);
                postAdDialogCloseEvent();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                ttFullScreenVideoAd.showFullScreenVideoAd(activity.get());
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }
        });
    }

    /**
     * With shouldShow true, the ad is shown as soon as it loads, and a load error becomes an
     * AdCloseEvent that releases the waiting screen. With false, the loaded ad is only stored in
     * fullScreenVideoAd and load errors post nothing.
     */
    public void loadFullScreenVideo(boolean shouldShow) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFullScreenVideoCodeId())
                .setDownloadType(0)
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);
                if (shouldShow) {
                    postAdCloseEvent();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                if (!shouldShow) {
                    fullScreenVideoAd = ttFullScreenVideoAd;
                    return;
                }

                ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d("广告TAG", "Callback --> FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d("广告TAG", "Callback --> FullVideoAd close");
                        postAdCloseEvent();
                        loadFullScreenVideo(false);
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("广告TAG", "Callback --> FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                    }
                });
                ttFullScreenVideoAd.showFullScreenVideoAd(activity.get());
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }
        });
    }

    public AdManager setActivity(Activity activity) {
        // Held weakly so a destroyed screen is not kept alive by the singleton.
        this.activity = new WeakReference<>(activity);
        return this;
    }

    /**
     * Loads a banner, takes the first ad returned and puts its view into container once rendering
     * succeeds. Disabled or suppressed ads return without posting any event.
     */
    public void showBannerAd(final ViewGroup container) {
        if (!AdConfig.adsEnabled || AdConfig.adsSuppressed) {
            return;
        }
        adNative.loadBannerExpressAd(new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())
                .setSupportDeepLink(true)
                .setDownloadType(0)
                .setAdCount(3)
                .setExpressViewAcceptedSize(600.0f, 90.0f)
                .build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> adList) {
                // Only the first ad of the batch is used.
                if (adList.get(0) == null)
                    return;
                TTNativeExpressAd ttNativeExpressAd = adList.get(0);
                // Rotation interval in milliseconds, which is 15 seconds.
                ttNativeExpressAd.setSlideIntervalTime(15 * 1000);
                ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Replaces whatever the container held, so repeated loads do not stack
                        // banners.
                        if (container != null) {
                            container.removeAllViews();
                            container.addView(view);
                        }
                    }
                });

                DislikeInfo dislikeInfo = ttNativeExpressAd.getDislikeInfo();
                // The custom dislike dialog is attached only when the SDK offers filter words.
                // Choosing one removes the banner from the container.
                if (dislikeInfo != null
                        && dislikeInfo.getFilterWords() != null
                        && !dislikeInfo.getFilterWords().isEmpty()) {
                    DislikeDialog dislikeDialog = new DislikeDialog(activity.get(), dislikeInfo);
                    dislikeDialog.setFilterSelectListener(new DislikeDialog.FilterSelectListener() {
                        @Override
                        public void onFilterSelected(FilterWord filterWord) {
                            container.removeAllViews();
                        }
                    });
                    dislikeDialog.setDismissListener(new DislikeDialog.DislikeDismissListener() {
                    });
                    ttNativeExpressAd.setDislikeDialog(dislikeDialog);
                }

                ttNativeExpressAd.render();
            }
        });
    }

    /**
     * Uses the same counting scheme as showInterstitialAd, driven by fullScreenVideoFrequency. A
     * skipped turn posts AdCloseEvent, so the screen waiting in AdFragment goes on.
     */
    public void showFullScreenVideoWithFrequency() {
        // Disabled or suppressed ads still post AdCloseEvent, so a screen waiting for it is
        // released.
        if (adNative == null || !AdConfig.adsEnabled || AdConfig.adsSuppressed) {
            postAdCloseEvent();
            return;
        }

        if (AdConfig.fullScreenVideoCounter == 0) {
            AdConfig.fullScreenVideoCounter++;
            showFullScreenVideo();
            return;
        }

        AdConfig.fullScreenVideoCounter++;
        if (AdConfig.fullScreenVideoCounter == AdConfig.fullScreenVideoFrequency + 1) {
            AdConfig.fullScreenVideoCounter = 0;
        }
        postAdCloseEvent();
    }
}
