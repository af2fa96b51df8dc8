/*
 * Shows one article: the page at the intent model's url is downloaded and parsed with Jsoup on a
 * plain background thread, trimmed to its main content, and the result is posted back to the UI
 * thread for the web view. A loading dialog covers the fetch and is hidden on both success and IO
 * failure. Full-screen and banner ads are requested right after the fetch starts.
 */
package com.velmeria.course.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.velmeria.course.R;
import com.velmeria.course.ad.AdActivity;
import com.velmeria.course.entity.ArticleModel;
import com.velmeria.course.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initViews() {
        topBar.addLeftImageButton(
                R.mipmap.back_white_icon,
                R.id.topbar_right_btn
        )
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });

        // The caller must put an ArticleModel under the extra key "model".
        ArticleModel model = (ArticleModel) getIntent().getSerializableExtra("model");
        topBar.setTitle("详情");

        loadArticle(model.url);

        showFullScreenAd();
        showBannerAd(bannerView);
    }

    private void loadArticle(String url) {
        showLoading("加载中...");
        new Thread() {
            public void run() {
                super.run();
                try {
                    // This is a blocking network call, which is why it runs off the main thread;
                    // an IOException jumps to the failure post below.
                    Document doc = Jsoup.connect(url).get();
                    Elements elements = doc.getElementsByClass("single-content");
                    Elements imgs = doc.getElementsByTag("img");
                    // These edits target the whole document after the content was selected; Jsoup
                    // elements are live nodes of one tree, so changes inside the content still
                    // appear in its html below.
                    for (Element img : imgs) {
                        img.removeAttr("style");
                        // Inline styles are dropped and images are forced to full width with
                        // proportional height so they fit the web view.
                        img.attr("width", "100%").attr("height", "auto");
                    }

                    Elements links = doc.getElementsByTag("a");
                    for (Element e : links) {
                        // Without href, links render as plain text and cannot navigate.
                        e.removeAttr("href");
                    }

                    Elements reply = doc.getElementsByClass("reply-read");
                    if (reply != null) {
                        reply.remove();
                    }

                    Elements fieldsets = doc.getElementsByTag("fieldset");
                    if (fieldsets != null) {
                        fieldsets.remove();
                    }

                    // Joins the inner markup of every matching element; if none match, the web
                    // view gets no content.
                    final String html = elements.html();
                    // Views are touched only on the UI thread, reached through the top bar's post.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        }
                    });
                } catch (IOException e) {
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showTip(topBar, "加载失败，请重试！");
                        }
                    });
                }
            }
        }.start();
    }
}
