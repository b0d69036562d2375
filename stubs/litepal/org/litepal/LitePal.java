/*
 * Stand-in for LitePal 2.x's LitePal entry point (the library is not served): a small object store
 * over android.database.sqlite. No assets/litepal.xml is read: the database is always
 * "litepal.db" in the app's database folder, and each model's table is created (or given its
 * missing columns) the first time the model is used. See org.litepal.crud.LitePalSupport for the
 * table layout.
 *
 * Loading is lazy as in LitePal: findAll(Class)/findLast(Class) fill the simple fields only, and a
 * List<Model> field keeps whatever the no-arg constructor put there. findAll(Class, true)/
 * findLast(Class, true) also load those lists from the linked table.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Only String, Date, char, boolean and numeric fields become columns, and only List fields whose
 * element type extends LitePalSupport become links. A field typed as a single model, or a List of
 * simple values such as List<String>, is neither stored nor loaded here. LitePal maps such a field
 * as a one-to-one or many-to-one association, and it keeps generic collections of simple values in
 * their own table.
 */
public final class LitePal {

    public static final String DB_NAME = "litepal.db";

    private static Context appContext;
    private static SQLiteDatabase db;
    private static final Set<String> checkedTables = new HashSet<>();

    private LitePal() {
    }

    /** Remembers the application context; the database opens on first use. */
    public static synchronized void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Every row of the model's table in id order (lazy: linked lists are not loaded). */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        return findAll(modelClass, false, ids);
    }

    /** Every row (or the rows with the given ids) in id order; isEager also loads linked lists. */
    public static synchronized <T> List<T> findAll(Class<T> modelClass, boolean isEager, long... ids) {
        String where = null;
        if (ids != null && ids.length > 0) {
            StringBuilder sb = new StringBuilder("id IN (");
            for (int i = 0; i < ids.length; i++) {
                sb.append(i == 0 ? "" : ",").append(ids[i]);
            }
            where = sb.append(')').toString();
        }
        return query(modelClass, where, "id ASC", null, isEager);
    }

    /** The most recently inserted row, or null (lazy: linked lists are not loaded). */
    public static <T> T findLast(Class<T> modelClass) {
        return findLast(modelClass, false);
    }

    /** The most recently inserted row, or null; isEager also loads linked lists. */
    public static synchronized <T> T findLast(Class<T> modelClass, boolean isEager) {
        List<T> rows = query(modelClass, null, "id DESC", "1", isEager);
        return rows.isEmpty() ? null : rows.get(0);
    }

    // ---- used by LitePalSupport.save() ----

    /** Inserts or updates one model row, then writes its id into the rows its lists link to. */
    public static synchronized void saveModel(LitePalSupport model) {
        Class<?> cls = model.getClass();
        SQLiteDatabase database = database();
        ensureTable(cls);
        ContentValues values = new ContentValues();
        try {
            for (Field f : simpleFields(cls)) {
                putValue(values, f.getName(), f.get(model));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        String table = tableName(cls);
        long id;
        if (model.isSaved()) {
            id = model.getBaseObjId();
            if (database.update(q(table), values, "id = ?", new String[]{String.valueOf(id)}) == 0) {
                values.put("id", id);
                database.insertOrThrow(q(table), null, values);
            }
        } else {
            id = database.insertOrThrow(q(table), "id", values);
        }
        model.assignBaseObjId(id);
        setOwnIdField(model, id);
        saveLinks(model, id);
    }

    // ---- internals ----

    private static SQLiteDatabase database() {
        if (appContext == null) {
            appContext = currentApplication();
            if (appContext == null) {
                throw new IllegalStateException("LitePal.initialize(Context) was not called");
            }
        }
        File path = appContext.getDatabasePath(DB_NAME);
        if (db == null || !db.isOpen() || !path.getAbsolutePath().equals(db.getPath())) {
            if (db != null && db.isOpen()) {
                db.close();
            }
            File dir = path.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            db = SQLiteDatabase.openOrCreateDatabase(path, null);
            checkedTables.clear();
        }
        return db;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    private static <T> List<T> query(Class<T> cls, String where, String order, String limit, boolean eager) {
        SQLiteDatabase database = database();
        ensureTable(cls);
        List<T> out = new ArrayList<>();
        List<Field> fields = simpleFields(cls);
        Cursor c = database.query(q(tableName(cls)), null, where, null, null, null, order, limit);
        try {
            while (c.moveToNext()) {
                T obj = newInstance(cls);
                long id = c.getLong(c.getColumnIndexOrThrow("id"));
                for (Field f : fields) {
                    int col = c.getColumnIndex(f.getName());
                    if (col >= 0) {
                        f.set(obj, readValue(c, col, f.getType()));
                    }
                }
                ((LitePalSupport) obj).assignBaseObjId(id);
                setOwnIdField(obj, id);
                out.add(obj);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            c.close();
        }
        if (eager) {
            for (T obj : out) {
                loadLinks(obj, ((LitePalSupport) obj).getBaseObjId());
            }
        }
        return out;
    }

    /** Creates the table, or adds the columns that newer fields need. */
    private static void ensureTable(Class<?> cls) {
        String table = tableName(cls);
        if (checkedTables.contains(table)) {
            return;
        }
        if (!LitePalSupport.class.isAssignableFrom(cls)) {
            throw new IllegalArgumentException(cls.getName() + " does not extend LitePalSupport");
        }
        SQLiteDatabase database = database();
        Set<String> have = columns(database, table);
        if (have.isEmpty()) {
            StringBuilder sb = new StringBuilder("CREATE TABLE ").append(q(table))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : simpleFields(cls)) {
                sb.append(", ").append(q(f.getName())).append(' ').append(sqlType(f.getType()));
            }
            database.execSQL(sb.append(')').toString());
        } else {
            // Columns are only ever added. A removed field keeps its column, and a field whose
            // type changed keeps its old column type. LitePal's version upgrade drops the columns
            // of removed fields.
            for (Field f : simpleFields(cls)) {
                if (!have.contains(f.getName().toLowerCase(Locale.ROOT))) {
                    database.execSQL("ALTER TABLE " + q(table) + " ADD COLUMN " + q(f.getName())
                            + " " + sqlType(f.getType()));
                }
            }
        }
        checkedTables.add(table);
    }

    private static void ensureColumn(Class<?> cls, String column) {
        ensureTable(cls);
        SQLiteDatabase database = database();
        if (!columns(database, tableName(cls)).contains(column.toLowerCase(Locale.ROOT))) {
            database.execSQL("ALTER TABLE " + q(tableName(cls)) + " ADD COLUMN " + q(column) + " INTEGER");
        }
    }

    private static Set<String> columns(SQLiteDatabase database, String table) {
        Set<String> names = new HashSet<>();
        Cursor c = database.rawQuery("PRAGMA table_info(" + q(table) + ")", null);
        try {
            int nameCol = c.getColumnIndexOrThrow("name");
            while (c.moveToNext()) {
                names.add(c.getString(nameCol).toLowerCase(Locale.ROOT));
            }
        } finally {
            c.close();
        }
        return names;
    }

    /** For each List<Model> field: unlinks the old rows, then links the saved rows in the list. */
    private static void saveLinks(Object owner, long ownerId) {
        for (Field f : linkFields(owner.getClass())) {
            Class<?> child = linkedClass(f);
            String fk = linkColumn(owner.getClass());
            ensureColumn(child, fk);
            ContentValues clear = new ContentValues();
            clear.putNull(q(fk));
            database().update(q(tableName(child)), clear, q(fk) + " = ?", new String[]{String.valueOf(ownerId)});
            Object list;
            try {
                list = f.get(owner);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (!(list instanceof Collection)) {
                continue;
            }
            for (Object item : (Collection<?>) list) {
                if (item instanceof LitePalSupport && ((LitePalSupport) item).isSaved()) {
                    ContentValues link = new ContentValues();
                    link.put(q(fk), ownerId);
                    database().update(q(tableName(child)), link, "id = ?",
                            new String[]{String.valueOf(((LitePalSupport) item).getBaseObjId())});
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void loadLinks(Object owner, long ownerId) {
        for (Field f : linkFields(owner.getClass())) {
            Class<?> child = linkedClass(f);
            String fk = linkColumn(owner.getClass());
            ensureColumn(child, fk);
            List<?> rows = query(child, q(fk) + " = " + ownerId, "id ASC", null, false);
            try {
                Object current = f.get(owner);
                if (current instanceof List) {
                    ((List<Object>) current).clear();
                    ((List<Object>) current).addAll(rows);
                } else {
                    f.set(owner, new ArrayList<Object>(rows));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static List<Field> simpleFields(Class<?> cls) {
        List<Field> out = new ArrayList<>();
        for (Field f : ownFields(cls)) {
            if (isSimple(f.getType()) && !isIdField(f)) {
                out.add(f);
            }
        }
        return out;
    }

    private static List<Field> linkFields(Class<?> cls) {
        List<Field> out = new ArrayList<>();
        for (Field f : ownFields(cls)) {
            if (List.class.isAssignableFrom(f.getType()) && linkedClass(f) != null) {
                out.add(f);
            }
        }
        return out;
    }

    /** Non-static, non-transient fields declared by the model and its superclasses below LitePalSupport. */
    private static List<Field> ownFields(Class<?> cls) {
        List<Field> out = new ArrayList<>();
        for (Class<?> k = cls; k != null && k != LitePalSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) {
                    continue;
                }
                f.setAccessible(true);
                out.add(f);
            }
        }
        return out;
    }

    private static Class<?> linkedClass(Field f) {
        Type t = f.getGenericType();
        if (t instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) t).getActualTypeArguments();
            if (args.length == 1 && args[0] instanceof Class
                    && LitePalSupport.class.isAssignableFrom((Class<?>) args[0])) {
                return (Class<?>) args[0];
            }
        }
        return null;
    }

    private static boolean isIdField(Field f) {
        return f.getName().equalsIgnoreCase("id")
                && (f.getType() == int.class || f.getType() == long.class
                || f.getType() == Integer.class || f.getType() == Long.class);
    }

    private static void setOwnIdField(Object model, long id) {
        for (Field f : ownFields(model.getClass())) {
            if (isIdField(f)) {
                try {
                    if (f.getType() == int.class || f.getType() == Integer.class) {
                        f.set(model, (int) id);
                    } else {
                        f.set(model, id);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static boolean isSimple(Class<?> t) {
        return t == String.class || t == Date.class || t == boolean.class || t == Boolean.class
                || t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == double.class || t == Double.class || t == float.class || t == Float.class
                || t == char.class || t == Character.class;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    private static void putValue(ContentValues v, String name, Object value) {
        String col = q(name);
        if (value == null) {
            v.putNull(col);
        } else if (value instanceof String || value instanceof Character) {
            v.put(col, value.toString());
        } else if (value instanceof Boolean) {
            v.put(col, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            v.put(col, ((Date) value).getTime());
        } else if (value instanceof Double || value instanceof Float) {
            v.put(col, ((Number) value).doubleValue());
        } else {
            v.put(col, ((Number) value).longValue());
        }
    }

    private static Object readValue(Cursor c, int col, Class<?> t) {
        boolean isNull = c.isNull(col);
        if (isNull && !t.isPrimitive()) {
            return null;
        }
        if (t == String.class) {
            return c.getString(col);
        }
        if (t == char.class || t == Character.class) {
            String s = c.getString(col);
            return s == null || s.isEmpty() ? '\0' : s.charAt(0);
        }
        if (t == boolean.class || t == Boolean.class) {
            return c.getLong(col) != 0;
        }
        if (t == Date.class) {
            return new Date(c.getLong(col));
        }
        if (t == double.class || t == Double.class) {
            return c.getDouble(col);
        }
        if (t == float.class || t == Float.class) {
            return (float) c.getDouble(col);
        }
        if (t == int.class || t == Integer.class) {
            return c.getInt(col);
        }
        if (t == short.class || t == Short.class) {
            return (short) c.getInt(col);
        }
        if (t == byte.class || t == Byte.class) {
            return (byte) c.getInt(col);
        }
        return c.getLong(col);
    }

    private static <T> T newInstance(Class<T> cls) {
        try {
            Constructor<T> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(cls.getName() + " needs a no-arg constructor", e);
        }
    }

    private static String tableName(Class<?> cls) {
        return cls.getSimpleName().toLowerCase(Locale.ROOT);
    }

    private static String linkColumn(Class<?> owner) {
        return tableName(owner) + "_id";
    }

    private static String q(String name) {
        return "\"" + name + "\"";
    }
}
