package ma.mahindra.pocketworldmix.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * Blocking HTTP call used by the sign-in, version check, DSC and SMS tasks. Call it from a
 * background thread only.
 */
public class GetServerResponseTask {

    private static final String LOG_TAG = "GetServerResponseTask";
    /**
     * Returned on any failure; callers compare the reply with it, ignoring case.
     */
    public static final String ERROR = "Error";

    private static final int CONNECT_TIMEOUT_MILLIS = 60 * 1000;
    private static final int READ_TIMEOUT_MILLIS = 120 * 1000;

    private GetServerResponseTask() {
    }

    /**
     * Sends the request and returns the reply body.
     *
     * @param url    full URL, query included
     * @param method "GET", "POST" or "PUT"
     * @param type   a content type ("application/json"), "TEXT" for a plain-text body, the DSC IMEI
     *               (sent as the DSCIMEI header with a JSON content type), or null for no header
     * @param body   request body, or null for none
     * @return the reply body on HTTP 200 (never null), otherwise {@link #ERROR}
     */
    public static String execute(String url, String method, String type, String body) {
        HttpURLConnection connection = null;
        try {
            String requestMethod = method != null ? method.toUpperCase() : "GET";
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(requestMethod);
            connection.setConnectTimeout(CONNECT_TIMEOUT_MILLIS);
            connection.setReadTimeout(READ_TIMEOUT_MILLIS);
            connection.setDoInput(true);

            if (type != null) {
                if (type.equalsIgnoreCase("TEXT")) {
                    connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
                } else if (type.contains("/")) {
                    connection.setRequestProperty("Content-Type", type);
                } else {
                    connection.setRequestProperty("DSCIMEI", type);
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("charset", "utf-8");
                }
            }

            if (body != null && !requestMethod.equals("GET")) {
                connection.setDoOutput(true);
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(body.getBytes(Charset.forName("UTF-8")));
                outputStream.flush();
                outputStream.close();
            }

            int responseCode = connection.getResponseCode();
            Log.v(LOG_TAG, requestMethod + " " + url + " -> " + responseCode);
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return ERROR;
            }
            StringBuilder response = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), Charset.forName("UTF-8")));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line).append('\n');
                }
            } finally {
                reader.close();
            }
            return response.toString().trim();
        } catch (Exception e) {
            Log.e(LOG_TAG, "Request failed: " + e.getMessage());
            return ERROR;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
