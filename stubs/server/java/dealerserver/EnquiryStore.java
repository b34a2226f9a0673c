package dealerserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The dealer back-end stand-in's enquiry store, in memory: the enquiries the consultants' apps created and updated,
 * each with its server enquiry number, owner, qualification and follow-ups, and the walk-in enquiries pushed to the
 * customer feedback service. Routes that change an enquiry's lists hold this store's lock.
 */
public final class EnquiryStore {

    /** A server date, as the app's enquiry download reads it: "dd/MM/yyyy", optionally followed by a time. */
    private static final Pattern SERVER_DATE = Pattern.compile("\\d{2}/\\d{2}/\\d{4}( \\d{2}:\\d{2}(:\\d{2})?)?");

    /** The enquiry keys copied as they were sent into the enquiry download (GetEnquiryFormBean reads them). */
    private static final String[] COPIED_KEYS = {
            "enquirySource", "enquiryType", "interestedPurchaseDate", "reasonForPurchase", "pincode", "referredBy",
            "referredContactNo", "firsttimeuser", "CampaignCode", "exchange", "FamilySize", "Gender",
            "KmsTravelledDaily", "Usage", "WhoDrives", "Segment", "MitraName", "MitraID", "State", "District", "Tehsil",
            "Makeforexchange", "Modelforexchange", "NoofPreviousowners", "KmsDriven", "YearofMFG", "NumbrOfCarsOwned",
            "Finance", "DownPayment", "FIDone", "LoanAmount", "QuickLeadId", "CorpType", "CorpCode", "CorpCompName",
            "OnlineBookingRef", "FleetSize", "LoadCarried(Kg)", "UsageArea", "VehicleType", "Type", "Application",
            "Application-Other", "ValueAddedProduct", "VAPDescription", "isTestDriveCompleted", "weblink",
            "CustDelightPoints", "CustConcernPoints", "CustOtherRemarks", "IbuyFlag", "customer", "product",
            "OwnedDetails", "ConsiderationSet", "CustInterestedarea", "ConsentFinance", "ConsentDate", "ConsentDocType",
            "ConsentDocNo"};

    private static volatile EnquiryStore running;

    /** One enquiry the back end holds. */
    public static final class Enquiry {
        /** The server enquiry number, e.g. ENQ0000001. */
        public final String number;
        /** The userid of the consultant who created it. */
        public final String consultant;
        /** The creation date, "dd/MM/yyyy". */
        public final String enquiryDate;
        /** The enquiry as last sent (EnquiryFormBean keys). */
        public JsonObject data;
        public String initialQualification;
        public String currentQualification;
        /** The follow-ups (FirstFollowUpBeanServer keys), oldest first. */
        public final JsonArray followups = new JsonArray();
        /** The test-drive feedback (TestDriveServerBean keys). */
        public final JsonArray testDriveFeedback = new JsonArray();
        /** The finance and insurance records the updates carried (FinanceDetails / InsuranceDetails keys). */
        public final JsonArray financeDetails = new JsonArray();
        public final JsonArray insuranceDetails = new JsonArray();

        Enquiry(String number, String consultant, String enquiryDate, JsonObject data) {
            this.number = number;
            this.consultant = consultant;
            this.enquiryDate = enquiryDate;
            this.data = data;
        }

        /** Whether a follow-up response closed the lead (its last follow-up carries "closed"). */
        public boolean isClosed() {
            return followups.size() > 0 && followups.get(followups.size() - 1).getAsJsonObject().has("closed");
        }
    }

    private final Map<String, Enquiry> enquiries = new LinkedHashMap<>();
    /** The walk-in enquiries pushed to the feedback service, by server enquiry number. */
    private final Map<String, JsonObject> feedbackPushes = new LinkedHashMap<>();
    private int lastNumber;

    EnquiryStore() {
        running = this;
    }

    /** The store of the running server (null before it starts). */
    public static EnquiryStore running() {
        return running;
    }

    /**
     * Records a new enquiry for the consultant: gives it the next server number, qualifies it and seeds its
     * follow-ups with the first follow-up the request carries, when that has a date.
     */
    public synchronized Enquiry create(String consultant, JsonObject request) {
        lastNumber++;
        String number = String.format(Locale.ENGLISH, "ENQ%07d", lastNumber);
        Enquiry enquiry = new Enquiry(number, consultant,
                new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date()), request);
        enquiry.initialQualification = qualify(request);
        enquiry.currentQualification = enquiry.initialQualification;
        JsonElement first = request.get("firstfollowup");
        if (first != null && first.isJsonObject()
                && SERVER_DATE.matcher(text(first.getAsJsonObject(), "followupDate")).matches()) {
            JsonObject followUp = first.getAsJsonObject().deepCopy();
            followUp.addProperty("id", "1");
            followUp.addProperty("serverEnquiryId", number);
            enquiry.followups.add(followUp);
        }
        addDetails(enquiry, request);
        enquiries.put(number, enquiry);
        return enquiry;
    }

    /** Replaces the enquiry's details with the request's and qualifies it again; the first qualification stays. */
    public synchronized void update(Enquiry enquiry, JsonObject request) {
        enquiry.data = request;
        enquiry.currentQualification = qualify(request);
        addDetails(enquiry, request);
    }

    public synchronized Enquiry find(String number) {
        return number == null ? null : enquiries.get(number.trim());
    }

    /** The consultant's enquiries, oldest first. */
    public synchronized List<Enquiry> enquiriesOf(String consultant) {
        List<Enquiry> result = new ArrayList<>();
        for (Enquiry enquiry : enquiries.values()) {
            if (enquiry.consultant.equalsIgnoreCase(consultant)) {
                result.add(enquiry);
            }
        }
        return result;
    }

    /**
     * The enquiry that a new one for this mobile number would duplicate: among those of the same segment (any, when
     * no segment is given), the latest for the same model group, else the latest; null when there is none.
     */
    public synchronized Enquiry duplicateOf(String mobile, String segment, String modelGroup) {
        Enquiry latest = null;
        Enquiry latestSameModel = null;
        for (Enquiry enquiry : enquiries.values()) {
            JsonObject customer = object(enquiry.data, "customer");
            if (!mobile.equals(text(customer, "contactnumber"))
                    || !segment.isEmpty() && !segment.equalsIgnoreCase(text(enquiry.data, "Segment"))) {
                continue;
            }
            latest = enquiry;
            String model = text(object(enquiry.data, "product"), "modelgroup");
            if (!modelGroup.isEmpty() && modelGroup.equalsIgnoreCase(model)) {
                latestSameModel = enquiry;
            }
        }
        return latestSameModel != null ? latestSameModel : latest;
    }

    public synchronized void recordFeedbackPush(String number, JsonObject push) {
        feedbackPushes.put(number, push);
    }

    public synchronized JsonObject feedbackPush(String number) {
        return feedbackPushes.get(number);
    }

    /** The enquiry in the shape of the app's GetEnquiryFormBean, as the enquiry download sends it. */
    public synchronized JsonObject toEnquiryForm(Enquiry enquiry) {
        JsonObject form = new JsonObject();
        form.addProperty("enquiryId", enquiry.number);
        form.addProperty("enquiryDate", enquiry.enquiryDate);
        form.addProperty("initalEnquiryQualification", enquiry.initialQualification);
        form.addProperty("currentEnquiryQualification", enquiry.currentQualification);
        for (String key : COPIED_KEYS) {
            JsonElement value = enquiry.data.get(key);
            if (value != null && !value.isJsonNull()) {
                form.add(key, value.deepCopy());
            }
        }
        // The upload sends one exchange vehicle as flat fields; the download lists exchange vehicles.
        JsonArray exchange = new JsonArray();
        if (!text(enquiry.data, "Makeforexchange").isEmpty()) {
            JsonObject vehicle = new JsonObject();
            vehicle.addProperty("VehicleMfgCode", text(enquiry.data, "Makeforexchange"));
            vehicle.addProperty("VehicleModlCode", text(enquiry.data, "Modelforexchange"));
            vehicle.addProperty("NoOfPrevOwners", text(enquiry.data, "NoofPreviousowners"));
            vehicle.addProperty("Mileage", text(enquiry.data, "KmsDriven"));
            vehicle.addProperty("VehiclePurchsYear", text(enquiry.data, "YearofMFG"));
            exchange.add(vehicle);
        }
        form.add("EnqExchangeDetails", exchange);
        form.add("followups", enquiry.followups.deepCopy());
        form.add("testDriveFeedback", enquiry.testDriveFeedback.deepCopy());
        form.add("FinanceDetails", enquiry.financeDetails.deepCopy());
        form.add("InsuranceDetails", enquiry.insuranceDetails.deepCopy());
        return form;
    }

    /**
     * The lead qualification: P1 for a customer who gave a likely purchase time and has had a test drive, P2 for a
     * likely purchase time only, P3 for neither.
     */
    static String qualify(JsonObject request) {
        if (text(request, "interestedPurchaseDate").isEmpty()) {
            return "P3";
        }
        return "Y".equalsIgnoreCase(text(request, "isTestDriveCompleted")) ? "P1" : "P2";
    }

    /** Keeps the finance and insurance records an upload carries, when they hold anything. */
    private static void addDetails(Enquiry enquiry, JsonObject request) {
        JsonObject finance = object(request, "FinanceDetails");
        if (hasValue(finance)) {
            enquiry.financeDetails.add(finance.deepCopy());
        }
        JsonObject insurance = object(request, "InsuranceDetails");
        if (hasValue(insurance)) {
            enquiry.insuranceDetails.add(insurance.deepCopy());
        }
    }

    private static boolean hasValue(JsonObject object) {
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (entry.getValue().isJsonPrimitive() && !entry.getValue().getAsString().trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** The member object, or an empty one when it is missing or not an object. */
    static JsonObject object(JsonObject parent, String key) {
        JsonElement value = parent == null ? null : parent.get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
    }

    /** The member text, trimmed, or "" when it is missing, null or not a plain value. */
    static String text(JsonObject parent, String key) {
        JsonElement value = parent == null ? null : parent.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString().trim() : "";
    }
}
