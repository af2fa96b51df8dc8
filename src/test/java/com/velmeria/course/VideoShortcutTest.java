/*
 * Robolectric checks of the video tab, the shortcut tab and the screens they open: each test taps
 * a row or button and checks the intent that follows against the Spmodel or KjjModel list the
 * screen is built from. The helpers chain together: tab() opens MainActivity on a tab and returns
 * that page's view, tap() scrolls a row into view before clicking it, assertPlays() checks that
 * the next intent targets SimplePlayer with the entry's title and path, and splist() follows a
 * SplistActivity intent through to a played row. setUp runs before every test, so each test starts
 * from a freshly initialized "maomi.db".
 */
package com.velmeria.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.velmeria.course.activty.KjjActivity;
import com.velmeria.course.activty.SimplePlayer;
import com.velmeria.course.activty.SplistActivity;
import com.velmeria.course.entity.KjjModel;
import com.velmeria.course.entity.Spmodel;
import com.velmeria.course.fragment.Tab2Frament;
import com.velmeria.course.fragment.Tab3Frament;
import com.velmeria.course.util.DatabaseInitializer;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** Jobs 7-11: video tab, video list, player, shortcut tab, shortcut keys. */
@RunWith(RobolectricTestRunner.class)
public class VideoShortcutTest {

    @Before
    public void setUp() {
        Host.resetAds(true);
        // what StartActivity does first (MainActivity's home page reads it)
        new DatabaseInitializer().init(RuntimeEnvironment.getApplication(), "maomi.db");
    }

    @Test
    public void videoTabPlaysLessonAndPlayerHandlesBack() throws Exception {
        View tab = tab(1, Tab2Frament.class);
        RecyclerView rv = tab.findViewById(R.id.rv1);
        assertEquals(titles(Spmodel.getsrsp()), titles(rv));
        // The count is checked as well, so an empty getsrsp() could not pass the list equality
        // above.
        assertEquals(15, titles(rv).size());
        Spmodel lesson = Spmodel.getsrsp().get(4);
        tap(rv, 4);
        // The intent is kept so the player below is started exactly as the tab asked for it.
        Intent in = assertPlays(lesson);
        // the media stand-in knows only this lesson's URL, so playing proves the player got it
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(lesson.getPath()), null),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<SimplePlayer> c = Robolectric.buildActivity(SimplePlayer.class, in).setup();
        Host.run(100);
        SimplePlayer player = c.get();
        NiceVideoPlayer video = player.findViewById(R.id.video_player);
        assertEquals(lesson.getTitle(), ((QMUITopBarLayout) player.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        assertTrue(Host.texts(video).contains(lesson.getTitle()));
        assertEquals(lesson.getPath(), video.getUrl());
        assertTrue(video.isPlaying());
        // The player must be the manager's current player while playing; the end of the test
        // checks that destroying the activity clears it.
        assertSame(video, NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer());

        // The order matters: the first back press only leaves full screen, and only the second
        // finishes the activity.
        Host.withText(video, "全屏").performClick();
        assertTrue(video.isFullScreen());
        player.onBackPressed();
        assertFalse(video.isFullScreen());
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
        // Running the rest of the lifecycle must release the player, so the manager drops it and
        // its state goes back to idle.
        c.pause().stop().destroy();
        assertNull(NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer());
        assertEquals(NiceVideoPlayer.STATE_IDLE, video.getState());
    }

    @Test
    public void videoMoreListsJjspAndPlaysTappedEntry() throws Exception {
        // The video tab's "more" button must open SplistActivity with type 0 over getjjsp(), and
        // row 3 of that list must then play.
        tab(1, Tab2Frament.class).findViewById(R.id.more).performClick();
        splist(0, Spmodel.getjjsp(), 3);
    }

    @Test
    public void shortcutTabOpensKeysPlayerAndList() throws Exception {
        View tab = tab(2, Tab3Frament.class);
        RecyclerView strip = tab.findViewById(R.id.list);
        assertEquals(4, strip.getAdapter().getItemCount());
        // Entry 2 of the four-item strip is the one that must open KjjActivity.
        tap(strip, 2);
        Intent in = Host.next(500);
        assertEquals(KjjActivity.class.getName(), in.getComponent().getClassName());
        RecyclerView keys = ((KjjActivity) Host.open(in)).findViewById(R.id.list);
        // The keys are laid out two per row, with one cell for each KjjModel.getjdsp() entry.
        assertEquals(2, ((GridLayoutManager) keys.getLayoutManager()).getSpanCount());
        assertEquals(KjjModel.getjdsp().size(), keys.getAdapter().getItemCount());

        List<Spmodel> jdsp = Spmodel.getjdsp();
        // Row 1 of the tab's list plays entry 1 of getjdsp(), while the featured title and image
        // stand for entry 11.
        tap(tab.findViewById(R.id.rv1), 1);
        assertPlays(jdsp.get(1));
        assertEquals(jdsp.get(11).getTitle(), ((TextView) tab.findViewById(R.id.title)).getText().toString());
        tab.findViewById(R.id.iv).performClick();
        assertPlays(jdsp.get(11));
        // For "more" only the type extra is checked; "more2" is followed all the way, as a type 1
        // list of getjdsp() whose row 5 plays.
        tab.findViewById(R.id.more).performClick();
        assertEquals(1, Host.next(500).getIntExtra("type", -1));
        tab.findViewById(R.id.more2).performClick();
        splist(1, jdsp, 5);
    }

    @Test
    public void copyPutsRowOnClipboardAndToasts() throws Exception {
        KjjActivity kjj = Host.open(KjjActivity.class);
        RecyclerView keys = kjj.findViewById(R.id.list);
        keys.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_copy).performClick();
        KjjModel row = KjjModel.getjdsp().get(3);
        ClipboardManager cm = (ClipboardManager) kjj.getSystemService(Context.CLIPBOARD_SERVICE);
        // A row titled T with content C must give the clip text "T\nC".
        assertEquals(row.getTitle() + "\n" + row.getContent(), cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
    }

    /** MainActivity with the given tab tapped; the page's view. */
    private static View tab(int index, Class<? extends Fragment> page) throws Exception {
        // The page is found by its class, not by its position in the fragment manager, so the
        // order in which fragments were added does not matter; requireView() throws if the page
        // has no view.
        MainActivity main = Host.open(MainActivity.class);
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(index);
        Host.run(100);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.requireView();
        }
        // This is reached only if no fragment of the requested class is attached after the tab
        // switch.
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** Follows the started SplistActivity: it is of that type, lists the entries, and a tap plays the tapped one. */
    private static void splist(int type, List<Spmodel> entries, int row) throws Exception {
        Intent in = Host.next(500);
        assertEquals(SplistActivity.class.getName(), in.getComponent().getClassName());
        // The default of -1 makes a missing extra fail, because the expected types are only 0 or
        // 1.
        assertEquals(type, in.getIntExtra("type", -1));
        RecyclerView rv = ((SplistActivity) Host.open(in)).findViewById(R.id.recyclerView);
        assertEquals(titles(entries), titles(rv));
        tap(rv, row);
        assertPlays(entries.get(row));
    }

    private static Intent assertPlays(Spmodel entry) {
        Intent in = Host.next(500);
        assertEquals(SimplePlayer.class.getName(), in.getComponent().getClassName());
        assertEquals(entry.getTitle(), in.getStringExtra("title"));
        // The entry's path is sent under the extra key "rawId"; the intent is returned so that a
        // caller can start the player with it.
        assertEquals(entry.getPath(), in.getStringExtra("rawId"));
        return in;
    }

    private static void tap(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row
        // is scrolled to and given time with Host.run(100) before the click.
        rv.scrollToPosition(position);
        Host.run(100);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static List<String> titles(List<?> entries) {
        List<String> out = new ArrayList<>();
        // Every element is cast to Spmodel, so a list of another type fails with
        // ClassCastException instead of comparing titles of unlike entries.
        for (Object e : entries) out.add(((Spmodel) e).getTitle());
        return out;
    }

    private static List<String> titles(RecyclerView rv) {
        // This reads the adapter's backing data rather than the drawn rows, so rows that are off
        // screen still count; the adapter must be a BaseQuickAdapter.
        return titles(((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData());
    }
}
