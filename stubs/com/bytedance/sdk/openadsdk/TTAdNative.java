// Stand-in for the ad SDK: loads placeholder ads; an empty code id is an error.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    private static boolean missingCodeId(AdSlot slot) {
        return slot == null || TextUtils.isEmpty(slot.getCodeId());
    }

    // Placeholder ads need no network, so they always arrive well within timeoutMs.
    public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeoutMs) {
        // This stub never calls onTimeout, whereas the real SDK reports a load that runs past
        // timeoutMs through it.
        final boolean error = missingCodeId(slot);
        TTAdSdk.runOnMain(() -> {
            if (error) {
                listener.onError(-2, "code id is empty");
            } else {
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        }, 0);
    }

    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        final boolean error = missingCodeId(slot);
        TTAdSdk.runOnMain(() -> {
            if (error) {
                listener.onError(-2, "code id is empty");
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        }, 0);
    }

    public void loadBannerExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        final boolean error = missingCodeId(slot);
        TTAdSdk.runOnMain(() -> {
            if (error) {
                listener.onError(-2, "code id is empty");
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                ads.add(new TTNativeExpressAd(context, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        }, 0);
    }
}
