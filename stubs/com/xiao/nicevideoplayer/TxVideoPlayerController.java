// Stand-in for NiceVideoPlayer's TxVideoPlayerController: the overlay showing the video title and a full-screen button.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TxVideoPlayerController extends FrameLayout {
    private final TextView titleView;
    private NiceVideoPlayer player;

    public TxVideoPlayerController(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setShadowLayer(2, 1, 1, Color.BLACK);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(pad, pad, pad, pad);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // Only a title and a full-screen label; TxVideoPlayerController also has play, pause and
        // seek controls and a cover image.
        TextView fullScreenView = new TextView(context);
        fullScreenView.setText("全屏");
        fullScreenView.setTextColor(Color.WHITE);
        fullScreenView.setPadding(pad, pad, pad, pad);
        fullScreenView.setOnClickListener(v -> {
            if (player != null) {
                player.enterFullScreen();
            }
        });
        addView(fullScreenView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /** The player this controller drives; NiceVideoPlayer.setController hands itself over. */
    void setNiceVideoPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getTitle() {
        return String.valueOf(titleView.getText());
    }
}
