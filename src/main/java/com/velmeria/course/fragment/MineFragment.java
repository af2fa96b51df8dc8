/*
 * "Mine" page: sets the top bar title and sends the two rows to the feedback screen or the privacy
 * page.
 */
package com.velmeria.course.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmeria.course.R;
import com.velmeria.course.activty.FeedbackActivity;
import com.velmeria.course.activty.PrivacyActivity;
import com.velmeria.course.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MineFragment extends BaseFragment {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的");
    }

    /**
     * The feedback row starts FeedbackActivity directly. The privacy row passes 0 to
     * PrivacyActivity.start, the same value SettingFragment uses for its privacy row.
     */
    @OnClick({R.id.feedback,R.id.layoutPrivacy})
    public void viewClick(View view){
        switch (view.getId()){
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.layoutPrivacy:
                //隐私政策按钮
                PrivacyActivity.start(getContext(),0);
                break;
        }
    }
}
