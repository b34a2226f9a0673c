package dealerserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import dealerserver.DealerServer.Reply;
import dealerserver.DealerServer.Request;

import static dealerserver.EnquiryStore.text;

/**
 * Stands in for the dealer back end's follow-up endpoints: a follow-up response (schedule the next one or close the
 * lead), the FI-done update of an enquiry, and the SMS gateway that sends the customer's meeting reference number.
 */
public final class FollowUpRoutes {

    /** A server date-time as the app's FollowUpMapper sends it: "dd/MM/yyyy", optionally with a time. */
    private static final Pattern SERVER_DATE = Pattern.compile("\\d{2}/\\d{2}/\\d{4}( \\d{2}:\\d{2}(:\\d{2})?)?");

    /** The messages the SMS gateway accepted, oldest first. */
    private static final List<Sms> SENT = new ArrayList<>();

    /** One text message the gateway accepted. */
    public static final class Sms {
        public final String to;
        public final String text;

        Sms(String to, String text) {
            this.to = to;
            this.text = text;
        }
    }

    private FollowUpRoutes() {
    }

    static void register(DealerServer server, State state) {
        server.route("PUT", "/dms_prod/MPWPersonal/followUp", request -> followUp(state, request));
        server.route("POST", "/dms_prod/preSales/updateFIdetails", request -> updateFiDetails(state, request));
        server.route("GET", "/mConnector/dispatchapi", FollowUpRoutes::dispatchSms);
    }

    /** The messages sent to the mobile number, oldest first. */
    public static List<Sms> messagesTo(String mobile) {
        List<Sms> result = new ArrayList<>();
        synchronized (SENT) {
            for (Sms sms : SENT) {
                if (sms.to.equals(mobile)) {
                    result.add(sms);
                }
            }
        }
        return result;
    }

    /**
     * Records a follow-up response (FollowUpServerBean) against the enquiry: the open follow-up gets the response, and
     * either the next follow-up is added or, with likely purchase "L", the lead is closed with its lost details.
     * Answers with a FollowUpServerResponse: message "SUCCESS" or the reason it was refused.
     */
    private static Reply followUp(State state, Request request) {
        JsonObject user = state.userByImei(request.header("DSCIMEI"));
        JsonObject body = bodyObject(request);
        EnquiryStore store = EnquiryStore.running();
        if (user == null) {
            return message("Unknown device: please sign in again");
        }
        if (body == null) {
            return message("Invalid follow-up request");
        }
        String number = text(body, "enquiryId");
        boolean closing = "L".equalsIgnoreCase(text(body, "likelypurchase"));
        if (text(body, "LastfollowUpResponseType").isEmpty()) {
            return message("Follow-up response type is required");
        }
        if (!closing && !SERVER_DATE.matcher(text(body, "nextfollowupdate")).matches()) {
            return message("Next follow-up date is required");
        }
        synchronized (store) {
            EnquiryStore.Enquiry enquiry = store.find(number);
            if (enquiry == null) {
                return message(number.isEmpty() ? "Enquiry number is missing" : "Enquiry " + number + " not found");
            }
            if (!enquiry.consultant.equalsIgnoreCase(user.get("userid").getAsString())) {
                return message("Enquiry " + number + " belongs to another consultant");
            }
            if (enquiry.followups.size() == 0) {
                return message("Enquiry " + number + " has no open follow-up");
            }
            if (enquiry.isClosed()) {
                return message("Enquiry " + number + " is closed");
            }
            JsonObject open = enquiry.followups.get(enquiry.followups.size() - 1).getAsJsonObject();
            open.addProperty("followUpResponseType", text(body, "LastfollowUpResponseType"));
            open.addProperty("actualFollowupDate", text(body, "actualfollowupdate"));
            open.addProperty("actualAction", text(body, "actualaction"));
            open.addProperty("otpvarified", text(body, "otpVerfied"));
            if (!text(body, "consentFinance").isEmpty()) {
                // The FI consent stays on the enquiry, under the names the enquiry download's beans read.
                enquiry.data.addProperty("ConsentFinance", text(body, "consentFinance"));
                enquiry.data.addProperty("ConsentDate", text(body, "consentDate"));
                enquiry.data.addProperty("ConsentDocType", text(body, "consentdocType"));
                enquiry.data.addProperty("ConsentDocNo", text(body, "consentdocNumber"));
            }
            if (closing) {
                open.addProperty("closed", "Y");
                open.addProperty("lostReason", text(body, "lostreason"));
                open.addProperty("lostMake", text(body, "lostmake"));
                open.addProperty("lostModel", text(body, "lostmodel"));
                open.addProperty("lostRemark", text(body, "lostremark"));
            } else {
                JsonObject next = new JsonObject();
                next.addProperty("id", String.valueOf(enquiry.followups.size() + 1));
                next.addProperty("serverEnquiryId", enquiry.number);
                next.addProperty("followupDate", text(body, "nextfollowupdate"));
                next.addProperty("followupPurpose", text(body, "nextpurpose"));
                next.addProperty("followupActionType", text(body, "nextaction"));
                next.addProperty("interestedPurchaseDate", text(body, "likelypurchase"));
                next.addProperty("comments", text(body, "nextremarks"));
                enquiry.followups.add(next);
            }
            return message("SUCCESS");
        }
    }

    /**
     * Records an enquiry's FI-done update (FinancierBean) in its details, as the enquiry download then sends them, and
     * answers with a FinancierBeanResponse: IsSuccessful "1", or "0" with the reason.
     */
    private static Reply updateFiDetails(State state, Request request) {
        JsonObject user = state.userByImei(request.header("DSCIMEI"));
        JsonObject body = bodyObject(request);
        EnquiryStore store = EnquiryStore.running();
        String fiDone = text(body, "FIDone");
        String problem = null;
        if (user == null) {
            problem = "Unknown device: please sign in again";
        } else if (body == null) {
            problem = "Invalid FI details";
        } else if (!fiDone.matches("P|N|ND")) {
            problem = "FI done must be P, N or ND";
        } else if (!"N".equals(fiDone) && text(body, "FinancierCode").isEmpty()) {
            problem = "Financier is required";
        } else if ("P".equals(fiDone) && (text(body, "Financeamount").isEmpty() || text(body, "Downpayemnt").isEmpty())) {
            problem = "Loan amount and down payment are required";
        }
        JsonObject reply = new JsonObject();
        synchronized (store) {
            String number = text(body, "EnquiryID");
            EnquiryStore.Enquiry enquiry = problem == null ? store.find(number) : null;
            if (problem == null && enquiry == null) {
                problem = "Enquiry " + number + " not found";
            } else if (problem == null && !enquiry.consultant.equalsIgnoreCase(user.get("userid").getAsString())) {
                problem = "Enquiry " + number + " belongs to another consultant";
            }
            if (problem == null) {
                enquiry.data.addProperty("FIDone", fiDone);
                enquiry.data.addProperty("FinancierCode", text(body, "FinancierCode"));
                enquiry.data.addProperty("LoanAmount", text(body, "Financeamount"));
                enquiry.data.addProperty("DownPayment", text(body, "Downpayemnt"));
                enquiry.data.addProperty("FIDoneDate", text(body, "FIdonedate"));
                reply.addProperty("IsSuccessful", "1");
                reply.addProperty("Message", "FI details updated for " + number);
            } else {
                reply.addProperty("IsSuccessful", "0");
                reply.addProperty("Message", problem);
            }
        }
        return Reply.json(reply);
    }

    /** The SMS gateway: sends (records) the text to the ten-digit number, and answers with the message id. */
    private static Reply dispatchSms(Request request) {
        String to = request.query.getOrDefault("to", "").trim();
        String text = request.query.getOrDefault("text", "").trim();
        if (!to.matches("\\d{10}")) {
            return Reply.status(400, "Invalid recipient");
        }
        if (text.isEmpty()) {
            return Reply.status(400, "Empty message");
        }
        synchronized (SENT) {
            SENT.add(new Sms(to, text));
            return Reply.status(200, "Message accepted: " + SENT.size());
        }
    }

    private static Reply message(String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty("message", text);
        return Reply.json(reply);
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
