/*
 * Content provider for one gathering's events_tracks rows. Only the collection URI is registered
 * (code 1), with no single-row form. Every change it reports is echoed to the EventProvider URI of
 * the same gathering.
 */
package com.zenmebex.android.data.providers;

import android.content.UriMatcher;
import android.net.Uri;

public class EventTrackProvider extends AbstractProvider {

    public static String AUTHORITY = "com.example.eventapp.EventTrackProvider";

    public static UriMatcher URI_MATCHER;

    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/events_tracks", 1);
    }

    public static Uri getContentUri(long gatheringId) {
        return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/events_tracks");
    }

    @Override
    UriMatcher getUriMatcher() {
        return URI_MATCHER;
    }

    @Override
    String getPrimaryTableName() {
        return "events_tracks";
    }

    @Override
    void notifyChange(int uriType, Uri uri) {
        super.notifyChange(uriType, uri);

        // The gathering id comes from the changed URI, so gatherings/4/events_tracks also notifies
        // EventProvider.getContentUri(4).
        getContentResolver().notifyChange(
            EventProvider.getContentUri(getGatheringId(uri)),
            null);
    }
}
