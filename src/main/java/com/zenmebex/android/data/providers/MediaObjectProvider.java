/*
 * Content provider for a gathering's media_objects rows, with collection and single-row URIs. The
 * gathering id in each URI selects the database that getDatabase returns. Single inserts go
 * through replace, and bulk inserts write every row with a SQLCipher InsertHelper inside one
 * transaction. In both cases a row whose key already exists is overwritten rather than rejected.
 */
package com.zenmebex.android.data.providers;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.net.Uri;

import net.sqlcipher.DatabaseUtils;
import net.sqlcipher.database.SQLiteDatabase;

public class MediaObjectProvider extends AbstractProvider {

    public static String AUTHORITY = "com.example.eventapp.MediaObjectProvider";

    public static UriMatcher URI_MATCHER;

    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/media_objects", 1);
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/media_objects/#", 2);
    }

    public static Uri getContentUri(long gatheringId) {
        return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/media_objects");
    }

    public static Uri getContentUri(long gatheringId, long mediaId) {
        return ContentUris.withAppendedId(getContentUri(gatheringId), mediaId);
    }

    @Override
    UriMatcher getUriMatcher() {
        return URI_MATCHER;
    }

    @Override
    String getPrimaryTableName() {
        return "media_objects";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int type = getUriMatcher().match(uri);
        // replace runs for the matched type. An id above 0 gives the item URI and a notification,
        // while 0 or -1 returns null and notifies no one.
        long id = replace(type, uri, values);
        // notify all listeners of changes and return itemUri
        return (id > 0) ? notifyInserted(type, uri, id) : null;
    }

    @Override
    int bulkInsert(int type, Uri uri, ContentValues[] values) {
        switch (type) {
            case 1:
                int result = 0;
                SQLiteDatabase db = getDatabase(getGatheringId(uri));
                DatabaseUtils.InsertHelper helper = new DatabaseUtils.InsertHelper(db, getPrimaryTableName());
                // All rows commit together. If any replace throws, setTransactionSuccessful is
                // skipped and endTransaction rolls back the batch. The helper is closed in finally
                // on both paths.
                db.beginTransaction();
                try {
                    for (ContentValues cv : values) {
                        helper.replace(cv);
                    }

                    // The result is the array length: 5 values return 5, and an empty array
                    // commits nothing and returns 0.
                    result = values.length;

                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    helper.close();
                }

                return result;
            // Single-row URIs (code 2) and unmatched URIs are rejected for bulk insertion.
            default:
                throw new IllegalArgumentException("Unsupported URI for insertion: " + uri);
        }
    }
}
