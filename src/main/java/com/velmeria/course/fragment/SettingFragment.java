/*
 * Settings page: titles the top bar and routes four rows. Feedback and about open their activities
 * through one shared startActivity call at the end. The policy and privacy rows hand off to
 * PrivacyActivity.start with 1 and 0 and return early.
 */
package com.velmeria.course.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmeria.course.R;
import com.velmeria.course.activty.AboutActivity;
import com.velmeria.course.activty.FeedbackActivity;
import com.velmeria.course.activty.PrivacyActivity;
import com.velmeria.course.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment extends BaseFragment {

    /**
     * Bound from the id topbar, in lower case. MineFragment binds topBar, in camel case.
     */
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的");
    }

    @OnClick({R.id.feedback, R.id.layoutAbout,R.id.policy,R.id.layoutPrivacy})
    public void viewClick(View view){
        // Only the feedback and about cases assign the intent. All other paths return before
        // startActivity, so startActivity is never called with a null intent.
        Intent intent = null;
        switch (view.getId()){
            case R.id.feedback:
                //意见反馈按钮
                intent = new Intent(getActivity(), FeedbackActivity.class);
                break;

            case R.id.layoutAbout:
                //关于我们按钮
                intent = new Intent(getActivity(), AboutActivity.class);
                break;

            // Policy and privacy share PrivacyActivity, which is told apart only by the int
            // argument: 1 here and 0 for privacy.
            case R.id.policy:
                //协议按钮
                PrivacyActivity.start(getContext(),1);
                return;
            case R.id.layoutPrivacy:
                //隐私政策按钮
                PrivacyActivity.start(getContext(),0);
                return;

            default:
                return;
        }
        startActivity(intent);
    }
}
