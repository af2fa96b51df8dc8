/*
 * Base screen that shows interstitial and banner ads through the shared AdManager and hears their
 * outcome over EventBus. It registers in onCreate and unregisters in onDestroy, so events reach
 * only live screens. An ad's end is matched to a screen by class name through the static
 * pendingAdClass, which AdFragment also reads and writes.
 */
package com.velmeria.course.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import com.velmeria.course.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdActivity extends BaseActivity {

    /**
     * Class name of the screen waiting for a full-screen ad to close. It is a single static slot,
     * so one screen can wait at a time.
     */
    public static String pendingAdClass = null;

    protected boolean dialogPending = false;

    protected void onAdFinished() {
    }

    protected void showFullScreenAd() {
        if (AdConfig.adsSuppressed) {
            return;
        }
        dialogPending = true;
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(this);
        adManager.showInterstitialAd();
    }

    protected void showBannerAd(ViewGroup container) {
        if (AdConfig.adsSuppressed) {
            return;
        }
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(this);
        adManager.showBannerAd(container);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // The slot is cleared before onAdFinished runs, so a later close event does not finish
        // this screen a second time.
        if (this.getClass().getName().equals(pendingAdClass)) {
            pendingAdClass = null;
            onAdFinished();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (dialogPending)
            dialogPending = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
