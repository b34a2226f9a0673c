package dealerserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.List;

import dealerserver.DealerServer.Reply;
import dealerserver.DealerServer.Request;

import static dealerserver.EnquiryStore.object;
import static dealerserver.EnquiryStore.text;

/**
 * The dealer back-end stand-in's enquiry endpoints: create and update an enquiry, the duplicate-enquiry check, the
 * consultant's enquiry download, and the feedback service's walk-in enquiry push.
 */
final class EnquiryRoutes {

    private EnquiryRoutes() {
    }

    /** Registers the endpoints and returns the store they share. */
    static EnquiryStore register(DealerServer server, State state) {
        EnquiryStore store = new EnquiryStore();
        server.route("POST", "/dms_prod/MPWPersonal/createEnquiry", request -> save(state, store, request, false));
        server.route("PUT", "/dms_prod/MPWPersonal/updateEnquiry", request -> save(state, store, request, true));
        server.route("POST", "/dms_prod/MPWPersonal/CheckDuplicateEnquiry",
                request -> duplicate(state, store, request));
        server.route("GET", "/dms_prod/MPWPersonal/multipleEnquiryDetail", request -> download(state, store, request));
        server.route("POST", "/api/Enquiry/PushEnquiry", request -> feedbackPush(store, request));
        return store;
    }

    /**
     * Creates or updates an enquiry (EnquiryFormBean) and answers with a CreateEnquiryResponse: message "SUCCESS"
     * with the server enquiry number and qualifications, or the reason it was refused and no number.
     */
    private static Reply save(State state, EnquiryStore store, Request request, boolean update) {
        JsonObject user = state.userByImei(request.header("DSCIMEI"));
        JsonObject body = bodyObject(request);
        String problem = user == null ? "Unknown device: please sign in again"
                : body == null ? "Invalid enquiry request" : missingDetail(body);
        if (problem != null) {
            return Reply.json(createResponse(user == null ? "401" : "400", problem, null));
        }
        String consultant = user.get("userid").getAsString();
        EnquiryStore.Enquiry enquiry;
        synchronized (store) {
            if (update) {
                String number = text(body, "enquiryId");
                enquiry = store.find(number);
                if (enquiry == null) {
                    return Reply.json(createResponse("404", number.isEmpty() ? "Enquiry number is missing"
                            : "Enquiry " + number + " not found", null));
                }
                if (!enquiry.consultant.equalsIgnoreCase(consultant)) {
                    return Reply.json(createResponse("403",
                            "Enquiry " + number + " belongs to another consultant", null));
                }
                store.update(enquiry, body);
            } else {
                enquiry = store.create(consultant, body);
            }
            return Reply.json(createResponse(update ? "200" : "201", "SUCCESS", enquiry));
        }
    }

    /** What a DMS needs of an enquiry that the request lacks, or null when it has it all. */
    private static String missingDetail(JsonObject body) {
        JsonObject customer = object(body, "customer");
        if (text(customer, "fullname").isEmpty()) {
            return "Customer name is required";
        }
        if (!text(customer, "contactnumber").matches("\\d{10}")) {
            return "Customer mobile number must have 10 digits";
        }
        if (text(body, "enquiryType").isEmpty()) {
            return "Enquiry type is required";
        }
        if (text(body, "enquirySource").isEmpty()) {
            return "Enquiry source is required";
        }
        if (text(object(body, "product"), "modelgroup").isEmpty()) {
            return "Interested model is required";
        }
        return null;
    }

    /** A CreateEnquiryResponse: the enquiry's number, qualifications and next follow-up date when it was saved. */
    private static JsonObject createResponse(String code, String message, EnquiryStore.Enquiry enquiry) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        if (enquiry != null) {
            reply.addProperty("enquiryId", enquiry.number);
            reply.addProperty("initalEnquiryQualification", enquiry.initialQualification);
            reply.addProperty("currentEnquiryQualification", enquiry.currentQualification);
            JsonObject next = object(enquiry.data, "firstfollowup");
            if (enquiry.followups.size() > 0) {
                next = enquiry.followups.get(enquiry.followups.size() - 1).getAsJsonObject();
            }
            if (!text(next, "followupDate").isEmpty()) {
                reply.addProperty("followupDate", text(next, "followupDate"));
            }
        }
        return reply;
    }

    /**
     * Looks for an enquiry the back end already holds for the customer's mobile number (GetEnquiryDetailsRequest)
     * and answers with a DupEnqResponseModel: IsSuccessful "1" with the match and its consultant, or "0".
     */
    private static Reply duplicate(State state, EnquiryStore store, Request request) {
        JsonObject body = bodyObject(request);
        JsonObject reply = new JsonObject();
        String mobile = text(body, "customerMobileNo");
        boolean knownDevice = state.userByImei(request.header("DSCIMEI")) != null;
        if (!knownDevice || !mobile.matches("\\d{10}")) {
            reply.addProperty("IsSuccessful", "0");
            reply.addProperty("MessageCode", "INVALID");
            reply.addProperty("Message", knownDevice ? "Customer mobile number must have 10 digits"
                    : "Unknown device: please sign in again");
            reply.addProperty("status", "N");
            return Reply.json(reply);
        }
        synchronized (store) {
            EnquiryStore.Enquiry match = store.duplicateOf(mobile, text(body, "segment"), text(body, "modelGroup"));
            if (match == null) {
                reply.addProperty("IsSuccessful", "0");
                reply.addProperty("MessageCode", "NO_DUPLICATE");
                reply.addProperty("Message", "No enquiry found for this mobile number");
                reply.addProperty("status", "N");
                return Reply.json(reply);
            }
            JsonObject customer = object(match.data, "customer");
            JsonObject product = object(match.data, "product");
            JsonObject model = new JsonObject();
            model.addProperty("modelColor", text(product, "colour"));
            model.addProperty("modelVariant", text(product, "modelVariant"));
            model.addProperty("modelgroup", text(product, "modelgroup"));
            model.addProperty("seating", text(product, "seating"));
            JsonObject details = new JsonObject();
            details.addProperty("enquiryId", match.number);
            details.addProperty("enquiryDate", match.enquiryDate);
            details.addProperty("enquiryType", text(match.data, "enquiryType"));
            details.addProperty("customerName", text(customer, "fullname"));
            details.addProperty("segment", text(match.data, "Segment"));
            details.addProperty("mobileNumber", text(customer, "contactnumber"));
            details.add("modeldetails", model);
            JsonObject owner = object(state.userById(match.consultant), "profile");
            reply.addProperty("IsSuccessful", "1");
            reply.addProperty("MessageCode", "DUPLICATE");
            reply.addProperty("Message", "An enquiry already exists for this mobile number");
            reply.addProperty("status", "Y");
            reply.add("enquryDetails", details);
            reply.addProperty("scName", text(owner, "DSCName"));
            reply.addProperty("mileId", text(owner, "MILEID"));
            return Reply.json(reply);
        }
    }

    /**
     * The consultant's enquiries as a JSON array of GetEnquiryFormBean. With none, or for an unknown device, the
     * answer is an error status whose JSON message the app shows ("No enquiries found." lets its sync go on).
     */
    private static Reply download(State state, EnquiryStore store, Request request) {
        JsonObject user = state.userByImei(request.header("DSCIMEI"));
        if (user == null) {
            return Reply.status(401, message("Unknown device: please sign in again"));
        }
        JsonArray result = new JsonArray();
        synchronized (store) {
            List<EnquiryStore.Enquiry> enquiries = store.enquiriesOf(user.get("userid").getAsString());
            for (EnquiryStore.Enquiry enquiry : enquiries) {
                if (!enquiry.isClosed()) {
                    result.add(store.toEnquiryForm(enquiry));
                }
            }
        }
        return result.size() == 0 ? Reply.status(404, message("No enquiries found.")) : Reply.json(result);
    }

    /**
     * The feedback service records a walk-in enquiry (CustFeedbackAppPushEnquiryBean) under its server enquiry
     * number and answers with a CustFeedbackAppEnquiryResponse: Status "SUCCESS" or "FAILED" with the reason.
     */
    private static Reply feedbackPush(EnquiryStore store, Request request) {
        JsonObject body = bodyObject(request);
        String number = text(body, "SalesGenieEnquiryId");
        String problem;
        if (body == null) {
            problem = "Invalid enquiry push";
        } else if (number.isEmpty()) {
            problem = "Enquiry number is missing";
        } else if (store.find(number) == null) {
            problem = "Enquiry " + number + " not found";
        } else if (!text(body, "CustomerContact").matches("\\d{10}")) {
            problem = "Customer mobile number must have 10 digits";
        } else {
            problem = null;
        }
        JsonObject reply = new JsonObject();
        if (problem == null) {
            store.recordFeedbackPush(number, body);
            reply.addProperty("Status", "SUCCESS");
            reply.addProperty("Message", "Enquiry " + number + " recorded");
        } else {
            reply.addProperty("Status", "FAILED");
            reply.addProperty("Message", problem);
        }
        return Reply.json(reply);
    }

    /** The request body as a JSON object, or null when it is not one (e.g. "null", sent for a bean not built). */
    private static JsonObject bodyObject(Request request) {
        try {
            JsonElement body = JsonParser.parseString(request.body);
            return body.isJsonObject() ? body.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static String message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("Message", text);
        return message.toString();
    }
}
