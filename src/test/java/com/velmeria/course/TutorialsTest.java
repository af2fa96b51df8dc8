/*
 * Exercises the tutorial screens against the shipped maomi.db. The home tab of MainActivity shows
 * three lists of three lessons, its tabs reshuffle them, the more buttons and searches open
 * ZhixActivity, and rows open WebActivity with cleaned HTML. Expected values come from two
 * sources: lesson numbers parsed from titles, and counts and contents read straight from the
 * cadmodel table in read-only queries. setUp turns ads off and puts the database in place first,
 * and settle waits out ZhixActivity's loading dialog before its adapter is read.
 */
package com.velmeria.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.velmeria.course.activty.WebActivity;
import com.velmeria.course.activty.ZhixActivity;
import com.velmeria.course.entity.Cadmodel;
import com.velmeria.course.fragment.HomeFrament;
import com.velmeria.course.util.DatabaseInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Jobs 4-6: home tab, tutorial list (ZhixActivity), tutorial page (WebActivity), over the shipped maomi.db. */
@RunWith(RobolectricTestRunner.class)
public class TutorialsTest {
    /**
     * The three home lists in section order; windows and the reshuffle check index them together.
     */
    private static final int[] RVS = {R.id.rv1, R.id.rv2, R.id.rv3};

    @Before
    public void setUp() {
        Host.resetAds(true);
        // what StartActivity does first
        new DatabaseInitializer().init(RuntimeEnvironment.getApplication(), "maomi.db");
    }

    @Test
    public void homeShowsThreeWindowsAndRowOpensCleanedPage() throws Exception {
        View home = home();
        windows(home);
        RecyclerView rv2 = home.findViewById(R.id.rv2);
        // The title is read from the adapter data before the click, so the opened page can be
        // matched against it.
        String title = titles(rv2).get(1);
        rv2.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent in = Host.next(500);
        assertEquals(WebActivity.class.getName(), in.getComponent().getClassName());
        assertEquals(title, in.getStringExtra("title"));
        assertPage(Host.open(in), title);
    }

    @Test
    public void tabsReshuffleAndBoldTheTappedOne() throws Exception {
        View home = home();
        int[] tvs = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4};
        int[] ivs = {R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4};
        boolean reshuffled = false;
        // Each of the four tabs is tapped once, and the titles of all lists are compared before
        // and after each tap.
        for (int t = 0; t < 4; t++) {
            List<List<String>> before = new ArrayList<>();
            for (int rv : RVS) before.add(titles(home.findViewById(rv)));
            home.findViewById(tvs[t]).performClick();
            Host.run(100);
            // Once any list differs in any round, |= keeps the flag true; only the total over all
            // four taps is asserted.
            for (int k = 0; k < 3; k++) reshuffled |= !before.get(k).equals(titles(home.findViewById(RVS[k])));
            windows(home);
            for (int k = 0; k < 4; k++) {
                // Only the tapped label is bold and only its indicator image is visible; every
                // other one is not bold and is GONE.
                assertEquals(k == t, ((TextView) home.findViewById(tvs[k])).getTypeface().getStyle() == Typeface.BOLD);
                assertEquals(k == t ? View.VISIBLE : View.GONE, home.findViewById(ivs[k]).getVisibility());
            }
        }
        assertTrue(reshuffled);
    }

    @Test
    public void moreOpensFixedWindows() throws Exception {
        View home = home();
        int[] more = {R.id.more1, R.id.more2, R.id.more3};
        // Each more button opens a fixed range, given by first lesson and row count: lessons 1-31,
        // 32-57 and 57-106.
        int[] first = {1, 32, 57};
        int[] rows = {31, 26, 50};
        for (int i = 0; i < 3; i++) {
            home.findViewById(more[i]).performClick();
            Intent in = Host.next(500);
            assertEquals(ZhixActivity.class.getName(), in.getComponent().getClassName());
            // type is the 1-based section number, i + 1.
            assertEquals(i + 1, in.getIntExtra("type", -1));
            List<Cadmodel> data = zhix(in).getAdapter().getData();
            assertEquals(rows[i], data.size());
            assertEquals(first[i], lesson(data.get(0).getTitle()));
            // The last row's lesson is first + rows - 1; for the second button that is 32 + 26 - 1
            // = 57.
            assertEquals(first[i] + rows[i] - 1, lesson(data.get(rows[i] - 1).getTitle()));
        }
    }

    @Test
    public void homeSearchListsExactlyTheMatches() throws Exception {
        View home = home();
        EditText ed = home.findViewById(R.id.edinput);
        // An empty box shows the tip dialog and opens nothing.
        ed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTip();
        assertNull(Host.next(500));

        ed.setText("图层管理");
        ed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent in = Host.next(500);
        // A home search opens ZhixActivity with type 4 and passes the word as str.
        assertEquals(4, in.getIntExtra("type", -1));
        assertEquals("图层管理", in.getStringExtra("str"));
        List<Cadmodel> data = zhix(in).getAdapter().getData();
        // The list size must equal the table's own count of titles that contain the word, be above
        // zero and be below count("").
        assertEquals(count("图层管理"), data.size());
        assertTrue(data.size() > 0 && data.size() < count(""));
        for (Cadmodel row : data) assertTrue(row.getTitle(), row.getTitle().contains("图层管理"));
    }

    @Test
    public void zhixOwnSearchEmptyViewTipAndRowPage() throws Exception {
        home().findViewById(R.id.more1).performClick();
        ZhixActivity z = zhix(Host.next(500));
        EditText ed = z.findViewById(R.id.edinput);
        RecyclerView list = z.findViewById(R.id.list);

        // A word that matches no title empties the adapter, and the list shows its empty-view
        // text.
        ed.setText("无此教程");
        ed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(0, z.getAdapter().getData().size());
        assertTrue(Host.texts(list).contains("暂无内容"));

        ed.setText("");
        ed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTip();
        assertNull(Host.next(500));

        // 第5课 is a substring of exactly one title here; 第15课, for example, does not contain it.
        ed.setText("第5课");
        ed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(1, z.getAdapter().getData().size());
        String title = z.getAdapter().getData().get(0).getTitle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        String html = assertPage(Host.open(Host.next(500)), title);
        // The link text stays in the page as <a>链接</a>, even though assertPage requires that no
        // href remains.
        assertTrue(html, html.contains("<a>链接</a>"));
    }

    private static View home() throws Exception {
        MainActivity main = Host.open(MainActivity.class);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // requireView throws if the fragment has no view yet.
            if (f instanceof HomeFrament) return f.requireView();
        }
        throw new AssertionError("no HomeFrament");
    }

    private static ZhixActivity zhix(Intent in) throws Exception {
        ZhixActivity z = Host.open(in);
        settle();
        return z;
    }

    /** Waits for ZhixActivity's loading dialog (its query thread) to finish. */
    private static void settle() {
        // Polls up to 300 steps of 100 ms while the latest dialog is showing, then runs one more
        // step so work posted as it closes can run.
        for (int i = 0; i < 300 && Host.latestDialog().isShowing(); i++) Host.run(100);
        Host.run(100);
    }

    private static void assertTip() {
        Dialog tip = Host.latestDialog();
        assertTrue(tip.isShowing());
        assertTrue(Host.texts(tip.getWindow().getDecorView()).contains("请输入搜索内容"));
    }

    /** Title in the bar, the row's paragraph shown, no link target or fieldset left; returns the loaded HTML. */
    private static String assertPage(Activity web, String title) {
        assertEquals(title, ((QMUITopBarLayout) web.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        // Reads the HTML last passed to loadDataWithBaseURL through the WebView's shadow.
        String html = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        String content = content(title);
        // The first <p>...</p> of the stored content must appear unchanged; + 4 takes in the four
        // characters of </p>.
        assertTrue(html, html.contains(content.substring(content.indexOf("<p>"), content.indexOf("</p>") + 4)));
        // The cleaned page must have no href, no fieldset and no 推广 text.
        assertFalse(html, html.contains("href") || html.contains("fieldset") || html.contains("推广"));
        return html;
    }

    /** Each home section: 3 consecutive rows, shown by title, starting inside its window. */
    private static void windows(View home) {
        // Allowed first-lesson ranges per section; section 2, for example, must start between 34
        // and 56.
        int[][] starts = {{1, 27}, {34, 56}, {57, 79}};
        for (int k = 0; k < 3; k++) {
            RecyclerView rv = home.findViewById(RVS[k]);
            List<String> t = titles(rv);
            // The texts on screen must equal the adapter titles, so each row shows only its title.
            assertEquals(t, Host.texts(rv));
            assertEquals(3, t.size());
            int s = lesson(t.get(0));
            assertTrue(t.toString(), s >= starts[k][0] && s <= starts[k][1]);
            // The rows after the first follow on by one: a start s gives s, s + 1 and s + 2.
            for (int i = 1; i < 3; i++) assertEquals(s + i, lesson(t.get(i)));
        }
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView rv) {
        return (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }

    private static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Object row : adapter(rv).getData()) out.add(((Cadmodel) row).getTitle());
        return out;
    }

    private static int lesson(String title) {
        // Keeps only the digits between 第 and 课, so "第12课" inside a title gives 12; a title
        // without that pattern is left whole, and parseInt throws on it.
        return Integer.parseInt(title.replaceAll("^.*第(\\d+)课.*$", "$1"));
    }

    private static SQLiteDatabase db() {
        // Opens the database file under the app's database path in read-only mode.
        return SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("maomi.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
    }

    private static int count(String word) {
        // instr(title, ?) > 0 counts titles that contain the word as a plain substring, so LIKE
        // wildcards play no part.
        try (SQLiteDatabase db = db(); Cursor c = db.rawQuery("SELECT count(*) FROM cadmodel WHERE instr(title, ?) > 0", new String[]{word})) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private static String content(String title) {
        try (SQLiteDatabase db = db(); Cursor c = db.rawQuery("SELECT content FROM cadmodel WHERE title = ?", new String[]{title})) {
            // Fails with the title as its message when no row has exactly that title.
            assertTrue(title, c.moveToFirst());
            return c.getString(0);
        }
    }
}
