/*
 * Checks FileProvider's picture files under Robolectric. A new image URI maps to a timestamped
 * file in the app's external Pictures folder, and moveFileToPictures moves a file there keeping
 * its extension. Each result is read back through the content resolver, and missing files raise
 * FileNotFoundException.
 */
package com.zenmebex.android.data.providers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FileProviderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetRootsOfEarlierTests() {
        // androidx's FileProvider caches its roots for the process; each Robolectric test has new
        // folders.
        ReflectionHelpers.<Map<?, ?>>getStaticField(androidx.core.content.FileProvider.class, "sCache").clear();
    }

    /**
     * Reads through the content resolver, so the bytes come back by way of the provider rather
     * than straight from the file.
     */
    private byte[] read(Uri uri) throws IOException {
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void newImageFileIsServedFromPictures() throws IOException {
        Uri uri = FileProvider.getUriForImageFile(app);
        File file = FileProvider.getImageFileForUri(app, uri);

        assertEquals("com.example.eventapp.fileprovider", uri.getAuthority());
        assertEquals(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), file.getParentFile());
        // The name must be GD_, eight digits, six digits, a number and .jpg; on failure the name
        // itself is the assertion message.
        assertTrue(file.getName(), file.getName().matches("GD_\\d{8}_\\d{6}_\\d+\\.jpg"));
        // Bytes written to the mapped file must come back unchanged through its URI.
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        assertArrayEquals(new byte[] {1, 2, 3}, read(uri));
    }

    @Test
    public void fileMovesIntoPicturesWithItsExtension() throws IOException {
        File old = new File(app.getCacheDir(), "photo.png");
        Files.write(old.toPath(), new byte[] {4, 5});

        Uri uri = FileProvider.moveFileToPictures(app, Uri.fromFile(old));

        // The source is gone afterwards, so the file was moved rather than copied.
        assertFalse(old.exists());
        assertTrue(FileProvider.getImageFileForUri(app, uri).getName().endsWith(".png"));
        assertArrayEquals(new byte[] {4, 5}, read(uri));
    }

    @Test
    public void fileWithoutExtensionInDottedFolderMoves() throws IOException {
        // The dot in the folder name must not be taken as the file's extension, so the moved name
        // stays without a dot.
        File dir = new File(app.getCacheDir(), "shots.v2");
        dir.mkdirs();
        File old = new File(dir, "photo");
        Files.write(old.toPath(), new byte[] {6});

        Uri uri = FileProvider.moveFileToPictures(app, Uri.fromFile(old));

        assertFalse(FileProvider.getImageFileForUri(app, uri).getName().contains("."));
        assertArrayEquals(new byte[] {6}, read(uri));
    }

    @Test
    public void missingFilesAreNotFound() {
        Uri missing = Uri.fromFile(new File(app.getCacheDir(), "missing.jpg"));
        assertThrows(FileNotFoundException.class, () -> FileProvider.moveFileToPictures(app, missing));
        // A content URI whose file does not exist is refused too, not only a missing file URI.
        assertThrows(FileNotFoundException.class, () -> FileProvider.getImageFileForUri(app,
                Uri.parse("content://com.example.eventapp.fileprovider/pictures/missing.jpg")));
    }
}
