/*
 * Runs the app under Robolectric against the local config server. It starts at StartActivity,
 * agrees in the consent dialog, then follows each activity the app starts until MainActivity
 * opens. Along the way it prints each screen's texts, and at the end the tab names.
 */
package com.velmeria.course;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.velmeria.course.activty.StartActivity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import configserver.ConfigServer;

/**
 * The start: the host's part for a first-time user, from the launcher to MainActivity, printing
 * each screen it reaches. Run with `mvn -B -q test -Dtest=AppHost`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    private static ConfigServer server;

    @BeforeClass
    public static void serve() throws Exception {
        // Runs before any test, so the base address property is in place before the app
        // initializes.
        server = Host.serveConfig("stubs/configserver/config.json");
        System.out.println("config server on 127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Activity screen = Host.open(StartActivity.class);
        AlertDialog consent = (AlertDialog) Host.latestDialog();
        show(screen, "dialog: " + Host.texts(consent.getWindow().getDecorView()));
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The first screen gets 1000 ms of app time to start the next one; if none starts, the
        // loop ends without reaching MainActivity.
        for (Intent next = Host.next(1000); next != null; ) {
            screen = Host.open(next);
            if (screen instanceof MainActivity) {
                show(screen, String.valueOf(Host.texts(screen.getWindow().getDecorView())));
                QMUITabSegment tabs = screen.findViewById(R.id.tabs);
                StringBuilder names = new StringBuilder();
                for (int i = 0; i < tabs.getTabCount(); i++) {
                    names.append(tabs.getTab(i).getText()).append(' ');
                }
                show(screen, "tabs: " + names.toString().trim());
                break;
            }
            // What the screen showed until it moved on (the launcher's splash ad).
            next = Host.next(10000);
            show(screen, String.valueOf(Host.texts(screen.getWindow().getDecorView())));
        }
    }

    /**
     * Prefixes each line with the screen's simple class name, for example [MainActivity].
     */
    private static void show(Activity screen, String what) {
        System.out.println("[" + screen.getClass().getSimpleName() + "] " + what);
    }
}
