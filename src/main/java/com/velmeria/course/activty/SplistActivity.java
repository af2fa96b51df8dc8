package com.velmeria.course.activty;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmeria.course.R;
import com.velmeria.course.ViewIds;
import com.velmeria.course.ad.AdActivity;
import com.velmeria.course.adapter.SpmodelAdapter;
import com.velmeria.course.base.BaseActivity;
import com.velmeria.course.entity.Spmodel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the videos for one type and opens a tapped entry in SimplePlayer.
 */
public final class SplistActivity extends AdActivity {
    /**
     * Maps view id to View for getCachedView.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splist;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) getCachedView(ViewIds.topbar)).setTitle("视频教学").setTextColor(getResources().getColor(R.color.white));
        ((QMUITopBarLayout) getCachedView(ViewIds.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                SplistActivity.this.finish();
            }
        });
        // A missing type or type 0 gives getjjsp and 1 gives getjdsp. Any other value keeps the
        // getjjsp list built just below.
        int type = getIntent().getIntExtra("type", 0);
        ArrayList<Spmodel> Vals = Spmodel.getjjsp();
        switch(type) {
            case 0:
                Vals = Spmodel.getjjsp();
                break;
            case 1:
                Vals = Spmodel.getjdsp();
                break;
        }
        // The listener reads the same list the adapter shows, so a click position always maps to
        // the item drawn there.
        final ArrayList<Spmodel> items = Vals;

        ((RecyclerView)this.getCachedView(ViewIds.recyclerView)).setLayoutManager(new LinearLayoutManager(this.activity));
        BaseQuickAdapter<Spmodel, BaseViewHolder> listAdapter = new SpmodelAdapter(Vals);
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // getPath is passed as the player's rawId.
                SimplePlayer.start(getHostActivity(SplistActivity.this), items.get(position).getTitle(), items.get(position).getPath());
            }
        });
        ((RecyclerView)getCachedView(ViewIds.recyclerView)).setAdapter(listAdapter);
        this.showFullScreenAd();
        this.showBannerAd((FrameLayout)this.getCachedView(ViewIds.bannerView));
    }

    // Gives the click listener the base activity as its context
    public static final BaseActivity getHostActivity(SplistActivity host) {
        return host.activity;
    }

    /**
     * The first call for an id runs findViewById and stores the result. A stored null reads back
     * as a miss, so that id is looked up again next time.
     */
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(i);
        if (view == null) {
            view = this.findViewById(i);
            this.viewCache.put(i, view);
        }

        return view;
    }
}
