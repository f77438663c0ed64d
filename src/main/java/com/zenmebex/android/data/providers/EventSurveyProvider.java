/*
 * Content provider for the events_surveys rows of one gathering, whose id is carried in every URI.
 * Code 1 matches the collection and code 2 matches one row, so gatherings/7/events_surveys/3 gives
 * 2. Each change it reports also reaches the gathering's EventProvider URI.
 */
package com.zenmebex.android.data.providers;

import android.content.UriMatcher;
import android.net.Uri;

public final class EventSurveyProvider extends AbstractProvider {

    public static String AUTHORITY = "com.example.eventapp.EventSurveyProvider";

    public static UriMatcher URI_MATCHER;

    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/events_surveys", 1);
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/events_surveys/#", 2);
    }

    public static Uri getContentUri(long gatheringId) {
        return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/events_surveys");
    }

    @Override
    UriMatcher getUriMatcher() {
        return URI_MATCHER;
    }

    @Override
    String getPrimaryTableName() {
        return "events_surveys";
    }

    @Override
    void notifyChange(int uriType, Uri uri) {
        super.notifyChange(uriType, uri);

        // The gathering id is read back from the changed URI, so a change under gatherings/7 also
        // notifies observers of EventProvider.getContentUri(7).
        getContentResolver().notifyChange(
            EventProvider.getContentUri(getGatheringId(uri)),
            null);
    }
}
