package dealerserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static dealerserver.EnquiryStore.text;

/**
 * Stands in for the dealer back end's quick-lead (quick enquiry) records, in memory: the leads the consultants' apps
 * created, each with its lead id, owner, follow-ups and state (open, closed as lost, or converted into an enquiry).
 */
public final class QuickLeadStore {

    private static volatile QuickLeadStore running;

    /** One quick lead the back end holds. */
    public static final class Lead {
        /** The lead id the back end gives, e.g. QL0000001. */
        public final String id;
        /** The userid of the consultant who created it. */
        public final String consultant;
        /** When it was created, "dd/MM/yyyy HH:mm:ss". */
        public final String createdAt;
        /** The lead as sent (QuickEnquiryFormBean keys). */
        public final JsonObject data;
        /** The follow-ups (QuickEnquiryFollowUpBean keys), oldest first. */
        public final JsonArray followups = new JsonArray();
        /** The remark it was closed with, or null while it is not closed. */
        public String lostRemark;
        /** The server enquiry number it was converted into, or null. */
        public String enquiryNumber;

        Lead(String id, String consultant, String createdAt, JsonObject data) {
            this.id = id;
            this.consultant = consultant;
            this.createdAt = createdAt;
            this.data = data;
        }

        public boolean isOpen() {
            return lostRemark == null && enquiryNumber == null;
        }

        /** The latest follow-up, or null when there is none. */
        public JsonObject lastFollowup() {
            return followups.size() == 0 ? null : followups.get(followups.size() - 1).getAsJsonObject();
        }
    }

    private final Map<String, Lead> leads = new LinkedHashMap<>();
    private int lastNumber;

    QuickLeadStore() {
        running = this;
    }

    /** The store of the running server (null before it starts). */
    public static QuickLeadStore running() {
        return running;
    }

    /** Records a new lead for the consultant under the next lead id. */
    public synchronized Lead create(String consultant, JsonObject request) {
        lastNumber++;
        Lead lead = new Lead(String.format(Locale.ENGLISH, "QL%07d", lastNumber), consultant,
                new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH).format(new Date()), request);
        leads.put(lead.id, lead);
        return lead;
    }

    public synchronized Lead find(String id) {
        return id == null ? null : leads.get(id.trim().toUpperCase(Locale.ENGLISH));
    }

    /** The consultant's open leads, oldest first. */
    public synchronized List<Lead> openLeadsOf(String consultant) {
        List<Lead> result = new ArrayList<>();
        for (Lead lead : leads.values()) {
            if (lead.consultant.equalsIgnoreCase(consultant) && lead.isOpen()) {
                result.add(lead);
            }
        }
        return result;
    }

    /** The lead in the shape of the app's QuickLeadDetails, as the lead download sends it. */
    public synchronized JsonObject toLeadDetails(Lead lead, String employeeCode) {
        JsonObject details = new JsonObject();
        details.addProperty("leadId", lead.id);
        details.addProperty("leadStatus", lead.followups.size() == 0 ? "Open" : "Follow-up");
        details.addProperty("employeeCode", employeeCode);
        details.addProperty("customerName", text(lead.data, "customerName"));
        details.addProperty("mobileNumber", text(lead.data, "mobileNumber"));
        details.addProperty("email", text(lead.data, "email"));
        details.addProperty("pinCode", text(lead.data, "pinCode"));
        details.addProperty("enquiryType", text(lead.data, "enquiryType"));
        details.addProperty("enquirySource", text(lead.data, "enquirySource"));
        details.addProperty("Eventcode", text(lead.data, "Eventcode"));
        details.addProperty("modelGroup", text(lead.data, "modelgroup"));
        details.addProperty("modelVariant", text(lead.data, "modelVariant"));
        details.addProperty("colourCd", text(lead.data, "colourCd"));
        details.addProperty("likelyPurchase", text(lead.data, "likelyPurchase"));
        details.addProperty("timestamp", text(lead.data, "uploadDate"));
        details.addProperty("quickLeadDateTime", lead.createdAt);
        JsonObject last = lead.lastFollowup();
        if (last == null) {
            // Until the first follow-up, the follow-up planned at creation is the next one.
            details.addProperty("followupDateTime", text(lead.data, "followupDateTime"));
            details.addProperty("nextFollowupDatetime", text(lead.data, "followupDateTime"));
            details.addProperty("remarks", text(lead.data, "remarks"));
            details.addProperty("nextFollowupRemarks", text(lead.data, "remarks"));
        } else {
            details.addProperty("followupDateTime", text(last, "Followupdatetime"));
            details.addProperty("nextFollowupDatetime", text(last, "NextFollowupDatetime"));
            details.addProperty("remarks", text(last, "Remarks"));
            details.addProperty("nextFollowupRemarks", text(last, "Nextfollowupremarks"));
        }
        return details;
    }
}
