/*
 * Content provider for one gathering's videos_terms rows, registered only at the collection URI.
 * Every change it reports is also sent to the VideoProvider URI of the same gathering.
 */
package com.zenmebex.android.data.providers;

import android.content.UriMatcher;
import android.net.Uri;

public class VideoTermProvider extends AbstractProvider {

    public static String AUTHORITY = "com.example.eventapp.VideoTermProvider";

    public static UriMatcher URI_MATCHER;

    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/videos_terms", 1);
    }

    public static Uri getContentUri(long gatheringId) {
        return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/videos_terms");
    }

    @Override
    UriMatcher getUriMatcher() {
        return URI_MATCHER;
    }

    @Override
    String getPrimaryTableName() {
        return "videos_terms";
    }

    @Override
    void notifyChange(int uriType, Uri uri) {
        super.notifyChange(uriType, uri);

        // The gathering id is taken from the changed URI, so a change under
        // gatherings/5/videos_terms also notifies VideoProvider.getContentUri(5).
        getContentResolver().notifyChange(
            VideoProvider.getContentUri(getGatheringId(uri)),
            null);
    }
}
