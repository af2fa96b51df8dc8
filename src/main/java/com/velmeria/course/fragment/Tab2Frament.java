/*
 * Video tab: lists the Spmodel entries from Spmodel.getsrsp() in a vertical list. Tapping an entry
 * stores its title and path; the "more" link sets a flag instead. Either way showAdThenFinish is
 * called next. onAdFinished, posted on the top bar, plays the chosen video in SimplePlayer or
 * opens SplistActivity, then clears all three fields.
 */
package com.velmeria.course.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmeria.course.R;
import com.velmeria.course.activty.SimplePlayer;
import com.velmeria.course.activty.SplistActivity;
import com.velmeria.course.ad.AdFragment;
import com.velmeria.course.adapter.SpmodelAdapter;
import com.velmeria.course.entity.Spmodel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab2Frament extends AdFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.ic1)
    ImageView ic1;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.rv1)
    RecyclerView rv;

    /**
     * Selection state read in onAdFinished. A title and path take priority over openSplist, and
     * all three are reset after each use.
     */
    private String selectedTitle = "";
    private String selectedPath = "";
    private boolean openSplist = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initViews() {
        topbar.setBackgroundResource(R.color.whiteno);
        // The transparent top bar with a white title relies on the color resources whiteno and
        // white.
        topbar.setTitle("视频教学").setTextColor(getActivity().getResources().getColor(R.color.white));
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets one result of getsrsp(), but the click handler calls getsrsp() again.
        // Positions only line up if it returns entries in the same order each time.
        BaseQuickAdapter<Spmodel, BaseViewHolder> spAdapter = new SpmodelAdapter(Spmodel.getsrsp());
        rv.setAdapter(spAdapter);
        spAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                selectedTitle = Spmodel.getsrsp().get(position).getTitle();
                selectedPath = Spmodel.getsrsp().get(position).getPath();
                showAdThenFinish();
            }
        });
    }

    @Override
    protected void onAdFinished() {
        topbar.post(new Runnable() {
            @Override
            public void run() {
                // TextUtils.isEmpty treats null as empty, so after a reset (to null) a later
                // "more" tap falls through to the list branch. If neither branch applies, nothing
                // opens.
                if (!TextUtils.isEmpty(selectedTitle) && !TextUtils.isEmpty(selectedPath)) {
                    SimplePlayer.start(getActivity(), selectedTitle, selectedPath);
                } else if (openSplist) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SplistActivity.class);
                    // A type of 0 is the only value this fragment passes to SplistActivity.
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
                selectedTitle = null;
                selectedPath = null;
                openSplist = false;
            }
        });
    }

    /**
     * Sets only the flag. The title and path are null or "" at this point, so onAdFinished opens
     * the list.
     */
    @OnClick({R.id.more})
    public void onClick() {
        openSplist = true;
        showAdThenFinish();
    }
}
