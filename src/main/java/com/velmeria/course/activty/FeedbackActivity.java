/*
 * Feedback form screen: the layout's own top bar gets a title and a back button, and pressing
 * submit only shows a success toast and closes the activity.
 */
package com.velmeria.course.activty;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmeria.course.R;
import com.velmeria.course.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 建议反馈
 */
@SuppressLint("NonConstantResourceId")
public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("建议反馈");
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
    }

    /**
     * The top bar used here is the topBar view bound from this screen's layout.
     */
    @Override
    protected boolean isTopBarEnabled() {
        return false;
    }

    private void onBackClick(View view) {
        finish();
    }

    @OnClick({R.id.btnSubmit})
    public void onViewClick(View v) {
        // The id check keeps this handler correct if more ids are added to the OnClick list.
        if (v.getId() == R.id.btnSubmit) {
            Toast.makeText(mActivity, "提交成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
