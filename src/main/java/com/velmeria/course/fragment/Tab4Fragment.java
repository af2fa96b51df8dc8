/*
 * Sets up a tab whose top bar is titled 语录; the ad completion hook is empty, so no navigation
 * follows an ad.
 */
package com.velmeria.course.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velmeria.course.R;
import com.velmeria.course.ad.AdFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab4Fragment extends AdFragment {
    /**
     * 语录
     */
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("语录");
    }

    @Override
    protected void onAdFinished() {
    }
}
