/*
 * Checks the media picker end to end against a fake MediaStore provider. TestFragment's four
 * buttons launch PickerMediaActivity through PickerMediaContract with a PickerMediaParameter. The
 * activity lists the provider's rows, applies min and max to taps and to confirm, and returns the
 * chosen MediaModel list, which the fragment reports as a tip. Tests that need rows grant the
 * storage permission on the shadow application; the test without the grant checks the empty view
 * that leads to the app's settings page. setUp turns ads off and registers the provider before any
 * activity opens.
 */
package com.velmeria.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velmeria.course.activty.AboutActivity;
import com.velmeria.course.activty.PickerMediaActivity;
import com.velmeria.course.entity.MediaModel;
import com.velmeria.course.entity.PickerMediaParameter;
import com.velmeria.course.fragment.TestFragment;
import com.velmeria.course.view.PickerMediaContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 21: TestFragment, PickerMediaContract and PickerMediaActivity over MediaStore. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    /**
     * Granted only by the tests that need rows; withoutPermissionItOffersTheSettings leaves it
     * ungranted.
     */
    private static final String STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    /** MediaStore with three files of each kind: /sdcard/images0, video1, audio2 ... */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String s, String[] a, String order) {
            String kind = uri.getPathSegments().get(1);
            // Each row carries three values, so the picker's projection must have exactly three
            // columns, filled in order with a path, a name and a type string.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < 3; i++) {
                // For kind video and i = 1 the row is /sdcard/video1, video1, video/x; for images
                // the type column becomes image/x.
                cursor.addRow(new Object[]{"/sdcard/" + kind + i, kind + i, kind.replace("images", "image") + "/x"});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String s, String[] a) {
            return 0;
        }
    }

    /**
     * Robolectric's application, used to grant permissions and to build picker intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.resetAds(true);
        // Registers Media under MediaStore.AUTHORITY, so every picker query returns the three fake
        // rows of the asked kind.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    @Test
    public void eachButtonPicksItsKindAndTheFragmentReportsIt() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        AboutActivity host = Host.open(AboutActivity.class);
        TestFragment test = new TestFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, test).commitNow();
        int[] buttons = {R.id.pickSinglePicture, R.id.pickPictures, R.id.pickVideos, R.id.pickAudios};
        // These arrays are indexed by button. Types map 1 to images, 2 to video and 3 to audio.
        // The single-picture button allows 1 pick, the others 9.
        int[] types = {1, 1, 2, 3};
        int[] maxes = {1, 9, 9, 9};
        String[] kinds = {"images", "images", "video", "audio"};
        // The single-picture button reports the path itself; the others report a count, and with
        // max 9 both tapped rows stay chosen, giving 2.
        String[] reports = {"/sdcard/images0", "选择了2张图片", "选择了2个视频", "选择了2个音频"};
        for (int b = 0; b < 4; b++) {
            Host.click(test.getView().findViewById(buttons[b]));
            // The fragment starts the picker for a result; the shadow captures that intent instead
            // of launching it.
            ShadowActivity.IntentForResult launched = shadowOf(host).getNextStartedActivityForResult();
            PickerMediaParameter parameter = launched.intent.getParcelableExtra(PickerMediaParameter.PICKER_MEDIA);
            assertEquals(PickerMediaActivity.class.getName(), launched.intent.getComponent().getClassName());
            assertEquals(types[b], parameter.getType());
            assertEquals(maxes[b], parameter.getMax());

            // Opens the captured intent as an activity, so its list loads from the provider.
            PickerMediaActivity picker = Host.open(launched.intent);
            RecyclerView list = loaded(picker);
            String k = kinds[b];
            assertEquals(Arrays.asList(k + "0", k + "1", k + "2"), Host.texts(list));
            Host.click(list.getChildAt(0));
            Host.click(list.getChildAt(1));
            if (b == 0) {
                // With max 1 the second tap is refused with this tip, leaving only images0 chosen.
                assertEquals("[最多1张图片]", Host.tip());
            }
            confirm(picker);
            assertTrue(picker.isFinishing());
            // Hands the picker's result code and intent back to the host, so the fragment's result
            // callback runs and shows its report.
            shadowOf(host).receiveResult(launched.intent, shadowOf(picker).getResultCode(),
                    shadowOf(picker).getResultIntent());
            Host.run(100);
            assertEquals("[" + reports[b] + "]", Host.tip());
        }
    }

    @Test
    public void selectionStaysWithinMinAndMax() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        // Both min and max are 2 on video: confirming with none chosen and then with one chosen
        // must be refused, and a third pick must be refused too.
        PickerMediaActivity picker = open(new PickerMediaParameter().video().min(2).max(2));
        RecyclerView list = loaded(picker);
        confirm(picker);
        assertEquals("[请选择视频]", Host.tip());
        Host.click(list.getChildAt(0));
        confirm(picker);
        assertEquals("[最少2个视频]", Host.tip());
        Host.click(list.getChildAt(1));
        Host.click(list.getChildAt(2));
        assertEquals("[最多2个视频]", Host.tip());
        // Tapping row 0 again unselects it, so the retry on row 2 fits under max and leaves rows 1
        // and 2 chosen.
        Host.click(list.getChildAt(0));
        Host.click(list.getChildAt(2));
        confirm(picker);
        assertEquals(PickerMediaParameter.RESULT_OK, shadowOf(picker).getResultCode());
        List<MediaModel> picked = shadowOf(picker).getResultIntent()
                .getParcelableArrayListExtra(PickerMediaParameter.PICKER_MEDIA);
        List<String> paths = new ArrayList<>();
        for (MediaModel m : picked) {
            paths.add(m.getPath());
        }
        // The result holds rows 1 and 2 in that order.
        assertEquals(Arrays.asList("/sdcard/video1", "/sdcard/video2"), paths);
    }

    @Test
    public void withoutPermissionItOffersTheSettings() throws Exception {
        // No grant here, so the empty view with a message and a button replaces the list.
        PickerMediaActivity picker = open(new PickerMediaParameter().audio());
        View empty = picker.findViewById(R.id.emptyView);
        assertEquals(Arrays.asList("未授予访问存储权限，无法访问本地音频！", "去授权"), Host.texts(empty));
        Host.click(empty.findViewById(R.id.empty_view_button));
        Intent settings = shadowOf(picker).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The button opens this app's details settings page through a package: data URI.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    private PickerMediaActivity open(PickerMediaParameter parameter) throws Exception {
        // Builds the intent through the contract, so the parameter travels as it does in a real
        // launch.
        return Host.open(new PickerMediaContract().createIntent(app, parameter));
    }

    private static RecyclerView loaded(Activity picker) {
        RecyclerView list = picker.findViewById(R.id.recycler_picker_media);
        // Polls up to 2000 steps of 100 ms until the list has children, and returns the list even
        // if it stays empty, leaving the failure to the caller's asserts.
        for (int i = 0; i < 2000 && list.getChildCount() == 0; i++) {
            Host.run(100);
        }
        return list;
    }

    private static void confirm(Activity picker) {
        // The confirm action is the picker's right icon in the top area, found by this QMUI id.
        Host.click(picker.findViewById(R.id.qmui_dialog_edit_right_icon));
    }
}
