package dealerserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import dealerserver.DealerServer.Reply;
import dealerserver.DealerServer.Request;

import static dealerserver.EnquiryStore.object;
import static dealerserver.EnquiryStore.text;

/**
 * Stands in for the dealer back end's quick-lead endpoints: create a lead, record its follow-ups, download the
 * consultant's open leads, close a lead as lost, and mark a lead converted into an enquiry.
 */
final class QuickLeadRoutes {

    private static final String PRE_SALES = "/dms_prod/preSales/";
    /** A follow-up date as the app sends it: "d/MM/yyyy HH:mm", optionally with seconds. */
    private static final String FOLLOWUP_DATE = "\\d{1,2}/\\d{1,2}/\\d{4} \\d{1,2}:\\d{1,2}(:\\d{1,2})?";

    private QuickLeadRoutes() {
    }

    /** Registers the endpoints and returns the store they share. */
    static QuickLeadStore register(DealerServer server, State state) {
        QuickLeadStore store = new QuickLeadStore();
        server.route("POST", PRE_SALES + "quickLeadCreation", request -> create(state, store, request));
        server.route("PUT", PRE_SALES + "createquickleadfollowup", request -> followUp(state, store, request));
        server.route("POST", PRE_SALES + "getQuickleaddetails", request -> download(state, store, request));
        server.route("POST", PRE_SALES + "updateQuickleadLost", request -> close(state, store, request));
        server.route("PUT", "/salesgenie_prod/TDBooking/Book/ConvertQuickEnquiry",
                request -> convert(state, store, request));
        return store;
    }

    /**
     * Creates a lead (QuickEnquiryFormBean) and answers with a CreateQuickEnquiryResponse: Message "SUCCESS" and
     * the new lead id, or the reason it was refused.
     */
    private static Reply create(State state, QuickLeadStore store, Request request) {
        JsonObject user = state.userByImei(request.header("DSCIMEI"));
        JsonObject body = bodyObject(request);
        String problem;
        if (user == null) {
            problem = "Unknown device: please sign in again";
        } else if (body == null) {
            problem = "Invalid quick lead request";
        } else if (text(body, "customerName").isEmpty()) {
            problem = "Customer name is required";
        } else if (!text(body, "mobileNumber").matches("\\d{10}")) {
            problem = "Customer mobile number must have 10 digits";
        } else if (text(body, "enquiryType").isEmpty()) {
            problem = "Enquiry type is required";
        } else if (text(body, "enquirySource").isEmpty()) {
            problem = "Enquiry source is required";
        } else if (text(body, "modelgroup").isEmpty()) {
            problem = "Interested model is required";
        } else {
            problem = null;
        }
        if (problem != null) {
            return Reply.json(refusal(user == null ? 401 : 400, problem));
        }
        QuickLeadStore.Lead lead = store.create(user.get("userid").getAsString(), body);
        return Reply.json(success(lead.id, "Quick lead " + lead.id + " created"));
    }

    /**
     * Records a follow-up (QuickEnquiryFollowUpBean) on one of the consultant's open leads and answers with a
     * CreateQuickEnquiryResponse.
     */
    private static Reply followUp(State state, QuickLeadStore store, Request request) {
        JsonObject user = state.userByImei(request.header("DSCIMEI"));
        JsonObject body = bodyObject(request);
        if (user == null || body == null) {
            return Reply.json(refusal(user == null ? 401 : 400,
                    user == null ? "Unknown device: please sign in again" : "Invalid follow-up request"));
        }
        synchronized (store) {
            QuickLeadStore.Lead lead = store.find(text(body, "QuickleadID"));
            String problem = ownLeadProblem(user, lead, text(body, "QuickleadID"));
            if (problem == null && !text(body, "NextFollowupDatetime").matches(FOLLOWUP_DATE)) {
                problem = "Next follow-up date and time are required";
            }
            if (problem != null) {
                return Reply.json(refusal(lead == null ? 404 : 400, problem));
            }
            lead.followups.add(body);
            return Reply.json(success(lead.id, "Follow-up " + lead.followups.size() + " recorded for " + lead.id));
        }
    }

    /** The consultant's open leads as a QuickLeadLists. */
    private static Reply download(State state, QuickLeadStore store, Request request) {
        JsonObject user = state.userByImei(request.header("DSCIMEI"));
        JsonObject reply = new JsonObject();
        JsonArray leads = new JsonArray();
        if (user == null) {
            reply.addProperty("IsSuccessful", "0");
            reply.addProperty("MessageCode", "401");
            reply.addProperty("Message", "Unknown device: please sign in again");
        } else {
            String employeeCode = text(object(user, "profile"), "DMSEMPCode");
            synchronized (store) {
                for (QuickLeadStore.Lead lead : store.openLeadsOf(user.get("userid").getAsString())) {
                    leads.add(store.toLeadDetails(lead, employeeCode));
                }
            }
            reply.addProperty("IsSuccessful", leads.size() > 0 ? "1" : "0");
            reply.addProperty("MessageCode", leads.size() > 0 ? "200" : "404");
            reply.addProperty("Message", leads.size() > 0 ? "Success" : "No quick leads found");
        }
        reply.add("quickLeadDetails", leads);
        return Reply.json(reply);
    }

    /** Closes one of the consultant's open leads as lost ({quickLeadId, lostRemark}). */
    private static Reply close(State state, QuickLeadStore store, Request request) {
        JsonObject user = state.userByImei(request.header("DSCIMEI"));
        JsonObject body = bodyObject(request);
        if (user == null || body == null) {
            return Reply.json(refusal(user == null ? 401 : 400,
                    user == null ? "Unknown device: please sign in again" : "Invalid close request"));
        }
        synchronized (store) {
            QuickLeadStore.Lead lead = store.find(text(body, "quickLeadId"));
            String problem = ownLeadProblem(user, lead, text(body, "quickLeadId"));
            if (problem == null && text(body, "lostRemark").isEmpty()) {
                problem = "Lost remark is required";
            }
            if (problem != null) {
                return Reply.json(refusal(lead == null ? 404 : 400, problem));
            }
            lead.lostRemark = text(body, "lostRemark");
            return Reply.json(success(lead.id, "Quick lead " + lead.id + " closed"));
        }
    }

    /**
     * Marks an open lead (query quickEnquiryCode) converted into the back end's enquiry (query enquiryCode) and
     * answers with a SlotAvailabilityDetails: IsSuccessful and, on failure, ErrorMsg.
     */
    private static Reply convert(State state, QuickLeadStore store, Request request) {
        JsonObject user = state.userByImei(request.header("DSCIMEI"));
        String leadId = request.query.containsKey("quickEnquiryCode") ? request.query.get("quickEnquiryCode") : "";
        String number = request.query.containsKey("enquiryCode") ? request.query.get("enquiryCode").trim() : "";
        EnquiryStore enquiries = EnquiryStore.running();
        JsonObject reply = new JsonObject();
        synchronized (store) {
            QuickLeadStore.Lead lead = store.find(leadId);
            String problem = user == null ? "Unknown device: please sign in again" : ownLeadProblem(user, lead, leadId);
            if (problem == null && (enquiries == null || enquiries.find(number) == null)) {
                problem = number.isEmpty() ? "Enquiry number is missing" : "Enquiry " + number + " not found";
            }
            if (problem == null) {
                lead.enquiryNumber = number;
            }
            reply.addProperty("IsSuccessful", problem == null);
            reply.addProperty("ErrorMsg", problem);
            reply.add("List", new JsonArray());
        }
        return Reply.json(reply);
    }

    /** Why the consultant may not act on the lead, or null when it is one of their open leads. */
    private static String ownLeadProblem(JsonObject user, QuickLeadStore.Lead lead, String leadId) {
        if (lead == null) {
            return leadId.isEmpty() ? "Quick lead id is missing" : "Quick lead " + leadId + " not found";
        }
        if (!lead.consultant.equalsIgnoreCase(user.get("userid").getAsString())) {
            return "Quick lead " + lead.id + " belongs to another consultant";
        }
        if (lead.lostRemark != null) {
            return "Quick lead " + lead.id + " is already closed";
        }
        if (lead.enquiryNumber != null) {
            return "Quick lead " + lead.id + " is already converted into enquiry " + lead.enquiryNumber;
        }
        return null;
    }

    /** A CreateQuickEnquiryResponse for a request done. */
    private static JsonObject success(String leadId, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("IsSuccessful", 1);
        reply.addProperty("MessageCode", 200);
        reply.addProperty("Message", "SUCCESS");
        reply.addProperty("message", message);
        reply.addProperty("quickLeadId", leadId);
        return reply;
    }

    /** A CreateQuickEnquiryResponse for a request refused: the reason in both message keys the app reads. */
    private static JsonObject refusal(int code, String reason) {
        JsonObject reply = new JsonObject();
        reply.addProperty("IsSuccessful", 0);
        reply.addProperty("MessageCode", code);
        reply.addProperty("Message", reason);
        reply.addProperty("message", reason);
        return reply;
    }

    /** The request body as a JSON object, or null when it is not one. */
    private static JsonObject bodyObject(Request request) {
        try {
            JsonElement body = JsonParser.parseString(request.body);
            return body.isJsonObject() ? body.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }
}
