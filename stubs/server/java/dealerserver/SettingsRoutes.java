package dealerserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import dealerserver.DealerServer.Reply;

import static dealerserver.EnquiryStore.object;
import static dealerserver.EnquiryStore.text;

/**
 * Stands in for the dealer back end's common terms-and-conditions endpoint, which Settings' Sync All fetches last:
 * the terms each dealer location (parent group and location code) prints on quotations, seeded from
 * data/terms-and-conditions.json.
 */
final class SettingsRoutes {

    private SettingsRoutes() {
    }

    static void register(DealerServer server, State state) {
        JsonArray terms;
        try {
            String dataDir = System.getProperty("dealer.data", "stubs/server/data");
            terms = JsonParser.parseString(new String(Files.readAllBytes(
                    Paths.get(dataDir, "terms-and-conditions.json")), StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.route("POST", "/dms_prod/common/fetchtermsandconditons", request -> {
            JsonObject user = state.userByImei(request.header("DSCIMEI"));
            if (user == null) {
                return Reply.status(401, "{\"Message\":\"Unknown device: please sign in again\"}");
            }
            // A consultant gets the terms of the dealer location in the request only when it is his own.
            JsonObject body = request.json();
            JsonObject profile = object(user, "profile");
            String group = text(body, "Parentgroup");
            String location = text(body, "Locationcode");
            if (!group.equalsIgnoreCase(text(profile, "parentcode"))
                    || !location.equalsIgnoreCase(text(profile, "locationCode"))) {
                return Reply.status(404, "{\"Message\":\"No terms and conditions for dealer " + group + "_" + location
                        + "\"}");
            }
            for (JsonElement entry : terms) {
                JsonObject dealer = entry.getAsJsonObject();
                if (text(dealer, "Parentgroup").equalsIgnoreCase(group)
                        && text(dealer, "Locationcode").equalsIgnoreCase(location)) {
                    return Reply.json(dealer);
                }
            }
            return Reply.status(404, "{\"Message\":\"No terms and conditions for dealer " + group + "_" + location
                    + "\"}");
        });
    }
}
