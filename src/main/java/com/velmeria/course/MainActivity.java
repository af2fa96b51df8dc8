/*
 * Main screen: four fragments sit in a pager that cannot be swiped and are switched by a bottom
 * tab segment, and banner and full-screen ads are requested once the views are built unless ads
 * are suppressed. initViews builds the tabs first, then attaches the pager without adapter titles
 * so those hand-built tabs are kept, then starts the ads. Tab order and fragment order must match,
 * because the segment links tab i to pager page i.
 */
package com.velmeria.course;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.velmeria.course.ad.AdActivity;
import com.velmeria.course.ad.AdConfig;
import com.velmeria.course.ad.AdManager;
import com.velmeria.course.base.BaseFragment;
import com.velmeria.course.fragment.HomeFrament;
import com.velmeria.course.fragment.MineFragment;
import com.velmeria.course.fragment.Tab2Frament;
import com.velmeria.course.fragment.Tab3Frament;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AdActivity {
    @BindView(R.id.pager)
    QMUIViewPager viewPager;

    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * The four tab fragments in page order; the adapter hands back these same instances.
     */
    private ArrayList<BaseFragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isTopBarEnabled() {
        return false;
    }

    @Override
    protected void initViews() {
        // Fades this screen in and the previous one out.
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        initTabs();
        initViewPager();
        initAds();
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFrament());
        fragments.add(new Tab2Frament());
        fragments.add(new Tab3Frament());
        fragments.add(new MineFragment());
        FragmentTabAdapter mAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mAdapter);
        // Pages change only by tapping tabs; swipes are ignored.
        viewPager.setSwipeable(false);
        // Passing false keeps the tabs added in initTabs instead of rebuilding them from adapter
        // titles, which this adapter does not supply.
        tabSegment.setupWithViewPager(viewPager,false);
    }

    private void initTabs() {
        // The builder keeps its settings between build calls, so the typeface, text size and icon
        // scale set here apply to all four tabs, and each tab overrides only its icons and text.
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1.0f);
        builder.setTextSize(QMUIDisplayHelper.sp2px(this,13), QMUIDisplayHelper.sp2px(this,13));
        builder.setDynamicChangeIconColor(false);

        // tab1
        builder.setNormalDrawable(ContextCompat.getDrawable(this,R.mipmap.tab1_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this,R.mipmap.tab1_sel));
        builder.setText("首页");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab1 = builder.build(this);

        // tab2
        builder.setNormalDrawable(ContextCompat.getDrawable(this,R.mipmap.tab2_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this,R.mipmap.tab2_sel));
        builder.setText("CAD视频");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab2 = builder.build(this);

        // tab3
        builder.setNormalDrawable(ContextCompat.getDrawable(this,R.mipmap.tab3_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this,R.mipmap.tab3_sel));
        builder.setText("快捷键");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab3 = builder.build(this);

        // tab4
        builder.setNormalDrawable(ContextCompat.getDrawable(this,R.mipmap.tab4_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this,R.mipmap.tab4_sel));
        builder.setText("我的");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab4 = builder.build(this);

        // Tabs are added in the same order as the fragments in initViewPager.
        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.addTab(tab4);
        // Refreshes the segment so the four added tabs are drawn.
        tabSegment.notifyDataChanged();
    }

    private void initAds(){
        // When ads are suppressed, everything below is skipped, including the full-screen video
        // preload.
        if(AdConfig.adsSuppressed)return;
        AdManager adManager = AdManager.getInstance();
        // The shared AdManager is pointed at this activity before it loads the full-screen video.
        adManager.setActivity(this);
        adManager.loadFullScreenVideo(false);
        showBannerAd(bannerView);
        showFullScreenAd();
    }

    /**
     * Serves the prebuilt fragments by index; with four in the list, the pager has four pages.
     */
    private class FragmentTabAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        public FragmentTabAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter calls this only when no fragment for page i is already in the
            // manager; otherwise it reuses the existing one.
            return fragments.get(i);
        }
    }
}
