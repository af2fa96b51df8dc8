/*
 * Shared test helpers that drive the app as the system would. They start the local config server,
 * advance the paused main looper in 100 ms steps, catch the next started activity and open it, and
 * read what a screen shows through its TextViews. Most helpers call run, so app time moves only
 * when a helper is called.
 */
package com.velmeria.course;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmeria.course.ad.AdActivity;
import com.velmeria.course.ad.AdConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import configserver.ConfigServer;

/**
 * The host's part for tests and the start: the local config server, the main looper, and the
 * activities the app starts.
 */
public final class Host {
    private Host() {
    }

    /** Starts the config stand-in on 127.0.0.1 and points the app at it (before App starts). */
    public static ConfigServer serveConfig(String configFile) throws Exception {
        // Port 0 lets the system pick a free port, which port() reads back.
        ConfigServer server = ConfigServer.start(0, java.nio.file.Paths.get(configFile));
        // AppInitializer reads this property when the app initializes, so it must be set first.
        System.setProperty("course.baseUrl", "http://127.0.0.1:" + server.port() + "/m/");
        return server;
    }

    /** Ad settings as a fresh process has them. */
    public static void resetAds(boolean suppressed) {
        // These are static fields, so without this reset one test's ad counts and pending ad would
        // carry into the next.
        AdConfig.adsSuppressed = suppressed;
        AdConfig.fullScreenVideoFrequency = 3;
        AdConfig.fullScreenVideoCounter = 0;
        AdConfig.interstitialFrequency = 3;
        AdConfig.interstitialCounter = 0;
        AdActivity.pendingAdClass = null;
    }

    /** Runs the main looper for up to fakeMs of app time (in real time too, for network replies). */
    public static void run(long fakeMs) {
        // Rounds up to whole 100 ms steps: run(250) idles three times, for 300 ms. The 5 ms real
        // sleep per step gives background threads, such as network replies, time to finish.
        for (long t = 0; t < fakeMs; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The next activity the app starts, waiting up to fakeMs of app time; null when none. */
    public static Intent next(long fakeMs) {
        // Checks before running, so next(0) looks once without advancing time, while next(1000)
        // looks 11 times with 100 ms run after each miss.
        for (long t = 0; t <= fakeMs; t += 100) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            run(100);
        }
        return null;
    }

    /** Creates, starts and resumes the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume until it is visible; the extra
        // 100 ms lets posted work run.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        run(100);
        return activity;
    }

    public static <T extends Activity> T open(Class<T> cls) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The texts a view tree shows, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view drops its whole subtree, matching what the screen shows.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their labels appear; empty texts are
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Clicks, then lets ButterKnife's debounce re-enable clicks. */
    public static void click(View view) {
        // Fails the test when the view has no click listener to run.
        org.junit.Assert.assertTrue(view.performClick());
        run(100);
    }

    /** The texts of the latest dialog (tips, ads), or "" when none showed. */
    public static String tip() {
        // A non-empty result is the list's string form, for example [text].
        return latestDialog() == null ? "" : String.valueOf(texts(latestDialog().getWindow().getDecorView()));
    }

    /** The first TextView in the tree showing exactly this text, or null. */
    public static View withText(View root, String text) {
        // Searches depth-first and does not check visibility, so a hidden match can be returned.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static Dialog latestDialog() {
        // Null when no dialog has been shown.
        return ShadowDialog.getLatestDialog();
    }
}
