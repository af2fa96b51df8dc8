/*
 * All three public loaders share load and differ only in the MediaStore table they query. Each
 * call starts its own thread, reads every row into a new list and then posts the finished list to
 * the main looper. The callback therefore runs on the main thread, once per call.
 */
package com.velmeria.course.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.velmeria.course.entity.MediaModel;

import java.util.ArrayList;

/**
 * Lists local pictures, videos or audio from MediaStore on a worker thread; the callback runs on
 * the main thread.
 */
public class MediaPicker {

    public interface MediaPickCallback {
        void onMediaLoaded(ArrayList<MediaModel> list);
    }

    public static void loadImage(Context context, MediaPickCallback callback) {
        load(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, callback);
    }

    public static void loadVideo(Context context, MediaPickCallback callback) {
        load(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, callback);
    }

    public static void loadAudio(Context context, MediaPickCallback callback) {
        load(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, callback);
    }

    private static void load(Context context, final Uri uri, final MediaPickCallback callback) {
        // The thread keeps only the application context, not the caller's, so a closed screen is
        // not held alive by the query.
        final Context appContext = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                final ArrayList<MediaModel> list = new ArrayList<>();
                // The column order here fixes the indices read below: 0 is the path, 1 the display
                // name and 2 the MIME type.
                String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                        MediaStore.MediaColumns.MIME_TYPE};
                // Newest first; a null cursor (no provider) gives an empty list.
                try (Cursor cursor = appContext.getContentResolver().query(uri, projection, null, null,
                        MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
                    while (cursor != null && cursor.moveToNext()) {
                        list.add(new MediaModel(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
                    }
                }
                // Posted even when the list is empty, so the callback always receives a list and
                // never null.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onMediaLoaded(list);
                    }
                });
            }
        }.start();
    }
}
