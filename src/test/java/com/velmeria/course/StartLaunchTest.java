/*
 * Tests the start flow. StartActivity's consent dialog leads to LauncherActivity, which fetches a
 * JSON config, applies its rules to AdConfig, initialises the ad SDK, shows a splash and ends in
 * MainActivity. One local ConfigServer per class serves a temp file that each test rewrites
 * through serveConfig, so a launch reads whatever the test wrote last. reset restores ad state and
 * ids and clears the init flags of AdSdkHelper and TTAdSdk, so every test initialises the SDK
 * again.
 */
package com.velmeria.course;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.sun.net.httpserver.HttpServer;
import com.velmeria.course.activty.LauncherActivity;
import com.velmeria.course.activty.StartActivity;
import com.velmeria.course.ad.AdConfig;
import com.velmeria.course.ad.AdSdkHelper;
import com.velmeria.course.util.AppInitializer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import configserver.ConfigServer;

/** Jobs 1 (app start) and 2 (launch: config fetch, rules, SDK init, splash). */
@RunWith(RobolectricTestRunner.class)
public class StartLaunchTest {
    /**
     * Temp file the server reads; deleteOnExit removes it when the JVM ends.
     */
    private static File config;
    private static ConfigServer server;

    @BeforeClass
    public static void serve() throws Exception {
        config = File.createTempFile("config", ".json");
        config.deleteOnExit();
        // Host.serveConfig returns the running server for this file's path; it stays up for every
        // test in the class.
        server = Host.serveConfig(config.getPath());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Before
    public void reset() throws Exception {
        Host.resetAds(false);
        AdConfig.setAppId("1");
        // The splash id starts empty, so a launch must take it from the served config.
        AdConfig.setSplashCodeId("");
        for (Class<?> c : new Class<?>[]{AdSdkHelper.class, TTAdSdk.class}) {
            // The two classes keep their init flag under different field names; setting both
            // static fields to false lets each test run SDK initialisation again.
            Field f = c.getDeclaredField(c == TTAdSdk.class ? "initSuccess" : "initialized");
            f.setAccessible(true);
            f.set(null, false);
        }
    }

    private static void serveConfig(int closeAd, String obj) throws Exception {
        // Wraps closeAd and the obj members under the app's package key with code 200; closeAd 1
        // with obj "appName":"5001" gives
        // {"com.velmeria.course":{"code":200,"msg":"ok","closeAd":1,"obj":{"appName":"5001"}}}.
        Files.writeString(config.toPath(), "{\"com.velmeria.course\":{\"code\":200,\"msg\":\"ok\",\"closeAd\":"
                + closeAd + ",\"obj\":{" + obj + "}}}");
    }

    private static AlertDialog consent() {
        // The consent dialog is the latest dialog Host recorded, and it must be showing.
        AlertDialog dialog = (AlertDialog) Host.latestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void assertStarts(Class<?> cls, Intent intent) {
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    /** Launches LauncherActivity under the given config; asserts that it ends in MainActivity. */
    private static void launch(int closeAd, String obj) throws Exception {
        serveConfig(closeAd, obj);
        Host.open(LauncherActivity.class);
        // Gives the fetch, the SDK init and the splash up to 30000 ms of looper time before
        // MainActivity must start.
        assertStarts(MainActivity.class, Host.next(30000));
    }

    @Test
    public void firstStartAgreeLeadsThroughLauncherToMain() throws Exception {
        // Every obj key feeds one AdConfig value, as the asserts below show: the app id, the
        // splash id from the channel's key, three more code ids and the two frequencies.
        serveConfig(0, "\"appName\":\"5001\",\"huawei\":\"887001\",\"vivo\":\"945001\",\"xiaomi\":\"946001\","
                + "\"oppo\":\"947001\",\"meizu\":\"5\",\"baidu\":\"7\"");
        Host.open(StartActivity.class);
        consent().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = Host.next(1000);
        assertStarts(LauncherActivity.class, next);
        Activity launcher = Host.open(next);
        ViewGroup splash = launcher.findViewById(R.id.splash_container);
        // Polls in 100 ms steps, up to 30000 ms, until the splash container has children.
        for (int t = 0; t < 30000 && splash.getChildCount() == 0; t += 100) {
            Host.run(100);
        }
        // The 跳过 text shows that a splash view was added.
        assertTrue(Host.texts(splash).contains("跳过"));
        assertEquals("5001", AdConfig.getAppId());
        assertEquals("887001", AdConfig.getSplashCodeId());
        assertEquals("945001", AdConfig.getFullScreenVideoCodeId());
        assertEquals("946001", AdConfig.getInterstitialCodeId());
        assertEquals("947001", AdConfig.getBannerCodeId());
        assertEquals(5, AdConfig.fullScreenVideoFrequency);
        assertEquals(7, AdConfig.interstitialFrequency);
        assertFalse(AdConfig.adsSuppressed);
        assertTrue(TTAdSdk.isInitSuccess());
        assertStarts(MainActivity.class, Host.next(5000));
        // After the splash, the launcher starts MainActivity and finishes itself.
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void consentIsAskedUntilAgreedThenNeverAgain() throws Exception {
        Activity start = Host.open(StartActivity.class);
        // Declining finishes StartActivity and starts nothing.
        consent().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.run(100);
        assertTrue(start.isFinishing());
        assertNull(Host.next(1000));

        Host.open(StartActivity.class);
        AlertDialog asked = consent();
        asked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertStarts(LauncherActivity.class, Host.next(1000));

        start = Host.open(StartActivity.class);
        // On the third open the same dialog is still the latest, so no consent dialog was built;
        // StartActivity goes straight to LauncherActivity and finishes.
        assertSame(asked, Host.latestDialog());
        assertTrue(start.isFinishing());
        assertStarts(LauncherActivity.class, Host.next(0));
    }

    @Test
    public void failingServerGetsThreeRequestsThenMainWithAdsOff() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Port 0 takes a free port; every request gets status 500 with no body (length -1).
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", ex -> {
            requests.incrementAndGet();
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        failing.start();
        // Keeps the working base URL, so finally can restore it for the other tests.
        String good = System.getProperty("course.baseUrl");
        try {
            System.setProperty("course.baseUrl", "http://127.0.0.1:" + failing.getAddress().getPort() + "/m/");
            // Runs app init again, so it picks up the changed course.baseUrl property.
            AppInitializer.init((App) RuntimeEnvironment.getApplication());
            Host.open(LauncherActivity.class);
            assertStarts(MainActivity.class, Host.next(30000));
        } finally {
            System.setProperty("course.baseUrl", good);
            failing.stop(0);
        }
        // Exactly three requests reached the failing server, and after them the launcher still
        // reached MainActivity with ads off.
        assertEquals(3, requests.get());
        assertTrue(AdConfig.adsSuppressed);
    }

    @Test
    public void closeAdOneOrMissingSplashIdTurnsAdsOff() throws Exception {
        // closeAd 1 turns ads off even though a splash id is served, and that id is still stored.
        launch(1, "\"appName\":\"5001\",\"huawei\":\"887001\"");
        assertTrue(AdConfig.adsSuppressed);
        assertEquals("887001", AdConfig.getSplashCodeId());

        // closeAd 0 without the channel key gives no splash id, and ads are off.
        launch(0, "\"appName\":\"5001\"");
        assertTrue(AdConfig.adsSuppressed);
    }

    @Test
    public void channelRuleAndBadFrequency() throws Exception {
        // The channel is "huawei": a closeAd other than -1 decides, over the "1.1" entry.
        launch(0, "\"appName\":\"5001\",\"huawei\":\"1.1\"");
        assertFalse(AdConfig.adsSuppressed);
        // closeAd -1: the channel's obj entry "1.1" turns ads off.
        launch(-1, "\"appName\":\"5001\",\"huawei\":\"1.1\"");
        assertTrue(AdConfig.adsSuppressed);

        // Preset to 9 to show that the unparsable "3x" keeps the old full-screen frequency, while
        // "4" sets the interstitial frequency.
        AdConfig.fullScreenVideoFrequency = 9;
        launch(-1, "\"appName\":\"5001\",\"huawei\":\"887001\",\"meizu\":\"3x\",\"baidu\":\"4\"");
        assertFalse(AdConfig.adsSuppressed);
        assertEquals(9, AdConfig.fullScreenVideoFrequency);
        assertEquals(4, AdConfig.interstitialFrequency);
    }
}
