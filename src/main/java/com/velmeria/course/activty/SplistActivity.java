/*
 * Lists videos from one of two Spmodel collections and opens the tapped one in SimplePlayer.
 * initViews sets the top bar title and back button and picks the list by the int "type" extra. It
 * binds the list through SpmodelAdapter to a vertical RecyclerView, then requests a full-screen ad
 * and a banner. Every view lookup goes through getCachedView, which keeps findViewById results per
 * id in a map it creates on first use.
 */
package com.velmeria.course.activty;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmeria.course.R;
import com.velmeria.course.ad.AdActivity;
import com.velmeria.course.adapter.SpmodelAdapter;
import com.velmeria.course.entity.Spmodel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.HashMap;

public final class SplistActivity extends AdActivity {
    /**
     * Maps a view id to the view found for it; null until getCachedView first runs.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splist;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) getCachedView(R.id.topbar)).setTitle("视频教学").setTextColor(getResources().getColor(R.color.white));
        ((QMUITopBarLayout) getCachedView(R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SplistActivity.this.finish();
            }
        });
        int type = getIntent().getIntExtra("type", 0);
        // Starts as getjjsp, so type 0, a missing extra and any value other than 1 all show that
        // list; only 1 switches to getjdsp.
        ArrayList<Spmodel> videos = Spmodel.getjjsp();
        switch(type) {
            case 0:
                videos = Spmodel.getjjsp();
                break;
            case 1:
                videos = Spmodel.getjdsp();
                break;
        }
        // Final copy so the click listener indexes into the same list the adapter shows.
        final ArrayList<Spmodel> items = videos;

        ((RecyclerView)this.getCachedView(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(this.activity));
        BaseQuickAdapter<Spmodel, BaseViewHolder> listAdapter = new SpmodelAdapter(videos);
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter position indexes items directly; the item's path becomes
                // SimplePlayer's rawId.
                SimplePlayer.start(activity, items.get(position).getTitle(), items.get(position).getPath());
            }
        });
        ((RecyclerView)getCachedView(R.id.recyclerView)).setAdapter(listAdapter);
        this.showFullScreenAd();
        this.showBannerAd((FrameLayout)this.getCachedView(R.id.bannerView));
    }

    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        // A null result is stored too but reads back as null, so an id with no view is looked up
        // again on each call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
