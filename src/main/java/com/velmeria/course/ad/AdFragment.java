/*
 * Fragment base that asks for a full-screen video ad and runs onAdFinished once that ad closes,
 * fails or is skipped. It shares AdActivity.pendingAdClass as its waiting marker. It hears
 * AdCloseEvent through an EventBus registration tied to onCreate and onDestroy.
 */
package com.velmeria.course.ad;

import android.os.Bundle;

import com.velmeria.course.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdFragment extends BaseFragment {

    private boolean dialogPending = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if (this.getClass().getName().equals(AdActivity.pendingAdClass)) {
            AdActivity.pendingAdClass = null;
            this.onAdFinished();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (this.dialogPending)
            dialogPending = false;
    }

    protected void onAdFinished() {
    }

    /**
     * When ads are suppressed, onAdFinished runs at once. Otherwise the class name is recorded
     * before the request, because AdManager can post AdCloseEvent straight away when it skips the
     * ad.
     */
    protected void showAdThenFinish() {
        if (AdConfig.adsSuppressed) {
            onAdFinished();
            return;
        }
        AdActivity.pendingAdClass = this.getClass().getName();
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(this.getActivity());
        adManager.showFullScreenVideoWithFrequency();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
