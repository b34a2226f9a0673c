/*
 * Turns a Uri into a file system path. File Uris, and Uris with no scheme, give their own path.
 * Content Uris from the documents framework are sorted by authority: each one maps to a storage
 * path or to a query on the downloads or media provider. Any other content Uri is queried as it
 * is. Each provider lookup goes through getDataColumn, which turns a failed or empty query into
 * null rather than an exception.
 */
package ma.mahindra.pocketworldmix.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.net.URISyntaxException;

/**
 * Resolves a file, document or content Uri to a path on the file system.
 */
public class PathUtil {

    /**
     * Holds only static methods, so no instance is ever made.
     */
    private PathUtil() {
    }

    /**
     * Returns the file system path behind the Uri.
     *
     * @param context any context
     * @param uri     a "file" or "content" Uri, including documents of the external storage,
     *                downloads and media providers
     * @return the path, or null when the provider does not expose one
     * @throws URISyntaxException for a Uri with neither scheme, or a document id that cannot be
     *                            read
     */
    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        if (uri == null) {
            throw new URISyntaxException("null", "Uri is null");
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is read as a bare path, so "/sdcard/a.pdf" comes back as it is.
        if (scheme == null || "file".equalsIgnoreCase(scheme)) {
            if (TextUtils.isEmpty(uri.getPath())) {
                throw new URISyntaxException(uri.toString(), "Uri has no path");
            }
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(scheme)) {
            throw new URISyntaxException(uri.toString(), "Unsupported scheme " + scheme);
        }

        if (DocumentsContract.isDocumentUri(context, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // "primary:Download/a.pdf"
                String[] split = documentId.split(":", 2);
                // Only the primary volume is mapped: "primary:Download/a.pdf" becomes the external
                // storage directory plus "/Download/a.pdf". Any other volume, such as a removable
                // card, returns null. The split limit of 2 keeps any further colons inside the
                // path.
                if (split.length == 2 && "primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // A "raw:" id already carries the path, so "raw:/storage/x.pdf" gives
                // "/storage/x.pdf" with no query.
                if (documentId.startsWith("raw:")) {
                    return documentId.substring("raw:".length());
                }
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    throw new URISyntaxException(uri.toString(), "Unreadable download id " + documentId);
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // "image:42"
                String[] split = documentId.split(":", 2);
                if (split.length != 2) {
                    throw new URISyntaxException(uri.toString(), "Unreadable media id " + documentId);
                }
                Uri contentUri;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Files.getContentUri("external");
                }
                // The part after the colon is bound as the _ID argument, so "image:42" looks up
                // row 42 of the images table.
                return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
        }
        // Reached by content Uris that are not documents, and by documents of authorities not
        // listed above.
        return getDataColumn(context, uri, null, null);
    }

    /**
     * Reads the DATA column of the first matching row, or returns null.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // A null or empty cursor, or a provider with no DATA column (index -1), falls through
            // to null.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // Provider errors that arrive as runtime exceptions are logged and end as null, the
            // same result as a provider that has no path.
            LogUtils.LOGE("PathUtil: " + e.getMessage());
        } finally {
            // Runs on every path, including the return inside the try, so the cursor is always
            // closed.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
