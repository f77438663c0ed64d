/*
 * Content provider for one gathering's likes, with collection and single-row URIs. Deletes reach
 * the base class with an extra condition from addDirtyAtCondition. Inserts use SQLite replace, so
 * a row that clashes on a unique key overwrites the old one instead of failing.
 */
package com.zenmebex.android.data.providers;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.net.Uri;

public class LikeProvider extends AbstractProvider {

    public static String AUTHORITY = "com.example.eventapp.LikeProvider";

    public static UriMatcher URI_MATCHER;

    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/likes", 1);
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/likes/#", 2);
    }

    public static Uri getContentUri(long gatheringId) {
        return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/likes");
    }

    public static Uri getContentUri(long gatheringId, long likeId) {
        return ContentUris.withAppendedId(getContentUri(gatheringId), likeId);
    }

    @Override
    UriMatcher getUriMatcher() {
        return URI_MATCHER;
    }

    @Override
    String getPrimaryTableName() {
        return "likes";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // addDirtyAtCondition widens the caller's selection before the base delete runs, and
        // selectionArgs pass through unchanged.
        return super.delete(uri, addDirtyAtCondition(selection), selectionArgs);
    }

    @Override
    long insert(int type, Uri uri, ContentValues values) {
        switch (type) {
            case 1:
                // Only the collection URI (code 1) accepts inserts, and a single-row URI throws.
                // replace returns the new row id, or -1 if the write fails.
                return getDatabase(getGatheringId(uri)).replace(getPrimaryTableName(), null, values);
            default:
                throw new IllegalArgumentException("Unsupported URI for insertion: " + uri);
        }
    }
}
