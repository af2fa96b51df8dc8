// Stand-in for the ad SDK: entry point; init succeeds for a non-empty app id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdSdk {
    private static boolean initSuccess;
    private static final TTAdManager manager = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static void init(Context context, TTAdConfig config, final InitCallback callback) {
        final boolean ok = config != null && !TextUtils.isEmpty(config.getAppId());
        runOnMain(() -> {
            initSuccess = ok;
            if (callback == null) {
                return;
            }
            if (ok) {
                callback.success();
            } else {
                callback.fail(-1, "app id is empty");
            }
        }, 0);
    }

    public static TTAdManager getAdManager() {
        return manager;
    }

    /** Every callback of the stand-in is delivered on the main looper. */
    static void runOnMain(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }
}
