/*
 * Runs once per process at startup: attachBaseContext installs multidex before other classes load,
 * and onCreate records the instance, then sets up permissions, LitePal, QMUI swipe-back and the
 * app initializer, and pre-initializes Umeng.
 */
package com.velmeria.course;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.velmeria.course.ad.AdConfig;
import com.velmeria.course.util.AppInitializer;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

public class App extends Application {
    /**
     * Assigned in onCreate, so getContext returns null if it is called earlier.
     */
    private static App instance;

    public static App getContext() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        XXPermissions.setScopedStorage(true);
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        AppInitializer.init(this);
        // 友盟预初始化
        UMConfigure.preInit(this, AdConfig.appKey, getString(R.string.channel));
    }
}
