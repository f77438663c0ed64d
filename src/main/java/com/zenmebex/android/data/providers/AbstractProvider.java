package com.zenmebex.android.data.providers;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;

import com.zenmebex.android.data.QueryExecution;

import net.sqlcipher.database.SQLiteDatabase;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the providers on content://AUTHORITY/gatherings/G/table[/id]. Every table of gathering G
 * lives in G's own database. Code 1 is the collection of one gathering and code 2 one row by _id.
 */
public abstract class AbstractProvider extends ContentProvider {

    /**
     * Every provider's table is created in every gathering database, so any provider can use a
     * file that another one opened first. IF NOT EXISTS makes rerunning this on an existing file
     * harmless.
     */
    private static final String[] SCHEMA = {
        "CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY)",
        "CREATE TABLE IF NOT EXISTS events_surveys (_id INTEGER PRIMARY KEY, event_id INTEGER, survey_id INTEGER)",
        "CREATE TABLE IF NOT EXISTS events_tracks (_id INTEGER PRIMARY KEY, event_id INTEGER, track_id INTEGER)",
        "CREATE TABLE IF NOT EXISTS events_videos (_id INTEGER PRIMARY KEY, event_id INTEGER, video_id INTEGER)",
        "CREATE TABLE IF NOT EXISTS likes (_id INTEGER PRIMARY KEY, entity_id INTEGER, kind, removed_at, dirty_at)",
        "CREATE TABLE IF NOT EXISTS media_objects (_id INTEGER PRIMARY KEY)",
        "CREATE TABLE IF NOT EXISTS meetings_surveys (_id INTEGER PRIMARY KEY, meeting_id INTEGER, survey_id INTEGER)",
        "CREATE TABLE IF NOT EXISTS pages (_id INTEGER PRIMARY KEY)",
        "CREATE TABLE IF NOT EXISTS social_objects (_id INTEGER PRIMARY KEY, kind)",
        "CREATE TABLE IF NOT EXISTS tracks (_id INTEGER PRIMARY KEY, track_id INTEGER, name, position, color)",
        "CREATE TABLE IF NOT EXISTS videos (_id INTEGER PRIMARY KEY)",
        "CREATE TABLE IF NOT EXISTS videos_terms (_id INTEGER PRIMARY KEY, video_id INTEGER, term_id INTEGER)",
    };

    // One open database per file, shared by all providers.
    private static final Map<String, SQLiteDatabase> DATABASES = new HashMap<>();

    abstract UriMatcher getUriMatcher();

    abstract String getPrimaryTableName();

    @Override
    public boolean onCreate() {
        // Nothing is opened here; each gathering's database is opened on first use in getDatabase.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    ContentResolver getContentResolver() {
        return getContext().getContentResolver();
    }

    long getGatheringId(Uri uri) {
        // Segment 1 is G in gatherings/G/table. The base query, update and delete call match first
        // and insert checks the code first, so a non-numeric G such as x is refused with
        // IllegalArgumentException before this parse.
        return Long.parseLong(uri.getPathSegments().get(1));
    }

    SQLiteDatabase getDatabase(long gatheringId) {
        // Gathering 7 maps to gathering_7.db in the app's database folder, and that path is the
        // cache key.
        File file = getContext().getDatabasePath("gathering_" + gatheringId + ".db");
        // Locking the shared map keeps two threads or providers from opening the same file twice.
        synchronized (DATABASES) {
            SQLiteDatabase db = DATABASES.get(file.getPath());
            if (db == null) {
                // The native libraries must be loaded before the first open.
                SQLiteDatabase.loadLibs(getContext());
                // The database folder may not exist yet, and opening the file would fail without
                // it.
                file.getParentFile().mkdirs();
                db = SQLiteDatabase.openOrCreateDatabase(file, "", null);
                for (String sql : SCHEMA) {
                    db.execSQL(sql);
                }
                DATABASES.put(file.getPath(), db);
            }
            return db;
        }
    }

    /**
     * Turns NO_MATCH into IllegalArgumentException, so an unknown table, an extra segment or a
     * non-numeric gathering is refused before any database is opened.
     */
    private int match(Uri uri) {
        int type = getUriMatcher().match(uri);
        if (type == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return type;
    }

    /**
     * The caller's selection, and for a row URI (code 2) its _id as a parameter.
     */
    private QueryExecution newQuery(int type, Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        QueryExecution query = new QueryExecution(getPrimaryTableName(), projection, selection,
                selectionArgs, sortOrder);
        // Code 2 binds the row's _id after the caller's arguments. For example, pages/8 with a
        // caller selection yields "(caller) AND (pages._id = ?)" with "8" last. The table prefix
        // keeps _id unambiguous once prepareQuery adds joins.
        if (type == 2) {
            query.appendWhere(getPrimaryTableName() + "._id = ?", uri.getLastPathSegment());
        }
        return query;
    }

    /**
     * Hook that runs before each query executes; subclasses can add joins or conditions here, and
     * the base adds nothing.
     */
    void prepareQuery(QueryExecution query) {
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        QueryExecution query = newQuery(match(uri), uri, projection, selection, selectionArgs,
                sortOrder);
        prepareQuery(query);
        Cursor cursor = query.execute(getDatabase(getGatheringId(uri)));
        // Registering the request URI lets the cursor's observers hear notifyChange calls on that
        // URI.
        cursor.setNotificationUri(getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Unlike query, this does not call match. An unmatched URI yields NO_MATCH, which
        // getDatabaseForInsertion refuses because it is not 1.
        int type = getUriMatcher().match(uri);
        long id = insert(type, uri, values);
        // A non-positive id, such as the -1 of a refused row, gives null and no notification.
        // Otherwise notifyInserted returns e.g. .../gatherings/7/pages/5.
        return (id > 0) ? notifyInserted(type, uri, id) : null;
    }

    private SQLiteDatabase getDatabaseForInsertion(int type, Uri uri) {
        // Only the collection URI takes new rows; a row URI or NO_MATCH stops here.
        if (type != 1) {
            throw new IllegalArgumentException("Unsupported URI for insertion: " + uri);
        }
        return getDatabase(getGatheringId(uri));
    }

    long insert(int type, Uri uri, ContentValues values) {
        return getDatabaseForInsertion(type, uri).insert(getPrimaryTableName(), null, values);
    }

    long replace(int type, Uri uri, ContentValues values) {
        // Same target as insert but uses REPLACE, so a row with an existing primary key is
        // overwritten; the base insert never calls it.
        return getDatabaseForInsertion(type, uri).replace(getPrimaryTableName(), null, values);
    }

    Uri notifyInserted(int type, Uri uri, long id) {
        // Notifies before building the row URI; subclasses can override this to notify other URIs.
        notifyChange(type, uri);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int type = getUriMatcher().match(uri);
        // The per-row inserts below do not notify, so a batch sends one notification, and only if
        // some row was written.
        int count = bulkInsert(type, uri, values);
        if (count > 0) {
            notifyChange(type, uri);
        }
        return count;
    }

    int bulkInsert(int type, Uri uri, ContentValues[] values) {
        // Rows that write nothing are left out of the count; this loop opens no transaction of its
        // own.
        int count = 0;
        for (ContentValues cv : values) {
            if (insert(type, uri, cv) > 0) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int type = match(uri);
        // Builds the query only to merge the caller's selection with a row URI's _id condition;
        // the projection and order stay unused.
        QueryExecution where = newQuery(type, uri, null, selection, selectionArgs, null);
        int count = getDatabase(getGatheringId(uri)).update(getPrimaryTableName(), values,
                where.getSelection(), where.getSelectionArgs());
        if (count > 0) {
            notifyChange(type, uri);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int type = match(uri);
        QueryExecution where = newQuery(type, uri, null, selection, selectionArgs, null);
        int count = getDatabase(getGatheringId(uri)).delete(getPrimaryTableName(),
                where.getSelection(), where.getSelectionArgs());
        if (count > 0) {
            notifyChange(type, uri);
        }
        return count;
    }

    /**
     * Keeps the caller's selection and leaves out the rows that still wait for upload.
     */
    String addDirtyAtCondition(String selection) {
        // For example, "kind = 'page'" becomes "(kind = 'page') AND (dirty_at IS NULL)", and a
        // null or empty selection gives the condition alone.
        return DatabaseUtils.concatenateWhere(selection, "dirty_at IS NULL");
    }

    void notifyChange(int uriType, Uri uri) {
        // The base ignores uriType and notifies only the URI that changed.
        getContentResolver().notifyChange(uri, null);
    }
}
