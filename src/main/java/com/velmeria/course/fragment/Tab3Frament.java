/*
 * Builds a tab with a horizontal row of shortcut items, a vertical list of video entries and one
 * featured video card, and sends each tap through an ad before navigating. A tap only records what
 * to open in pendingAction and clickIndex and then calls showAdThenFinish. onAdFinished later
 * reads those two fields to start the shortcut screen, the player or the material list, and then
 * resets them. The two fields are state shared between the click handlers and the ad callback, so
 * they must be set before the ad is requested.
 */
package com.velmeria.course.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velmeria.course.R;
import com.velmeria.course.activty.KjjActivity;
import com.velmeria.course.activty.SimplePlayer;
import com.velmeria.course.activty.SplistActivity;
import com.velmeria.course.ad.AdFragment;
import com.velmeria.course.adapter.ShortcutAdapter;
import com.velmeria.course.adapter.SpmodelAdapter;
import com.velmeria.course.data.ShortcutProvider;
import com.velmeria.course.entity.Spmodel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab3Frament extends AdFragment {
    /**
     * 快捷操作
     */
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.ic1)
    ImageView ic1;
    @BindView(R.id.more)
    TextView more;
    /**
     * 教程视频
     */
    @BindView(R.id.ic2)
    ImageView ic2;
    @BindView(R.id.more2)
    TextView more2;

    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ivtvbg)
    ImageView ivtvbg;
    @BindView(R.id.ivljgk)
    ImageView ivljgk;

    /**
     * Codes stored in pendingAction; -1 means no tap is waiting, which onAdFinished sends to its
     * default case and ignores.
     */
    private static final int ACTION_SHORTCUT = 1;
    private static final int ACTION_PLAYER = 2;
    private static final int ACTION_MATERIAL = 3;
    private int pendingAction = -1;
    /**
     * Index into Spmodel.getjdsp(), read only for ACTION_PLAYER; the other actions leave it
     * unread.
     */
    private int clickIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initViews() {
        topbar.setBackgroundResource(R.color.whiteno);
        topbar.setTitle("快捷键");
        BaseQuickAdapter<Integer, BaseViewHolder> adapter = new ShortcutAdapter(ShortcutProvider.getShortcutList());
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                pendingAction = ACTION_SHORTCUT;
                clickIndex = 20;
                showAdThenFinish();
            }
        });
        BaseQuickAdapter<Spmodel, BaseViewHolder> spmodelAdapter = new SpmodelAdapter(Spmodel.getjdsp1());
        rv1.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv1.setAdapter(spmodelAdapter);
        spmodelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                pendingAction = ACTION_PLAYER;
                clickIndex = position;
                showAdThenFinish();
            }
        });
        // The featured card shows the last entry of getjdsp; with an empty list size() - 1 is -1
        // and get throws.
        Glide.with(getActivity()).load(Spmodel.getjdsp().get(Spmodel.getjdsp().size() - 1).getImg()).into(iv);
        title.setText(Spmodel.getjdsp().get(Spmodel.getjdsp().size() - 1).getTitle());
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingAction = ACTION_PLAYER;
                clickIndex = 11;
                showAdThenFinish();
            }
        });
    }

    @Override
    protected void onAdFinished() {
        // Posting to the top bar moves the navigation onto the main thread's message queue, so it
        // runs on the UI thread after the ad callback has returned.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                switch (pendingAction) {
                    case ACTION_SHORTCUT:
                        startActivity(new Intent(getActivity(), KjjActivity.class));
                        break;
                    case ACTION_PLAYER:
                        // Title and path are both read at clickIndex; a tap at position 2 plays
                        // getjdsp().get(2).
                        SimplePlayer.start(getActivity(), Spmodel.getjdsp().get(clickIndex).getTitle(), Spmodel.getjdsp().get(clickIndex).getPath());
                        break;
                    case ACTION_MATERIAL:
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), SplistActivity.class);
                        // The material list always opens with type 1, whichever of the two more
                        // links was tapped.
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
                // Clearing both fields makes a later ad completion with no new tap fall through to
                // default and open nothing.
                pendingAction = -1;
                clickIndex = -1;
            }
        });
    }

    /**
     * Both more links share this handler and leave clickIndex as it is, since the material action
     * does not read it.
     */
    @OnClick({R.id.more, R.id.more2})
    public void onClick(View view) {
        pendingAction = ACTION_MATERIAL;
        showAdThenFinish();
    }

}
