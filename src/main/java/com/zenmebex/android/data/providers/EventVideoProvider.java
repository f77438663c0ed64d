/*
 * Content provider for one gathering's events_videos rows, registered only at the collection URI.
 * Its queries join the videos table, so each result row carries the linked video's columns
 * alongside the link row.
 */
package com.zenmebex.android.data.providers;

import android.content.UriMatcher;
import android.net.Uri;

import com.zenmebex.android.data.QueryExecution;

public class EventVideoProvider extends AbstractProvider {

    public static String AUTHORITY = "com.example.eventapp.EventVideoProvider";

    public static UriMatcher URI_MATCHER;

    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/events_videos", 1);
    }

    public static Uri getContentUri(long gatheringId) {
        return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/events_videos");
    }

    @Override
    UriMatcher getUriMatcher() {
        return URI_MATCHER;
    }

    @Override
    String getPrimaryTableName() {
        return "events_videos";
    }

    @Override
    void prepareQuery(QueryExecution query) {
        super.prepareQuery(query);

        // Matches each events_videos.video_id to videos._id. Calling super first keeps whatever
        // the base setup has already added to the query.
        query.appendJoin("videos", "events_videos.video_id = videos._id");
    }
}
