// Stand-in for LitePal's LitePal entry point: init and query starters over Android's SQLite.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    public static synchronized void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (database != null) {
            database.close();
        }
        database = null;
    }

    public static Query limit(int limit) {
        return new Query().limit(limit);
    }

    public static Query offset(int offset) {
        return new Query().offset(offset);
    }

    public static Query where(String conditions, String... args) {
        return new Query().where(conditions, args);
    }

    /** Opens the database named in assets/litepal.xml on first use and keeps it open. */
    static synchronized SQLiteDatabase database() {
        if (database == null) {
            String path = context.getDatabasePath(readDbName() + ".db").getPath();
            // Opens an existing file only, without OPEN_CREATE; LitePal creates and upgrades the
            // tables from the classes listed in litepal.xml, which this stub never does.
            database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        }
        return database;
    }

    private static String readDbName() {
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e == XmlPullParser.START_TAG && "dbname".equals(parser.getName())) {
                    return parser.getAttributeValue(null, "value");
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read assets/litepal.xml", e);
        }
        throw new IllegalStateException("no dbname in assets/litepal.xml");
    }
}
