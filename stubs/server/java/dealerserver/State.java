package dealerserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The dealer back-end stand-in's state, in memory: seeded from the JSON files of stubs/server/data and changed by the
 * requests the routes serve.
 */
public final class State {

    /** The consultants who may sign in: userid, password, the device id (imei) the back end gives, profile, performance. */
    public final List<JsonObject> users = new ArrayList<>();
    /** The app versions the update service holds, one per package. */
    public final List<JsonObject> appVersions = new ArrayList<>();
    /** The devices registered for notifications (USERID, FCMid, USER_NAME, VERSION). */
    public final List<JsonObject> registrations = new ArrayList<>();
    /** The master data the master sync downloads: each file of data/masters (a JSON array) by its name less ".json". */
    public final Map<String, JsonArray> masters = new HashMap<>();
    /**
     * Paths of routes (e.g. "/dms_prod/BOPIntegration/GetMitraDetails", or an image's path) that answer HTTP 500 while
     * listed, so a test can make one request fail. Empty unless a test adds to it.
     */
    public final Set<String> failingPaths = ConcurrentHashMap.newKeySet();

    static State load(String dataDir) throws IOException {
        State state = new State();
        for (JsonElement user : read(dataDir, "users.json")) {
            state.users.add(user.getAsJsonObject());
        }
        for (JsonElement version : read(dataDir, "app-versions.json")) {
            state.appVersions.add(version.getAsJsonObject());
        }
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get(dataDir, "masters"), "*.json")) {
            for (Path file : files) {
                String name = file.getFileName().toString();
                state.masters.put(name.substring(0, name.length() - ".json".length()),
                        read(dataDir, "masters/" + name));
            }
        }
        return state;
    }

    private static JsonArray read(String dataDir, String file) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(dataDir, file)), StandardCharsets.UTF_8);
        return JsonParser.parseString(text).getAsJsonArray();
    }

    public synchronized JsonObject userById(String userId) {
        for (JsonObject user : users) {
            if (user.get("userid").getAsString().equalsIgnoreCase(userId)) {
                return user;
            }
        }
        return null;
    }

    /** The consultant whose device id the app sends (the DSCIMEI header, or USERID/USER_ID fields). */
    public synchronized JsonObject userByImei(String imei) {
        for (JsonObject user : users) {
            if (imei != null && user.get("imei").getAsString().equals(imei)) {
                return user;
            }
        }
        return null;
    }

    /** One master's records, as seeded from data/masters/NAME.json. */
    public synchronized JsonArray master(String name) {
        JsonArray records = masters.get(name);
        if (records == null) {
            throw new IllegalStateException("No master data file masters/" + name + ".json");
        }
        return records;
    }

    public synchronized JsonObject appVersion(String packageName) {
        for (JsonObject version : appVersions) {
            if (version.get("PACKAGE_NAME").getAsString().equals(packageName)) {
                return version;
            }
        }
        return null;
    }
}
