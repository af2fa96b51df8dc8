// Stand-in for LitePal's chained query: where/limit/offset, then find(Class) maps rows onto fields.
package org.litepal;

import android.database.Cursor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class Query {
    private String conditions;
    private String[] args = new String[0];
    private int limit = -1;
    private int offset = 0;

    Query where(String conditions, String... args) {
        this.conditions = conditions;
        this.args = args;
        return this;
    }

    public Query limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Query offset(int offset) {
        this.offset = offset;
        return this;
    }

    /** Table = the class's simple name, columns = its declared non-static fields. */
    public <T> List<T> find(Class<T> type) {
        String sql = "SELECT * FROM " + type.getSimpleName()
                + (conditions != null ? " WHERE " + conditions : "")
                + " LIMIT " + limit + " OFFSET " + offset;
        List<Field> fields = new ArrayList<>();
        for (Field f : type.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        ArrayList<T> rows = new ArrayList<>();
        try (Cursor c = LitePal.database().rawQuery(sql, args)) {
            Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (c.moveToNext()) {
                T row = ctor.newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) {
                        f.set(row, read(c, i, f.getType()));
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot fill " + type.getName(), e);
        }
        return rows;
    }

    /**
     * Only int, long, double, boolean and their boxes get numeric reads and everything else gets
     * the column text, where LitePal also maps float, short, Date and byte[] fields.
     */
    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        return c.getString(i);
    }
}
