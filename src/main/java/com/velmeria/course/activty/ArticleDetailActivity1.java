/*
 * Shows a simple article from an ArticleModel1 passed under the extra "model": its name becomes
 * the title, its url field is set as the body text, and its img is loaded into the image view with
 * Glide. A back button closes the screen, and full-screen and banner ads are requested last.
 */
package com.velmeria.course.activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.velmeria.course.R;
import com.velmeria.course.ad.AdActivity;
import com.velmeria.course.entity.ArticleModel1;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ArticleDetailActivity1 extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.content)
    TextView content;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab2_ui;
    }

    @Override
    protected void initViews() {
        ArticleModel1 model = (ArticleModel1) getIntent().getSerializableExtra("model");
        topbar.setTitle(model.name);

        // The url field is displayed as text, not opened.
        content.setText(model.url);
        Glide.with(this).load(model.img)
                .into(img);
        topbar.addLeftImageButton(
                R.mipmap.back_white_icon,
                R.id.topbar_right_btn
        )
                .setOnClickListener(
                        v -> onBackClick(v)
                );

        showFullScreenAd();
        showBannerAd(bannerView);
    }

    private void onBackClick(View view) {
        finish();
    }
}
