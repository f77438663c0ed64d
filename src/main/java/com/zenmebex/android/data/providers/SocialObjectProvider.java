/*
 * Content provider for a gathering's social_objects rows, with collection and single-row URIs.
 * Single inserts use replace, and bulk inserts write all rows through a SQLCipher InsertHelper in
 * one transaction. In both cases an existing key is overwritten. Columns offers two projection
 * expressions that add a "liked" column, either looked up from likes or fixed at 0.
 */
package com.zenmebex.android.data.providers;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.net.Uri;
import android.provider.BaseColumns;

import net.sqlcipher.DatabaseUtils;
import net.sqlcipher.database.SQLiteDatabase;

public class SocialObjectProvider extends AbstractProvider {

    public static String AUTHORITY = "com.example.eventapp.SocialObjectProvider";

    public static UriMatcher URI_MATCHER;

    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/social_objects", 1);
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/social_objects/#", 2);
    }

    public static Uri getContentUri(long gatheringId) {
        return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/social_objects");
    }

    public static Uri getContentUri(long gatheringId, long socialId) {
        return ContentUris.withAppendedId(getContentUri(gatheringId), socialId);
    }

    public interface Columns extends BaseColumns {
        /**
         * A correlated subquery that returns the object's own _id when the likes table has a row
         * with the same entity_id and kind whose removed_at is NULL. It returns NULL when there is
         * no such row, and LIMIT 1 keeps duplicate likes from yielding more than one value.
         */
        String LIKED = "(SELECT entity_id FROM likes " +
                "WHERE likes.removed_at IS NULL " +
                "AND likes.entity_id = social_objects._id " +
                "AND likes.kind = social_objects.kind " +
                "LIMIT 1) AS liked";
        /**
         * A constant 0 under the same alias, so a projection keeps a liked column without querying
         * likes.
         */
        String NOT_LIKED = "0 AS liked";
    }

    @Override
    UriMatcher getUriMatcher() {
        return URI_MATCHER;
    }

    @Override
    String getPrimaryTableName() {
        return "social_objects";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int type = getUriMatcher().match(uri);
        // The id comes from replace for the matched type. Above 0 it gives the item URI, while 0
        // or -1 returns null without notifying.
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
                // The batch commits as a unit. An exception in any replace skips
                // setTransactionSuccessful, so endTransaction rolls back, and the helper is closed
                // in finally either way.
                db.beginTransaction();
                try {
                    for (ContentValues cv : values) {
                        helper.replace(cv);
                    }

                    // The count equals values.length, so an empty array returns 0 after an empty
                    // commit.
                    result = values.length;

                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    helper.close();
                }

                return result;
            default:
                throw new IllegalArgumentException("Unsupported URI for insertion: " + uri);
        }
    }
}
