/*
 * About screen that titles the layout's top bar, adds a back button that closes the activity, and
 * shows a fixed version string.
 */
package com.velmeria.course.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velmeria.course.R;
import com.velmeria.course.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;
    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("关于我们");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(
                v -> onBackClick(v));
        // The version text is a literal, not read from the package info.
        version.setText("V1.1");
    }

    private void onBackClick(View view) {
        finish();
    }
}
