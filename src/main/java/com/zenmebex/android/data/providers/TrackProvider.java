/*
 * Content provider for one gathering's tracks rows, with collection and single-row URIs. Columns
 * gives table-qualified names, so a projection or sort that uses them stays unambiguous when
 * tracks is joined with other tables.
 */
package com.zenmebex.android.data.providers;

import android.content.UriMatcher;
import android.net.Uri;
import android.provider.BaseColumns;

public class TrackProvider extends AbstractProvider {

    public static String AUTHORITY = "com.example.eventapp.TrackProvider";

    public static UriMatcher URI_MATCHER;

    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/tracks", 1);
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/tracks/#", 2);
    }

    public static Uri getContentUri(long gatheringId) {
        return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/tracks");
    }

    public interface Columns extends BaseColumns {
        /**
         * Hides BaseColumns._ID with the qualified "tracks._id", so code that uses Columns._ID
         * picks this form. Otherwise an _id column on a joined table could make the plain name
         * ambiguous.
         */
        String _ID = "tracks._id";
        String TRACK_ID = "tracks.track_id";
        String NAME = "tracks.name";
        String POSITION = "tracks.position";
        String COLOR = "tracks.color";
    }

    @Override
    UriMatcher getUriMatcher() {
        return URI_MATCHER;
    }

    @Override
    String getPrimaryTableName() {
        return "tracks";
    }
}
