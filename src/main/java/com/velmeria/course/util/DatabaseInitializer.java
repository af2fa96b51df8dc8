/*
 * Does nothing once the target file exists, so an asset copied on an earlier start is never
 * overwritten; otherwise it streams the asset of the same name into place.
 */
package com.velmeria.course.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a database shipped in assets to the app's database folder on first start.
 */
public class DatabaseInitializer {

    public void init(Context context, String dbName) {
        File db = context.getDatabasePath(dbName);
        if (db.exists()) {
            return;
        }
        // The database folder may not exist yet if the app has never opened a database.
        db.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(dbName);
             OutputStream out = new FileOutputStream(db)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // Drop a partial copy so the next start tries again.
            db.delete();
            // The failure is only printed: init returns normally and the caller cannot tell that
            // it failed.
            e.printStackTrace();
        }
    }
}
