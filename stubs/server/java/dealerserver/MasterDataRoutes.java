package dealerserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import dealerserver.DealerServer.Reply;
import dealerserver.DealerServer.Request;

/**
 * The dealer back-end stand-in's master-data endpoints, which the app's master sync downloads step by step (states to
 * pin codes, models, makes, campaigns, partners, test-drive questions and the rest), and the vehicle images they list,
 * served as plain solid-colour PNGs drawn per request. Every answer is built from data/masters and the consultant whose
 * device id the request carries.
 */
final class MasterDataRoutes {

    private static final String MASTERS = "/dms_prod/BOPIntegration/";
    private static final String IMAGES = "/PocketWorld/images/";
    /** Where the image list says the images are: this server, under the image host's name. */
    private static final String IMAGE_BASE = "https://images.example" + IMAGES;
    /** The app takes an empty owned-vehicle or model answer as done only with this message (R.string.no_data_found). */
    private static final String NO_DATA = "No data found";
    private static final int IMAGE_WIDTH = 120;
    private static final int IMAGE_HEIGHT = 80;

    /** Computes one master answer for a known consultant. */
    private interface Master {
        JsonElement answer(JsonObject consultant, Request request) throws Exception;
    }

    private MasterDataRoutes() {
    }

    static void register(DealerServer server, State state) {
        // GET_ALL_MASTER and GET_ALL_PERSONA_DETAILS_MASTER post the same empty bean here: one answer holds every list.
        master(server, state, "POST", MASTERS + "GetSmallMasterData", (consultant, request) -> smallMasters(state));
        master(server, state, "POST", MASTERS + "GetOwnedVehiclePersonal", (consultant, request) -> ownedModels(state));
        master(server, state, "POST", MASTERS + "GetAllConsiderMaster",
                (consultant, request) -> consideredModels(state));
        master(server, state, "GET", "/PocketWorld/Service.asmx/GetAllImages_1",
                (consultant, request) -> images(state));
        master(server, state, "POST", MASTERS + "GetTstDrveFedBckMsterData", (consultant, request) -> testDrive(state));
        master(server, state, "POST", MASTERS + "GetInsertCampaignMaster",
                (consultant, request) -> campaigns(state, profile(consultant, "parentcode")));
        master(server, state, "POST", MASTERS + "GetInsertVehicleModelMaster",
                (consultant, request) -> commercialModels(state));
        master(server, state, "POST", MASTERS + "GetNewMakeMaster", (consultant, request) -> commercialOwned(state));
        master(server, state, "POST", MASTERS + "GetAllExchangeMaster", (consultant, request) -> exchangeModels(state));
        master(server, state, "POST", MASTERS + "UpdateVehicleModelMasterPrsnl",
                (consultant, request) -> models(state));
        master(server, state, "POST", MASTERS + "GetMitraDetails",
                (consultant, request) -> mitras(state, profile(consultant, "parentcode")));
        master(server, state, "POST", MASTERS + "GetCorporateDetails", (consultant, request) -> corporates(state));
        master(server, state, "GET", "/salesgenie_prod/CancelReason",
                (consultant, request) -> cancelReasons(state, request.query.get("Role")));
        master(server, state, "POST", MASTERS + "GetPincodeDetails", (consultant, request) -> locations(state));
        master(server, state, "POST", MASTERS + "GetInsuranceMaster",
                (consultant, request) -> insurers(state, consultant));
        master(server, state, "POST", MASTERS + "Getcustomerinterestedareamaster",
                (consultant, request) -> interestAreas(state));
        JsonArray images = state.master("images");
        for (int i = 0; i < images.size(); i++) {
            // The images are fetched without a device id. Each gets its own hue, spread evenly over the list.
            String path = IMAGES + text(images.get(i), "name");
            int rgb = Color.HSBtoRGB((float) i / images.size(), 0.55f, 0.85f);
            server.route("GET", path, request -> Reply.bytes(png(IMAGE_WIDTH, IMAGE_HEIGHT, rgb), "image/png"));
        }
    }

    /**
     * Registers a master route: HTTP 401 for a device id (DSCIMEI) that is no consultant's, 400 for a POST body that
     * is not a JSON object, else the master's answer.
     */
    private static void master(DealerServer server, State state, String method, String path, Master master) {
        server.route(method, path, request -> {
            JsonObject consultant = state.userByImei(request.header("DSCIMEI"));
            if (consultant == null) {
                return Reply.status(401, "Unknown device");
            }
            if ("POST".equals(method)) {
                try {
                    request.json();
                } catch (RuntimeException e) {
                    return Reply.status(400, "Request body is not a JSON object");
                }
            }
            JsonElement answer = master.answer(consultant, request);
            return answer == null ? Reply.status(400, "Missing request parameter") : Reply.json(answer);
        });
    }

    /** The code/description masters, the personas and the corporate categories (MasterAllSyncListsBean). */
    private static JsonObject smallMasters(State state) {
        JsonObject reply = new JsonObject();
        for (JsonElement list : state.master("small-masters")) {
            reply.add(text(list, "list"), masterClass(list.getAsJsonObject().getAsJsonArray("records")));
        }
        // A persona's code carries its model group and active flag: "code-modelGroup-active".
        JsonArray personas = new JsonArray();
        for (JsonElement persona : state.master("personas")) {
            personas.add(object("Code", text(persona, "code") + "-" + text(persona, "modelGroup") + "-"
                    + text(persona, "active"), "Description", text(persona, "desc")));
        }
        reply.add("PERSONA_MST", masterClass(personas));
        JsonArray categories = new JsonArray();
        for (JsonElement category : state.master("corporate-categories")) {
            categories.add(object("Activeflag", text(category, "active"),
                    "CorporateCategory1", text(category, "category"), "CorporateCategorytype", text(category, "type")));
        }
        reply.add("Corporate category list", categories);
        reply.addProperty("NoOfMasterToBeSynch", String.valueOf(reply.size()));
        reply.addProperty("MasterUpdateDate", today());
        return reply;
    }

    /** One master category as the app reads it: a list holding one count-and-records block. */
    private static JsonArray masterClass(JsonArray records) {
        JsonObject block = new JsonObject();
        block.addProperty("NoOfMasterRecord", String.valueOf(records.size()));
        block.add("MasterRecord", records);
        JsonArray list = new JsonArray();
        list.add(block);
        return list;
    }

    private static JsonObject ownedModels(State state) {
        Map<String, String> makes = makes(state);
        JsonArray rows = new JsonArray();
        for (JsonElement model : state.master("owned-models")) {
            rows.add(object("MakeCode", text(model, "make"), "MakeDesc", makes.get(text(model, "make")),
                    "ModelGroupCode", text(model, "modelGroup"), "ModelCode", text(model, "code"),
                    "ModelDesc", text(model, "desc")));
        }
        JsonObject reply = counted("IsSuccessful", rows);
        reply.add("MasterMakeModelDetails", rows);
        reply.addProperty("message", rows.size() > 0 ? "Success" : NO_DATA);
        reply.addProperty("messagecode", rows.size() > 0 ? "200" : "404");
        reply.addProperty("MasterUpdateDate", today());
        return reply;
    }

    /** The competitors' models a customer weighs against each of the dealer's model groups. */
    private static JsonObject consideredModels(State state) {
        Map<String, String> makes = makes(state);
        JsonArray rows = new JsonArray();
        for (JsonElement model : state.master("considered-models")) {
            rows.add(object("ModelGroup", text(model, "modelGroup"), "MakeCode", text(model, "make"),
                    "Make", makes.get(text(model, "make")), "ModelCode", text(model, "code"),
                    "ModelDesc", text(model, "desc")));
        }
        JsonObject reply = counted("IsSuccessfull", rows);
        reply.add("ConsiderMakeModelDetails", rows);
        reply.addProperty("MasterUpdateDate", today());
        return reply;
    }

    private static JsonArray images(State state) {
        JsonArray rows = new JsonArray();
        for (JsonElement image : state.master("images")) {
            rows.add(object("ImageName", text(image, "name"), "ModelNo", text(image, "modelNo"),
                    "VersionNo", text(image, "version"), "QuestionId", text(image, "questionId"),
                    "ImagePath", IMAGE_BASE + text(image, "name")));
        }
        return rows;
    }

    /** Which question release each model group uses, and each release's questions numbered from 1. */
    private static JsonObject testDrive(State state) {
        JsonArray releases = new JsonArray();
        for (String file : new String[]{"model-groups", "commercial-model-groups"}) {
            for (JsonElement group : state.master(file)) {
                releases.add(object("ModelGroup", text(group, "code"), "ReleaseNo", text(group, "release")));
            }
        }
        JsonArray questions = new JsonArray();
        for (JsonElement release : state.master("td-questions")) {
            JsonArray texts = release.getAsJsonObject().getAsJsonArray("questions");
            for (int i = 0; i < texts.size(); i++) {
                JsonObject question = object("Description", texts.get(i).getAsString(),
                        "ReleaseNo", text(release, "release"));
                question.addProperty("QuestionNo", i + 1);
                questions.add(question);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("TestDriveMGToReleaseMap", countedRecords(releases));
        reply.add("TestDriveReleaseToquestionMap", countedRecords(questions));
        return reply;
    }

    private static JsonArray countedRecords(JsonArray records) {
        JsonObject block = new JsonObject();
        block.addProperty("CountOfMasterRecords", records.size());
        block.add("MasterRecord", records);
        JsonArray list = new JsonArray();
        list.add(block);
        return list;
    }

    /** The consultant's dealer's campaigns and events. */
    private static JsonObject campaigns(State state, String dealer) {
        JsonArray rows = new JsonArray();
        for (JsonElement campaign : state.master("campaigns")) {
            if (text(campaign, "dealer").equals(dealer)) {
                rows.add(object("eventcd", text(campaign, "code"), "eventname", text(campaign, "name"),
                        "activeflg", text(campaign, "active")));
            }
        }
        JsonObject reply = counted("IsSuccessful", rows);
        reply.add("CampaignMasterData", rows);
        return reply;
    }

    /** The personal model groups (ModelVarientBean rows). */
    private static JsonObject models(State state) {
        JsonArray rows = modelRows(state, "model-groups", true);
        JsonObject reply = counted("IsSuccessful", rows);
        reply.add("MasterMakeModelDetails", rows);
        reply.addProperty("message", rows.size() > 0 ? "Success" : NO_DATA);
        reply.addProperty("messagecode", rows.size() > 0 ? "200" : "404");
        return reply;
    }

    /** The commercial model groups (VehicleMasterData rows). */
    private static JsonObject commercialModels(State state) {
        JsonArray rows = modelRows(state, "commercial-model-groups", false);
        JsonObject reply = new JsonObject();
        reply.addProperty("IsSuccessful", rows.size() > 0 ? "1" : "0");
        reply.addProperty("TotalNoOfRecords", String.valueOf(rows.size()));
        reply.add("VehicleMasterData", rows);
        return reply;
    }

    /**
     * One row per model group, variant, seating and colour, each under its own model code (the app keys the rows by
     * it). Personal rows also carry the colour's hex code, the fuel and the sort order.
     */
    private static JsonArray modelRows(State state, String file, boolean personal) {
        Map<String, JsonObject> colours = colours(state);
        JsonArray rows = new JsonArray();
        for (JsonElement group : state.master(file)) {
            for (JsonElement variant : group.getAsJsonObject().getAsJsonArray("variants")) {
                for (JsonElement seating : variant.getAsJsonObject().getAsJsonArray("seating")) {
                    for (JsonElement colourCode : variant.getAsJsonObject().getAsJsonArray("colours")) {
                        JsonObject colour = colours.get(colourCode.getAsString());
                        if (colour == null) {
                            throw new IllegalStateException("Variant " + text(variant, "code")
                                    + " has an unknown colour");
                        }
                        JsonObject row = object("modelgroupcd", text(group, "code"),
                                "modelgroupdesc", text(group, "desc"), "modelvariantcd", text(variant, "code"),
                                "modelvariantdesc", text(variant, "desc"),
                                "modelcd", text(variant, "code") + "-" + seating.getAsString() + "-"
                                        + text(colour, "code"),
                                "modeldesc", text(group, "desc") + " " + text(variant, "desc") + " "
                                        + seating.getAsString() + " seater " + text(colour, "name"),
                                "modeldesccode", text(variant, "descCode"), "segment", text(group, "segment"),
                                "seatingcapacity", seating.getAsString(), "colorcd", text(colour, "code"),
                                "color", text(colour, "name"));
                        if (personal) {
                            row.addProperty("hexCode", text(colour, "hex"));
                            row.addProperty("fuelType", text(variant, "fuel"));
                            row.addProperty("sortOrder", text(group, "sortOrder"));
                            row.addProperty("activeIndicator", text(variant, "active"));
                        } else {
                            row.addProperty("activeflg", text(variant, "active"));
                        }
                        rows.add(row);
                    }
                }
            }
        }
        return rows;
    }

    /** The makes and models a commercial customer may already own. */
    private static JsonObject commercialOwned(State state) {
        Map<String, String> makes = makes(state);
        JsonArray rows = new JsonArray();
        for (JsonElement model : state.master("commercial-owned-models")) {
            rows.add(object("MakeCode", text(model, "make"), "MakeDesc", makes.get(text(model, "make")),
                    "ModelCode", text(model, "code"), "ModelDesc", text(model, "desc"),
                    "Segment", text(model, "segment"), "sortOrder", text(model, "sortOrder")));
        }
        JsonObject reply = new JsonObject();
        reply.add("MasterMakeModelDetails", rows);
        reply.addProperty("NoOfRecords", String.valueOf(rows.size()));
        reply.addProperty("MasterUpdateDate", today());
        return reply;
    }

    private static JsonObject exchangeModels(State state) {
        Map<String, String> makes = makes(state);
        JsonArray rows = new JsonArray();
        for (JsonElement model : state.master("exchange-models")) {
            rows.add(object("MakeCode", text(model, "make"), "Make", makes.get(text(model, "make")),
                    "ModelCode", text(model, "code"), "ModelDesc", text(model, "desc"),
                    "sortOrder", text(model, "sortOrder")));
        }
        JsonObject reply = counted("IsSuccessfull", rows);
        reply.add("ExchangeMakeModelDetails", rows);
        reply.addProperty("Message", rows.size() > 0 ? "Success" : NO_DATA);
        reply.addProperty("messagecode", rows.size() > 0 ? "200" : "404");
        reply.addProperty("MasterUpdateDate", today());
        return reply;
    }

    /** The consultant's dealer's mitras (referral partners), whose type is the enquiry source they bring. */
    private static JsonObject mitras(State state, String dealer) {
        JsonArray rows = new JsonArray();
        for (JsonElement mitra : state.master("mitras")) {
            if (text(mitra, "dealer").equals(dealer)) {
                rows.add(object("Mitra Code", text(mitra, "code"), "Mitra Name", text(mitra, "name"),
                        "Mitra Type", text(mitra, "type"), "Parent Code", dealer,
                        "Active inactive status", text(mitra, "active")));
            }
        }
        JsonObject reply = counted("IsSuccessfull", rows);
        reply.add("Mitra Details", rows);
        return reply;
    }

    private static JsonObject corporates(State state) {
        JsonArray rows = new JsonArray();
        for (JsonElement corporate : state.master("corporates")) {
            rows.add(object("Corp code", text(corporate, "code"), "Corp code desc", text(corporate, "desc"),
                    "Corp Type Code", text(corporate, "typeCode"), "Corp Type", text(corporate, "type"),
                    "Corp catgory", text(corporate, "category"), "Active inactive status", text(corporate, "active")));
        }
        JsonObject reply = counted("IsSuccessfull", rows);
        reply.add("Corporate Details", rows);
        return reply;
    }

    /** The test-drive cancellation reasons of one role (D: dealer); no answer without a role. */
    private static JsonArray cancelReasons(State state, String role) {
        if (role == null || role.trim().isEmpty()) {
            return null;
        }
        JsonArray rows = new JsonArray();
        for (JsonElement reason : state.master("td-cancel-reasons")) {
            if (text(reason, "role").equalsIgnoreCase(role.trim())) {
                rows.add(object("CancelBookingReasonId", text(reason, "id"), "Reason", text(reason, "reason"),
                        "isActive", text(reason, "active"), "Role", text(reason, "role")));
            }
        }
        return rows;
    }

    /** States, districts, tehsils and pin codes; a pin code's district is its tehsil's. */
    private static JsonObject locations(State state) {
        JsonArray states = new JsonArray();
        for (JsonElement row : state.master("states")) {
            states.add(object("State Code", text(row, "code"), "State Name", text(row, "name"),
                    "Active Status", text(row, "active")));
        }
        JsonArray districts = new JsonArray();
        for (JsonElement row : state.master("districts")) {
            districts.add(object("District Code", text(row, "code"), "State Code", text(row, "state"),
                    "District Name", text(row, "name"), "Active Status", text(row, "active")));
        }
        JsonArray tehsils = new JsonArray();
        Map<String, String> tehsilDistricts = new HashMap<>();
        for (JsonElement row : state.master("tehsils")) {
            tehsilDistricts.put(text(row, "code"), text(row, "district"));
            tehsils.add(object("Tehsil Code", text(row, "code"), "District Code", text(row, "district"),
                    "Tehsil Name", text(row, "name"), "Active Status", text(row, "active")));
        }
        JsonArray pincodes = new JsonArray();
        for (JsonElement row : state.master("pincodes")) {
            String district = tehsilDistricts.get(text(row, "tehsil"));
            if (district == null) {
                throw new IllegalStateException("Pin code " + text(row, "pincode") + " has an unknown tehsil");
            }
            pincodes.add(object("Pincode", text(row, "pincode"), "Tehsil Code", text(row, "tehsil"),
                    "District Code", district, "Active Status", text(row, "active")));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("IsSuccessfull", pincodes.size() > 0 ? "1" : "0");
        reply.add("State", states);
        reply.add("District", districts);
        reply.add("Tehsil", tehsils);
        reply.add("Pincode", pincodes);
        return reply;
    }

    /** The insurers, for the consultant's dealer and location. */
    private static JsonObject insurers(State state, JsonObject consultant) {
        JsonArray rows = new JsonArray();
        for (JsonElement insurer : state.master("insurers")) {
            rows.add(object("InsurancePartycode", text(insurer, "code"),
                    "InsurancePartyDescription", text(insurer, "desc"), "ActiveInd", text(insurer, "active")));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("IsSuccessfull", rows.size() > 0 ? "1" : "0");
        reply.addProperty("LocationCode", profile(consultant, "locationCode"));
        reply.addProperty("ParentGroup", profile(consultant, "parentcode"));
        reply.add("InsuranceDetails", rows);
        return reply;
    }

    /** What a customer may be interested in, per model group. */
    private static JsonObject interestAreas(State state) {
        JsonArray rows = new JsonArray();
        for (JsonElement area : state.master("interest-areas")) {
            rows.add(object("Slno", text(area, "slno"), "ModelGroupCode", text(area, "modelGroup"),
                    "desc", text(area, "code"), "descvalue", text(area, "desc"), "ActiveInd", text(area, "active"),
                    "ManualEntry", text(area, "manual")));
        }
        JsonObject reply = counted("IsSuccessfull", rows);
        reply.add("CustInterestedarea", rows);
        return reply;
    }

    /** A reply with the success flag under the given key ("1" when there are rows, else "0") and NoOfRecords. */
    private static JsonObject counted(String flagKey, JsonArray rows) {
        JsonObject reply = new JsonObject();
        reply.addProperty(flagKey, rows.size() > 0 ? "1" : "0");
        reply.addProperty("NoOfRecords", String.valueOf(rows.size()));
        return reply;
    }

    private static Map<String, String> makes(State state) {
        Map<String, String> makes = new HashMap<>();
        for (JsonElement make : state.master("makes")) {
            makes.put(text(make, "code"), text(make, "desc"));
        }
        return makes;
    }

    private static Map<String, JsonObject> colours(State state) {
        Map<String, JsonObject> colours = new HashMap<>();
        for (JsonElement colour : state.master("colours")) {
            colours.put(text(colour, "code"), colour.getAsJsonObject());
        }
        return colours;
    }

    private static String profile(JsonObject consultant, String field) {
        return consultant.getAsJsonObject("profile").get(field).getAsString();
    }

    private static String text(JsonElement record, String field) {
        JsonElement value = record.getAsJsonObject().get(field);
        if (value == null || value.isJsonNull()) {
            throw new IllegalStateException("Master record without " + field + ": " + record);
        }
        return value.getAsString();
    }

    /** A JSON object of string properties, given as key, value, key, value... */
    private static JsonObject object(String... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    private static String today() {
        return new SimpleDateFormat("MM/dd/yyyy").format(new Date());
    }

    /** A PNG of one colour: 8-bit RGB, every scanline unfiltered, the pixels deflated (zlib) into one IDAT chunk. */
    private static byte[] png(int width, int height, int rgb) throws IOException {
        byte[] scanline = new byte[1 + 3 * width];
        for (int x = 0; x < width; x++) {
            scanline[1 + 3 * x] = (byte) (rgb >> 16);
            scanline[2 + 3 * x] = (byte) (rgb >> 8);
            scanline[3 + 3 * x] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                deflater.write(scanline);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        // Width, height, bit depth 8, colour type 2 (RGB), deflate compression, adaptive filtering, no interlace.
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height)
                .put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    /** Writes one chunk: length, type, data and the CRC-32 of type and data. */
    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        DataOutputStream out = new DataOutputStream(png);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
        out.flush();
    }
}
