package ma.mahindra.pocketworldmix.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one image into the app's private "imageDir" folder under the given file name, then
 * tells the listener on the main thread.
 */
public class DownloadingImageAsync extends AsyncTask<Void, Void, String> {

    private static final String LOG_TAG = "DownloadingImageAsync";
    private static final int CONNECT_TIMEOUT_MILLIS = 30 * 1000;
    private static final int READ_TIMEOUT_MILLIS = 60 * 1000;

    /**
     * Receives the outcome of a download.
     */
    public interface OnImageDownloadListener {
        /**
         * @param dirPath absolute path of the folder holding the saved image
         */
        void onImageDownloaded(String dirPath);

        /**
         * @param failedException reason of the failure
         */
        void onImageDownloadFailed(String failedException);
    }

    private final Context context;
    private final String imageName;
    private final String imageUrl;
    private final OnImageDownloadListener listener;
    private String errorMessage;

    /**
     * @param context   any context; the application context is used
     * @param imageName file name to save the image under
     * @param imageUrl  where to download it from
     * @param listener  told of the outcome
     */
    public DownloadingImageAsync(Context context, String imageName, String imageUrl, OnImageDownloadListener listener) {
        this.context = context.getApplicationContext();
        this.imageName = imageName;
        this.imageUrl = imageUrl;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... params) {
        if (imageName == null || imageName.trim().isEmpty() || imageUrl == null || imageUrl.trim().isEmpty()) {
            errorMessage = "Image name or URL missing";
            return null;
        }
        File directory = new ContextWrapper(context).getDir("imageDir", Context.MODE_PRIVATE);
        File target = new File(directory, imageName);
        // Written to a temporary file first, so a broken download never leaves a partial image
        // under the real name.
        File partial = new File(directory, imageName + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(imageUrl.trim().replace(" ", "%20")).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT_MILLIS);
            connection.setReadTimeout(READ_TIMEOUT_MILLIS);
            int responseCode = connection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                errorMessage = "HTTP " + responseCode + " for " + imageUrl;
                return null;
            }
            InputStream inputStream = connection.getInputStream();
            OutputStream outputStream = new FileOutputStream(partial);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
            } finally {
                outputStream.close();
                inputStream.close();
            }
            if (partial.length() == 0) {
                errorMessage = "Empty image from " + imageUrl;
                return null;
            }
            if (target.exists() && !target.delete()) {
                errorMessage = "Cannot replace " + target.getAbsolutePath();
                return null;
            }
            if (!partial.renameTo(target)) {
                errorMessage = "Cannot save " + target.getAbsolutePath();
                return null;
            }
            return directory.getAbsolutePath();
        } catch (IOException e) {
            errorMessage = e.toString();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (partial.exists() && !partial.delete()) {
                Log.w(LOG_TAG, "Cannot delete " + partial.getAbsolutePath());
            }
        }
    }

    @Override
    protected void onPostExecute(String dirPath) {
        if (listener == null) {
            return;
        }
        if (dirPath != null) {
            listener.onImageDownloaded(dirPath);
        } else {
            Log.e(LOG_TAG, "Download failed: " + errorMessage);
            listener.onImageDownloadFailed(errorMessage);
        }
    }
}
