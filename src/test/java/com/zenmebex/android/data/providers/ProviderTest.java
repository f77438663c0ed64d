/*
 * Drives the providers through the Robolectric content resolver and checks rows, returned URIs and
 * change notifications. observe appends the URI it was registered on each time that observer
 * fires, so notified lists, in order, which watched URIs heard a change. column reduces a query to
 * its first column joined by commas. The gathering number picks the database, so rows written in
 * one gathering do not appear in another.
 */
package com.zenmebex.android.data.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private final List<Uri> notified = new ArrayList<>();

    /**
     * The second argument also reports changes to URIs below this one, such as a row URI under a
     * collection.
     */
    private void observe(Uri uri) {
        resolver.registerContentObserver(uri, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                // Records the watched URI, not the changed one.
                notified.add(uri);
            }
        });
    }

    /**
     * Takes name/value pairs. An Integer is stored as a number and any other value is cast to
     * String, so other types fail with ClassCastException.
     */
    private static ContentValues values(Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof Integer) {
                values.put((String) pairs[i], (Integer) pairs[i + 1]);
            } else {
                values.put((String) pairs[i], (String) pairs[i + 1]);
            }
        }
        return values;
    }

    private String column(Uri uri, String[] projection, String selection, String order) {
        StringBuilder rows = new StringBuilder();
        try (Cursor cursor = resolver.query(uri, projection, selection, null, order)) {
            while (cursor.moveToNext()) {
                // Each row's first column is read as a string and comma-joined, e.g. 5 and 8 give
                // "5,8", and no rows give "".
                rows.append(rows.length() == 0 ? "" : ",").append(cursor.getString(0));
            }
        }
        return rows.toString();
    }

    @Test
    public void pagesInsertQueryUpdateAndDeleteInOneGathering() {
        Uri pages = PageProvider.getContentUri(7);
        // Inserting into the collection returns the new row's URI, here .../gatherings/7/pages/5.
        assertEquals(PageProvider.getContentUri(7, 5), resolver.insert(pages, values("_id", 5)));
        resolver.insert(pages, values("_id", 8));

        assertEquals("5,8", column(pages, null, null, "_id"));
        assertEquals("8", column(PageProvider.getContentUri(7, 8), null, null, null));
        // Gathering 3 has its own database, so gathering 7's pages are not there.
        assertEquals("", column(PageProvider.getContentUri(3), null, null, null));

        // Rewrites row 5's _id to 6, so after row 8 is deleted only 6 remains.
        assertEquals(1, resolver.update(PageProvider.getContentUri(7, 5), values("_id", 6), null, null));
        assertEquals(1, resolver.delete(PageProvider.getContentUri(7, 8), null, null));
        assertEquals("6", column(pages, null, null, null));
    }

    @Test
    public void trackColumnsServeAsProjectionSelectionAndOrder() {
        Uri tracks = TrackProvider.getContentUri(1);
        resolver.insert(tracks, values("name", "Main", "position", 2));
        resolver.insert(tracks, values("name", "Side", "position", 1));
        resolver.insert(tracks, values("name", "Gone", "position", 3));

        // Only positions 1 and 2 pass the selection, and ordering by position puts Side before
        // Main.
        assertEquals("Side,Main", column(tracks, new String[] {TrackProvider.Columns.NAME},
                TrackProvider.Columns.POSITION + " < 3", TrackProvider.Columns.POSITION));
        assertEquals(1, resolver.delete(tracks, TrackProvider.Columns.NAME + " = 'Gone'", null));
        // Expects Main, the first track inserted, to hold _id 1, so its color becomes red.
        assertEquals(1, resolver.update(ContentUris.withAppendedId(tracks, 1), values("color", "red"), null, null));
        assertEquals("red", column(ContentUris.withAppendedId(tracks, 1),
                new String[] {TrackProvider.Columns.COLOR}, null, null));
    }

    @Test
    public void meetingSurveysNotifyOnlyTheirOwnUri() {
        Uri surveys = MeetingSurveyProvider.getContentUri(2);
        observe(surveys);
        observe(EventProvider.getContentUri(2));

        Uri row = resolver.insert(surveys, values("meeting_id", 4, "survey_id", 9));
        assertEquals("9", column(row, new String[] {"survey_id"}, null, null));
        assertEquals(1, resolver.update(row, values("survey_id", 10), null, null));
        assertEquals(1, resolver.delete(row, null, null));
        // Insert, update and delete each notify the survey URI once, while the observer on the
        // same gathering's events hears nothing.
        assertEquals(List.of(surveys, surveys, surveys), notified);
    }

    @Test
    public void eventSurveyChangesAlsoNotifyTheEventsOfTheSameGathering() {
        Uri events = EventProvider.getContentUri(3);
        observe(events);
        observe(EventProvider.getContentUri(4));

        Uri row = resolver.insert(EventSurveyProvider.getContentUri(3), values("event_id", 1, "survey_id", 2));
        assertEquals("2", column(row, new String[] {"survey_id"}, null, null));
        assertEquals(1, resolver.delete(row, null, null));
        // The insert and the delete each reach gathering 3's events, and gathering 4's observer
        // stays silent.
        assertEquals(List.of(events, events), notified);
    }

    @Test
    public void eventTracksHaveNoRowUriAndNotifyTheEvents() {
        Uri eventTracks = EventTrackProvider.getContentUri(3);
        observe(EventProvider.getContentUri(3));

        Uri row = resolver.insert(eventTracks, values("event_id", 1, "track_id", 2));
        assertEquals("2", column(eventTracks, new String[] {"track_id"}, null, null));
        // EventTrack has no row code, so query and delete refuse the row URI that insert returned.
        assertThrows(IllegalArgumentException.class, () -> resolver.query(row, null, null, null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.delete(row, null, null));
        // Changes go through the collection URI with a selection instead; the insert and this
        // update give the two notifications.
        assertEquals(1, resolver.update(eventTracks, values("track_id", 5), "event_id = 1", null));
        assertEquals(List.of(EventProvider.getContentUri(3), EventProvider.getContentUri(3)), notified);
    }

    @Test
    public void unmatchedUrisAreRefused() {
        Uri otherTable = Uri.parse("content://" + PageProvider.AUTHORITY + "/gatherings/1/tracks");
        Uri notNumeric = Uri.parse("content://" + PageProvider.AUTHORITY + "/gatherings/x/pages");
        assertThrows(IllegalArgumentException.class, () -> resolver.query(otherTable, null, null, null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.update(notNumeric, values("_id", 1), null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(otherTable, values("_id", 1)));
    }

    @Test
    public void eventVideosJoinTheirVideos() {
        resolver.insert(VideoProvider.getContentUri(5), values("_id", 40));
        resolver.insert(EventVideoProvider.getContentUri(5), values("event_id", 1, "video_id", 40));
        resolver.insert(EventVideoProvider.getContentUri(5), values("event_id", 1, "video_id", 41));

        // Video 41 has no videos row, so the join leaves only 40.
        assertEquals("40", column(EventVideoProvider.getContentUri(5), new String[] {"videos._id"},
                "event_id = 1", null));
    }

    @Test
    public void videoTermChangesAlsoNotifyTheVideos() {
        observe(VideoProvider.getContentUri(6));
        resolver.insert(VideoTermProvider.getContentUri(6), values("video_id", 1, "term_id", 2));
        // One insert gives exactly one notification, on the video collection of the same
        // gathering.
        assertEquals(List.of(VideoProvider.getContentUri(6)), notified);
        assertEquals("2", column(VideoTermProvider.getContentUri(6), new String[] {"term_id"}, null, null));
    }

    @Test
    public void likesAreReplacedAndOnlyUploadedOnesDeleted() {
        Uri likes = LikeProvider.getContentUri(1);
        resolver.insert(likes, values("_id", 1, "kind", "video", "dirty_at", "2026-12-01"));
        // Inserting _id 1 again returns its row URI instead of failing and replaces the whole row,
        // so kind becomes page and dirty_at is no longer set.
        assertEquals(LikeProvider.getContentUri(1, 1), resolver.insert(likes, values("_id", 1, "kind", "page")));
        resolver.insert(likes, values("_id", 2, "kind", "page", "dirty_at", "2026-12-01"));
        assertEquals("page", column(likes, new String[] {"kind"}, "_id = 1", null));

        assertThrows(IllegalArgumentException.class,
                () -> resolver.insert(LikeProvider.getContentUri(1, 3), values("kind", "page")));
        // Rows 1 and 2 are both pages, but only row 1, no longer dirty, is deleted.
        assertEquals(1, resolver.delete(likes, "kind = 'page'", null));
        // Row 2 still waits for upload, so deleting it even by its own URI removes nothing.
        assertEquals(0, resolver.delete(LikeProvider.getContentUri(1, 2), null, null));
        assertEquals("2", column(likes, null, null, null));
    }

    @Test
    public void mediaObjectsAreReplacedAndBulkInsertedInOneTransaction() {
        Uri media = MediaObjectProvider.getContentUri(1);
        assertEquals(MediaObjectProvider.getContentUri(1, 1), resolver.insert(media, values("_id", 1)));
        // The same _id inserted twice returns the same row URI, since the row is replaced.
        assertEquals(MediaObjectProvider.getContentUri(1, 1), resolver.insert(media, values("_id", 1)));
        // Both rows count, although row 1 already existed.
        assertEquals(2, resolver.bulkInsert(media, new ContentValues[] {values("_id", 1), values("_id", 2)}));
        assertEquals("1,2", column(media, null, null, "_id"));

        // The second row names a column that does not exist, so the batch throws and row 3 is not
        // kept either.
        assertThrows(RuntimeException.class, () -> resolver.bulkInsert(media,
                new ContentValues[] {values("_id", 3), values("no_such_column", 4)}));
        assertEquals("1,2", column(media, null, null, "_id"));
        // Bulk inserts refuse a row URI.
        assertThrows(IllegalArgumentException.class, () -> resolver.bulkInsert(
                MediaObjectProvider.getContentUri(1, 1), new ContentValues[] {values("_id", 5)}));
    }

    @Test
    public void socialObjectsShowTheirLikes() {
        Uri social = SocialObjectProvider.getContentUri(1);
        assertEquals(3, resolver.bulkInsert(social, new ContentValues[] {
            values("_id", 1, "kind", "video"), values("_id", 2, "kind", "video"), values("_id", 3, "kind", "page")}));
        Uri likes = LikeProvider.getContentUri(1);
        resolver.insert(likes, values("entity_id", 1, "kind", "video"));
        resolver.insert(likes, values("entity_id", 2, "kind", "video", "removed_at", "2026-12-01"));
        resolver.insert(likes, values("entity_id", 3, "kind", "video"));

        String[] liked = {SocialObjectProvider.Columns.LIKED};
        // Object 1 has a video like that was not removed, so liked is 1.
        assertEquals("1", column(SocialObjectProvider.getContentUri(1, 1), liked, null, null));
        try (Cursor cursor = resolver.query(social, liked, "_id > 1", null, "_id")) {
            // Object 2's only like was removed, and object 3 is a page while its like is for a
            // video, so both give NULL.
            assertTrue(cursor.moveToNext());
            assertTrue(cursor.isNull(cursor.getColumnIndex("liked")));
            assertTrue(cursor.moveToNext());
            assertTrue(cursor.isNull(0));
        }
        // NOT_LIKED gives 0 for each of the three objects.
        assertEquals("0,0,0", column(social, new String[] {SocialObjectProvider.Columns.NOT_LIKED}, null, null));
    }

    @Test
    public void anInsertThatWritesNoRowGivesNull() {
        // The unknown column makes the insert write no row, so insert returns null instead of a
        // row URI.
        assertNull(resolver.insert(PageProvider.getContentUri(1), values("no_such_column", 1)));
    }
}
