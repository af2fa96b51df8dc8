/*
 * Drives the information screens under Robolectric with ads suppressed. It clicks entries on the
 * mine tab and the settings fragment and checks which activity each starts, and with what type
 * extra. It loads each policy page and checks the scripts it runs. It serves an article from a
 * local HTTP server to check the cleaned HTML, and points at a closed port to check the failure
 * tip.
 */
package com.velmeria.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.sun.net.httpserver.HttpServer;
import com.velmeria.course.activty.AboutActivity;
import com.velmeria.course.activty.ArticleDetailActivity;
import com.velmeria.course.activty.ArticleDetailActivity1;
import com.velmeria.course.activty.FeedbackActivity;
import com.velmeria.course.activty.PrivacyActivity;
import com.velmeria.course.entity.ArticleModel;
import com.velmeria.course.entity.ArticleModel1;
import com.velmeria.course.fragment.MineFragment;
import com.velmeria.course.fragment.SettingFragment;
import com.velmeria.course.fragment.Tab4Fragment;
import com.velmeria.course.util.DatabaseInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 12-19: the mine tab, settings, feedback, policy, about, article and quotes screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InfoPagesTest.JsWebView.class)
public class InfoPagesTest {
    /** ShadowWebView keeps only the last script; this keeps them all. */
    @Implements(WebView.class)
    public static class JsWebView extends ShadowWebView {
        /**
         * Static, so scripts from every WebView in the test collect here; setUp and each policy
         * page clear it.
         */
        static final List<String> SCRIPTS = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            SCRIPTS.add(script);
            // Calling super keeps ShadowWebView's own record of the script and its callback
            // handling.
            super.evaluateJavascript(script, callback);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Resets ad state with ads suppressed, so nothing from an earlier test carries over.
        Host.resetAds(true);
        JsWebView.SCRIPTS.clear();
    }

    @Test
    public void mineTabOpensFeedbackAndPrivacyPolicy() throws Exception {
        // The database is copied into place before MainActivity opens, as on a first start.
        new DatabaseInitializer().init(app, "maomi.db");
        MainActivity main = Host.open(MainActivity.class);
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(3);
        Host.run(300);
        View mine = fragment(main, MineFragment.class).getView();
        Host.click(mine.findViewById(R.id.feedback));
        // next(0) looks once without advancing time, because the click starts the activity at
        // once.
        assertEquals(FeedbackActivity.class.getName(), Host.next(0).getComponent().getClassName());
        Host.click(mine.findViewById(R.id.layoutPrivacy));
        assertPrivacy(Host.next(0), 0);
    }

    @Test
    public void settingsEntriesOpenTheirScreens() throws Exception {
        // The fragment is hosted on AboutActivity, so the clicks go through a real fragment view.
        View page = show(new SettingFragment()).getView();
        Host.click(page.findViewById(R.id.layoutAbout));
        assertEquals(AboutActivity.class.getName(), Host.next(0).getComponent().getClassName());
        Host.click(page.findViewById(R.id.policy));
        // The policy entry sends type 1, while the privacy entry sends type 0.
        assertPrivacy(Host.next(0), 1);
        Host.click(page.findViewById(R.id.layoutPrivacy));
        assertPrivacy(Host.next(0), 0);
        Host.click(page.findViewById(R.id.feedback));
        assertEquals(FeedbackActivity.class.getName(), Host.next(0).getComponent().getClassName());
    }

    @Test
    public void feedbackSubmitToastsAndCloses() throws Exception {
        FeedbackActivity feedback = Host.open(FeedbackActivity.class);
        Host.click(feedback.findViewById(R.id.btnSubmit));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void policyPagesLoadTheirAssetThenCallThePageScripts() throws Exception {
        String[] pages = {"privacy_policy", "user_agreement", "vip"};
        String[] titles = {"隐私政策", "用户协议", "购买须知"};
        Activity from = Host.open(AboutActivity.class);
        // Types 0, 1 and 2 index both arrays: type 1 expects user_agreement.html under titles[1].
        for (int type = 0; type < 3; type++) {
            JsWebView.SCRIPTS.clear();
            PrivacyActivity.start(from, type);
            Activity page = Host.open(Host.next(0));
            assertEquals(titles[type], title(page));
            WebView view = page.findViewById(R.id.webView);
            ShadowWebView web = shadowOf(view);
            assertEquals("file:///android_asset/" + pages[type] + ".html", web.getLastLoadedUrl());
            // If the page has not already run its scripts, onPageFinished is fired by hand,
            // because the shadow WebView does not load the page.
            if (JsWebView.SCRIPTS.isEmpty()) {
                web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());
            }
            // Exactly two scripts, in this order: setCompany with companyname, then textModify
            // with app_name.
            assertEquals(Arrays.asList("setCompany('" + app.getString(R.string.companyname) + "')",
                    "textModify('" + app.getString(R.string.app_name) + "')"), JsWebView.SCRIPTS);
        }
    }

    @Test
    public void aboutShowsTitleAndVersion() throws Exception {
        AboutActivity about = Host.open(AboutActivity.class);
        assertEquals("关于我们", title(about));
        assertTrue(Host.texts(about.getWindow().getDecorView()).contains("V1.1"));
    }

    @Test
    public void articleShowsOnlyItsCleanedContent() throws Exception {
        // The body mixes the wanted single-content part with page chrome, styles, links, replies
        // and a form, so each cleaning rule has something to remove.
        byte[] body = ("<html><body><p>menu</p><div class='single-content'><p>text</p>"
                + "<img src='a.png' style='width:9px'><a href='/next'>link</a>"
                + "<div class='reply-read'>reply</div><fieldset>form</fieldset></div></body></html>")
                .getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            ShadowWebView web = shadowOf((WebView) openArticle(server.getAddress().getPort())
                    .findViewById(R.id.webView));
            // Polls up to 2000 times, 100 ms of app time each, stopping as soon as
            // loadDataWithBaseURL has been called.
            for (int i = 0; i < 2000 && web.getLastLoadDataWithBaseURL() == null; i++) {
                Host.run(100);
            }
            String html = web.getLastLoadDataWithBaseURL().data;
            // Kept: the paragraph, and the link text with its attributes stripped. Images are set
            // to 100% width with auto height.
            assertTrue(html, html.contains("<p>text</p>") && html.contains("<a>link</a>"));
            assertTrue(html, html.contains("width=\"100%\"") && html.contains("height=\"auto\""));
            // None of the outer menu, the style or href attributes, the reply block or the form
            // may survive.
            for (String gone : new String[]{"menu", "style", "href", "reply", "fieldset", "form"}) {
                assertFalse(html, html.contains(gone));
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void articleThatCannotLoadShowsTip() throws Exception {
        int closed;
        // Opening and then closing a socket yields a port with nothing listening, so the article
        // request cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        Activity article = openArticle(closed);
        for (int i = 0; i < 2000 && !Host.tip().contains("加载失败"); i++) {
            Host.run(100);
        }
        // Host.tip returns the list form of the dialog's texts, hence the brackets.
        assertEquals("[加载失败，请重试！]", Host.tip());
        assertNull(shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadDataWithBaseURL());
    }

    @Test
    public void articleCardShowsNameAndUrl() throws Exception {
        ArticleModel1 model = new ArticleModel1();
        model.name = "Layers";
        // The url field is checked as shown text, so any string will do here.
        model.url = "Layer basics";
        Activity card = Host.open(new Intent(app, ArticleDetailActivity1.class).putExtra("model", model));
        assertEquals("Layers", title(card));
        assertTrue(Host.texts(card.getWindow().getDecorView()).contains("Layer basics"));
    }

    @Test
    public void quotesTabShowsItsTitle() throws Exception {
        assertEquals("语录", title(show(new Tab4Fragment()).getView()));
    }

    private Activity openArticle(int port) throws Exception {
        // Each article points at path /a on the given local port.
        ArticleModel model = new ArticleModel("t", "", "http://127.0.0.1:" + port + "/a");
        return Host.open(new Intent(app, ArticleDetailActivity.class).putExtra("model", model));
    }

    /** Shows the fragment over an app activity, as a host screen would. */
    private static Fragment show(Fragment fragment) throws Exception {
        FragmentActivity host = Host.open(AboutActivity.class);
        // commitNow attaches the fragment and creates its view before returning, so getView is
        // non-null right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Host.run(100);
        return fragment;
    }

    private static Fragment fragment(FragmentActivity activity, Class<?> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        // Fails the test by naming the missing class, rather than returning null.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static void assertPrivacy(Intent intent, int type) {
        assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
        // Using -1 as the default makes a missing type extra fail instead of passing as 0.
        assertEquals(type, intent.getIntExtra("type", -1));
    }

    private static String title(Activity activity) {
        return title(activity.getWindow().getDecorView());
    }

    private static String title(View root) {
        // Titles come from the QMUI top bar inside R.id.topbar, so every screen checked this way
        // must have one.
        return String.valueOf(((QMUITopBarLayout) root.findViewById(R.id.topbar)).getTopBar().getTitle());
    }

}
