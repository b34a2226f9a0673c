package dealerserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for the dealer back end's sales books, in memory: its price list (data/sales/price-list.json), the
 * quotations and bookings the consultants' apps create, under their numbers, the open orders (seeded from
 * data/sales/open-orders.json, plus every booking made), the order follow-ups recorded and the SMS the gateway sent.
 */
public final class SalesStore {

    private static volatile SalesStore running;

    /** The price list: variants with their ex-showroom price per location, price and sale types, charges, plans. */
    public final JsonObject priceList;
    /** Quotations as sent (CreateQuotationFormBean keys) plus QuotationID, QuotationDate and userid. */
    public final List<JsonObject> quotations = new ArrayList<>();
    /** Bookings as sent (CreateBookingRequest keys) plus eBookingID, eBookingDate and userid. */
    public final List<JsonObject> bookings = new ArrayList<>();
    /** Open orders in the app's GetOTFDetailsBean shape, each with the userid of its consultant. */
    public final List<JsonObject> openOrders = new ArrayList<>();
    /** Order follow-ups as sent (GetFollowUpOTFDetailsServerBean keys). */
    public final List<JsonObject> orderFollowUps = new ArrayList<>();
    private int lastQuotation;
    private int lastBooking;

    SalesStore(String dataDir) throws IOException {
        priceList = JsonParser.parseString(read(dataDir, "price-list.json")).getAsJsonObject();
        for (JsonElement order : JsonParser.parseString(read(dataDir, "open-orders.json")).getAsJsonArray()) {
            openOrders.add(order.getAsJsonObject());
        }
        running = this;
    }

    /** The store of the running server (null before it starts). */
    public static SalesStore running() {
        return running;
    }

    private static String read(String dataDir, String file) throws IOException {
        return new String(Files.readAllBytes(Paths.get(dataDir, "sales", file)), StandardCharsets.UTF_8);
    }

    /** Records a quotation under the next number (QT followed by seven digits) and returns the number. */
    public synchronized String addQuotation(String userId, JsonObject quotation) {
        lastQuotation++;
        String number = String.format(Locale.ENGLISH, "QT%07d", lastQuotation);
        JsonObject stored = quotation.deepCopy();
        stored.addProperty("QuotationID", number);
        stored.addProperty("QuotationDate", today());
        stored.addProperty("userid", userId);
        quotations.add(stored);
        return number;
    }

    /**
     * Records a booking under the next number (EB followed by seven digits), opens its order for the consultant and
     * returns the number.
     */
    public synchronized String addBooking(String userId, JsonObject booking, JsonObject order) {
        lastBooking++;
        String number = String.format(Locale.ENGLISH, "EB%07d", lastBooking);
        JsonObject stored = booking.deepCopy();
        stored.addProperty("eBookingID", number);
        stored.addProperty("eBookingDate", today());
        stored.addProperty("userid", userId);
        bookings.add(stored);
        order.addProperty("userid", userId);
        order.addProperty("Orderid", number);
        order.addProperty("OrderDate", today());
        order.addProperty("Orderstatus", "Open");
        openOrders.add(order);
        return number;
    }

    /** The records of a list that belong to the consultant. */
    public synchronized List<JsonObject> of(List<JsonObject> records, String userId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject record : records) {
            if (userId.equalsIgnoreCase(SalesRoutes.text(record, "userid"))) {
                result.add(record);
            }
        }
        return result;
    }

    public synchronized JsonObject openOrder(String orderId) {
        for (JsonObject order : openOrders) {
            if (SalesRoutes.text(order, "Orderid").equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    public synchronized void addOrderFollowUp(JsonObject followUp) {
        orderFollowUps.add(followUp);
    }

    static String today() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
    }
}
