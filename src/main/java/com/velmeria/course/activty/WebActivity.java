/*
 * Displays an HTML fragment passed in the "web" extra, under a top bar titled from the "title"
 * extra. initViews parses the fragment with Jsoup, strips every link target and removes all
 * fieldset elements. It then wraps the result in a page with a mobile viewport and CSS that zeroes
 * margins and scales images to the screen width, and loads it into the WebView. Full-screen and
 * banner ads are requested after the content loads.
 */
package com.velmeria.course.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.velmeria.course.R;
import com.velmeria.course.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WebActivity extends AdActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    public static void start(Context context, String title, String web) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web", web);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {

        topBar.setTitle("教学").setTextColor(getResources().getColor(R.color.white));
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String web = getIntent().getStringExtra("web");
        String title = getIntent().getStringExtra("title");
        // Replaces the fixed title set above with the caller's title.
        topBar.setTitle(title);
        Document document = Jsoup.parse(web);
        if (document != null) {
            ArrayList<Element> links = document.getElementsByTag("a");
            if (links != null) {
                for (Element link : links) {
                    // Anchors keep their text but lose href, so tapping them goes nowhere.
                    link.removeAttr("href");
                }
            }

            Elements elements = document.getElementsByTag("fieldset");
            if (elements != null) elements.remove();
            web = document.html();
        }
        // max-width 100% keeps wide images inside the viewport, and user-scalable=no turns off
        // pinch zoom.
        webView.loadDataWithBaseURL(null, "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>*{margin:0;padding:0;}img{max-width: 100%; width:auto; height:auto;}</" +
                "style></head><body>" + web + "</body></html>", "text/html", "utf-8", null);
        showFullScreenAd();
        showBannerAd(bannerView);


    }


}
