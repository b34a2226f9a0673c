package dealerserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import dealerserver.DealerServer.Reply;

/**
 * The dealer back-end stand-in's sign-in, device registration, app update and consultant profile endpoints.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(DealerServer server, State state) {
        server.route("POST", "/dms_prod/common/authentication", request -> {
            JsonObject body = request.json();
            JsonObject user = state.userById(body.get("userid").getAsString());
            JsonObject reply = new JsonObject();
            // The app sends the password as its SHA-256 hex digest (utils.PasswordEncryption).
            if (user == null || !sha256(user.get("password").getAsString()).equals(body.get("password").getAsString())
                    || !"SALE".equals(body.get("authCode").getAsString())) {
                reply.addProperty("IsSuccessful", "0");
                reply.addProperty("message", "Invalid user name or password");
            } else {
                reply.addProperty("IsSuccessful", "1");
                reply.addProperty("imeino", user.get("imei").getAsString());
                reply.addProperty("message", "Authenticated successfully");
            }
            return Reply.json(reply);
        });
        server.route("POST", "/api/userregister/AddUserRegister", request -> {
            // The sign-in and the drawer send JSON; UpdateFCMIDService sends form fields (Volley).
            JsonObject body = String.valueOf(request.header("Content-Type")).startsWith("application/x-www-form")
                    ? new Gson().toJsonTree(request.form()).getAsJsonObject() : request.json();
            JsonObject reply = new JsonObject();
            if (state.userByImei(body.has("USERID") ? body.get("USERID").getAsString() : null) == null) {
                reply.addProperty("Message", "User not found");
            } else {
                synchronized (state) {
                    state.registrations.add(body);
                }
                reply.addProperty("Message", "Registered successfully");
            }
            return Reply.json(reply);
        });
        server.route("POST", "/api/ForceUpdate/GetAppDetails", request -> {
            JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
            JsonObject version = state.appVersion(body.get("PACKAGE_NAME").getAsString());
            JsonArray result = new JsonArray();
            if (version != null) {
                result.add(version);
            }
            JsonObject reply = new JsonObject();
            reply.add("ResultObject", result);
            return Reply.json(reply);
        });
        server.route("GET", "/dms_prod/MPWPersonal/GetDSCProfile",
                request -> consultantPart(state, request.header("DSCIMEI"), "profile"));
        server.route("GET", "/dms_prod/MPWPersonal/getDSCPerformance",
                request -> consultantPart(state, request.header("DSCIMEI"), "performance"));
    }

    private static Reply consultantPart(State state, String imei, String part) {
        JsonObject user = state.userByImei(imei);
        return user == null ? Reply.status(401, "Unknown device") : Reply.json(user.get(part));
    }

    static String sha256(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%064x", new BigInteger(1, digest));
    }
}
