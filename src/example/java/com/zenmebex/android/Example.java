/*
 * Runs the app under Robolectric and drives it end to end. For each entry of TABLES it inserts one
 * row through the matching provider in gathering 1 and queries it back. It then asks FileProvider
 * for a new picture URI and its file, and finally inflates each screen binding with the app theme,
 * printing every result.
 */
package com.zenmebex.android;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.zenmebex.android.data.providers.FileProvider;
import com.zenmebex.android.databinding.MessageAnnouncementBinding;
import com.zenmebex.android.databinding.MessageListItemBinding;
import com.zenmebex.android.databinding.MessageSendViewBinding;
import com.zenmebex.android.databinding.MessageViewBinding;
import com.zenmebex.android.databinding.MessagesViewBinding;
import com.zenmebex.android.databinding.VisitorIdentificationViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Starts the app in Robolectric, its host here, and does the host's part: reaches each provider
 * by its authority, opens the screens and prints what came back.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    // Provider/table/column: the column that the example sets to 1 in a new row.
    private static final String[] TABLES = {
        "Event/events/_id", "EventSurvey/events_surveys/_id", "EventTrack/events_tracks/_id",
        "Video/videos/_id", "EventVideo/events_videos/video_id", "Like/likes/_id",
        "MediaObject/media_objects/_id", "MeetingSurvey/meetings_surveys/_id", "Page/pages/_id",
        "SocialObject/social_objects/_id", "Track/tracks/_id", "VideoTerm/videos_terms/_id",
    };

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        for (String table : TABLES) {
            String[] parts = table.split("/");
            Uri uri = Uri.parse("content://com.example.eventapp." + parts[0] + "Provider/gatherings/1/" + parts[1]);
            ContentValues values = new ContentValues();
            // Each new row sets only this one column to 1. For EventVideo the database chooses the
            // row's _id while video_id is 1.
            values.put(parts[2], 1);
            // Prints the new row URI, or null when the provider wrote no row.
            System.out.println("insert " + resolver.insert(uri, values));
            // try-with-resources closes the cursor before the next table.
            try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
                System.out.println("query  " + uri + " -> " + cursor.getCount() + " row(s) of "
                        + Arrays.toString(cursor.getColumnNames()));
            }
        }

        Uri picture = FileProvider.getUriForImageFile(app);
        System.out.println("picture " + picture + " -> " + FileProvider.getImageFileForUri(app, picture));

        // Wrapping the application in AppTheme lets the layouts resolve the app theme's attributes
        // while inflating.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
        System.out.println("screen " + MessagesViewBinding.inflate(inflater).getRoot());
        System.out.println("screen " + MessageListItemBinding.inflate(inflater).getRoot());
        System.out.println("screen " + MessageViewBinding.inflate(inflater).getRoot());
        System.out.println("screen " + MessageAnnouncementBinding.inflate(inflater).getRoot());
        // The last two print a button's text instead of the root view.
        System.out.println("screen " + MessageSendViewBinding.inflate(inflater).sendButton.getText());
        System.out.println("screen " + VisitorIdentificationViewBinding.inflate(inflater).loginButton.getText());
    }
}
