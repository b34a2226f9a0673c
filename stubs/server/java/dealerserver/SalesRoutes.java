package dealerserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import dealerserver.DealerServer.Reply;
import dealerserver.DealerServer.Request;

/**
 * Stands in for the dealer back end's sales endpoints: vehicle pricing, quotations, e-bookings, open orders (OTF) and
 * their follow-ups, and the SMS gateway; answers are computed from the request and the SalesStore.
 */
final class SalesRoutes {

    private static final String PRE_SALES = "/dms_prod/preSales/";

    private SalesRoutes() {
    }

    static void register(DealerServer server, State state) {
        // The data folder the tests and the start command give the JVM (-Ddealer.data).
        String dataDir = System.getProperty("dealer.data", "stubs/server/data");
        SalesStore store;
        try {
            store = new SalesStore(dataDir);
        } catch (Exception e) {
            throw new IllegalStateException("Sales data not readable under " + dataDir + "/sales", e);
        }
        server.route("POST", PRE_SALES + "getVehicleSchemePrice", request -> Reply.json(price(store, bodyObject(request))));
        server.route("POST", PRE_SALES + "createquotation", request -> createQuotation(state, store, request));
        server.route("POST", PRE_SALES + "fetchQuotation", request -> fetchQuotations(state, store, request));
        server.route("POST", PRE_SALES + "createBooking", request -> createBooking(state, store, request));
        server.route("POST", PRE_SALES + "getEbooking", request -> fetchBookings(state, store, request));
        server.route("GET", PRE_SALES + "getOpenOtfDetails", request -> openOrders(state, store, request));
        server.route("POST", PRE_SALES + "createfollowupbooking", request -> orderFollowUp(state, store, request));
    }

    /**
     * Prices a vehicle variant (the part of the model code before its first "-") at a location for a price type and
     * sale type: ex-showroom is the list price times the price type's factor, the selling price is it less the taxes
     * of the sale type, charges are fixed amounts or shares of the ex-showroom price, and the schemes valid today
     * apply. Anything the price list does not hold gives IsSuccessful "0" with the reason.
     */
    static JsonObject price(SalesStore store, JsonObject request) {
        JsonObject list = store.priceList;
        String model = text(request, "Modelcode");
        String variant = model.contains("-") ? model.substring(0, model.indexOf('-')) : model;
        String location = text(request, "Locationcode");
        JsonObject reply = new JsonObject();
        JsonObject prices = null;
        for (JsonElement entry : list.getAsJsonArray("variants")) {
            if (text(entry.getAsJsonObject(), "variant").equalsIgnoreCase(variant)) {
                prices = entry.getAsJsonObject().getAsJsonObject("prices");
            }
        }
        JsonObject priceTypes = list.getAsJsonObject("priceTypes");
        JsonObject saleTypes = list.getAsJsonObject("saleTypes");
        String problem = null;
        if (prices == null) {
            problem = "No price for model " + (model.isEmpty() ? "(none)" : model);
        } else if (!prices.has(location)) {
            problem = "Model " + model + " is not priced at location " + location;
        } else if (!priceTypes.has(text(request, "Pricetype"))) {
            problem = "Pricing type " + text(request, "Pricetype") + " is not offered";
        } else if (!saleTypes.has(text(request, "Saletype"))) {
            problem = "Sale type " + text(request, "Saletype") + " is not offered";
        }
        if (problem != null) {
            reply.addProperty("IsSuccessful", "0");
            reply.addProperty("message", problem);
            reply.addProperty("MessageText", problem);
            return reply;
        }
        BigDecimal exShowroom = prices.get(location).getAsBigDecimal()
                .multiply(priceTypes.get(text(request, "Pricetype")).getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP);
        JsonArray taxRows = saleTypes.getAsJsonArray(text(request, "Saletype"));
        BigDecimal rateSum = BigDecimal.ZERO;
        for (JsonElement tax : taxRows) {
            rateSum = rateSum.add(tax.getAsJsonObject().get("rate").getAsBigDecimal());
        }
        BigDecimal selling = exShowroom.multiply(BigDecimal.valueOf(100))
                .divide(BigDecimal.valueOf(100).add(rateSum), 2, RoundingMode.HALF_UP);
        JsonArray taxes = new JsonArray();
        int serial = 1;
        for (JsonElement element : taxRows) {
            JsonObject tax = element.getAsJsonObject();
            BigDecimal rate = tax.get("rate").getAsBigDecimal();
            taxes.add(charge(text(tax, "code"), text(tax, "desc"), text(tax, "code"), rate,
                    percentOf(selling, rate), serial++, "P", "Y"));
        }
        if (exShowroom.compareTo(list.get("tcsAbove").getAsBigDecimal()) > 0) {
            BigDecimal rate = list.get("tcsRate").getAsBigDecimal();
            taxes.add(charge("TCS", "TCS", "TCS", rate, percentOf(exShowroom, rate), serial++, "P", "N"));
        }
        JsonArray charges = new JsonArray();
        for (JsonElement element : list.getAsJsonArray("charges")) {
            JsonObject rule = element.getAsJsonObject();
            boolean share = rule.has("percent");
            BigDecimal rate = share ? rule.get("percent").getAsBigDecimal() : BigDecimal.ZERO;
            BigDecimal amount = share ? percentOf(exShowroom, rate) : rule.get("amount").getAsBigDecimal();
            charges.add(charge(text(rule, "type"), text(rule, "desc"), text(rule, "type"), rate, amount, serial++,
                    share ? "P" : "A", "N"));
        }
        reply.addProperty("IsSuccessful", "1");
        reply.addProperty("message", "Price fetched");
        reply.addProperty("ExShowRoomPrice", exShowroom.toPlainString());
        reply.addProperty("Sellingprice", selling.toPlainString());
        reply.add("Tax", taxes);
        reply.add("OtherCharges", charges);
        reply.add("ShieldDetails", plans(list.getAsJsonArray("shieldPlans"), "SHLD"));
        reply.add("RSADetails", plans(list.getAsJsonArray("rsaPlans"), "RSA"));
        JsonArray schemes = new JsonArray();
        for (JsonElement element : list.getAsJsonArray("schemes")) {
            JsonObject scheme = element.getAsJsonObject();
            if (validToday(text(scheme, "from"), text(scheme, "to"))) {
                schemes.add(object("SCHEM_CD", text(scheme, "code"), "SCHEM_NAME", text(scheme, "name"),
                        "SCHEM_AMNT", text(scheme, "amount"), "SCHEM_TYPE", "A", "SCHEM_TYPE_DESC", "Amount",
                        "SCHEM_BASE", "EXS", "SCHEM_BASE_DESC", "Ex-showroom", "VALD_FROM", text(scheme, "from"),
                        "VALD_TO", text(scheme, "to")));
            }
        }
        reply.add("SchemeDetails", schemes);
        JsonArray corporate = new JsonArray();
        for (JsonElement element : list.getAsJsonArray("corporateBonus")) {
            JsonObject bonus = element.getAsJsonObject();
            corporate.add(object("CORPORATECATEGORY", text(bonus, "category"), "Description",
                    "Corporate category " + text(bonus, "category"), "SCHEM_CD", "CORP" + text(bonus, "category"),
                    "SCHEM_NAME", "Corporate bonus", "SCHEM_AMNT", text(bonus, "amount"), "SCHEM_TAX", "0",
                    "SCHEM_TYPE", "A", "SCHEM_TYPE_DESC", "Amount", "VALD_FROM", "", "VALD_TO", ""));
        }
        reply.add("CorporateDetails", corporate);
        JsonArray exchange = new JsonArray();
        int key = 1;
        for (JsonElement element : list.getAsJsonArray("exchangeBonus")) {
            JsonObject bonus = element.getAsJsonObject();
            exchange.add(object("SCHEM_SK", String.valueOf(key++), "SCHEM_TYPE", text(bonus, "type"),
                    "SCHEM_NAME", text(bonus, "name"), "Description", text(bonus, "name"),
                    "SCHEM_AMT", text(bonus, "amount"), "SCHEM_TAX", text(bonus, "tax")));
        }
        reply.add("ExchangeLoyaltyDetails", exchange);
        JsonObject club = list.getAsJsonObject("purpleClub");
        BigDecimal fee = club.get("fee").getAsBigDecimal();
        BigDecimal feeTax = percentOf(fee, club.get("taxPercent").getAsBigDecimal());
        reply.addProperty("PurpleClub+MembershipFees", fee.toPlainString());
        reply.addProperty("PurpleClub+MembershipFeestaxPercent", text(club, "taxPercent"));
        reply.addProperty("PurpleClub+MembershipFeestaxamount", feeTax.toPlainString());
        reply.addProperty("PurpleClub+MembershipFeesIncTax", fee.add(feeTax).toPlainString());
        return reply;
    }

    /**
     * Records a quotation for the consultant when it names the enquiry and a vehicle the price list holds and its
     * ex-showroom price is the one the price list gives; answers CreateQuotationResponse with the number (QuotRefNo).
     */
    private static Reply createQuotation(State state, SalesStore store, Request request) {
        JsonObject user = state.userByImei(request.header("DSCIMEI"));
        JsonObject body = bodyObject(request);
        JsonObject reply = new JsonObject();
        String problem = user == null ? "Unknown device: please sign in again" : checkPriced(store, body, "Modelcode",
                "LocationCode", "ExShowRoomPrice");
        if (problem == null && text(body, "EnquiryNo").isEmpty()) {
            problem = "Enquiry number is missing";
        }
        if (problem != null) {
            reply.addProperty("IsSuccessful", "0");
            reply.addProperty("message", problem);
            return Reply.json(reply);
        }
        String number = store.addQuotation(text(user, "userid"), body);
        reply.addProperty("IsSuccessful", "1");
        reply.addProperty("QuotRefNo", number);
        reply.addProperty("message", "Quotation " + number + " created");
        return Reply.json(reply);
    }

    /**
     * Checks that a request names a vehicle priced at its location for its price and sale types and carries the
     * price list's ex-showroom price; null when it does, else the reason.
     */
    private static String checkPriced(SalesStore store, JsonObject body, String modelKey, String locationKey,
                                      String priceKey) {
        if (body == null) {
            return "Invalid request";
        }
        JsonObject priceRequest = object("Modelcode", text(body, modelKey), "Locationcode", text(body, locationKey),
                "Pricetype", text(body, "PricingType"), "Saletype", text(body, "Saletype"));
        JsonObject priced = price(store, priceRequest);
        if (!"1".equals(text(priced, "IsSuccessful"))) {
            return text(priced, "message");
        }
        try {
            if (new BigDecimal(text(body, priceKey)).compareTo(new BigDecimal(text(priced, "ExShowRoomPrice"))) != 0) {
                return "Ex-showroom price " + text(body, priceKey) + " differs from the price list's "
                        + text(priced, "ExShowRoomPrice");
            }
        } catch (NumberFormatException e) {
            return "Ex-showroom price is missing";
        }
        return null;
    }

    /** The consultant's quotations as a GetQuotationdetailsResponse (GetQuotationdetailBean keys). */
    private static Reply fetchQuotations(State state, SalesStore store, Request request) {
        JsonObject user = state.userByImei(request.header("DSCIMEI"));
        JsonObject reply = new JsonObject();
        if (user == null) {
            reply.addProperty("IsSuccessful", "0");
            reply.addProperty("MessageText", "Unknown device: please sign in again");
            return Reply.json(reply);
        }
        JsonArray details = new JsonArray();
        for (JsonObject quotation : store.of(store.quotations, text(user, "userid"))) {
            JsonObject detail = new JsonObject();
            for (String key : new String[]{"QuotationID", "QuotationDate", "EnquiryNo", "PricingType", "Saletype",
                    "SellingPrice", "OtherCharges", "ShieldDetails", "Tax", "CorporateDetails",
                    "ExchangeLoyaltyDetails", "RSADetails", "AddOns", "PurpleClub+MembershipFees",
                    "PurpleClub+MembershipFeesIncTax", "PurpleClub+MembershipFeestaxPercent",
                    "PurpleClub+MembershipFeestaxamount", "FinancierName", "InsurerName"}) {
                if (quotation.has(key)) {
                    detail.add(key, quotation.get(key).deepCopy());
                }
            }
            detail.addProperty("Parentcode", text(quotation, "ParentCode"));
            detail.addProperty("Locationcode", text(quotation, "LocationCode"));
            detail.addProperty("exshowroomPrice", text(quotation, "ExShowRoomPrice"));
            detail.addProperty("TotalChargeAmount", text(quotation, "TotlChargAmnt"));
            detail.addProperty("ProformInvoiceAmount", text(quotation, "TotlQuotnAmnt"));
            detail.addProperty("ProformDiscountAmount", text(quotation, "TotlDiscntAmnt"));
            detail.addProperty("Forwardcalc flag", text(quotation, "Forwardcalcflag"));
            details.add(detail);
        }
        reply.addProperty("IsSuccessful", "1");
        reply.add("Quotationdetails", details);
        return Reply.json(reply);
    }

    /**
     * Records a booking when it names the enquiry, a priced vehicle and the customer with a 10-digit mobile number;
     * the booking opens an order for the consultant. Answers CreateBookingResponse with the eBookingNo.
     */
    private static Reply createBooking(State state, SalesStore store, Request request) {
        JsonObject user = state.userByImei(request.header("DSCIMEI"));
        JsonObject body = bodyObject(request);
        JsonObject reply = new JsonObject();
        JsonObject customer = first(body, "CustomerDetails");
        JsonObject order = first(body, "OrderDetails");
        String problem;
        if (user == null) {
            problem = "Unknown device: please sign in again";
        } else if (body == null || text(body, "EnquiryNo").isEmpty()) {
            problem = "Enquiry number is missing";
        } else if (text(customer, "CustomerName").isEmpty() || !text(customer, "Mobileno").matches("\\d{10}")) {
            problem = "Customer name and a 10-digit mobile number are needed";
        } else {
            JsonObject priced = price(store, object("Modelcode", text(order, "Modelcode"),
                    "Locationcode", text(body, "Locationcode"), "Pricetype", text(body, "PricingType"),
                    "Saletype", text(body, "Saletype")));
            problem = "1".equals(text(priced, "IsSuccessful")) ? null : text(priced, "message");
        }
        if (problem != null) {
            reply.addProperty("IsSuccessful", "0");
            reply.addProperty("messagecode", "INVALID");
            reply.addProperty("message", problem);
            return Reply.json(reply);
        }
        JsonObject openOrder = object("EnquiryID", text(body, "EnquiryNo"), "EnquiryDate", SalesStore.today(),
                "CustomerName", text(customer, "CustomerName"), "MobileNumber", text(customer, "Mobileno"),
                "EmailAddress", "", "Modelgroup", modelGroup(state, text(order, "Modelcode")),
                "ModelCode", text(order, "Modelcode"), "OemModelCode", text(order, "Modelcode"),
                "Parent", text(body, "Parentcode"), "Location", text(body, "Locationcode"),
                "PromisedDeliveryDate", text(order, "CommitedDeliveryDate"), "ChassisNo", "");
        String number = store.addBooking(text(user, "userid"), body, openOrder);
        reply.addProperty("IsSuccessful", "1");
        reply.addProperty("messagecode", "SUCCESS");
        reply.addProperty("message", "Booking " + number + " created");
        reply.addProperty("eBookingNo", number);
        return Reply.json(reply);
    }

    /** The consultant's bookings as a GetEBookingDetailsResponse (EBookingDetail keys: one object per section). */
    private static Reply fetchBookings(State state, SalesStore store, Request request) {
        JsonObject user = state.userByImei(request.header("DSCIMEI"));
        JsonObject reply = new JsonObject();
        if (user == null) {
            reply.addProperty("IsSuccessful", "0");
            reply.addProperty("message", "Unknown device: please sign in again");
            return Reply.json(reply);
        }
        JsonArray details = new JsonArray();
        for (JsonObject booking : store.of(store.bookings, text(user, "userid"))) {
            JsonObject detail = booking.deepCopy();
            detail.remove("userid");
            for (String key : new String[]{"CustomerDetails", "OrderDetails", "FinanceDetails", "Loyaltydetails",
                    "Exchangedetails", "CorporateDetails", "BookingDetails"}) {
                detail.add(key, first(booking, key).deepCopy());
            }
            details.add(detail);
        }
        reply.addProperty("IsSuccessful", "1");
        reply.add("eBookingDetails", details);
        return Reply.json(reply);
    }

    /** The consultant's open orders as a GetOTFDetailsList, each with the follow-ups recorded for it. */
    private static Reply openOrders(State state, SalesStore store, Request request) {
        JsonObject user = state.userByImei(request.header("DSCIMEI"));
        JsonObject reply = new JsonObject();
        if (user == null) {
            return Reply.status(401, "{\"Message\":\"Unknown device: please sign in again\"}");
        }
        JsonArray orders = new JsonArray();
        synchronized (store) {
            for (JsonObject order : store.of(store.openOrders, text(user, "userid"))) {
                JsonObject copy = order.deepCopy();
                copy.remove("userid");
                JsonArray followUps = new JsonArray();
                for (JsonObject followUp : store.orderFollowUps) {
                    if (text(followUp, "Order id").equals(text(order, "Orderid"))) {
                        followUps.add(followUp.deepCopy());
                    }
                }
                copy.add("followupDetails", followUps);
                orders.add(copy);
            }
        }
        reply.addProperty("IsSuccessful", "1");
        reply.addProperty("message", "Success");
        reply.add("OtfDetails", orders);
        return Reply.json(reply);
    }

    /** Records a follow-up of an open order of the consultant; answers CreateOTFResponse, message "SUCCESS". */
    private static Reply orderFollowUp(State state, SalesStore store, Request request) {
        JsonObject user = state.userByImei(request.header("DSCIMEI"));
        JsonObject body = bodyObject(request);
        JsonObject order = store.openOrder(text(body, "Order id"));
        JsonObject reply = new JsonObject();
        if (user == null) {
            reply.addProperty("message", "Unknown device: please sign in again");
        } else if (order == null || !text(order, "userid").equalsIgnoreCase(text(user, "userid"))) {
            reply.addProperty("message", "No open order " + text(body, "Order id"));
        } else {
            store.addOrderFollowUp(body);
            reply.addProperty("message", "SUCCESS");
        }
        return Reply.json(reply);
    }

    /** The model group (masters/model-groups.json) whose variants hold the model code's variant, or "". */
    private static String modelGroup(State state, String modelCode) {
        String variant = modelCode.contains("-") ? modelCode.substring(0, modelCode.indexOf('-')) : modelCode;
        for (JsonElement group : state.master("model-groups")) {
            for (JsonElement each : group.getAsJsonObject().getAsJsonArray("variants")) {
                if (text(each.getAsJsonObject(), "code").equalsIgnoreCase(variant)) {
                    return text(group.getAsJsonObject(), "code");
                }
            }
        }
        return "";
    }

    private static JsonObject charge(String code, String desc, String type, BigDecimal rate, BigDecimal amount,
                                     int serial, String calcType, String taxIndicator) {
        return object("CHARG_CD", code, "CHARG_DESC", desc, "CHARG_TYPE", type,
                "CHARG_RATE", rate.stripTrailingZeros().toPlainString(), "CHARG_AMNT", amount.toPlainString(),
                "CALC_TYPE", calcType, "CALC_TYPE_DESC", "P".equals(calcType) ? "Percentage" : "Amount",
                "CM_CHARG_SK", String.valueOf(serial), "ORDR_SRL", String.valueOf(serial),
                "PRIMRY_TAX_IND", taxIndicator, "TAX_CHARG_IND", taxIndicator);
    }

    private static JsonArray plans(JsonArray plans, String type) {
        JsonArray rows = new JsonArray();
        int serial = 1;
        for (JsonElement element : plans) {
            JsonObject plan = element.getAsJsonObject();
            rows.add(charge(text(plan, "code"), text(plan, "desc"), type, BigDecimal.ZERO,
                    plan.get("amount").getAsBigDecimal(), serial++, "A", "N"));
        }
        return rows;
    }

    private static BigDecimal percentOf(BigDecimal base, BigDecimal rate) {
        return base.multiply(rate).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    private static boolean validToday(String from, String to) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        try {
            Date now = format.parse(SalesStore.today());
            return !now.before(format.parse(from)) && !now.after(format.parse(to));
        } catch (ParseException e) {
            return false;
        }
    }

    /** The first object of a member array (or the member object itself), or an empty object. */
    private static JsonObject first(JsonObject parent, String key) {
        JsonElement value = parent == null ? null : parent.get(key);
        if (value != null && value.isJsonArray() && value.getAsJsonArray().size() > 0
                && value.getAsJsonArray().get(0).isJsonObject()) {
            return value.getAsJsonArray().get(0).getAsJsonObject();
        }
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
    }

    private static JsonObject bodyObject(Request request) {
        try {
            JsonElement body = JsonParser.parseString(request.body);
            return body.isJsonObject() ? body.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static JsonObject object(String... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    /** The member text, trimmed, or "" when it is missing, null or not a plain value. */
    static String text(JsonObject parent, String key) {
        JsonElement value = parent == null ? null : parent.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString().trim() : "";
    }
}
