package ma.mahindra.pocketworldmix.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;

import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;

/**
 * Sends one JSON request to a DMS web service and hands the parsed reply to a
 * {@link IServerConnnectionResponseInterface}.
 * <p>
 * Run it with {@code execute(imei[, extra...])}: the IMEI goes in the DSCIMEI header. The request
 * bean, when not null, is serialised with Gson as the body (never for GET). Only HTTP 200 counts
 * as success: the body is parsed with Gson into the response class, one list element per item of
 * a JSON array, or a single element for a JSON object. On failure the callback gets a null list and
 * the server's message when the body carries one, otherwise the HTTP code or the error text.
 * <p>
 * The type argument is the bean the caller associates with the call (callers use either the
 * request or the response bean); the class itself only works with the Class passed in.
 *
 * @param <T> bean type named by the caller
 */
public class ServerConnection<T> extends AsyncTask<Object, Void, ArrayList<Object>> {

    private static final String LOG_TAG = "ServerConnection";
    private static final int CONNECT_TIMEOUT_MILLIS = 60 * 1000;
    private static final int READ_TIMEOUT_MILLIS = 120 * 1000;

    /**
     * The two master downloads whose callers read list.get(0) as the whole ArrayList of beans.
     */
    private static final String SERVICE_GET_ALL_IMAGES = "GET_ALL_IMAGES";
    private static final String SERVICE_GET_TD_CANCEL_REASONS = "GET_TD_CANCEL_REASONS";
    /**
     * Services called with a null request whose execute parameters carry the body values.
     */
    private static final String SERVICE_GET_QUOTATION = "SERVICE_GET_QUOTATION";
    private static final String SERVICE_GET_BOOKING = "SERVICE_GET_BOOKING";
    private static final String SERVICE_UPDATE_QUICK_ENQUIRY = "service_type_update_quick_enquiry";

    /**
     * JSON keys, compared ignoring case, that hold a message from the server.
     */
    private static final String[] MESSAGE_KEYS = {"Message", "ErrorMsg", "MessageText", "ServerMessage", "Error"};

    private final boolean showProgress;
    private final Context context;
    private final String url;
    private final Object request;
    private final Class<?> responseClass;
    private final String method;
    private final String serviceType;
    private final IServerConnnectionResponseInterface callback;

    private ProgressDialog progressDialog;
    /**
     * Message passed to the callback: the server's message, or the reason of a failure.
     */
    private String responseMessage;

    /**
     * @param showProgress  true to show a progress dialog while the request runs
     * @param context       caller's context; the dialog needs an Activity
     * @param url           full service URL, query included
     * @param request       bean sent as the JSON body, or null for no body
     * @param responseClass class the reply (or each item of a reply array) is parsed into
     * @param method        "GET", "POST" or "PUT"
     * @param serviceType   service tag; selects the special cases described on the class
     * @param callback      receives the parsed list, or null and the error message
     */
    public ServerConnection(boolean showProgress, Context context, String url, Object request,
                            Class<?> responseClass, String method, String serviceType,
                            IServerConnnectionResponseInterface callback) {
        this.showProgress = showProgress;
        this.context = context;
        this.url = url;
        this.request = request;
        this.responseClass = responseClass;
        this.method = method != null ? method.toUpperCase() : "GET";
        this.serviceType = serviceType != null ? serviceType : "";
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        if (showProgress) {
            Activity activity = findActivity(context);
            if (activity != null && !activity.isFinishing()) {
                try {
                    progressDialog = new ProgressDialog(activity);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } catch (Exception e) {
                    Log.e(LOG_TAG, "Progress dialog not shown: " + e.getMessage());
                    progressDialog = null;
                }
            }
        }
    }

    @Override
    protected ArrayList<Object> doInBackground(Object... params) {
        String imei = params != null && params.length > 0 ? (String) params[0] : null;
        String body;
        try {
            body = buildRequestBody(params);
        } catch (RuntimeException e) {
            responseMessage = "Exception : " + e.getMessage();
            return null;
        }
        String reply = sendRequest(imei, body);
        if (reply == null) {
            return null;
        }
        return parseReply(reply);
    }

    @Override
    protected void onPostExecute(ArrayList<Object> result) {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                Log.e(LOG_TAG, "Progress dialog not dismissed: " + e.getMessage());
            }
            progressDialog = null;
        }
        if (callback != null) {
            deliver(callback, result, responseMessage);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliver(IServerConnnectionResponseInterface callback, ArrayList result, String message) {
        callback.getServerResponse(result, message);
    }

    /**
     * Returns the JSON body: the request bean for every method but GET, or for the services
     * called without a bean, the values passed to execute after the IMEI.
     */
    private String buildRequestBody(Object[] params) {
        if ("GET".equals(method)) {
            return null;
        }
        Gson gson = new GsonBuilder().create();
        if (request != null) {
            return gson.toJson(request);
        }
        JsonObject values = new JsonObject();
        if (serviceType.equalsIgnoreCase(SERVICE_GET_QUOTATION) || serviceType.equalsIgnoreCase(SERVICE_GET_BOOKING)) {
            // execute(imei, empCode): the employee code, when there is one, selects whose
            // quotations or bookings are fetched.
            if (params.length > 1 && params[1] != null) {
                values.addProperty("empCode", (String) params[1]);
            }
        } else if (serviceType.equalsIgnoreCase(SERVICE_UPDATE_QUICK_ENQUIRY)) {
            // execute(imei, leadId, lostRemark): closes the quick lead as lost.
            if (params.length > 1 && params[1] != null) {
                values.addProperty("quickLeadId", (String) params[1]);
            }
            if (params.length > 2 && params[2] != null) {
                values.addProperty("lostRemark", (String) params[2]);
            }
        }
        return values.size() > 0 ? gson.toJson(values) : null;
    }

    /**
     * Sends the request and returns the reply body on HTTP 200. Otherwise returns null with
     * responseMessage set.
     */
    private String sendRequest(String imei, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(CONNECT_TIMEOUT_MILLIS);
            connection.setReadTimeout(READ_TIMEOUT_MILLIS);
            connection.setDoInput(true);
            if (imei != null) {
                connection.setRequestProperty("DSCIMEI", imei);
            }
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("charset", "utf-8");
            connection.setRequestProperty("Accept", "application/json");

            Log.v(LOG_TAG, "*** " + serviceType + " *** " + method + " " + url);
            if (body != null) {
                Log.v(LOG_TAG, "*** REQUEST BODY *** : " + body);
                connection.setDoOutput(true);
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(body.getBytes(Charset.forName("UTF-8")));
                outputStream.flush();
                outputStream.close();
            }

            int responseCode = connection.getResponseCode();
            Log.v(LOG_TAG, "*** RESPONSE CODE *** : " + responseCode);
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String reply = readStream(connection.getInputStream());
                Log.v(LOG_TAG, "*** RESPONSE *** : " + reply);
                return reply;
            }
            // The error body, when it is JSON with a message, explains the failure better than
            // the bare code.
            String serverMessage = null;
            try {
                serverMessage = findMessage(parseJson(readStream(connection.getErrorStream())));
            } catch (Exception e) {
                Log.v(LOG_TAG, "No readable error body: " + e.getMessage());
            }
            responseMessage = serverMessage != null ? serverMessage : " " + responseCode;
            return null;
        } catch (MalformedURLException e) {
            responseMessage = "MalformedURLException : Please check URL.";
            return null;
        } catch (IOException e) {
            responseMessage = "IO Exception : " + (e.getMessage() != null ? e.getMessage() : "Please try again...");
            return null;
        } catch (Exception e) {
            responseMessage = "Exception : " + e.getMessage();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Parses the reply into the list handed to the callback. A blank or unparsable reply is a
     * failure.
     */
    private ArrayList<Object> parseReply(String reply) {
        JsonElement json;
        try {
            json = parseJson(reply);
        } catch (JsonParseException e) {
            responseMessage = "Invalid response from server.";
            return null;
        }
        if (json == null || json.isJsonNull()) {
            responseMessage = "Empty response from server.";
            return null;
        }
        if (!json.isJsonArray() && !json.isJsonObject()) {
            responseMessage = "Invalid response from server.";
            return null;
        }
        try {
            Gson gson = new GsonBuilder().create();
            ArrayList<Object> items = new ArrayList<>();
            if (json.isJsonArray()) {
                for (JsonElement item : json.getAsJsonArray()) {
                    items.add(gson.fromJson(item, responseClass));
                }
            } else {
                items.add(gson.fromJson(json, responseClass));
            }
            ArrayList<Object> result;
            if (serviceType.equalsIgnoreCase(SERVICE_GET_ALL_IMAGES)
                    || serviceType.equalsIgnoreCase(SERVICE_GET_TD_CANCEL_REASONS)) {
                // These callers take the whole bean list as the first element.
                result = new ArrayList<>();
                result.add(items);
            } else {
                result = items;
            }
            String serverMessage = json.isJsonObject() ? findMessage(json) : null;
            responseMessage = serverMessage != null ? serverMessage : serviceType;
            return result;
        } catch (JsonParseException e) {
            responseMessage = "Invalid response from server.";
            return null;
        }
    }

    /**
     * Returns the parsed JSON, or null for a blank text.
     */
    private static JsonElement parseJson(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return JsonParser.parseString(text);
    }

    /**
     * Returns the first non-empty text under one of {@link #MESSAGE_KEYS} of a JSON object, or
     * null.
     */
    private static String findMessage(JsonElement json) {
        if (json == null || !json.isJsonObject()) {
            return null;
        }
        JsonObject object = json.getAsJsonObject();
        for (String key : MESSAGE_KEYS) {
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                JsonElement value = entry.getValue();
                if (entry.getKey().equalsIgnoreCase(key) && value != null && value.isJsonPrimitive()) {
                    String text = value.getAsString();
                    if (!text.trim().isEmpty()) {
                        return text;
                    }
                }
            }
        }
        return null;
    }

    private static String readStream(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return null;
        }
        StringBuilder response = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                response.append(line).append('\n');
            }
        } finally {
            reader.close();
        }
        return response.toString();
    }

    private static Activity findActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }
}
