/*
 * Plays one video with a titled top bar and shows ads around it. start packs a title and a "rawId"
 * string into the Intent. initViews hands off to initPlayer, which reads both extras, sets up a
 * native-type NiceVideoPlayer with a TxVideoPlayerController and starts playback. It then requests
 * a full-screen ad and a banner in bannerView. onDestroy releases the player through the shared
 * manager.
 */
package com.velmeria.course.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.velmeria.course.R;
import com.velmeria.course.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

public class SimplePlayer extends AdActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    private void initPlayer() {
        String title = getIntent().getStringExtra("title");
        String rawId = getIntent().getStringExtra("rawId");
        topBar.setTitle(title);
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(view -> onBackClick(view));
        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        // rawId becomes the player's data source, with no extra headers.
        videoPlayer.setUp(rawId, null);

        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        videoPlayer.start();


        showFullScreenAd();
        showBannerAd(bannerView);


    }

    private void onBackClick(View view) {
        finish();
    }

    public static void start(Context context, String title, String rawId) {
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("title", title);
        intent.putExtra("rawId", rawId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void initViews() {
        initPlayer();
    }


    @Override
    protected void onDestroy() {
        // Releases through the manager's shared instance before the base teardown, so playback
        // stops when the screen is destroyed.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void doOnBackPressed() {
        // While the player is full screen, back only leaves full screen; a second press reaches
        // the base handling and closes the screen.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
        } else {
            super.doOnBackPressed();
        }
    }


}
