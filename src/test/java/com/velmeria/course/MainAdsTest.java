/*
 * Drives MainActivity under Robolectric to check its tabs, banner and opening dialog, and how
 * AdManager gates full-screen and interstitial ads with a frequency counter. Host opens each
 * screen, runs the main looper and records started intents and dialogs. An ad counts as shown when
 * a new, showing dialog carries the text 广告. initAds replaces the default EventBus, seeds the
 * database, enables ads, sets fixed code ids and initialises the SDK helper before any test opens
 * a screen. The counter test registers itself on the bus to count the close events AdManager posts
 * when it skips an ad.
 */
package com.velmeria.course;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.velmeria.course.activty.SimplePlayer;
import com.velmeria.course.ad.AdCloseEvent;
import com.velmeria.course.ad.AdConfig;
import com.velmeria.course.ad.AdDialogCloseEvent;
import com.velmeria.course.ad.AdManager;
import com.velmeria.course.ad.AdSdkHelper;
import com.velmeria.course.ad.DislikeDialog;
import com.velmeria.course.entity.Spmodel;
import com.velmeria.course.fragment.Tab2Frament;
import com.velmeria.course.util.DatabaseInitializer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 3 (main screen) and 20 (ads through AdManager, AdActivity/AdFragment, DislikeDialog). */
@RunWith(RobolectricTestRunner.class)
public class MainAdsTest {
    /**
     * Counts AdCloseEvent posts while this instance is registered on the bus; it is reset to zero
     * before each call under test.
     */
    private int closes;
    /**
     * Counts AdDialogCloseEvent posts, which the interstitial path sends when it skips; it is
     * reset the same way.
     */
    private int dialogCloses;

    @Before
    public void initAds() throws Exception {
        // Screens of earlier tests stay registered (nothing destroys them): start from a fresh bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Clearing the static field makes the next EventBus.getDefault() build a new bus, so
        // subscribers left from earlier tests receive nothing posted here.
        bus.set(null, null);
        // The database StartActivity puts in place before MainActivity's home tab reads it.
        new DatabaseInitializer().init(App.getContext(), "maomi.db");
        // The argument is the suppressed flag: false here leaves ads on, while
        // suppressedAdsShowNothingAndNavigationStillHappens passes true and sees no banner
        // children and no dialog.
        Host.resetAds(false);
        AdConfig.setAppId("5001");
        AdConfig.setFullScreenVideoCodeId("945001");
        AdConfig.setInterstitialCodeId("946001");
        AdConfig.setBannerCodeId("947001");
        // Runs after all four code ids are set, with a null argument.
        AdSdkHelper.init(null);
        // Gives the looper 100 ms so work posted during initialisation finishes before a test
        // opens anything.
        Host.run(100);
    }

    @Subscribe
    public void onClose(AdCloseEvent e) {
        closes++;
    }

    @Subscribe
    public void onDialogClose(AdDialogCloseEvent e) {
        dialogCloses++;
    }

    /** Opens the video tab by a tab tap and taps video i; returns the video list. */
    private static RecyclerView tapVideo(MainActivity main, int i) {
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(1);
        // Tab index 1 is the video tab; the 500 ms lets the pager switch and the Tab2Frament page
        // build its list.
        Host.run(500);
        // Searches the activity's fragments by type; if none is a Tab2Frament, the method fails
        // with an AssertionError.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof Tab2Frament) {
                RecyclerView list = page.getView().findViewById(R.id.rv1);
                // Position i needs a bound view holder on screen, or
                // findViewHolderForAdapterPosition returns null and this line throws.
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                return list;
            }
        }
        throw new AssertionError("no video tab");
    }

    /**
     * Passes only when the intent targets SimplePlayer and its title and rawId extras equal entry
     * i of Spmodel.getsrsp(), so the tapped row and the played video match.
     */
    private static void assertPlays(int i, Intent intent) {
        assertEquals(SimplePlayer.class.getName(), intent.getComponent().getClassName());
        assertEquals(Spmodel.getsrsp().get(i).getTitle(), intent.getStringExtra("title"));
        assertEquals(Spmodel.getsrsp().get(i).getPath(), intent.getStringExtra("rawId"));
    }

    /**
     * True only when the latest dialog differs from before, is showing and contains 广告 in its view
     * tree; with null as before, any showing ad dialog counts.
     */
    private static boolean newDialogShows(Dialog before) {
        Dialog now = Host.latestDialog();
        return now != before && now.isShowing() && Host.texts(now.getWindow().getDecorView()).contains("广告");
    }

    @Test
    public void mainShowsFourTabsBannerAndSwitchesPages() throws Exception {
        MainActivity main = Host.open(MainActivity.class);
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(tabs.getTab(i).getText().toString());
        }
        assertEquals(Arrays.asList("首页", "CAD视频", "快捷键", "我的"), names);
        assertTrue(Host.texts(main.findViewById(R.id.bannerView)).contains("广告"));
        // Passing null shows that opening the main screen by itself brings up an ad dialog.
        assertTrue(newDialogShows(null));
        tabs.selectTab(2);
        Host.run(500);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void videoTapShowsAdThenPlayerAndNextTapsSkipIt() throws Exception {
        MainActivity main = Host.open(MainActivity.class);
        // The opening ad dialog is dismissed and kept as before, so the ad for the video tap can
        // be told apart from it.
        Host.latestDialog().dismiss();
        Dialog before = Host.latestDialog();
        RecyclerView list = tapVideo(main, 0);
        Host.run(100);
        assertTrue(newDialogShows(before));
        // No intent starts while the ad is up: the player waits until the ad closes.
        assertNull(Host.next(500));
        View close = Host.withText(Host.latestDialog().getWindow().getDecorView(), "关闭");
        // Tapping 关闭 in the ad dialog releases the pending start of the player for row 0.
        close.performClick();
        assertPlays(0, Host.next(500));

        before = Host.latestDialog();
        // With before fixed, each of the next fullScreenVideoFrequency taps must start the player
        // directly and leave the latest dialog unchanged, so the counter skips that many taps.
        for (int i = 1; i <= AdConfig.fullScreenVideoFrequency; i++) {
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertPlays(i, Host.next(500));
            assertSame(before, Host.latestDialog());
        }
    }

    @Test
    public void dislikeDialogListsLeafWordsAndPickingOneEmptiesBanner() throws Exception {
        MainActivity main = Host.open(MainActivity.class);
        ViewGroup banner = main.findViewById(R.id.bannerView);
        // The × in the banner opens DislikeDialog, which lists the ad's filter words.
        Host.withText(banner, "×").performClick();
        Host.run(100);
        DislikeDialog dislike = (DislikeDialog) Host.latestDialog();
        assertTrue(dislike.isShowing());
        ListView words = dislike.findViewById(R.id.lv_dislike_custom);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < words.getAdapter().getCount(); i++) {
            names.add(((com.bytedance.sdk.openadsdk.FilterWord) words.getAdapter().getItem(i)).getName());
        }
        assertEquals(Arrays.asList("不感兴趣", "内容重复", "屏蔽该广告主", "屏蔽该类广告"), names);
        // Clicks item 2 through the ListView's click path; any pick should close the dialog and
        // empty the banner.
        words.performItemClick(words.getAdapter().getView(2, null, words), 2, 2);
        Host.run(100);
        assertFalse(dislike.isShowing());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void suppressedAdsShowNothingAndNavigationStillHappens() throws Exception {
        // Overrides initAds and turns ads off before MainActivity opens.
        Host.resetAds(true);
        MainActivity main = Host.open(MainActivity.class);
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.bannerView)).getChildCount());
        tapVideo(main, 3);
        assertPlays(3, Host.next(500));
        // Nothing was recorded at all, so neither the opening ad nor the video ad appeared, yet
        // the player still started.
        assertNull(Host.latestDialog());
    }

    @Test
    public void frequencyCountersShowOnZeroAndSkipWithEvents() throws Exception {
        MainActivity main = Host.open(MainActivity.class);
        // Resets the ad state after MainActivity has opened and before both frequencies are set to
        // 2.
        Host.resetAds(false);
        AdConfig.fullScreenVideoFrequency = 2;
        AdConfig.interstitialFrequency = 2;
        AdManager ads = AdManager.getInstance().setActivity(main);
        EventBus.getDefault().register(this);
        try {
            // With frequency 2 the four calls go show, skip, skip, show: a call shows when the
            // counter is at zero, the next two calls skip, then the fourth shows again.
            boolean[] shows = {true, false, false, true};
            for (int call = 0; call < shows.length; call++) {
                Dialog before = Host.latestDialog();
                closes = 0;
                ads.showFullScreenVideoWithFrequency();
                // A skipped call posts one AdCloseEvent before it returns, so a caller waiting for
                // the close still goes on; a shown ad has posted none at this point.
                assertEquals(shows[call] ? 0 : 1, closes);
                Host.run(100);
                assertEquals(shows[call], newDialogShows(before));
                // Dismisses whichever dialog is latest, so the next check starts with no ad dialog
                // showing.
                Host.latestDialog().dismiss();
                Host.run(100);

                before = Host.latestDialog();
                dialogCloses = 0;
                ads.showInterstitialAd();
                assertEquals(shows[call] ? 0 : 1, dialogCloses);
                Host.run(100);
                assertEquals(shows[call], newDialogShows(before));
                Host.latestDialog().dismiss();
            }
        } finally {
            // Unregistering in finally keeps this instance off the bus even when an assertion
            // fails.
            EventBus.getDefault().unregister(this);
        }
    }
}
