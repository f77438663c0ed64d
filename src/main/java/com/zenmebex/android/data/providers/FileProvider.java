/*
 * Creates image files in the app's external Pictures directory, moves files into it and hands them
 * out as content URIs. The URIs come from the androidx FileProvider under one fixed authority. New
 * names start with "GD_" and the time to the second, and createTempFile then adds a unique part,
 * so two calls in the same second still differ. getImageFileForUri maps such a URI back to its
 * file by the last path segment.
 */
package com.zenmebex.android.data.providers;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileProvider extends androidx.core.content.FileProvider {

    public static Uri getUriForImageFile(Context context) throws IOException {
        File file = getTempFileForImage(context);
        return getUriForFile(context, file);
    }

    public static Uri moveFileToPictures(Context context, Uri uri) throws IOException {
        // Move File
        String path = uri.getPath();
        // The URI's path is treated directly as a local file path.
        File newFile, oldFile = new File(path);
        if (oldFile.exists()) {
            // This keeps the old file's extension, taken from its name alone. A name with no '.'
            // gives an empty suffix.
            String name = oldFile.getName();
            // For "clip.png" lastIndexOf gives 4, so the suffix is ".png".
            String suffix = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.'));
            newFile = createPicturesTempFile(context, suffix);
            // createTempFile has already made the target as an empty file, and its URI is built
            // before the rename. A false from renameTo becomes an IOException naming the source
            // path.
            Uri newUri = getUriForFile(context, newFile);
            if (oldFile.renameTo(newFile)) {
                return newUri;
            } else {
                throw new IOException("Could not move file into provider: " + path);
            }
        } else {
            throw new FileNotFoundException(path);
        }
    }

    private static File getTempFileForImage(Context context) throws IOException {
        return createPicturesTempFile(context, ".jpg");
    }

    private static Uri getUriForFile(Context context, File file) {
        return getUriForFile(context, "com.example.eventapp.fileprovider", file);
    }

    public static File getImageFileForUri(Context context, Uri uri) throws FileNotFoundException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Only the last segment is used, so a URI ending in /GD_x_123.jpg resolves to
        // Pictures/GD_x_123.jpg. The call throws if that file does not exist.
        File file = new File(dir, uri.getLastPathSegment());
        if (file.exists()) {
            return file;
        } else {
            throw new FileNotFoundException(file.getAbsolutePath());
        }
    }

    private static File createPicturesTempFile(Context context, String suffix) throws IOException {
        // The pattern gives the date then the time to the second, which forms the prefix before
        // the trailing "_".
        SimpleDateFormat dateFormat =  new SimpleDateFormat("yyyyMMdd_HHmmss");
        String name = "GD_" + dateFormat.format(new Date()) + "_";
        return createPicturesTempFile(context, name, suffix);
    }

    private static File createPicturesTempFile(Context context, String prefix, String suffix) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(prefix, suffix, dir);
    }
}
