package ma.mahindra.pocketworldmix.utils;

import android.content.Context;

import java.io.File;

/**
 * Locations of the files the app writes, such as the quotation and booking PDFs.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * Returns the app's folder of the given name, creating it if needed. It lies in the app's
     * external files area, or in internal storage when no external storage is mounted.
     *
     * @param context any context
     * @param folder  folder name, for example "Quotation"
     * @return absolute directory path ending with "/"
     */
    public static String getAppPath(Context context, String folder) {
        File directory = context.getExternalFilesDir(folder);
        if (directory == null) {
            directory = new File(context.getFilesDir(), folder);
        }
        if (!directory.exists() && !directory.mkdirs()) {
            LogUtils.LOGE("getAppPath: cannot create " + directory.getAbsolutePath());
        }
        return directory.getAbsolutePath() + File.separator;
    }
}
