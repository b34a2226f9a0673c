package dealerserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static dealerserver.EnquiryStore.text;

/**
 * Stands in for the dealer back end's test-drive store: the dealers' showrooms and demo vehicles (seeded from
 * data/test-drives.json), their opening hours and slot length, and the test drives booked, moved and cancelled.
 */
public final class TestDriveStore {

    private static volatile TestDriveStore running;

    /** One booked test drive; times are of the day the drive is on. */
    public static final class Booking {
        public final String code;
        public final String dealerCode;
        public String enquiryCode;
        public boolean quick;
        public JsonObject vehicle;
        public LocalDate date;
        public LocalTime start;
        public LocalTime end;
        public String address;
        public String locationType;
        public String customerName;
        /** Null while the booking stands; the reason once it is cancelled. */
        public String cancelReason;

        Booking(String code, String dealerCode) {
            this.code = code;
            this.dealerCode = dealerCode;
        }

        /** Upcoming until its end has passed (then Pending), or Cancelled. */
        public String status(LocalDateTime now) {
            if (cancelReason != null) {
                return "Cancelled";
            }
            return LocalDateTime.of(date, end).isAfter(now) ? "Upcoming" : "Pending";
        }
    }

    private final Map<String, JsonObject> dealers = new LinkedHashMap<>();
    private final Map<String, Booking> bookings = new LinkedHashMap<>();
    private int lastNumber;

    TestDriveStore(String dataDir) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(dataDir, "test-drives.json")), StandardCharsets.UTF_8);
        for (JsonElement dealer : JsonParser.parseString(text).getAsJsonArray()) {
            dealers.put(text(dealer.getAsJsonObject(), "DealerCode"), dealer.getAsJsonObject());
        }
        running = this;
    }

    /** The store of the running server (null before it starts). */
    public static TestDriveStore running() {
        return running;
    }

    public synchronized JsonObject dealer(String dealerCode) {
        return dealerCode == null ? null : dealers.get(dealerCode.trim());
    }

    /** The dealer's demo vehicle with this number, or null. */
    public synchronized JsonObject vehicle(JsonObject dealer, String number) {
        for (JsonElement vehicle : dealer.getAsJsonArray("vehicles")) {
            if (text(vehicle.getAsJsonObject(), "VehicleNumber").equalsIgnoreCase(number)) {
                return vehicle.getAsJsonObject();
            }
        }
        return null;
    }

    public synchronized Booking find(String code) {
        return code == null ? null : bookings.get(code.trim());
    }

    /** Records a new booking under the next code, TDBK000001 on. */
    public synchronized Booking add(String dealerCode) {
        lastNumber++;
        Booking booking = new Booking(String.format(Locale.ENGLISH, "TDBK%06d", lastNumber), dealerCode);
        bookings.put(booking.code, booking);
        return booking;
    }

    public synchronized List<Booking> bookingsOf(String dealerCode) {
        List<Booking> result = new ArrayList<>();
        for (Booking booking : bookings.values()) {
            if (booking.dealerCode.equalsIgnoreCase(dealerCode)) {
                result.add(booking);
            }
        }
        return result;
    }

    /** The standing booking of this vehicle that overlaps the time, other than the one being moved; or null. */
    public synchronized Booking clash(String vehicleNumber, LocalDate date, LocalTime start, LocalTime end, Booking moved) {
        for (Booking booking : bookings.values()) {
            if (booking != moved && booking.cancelReason == null && booking.date.equals(date)
                    && text(booking.vehicle, "VehicleNumber").equalsIgnoreCase(vehicleNumber)
                    && booking.start.isBefore(end) && start.isBefore(booking.end)) {
                return booking;
            }
        }
        return null;
    }

    /** The dealer's slot length in minutes, its opening and closing time and how many days ahead it books. */
    static int slotMinutes(JsonObject dealer) {
        return dealer.get("slotMinutes").getAsInt();
    }

    static LocalTime opens(JsonObject dealer) {
        return LocalTime.parse(text(dealer, "opens"));
    }

    static LocalTime closes(JsonObject dealer) {
        return LocalTime.parse(text(dealer, "closes"));
    }

    static int daysAhead(JsonObject dealer) {
        return dealer.get("daysAhead").getAsInt();
    }

    static JsonArray vehicles(JsonObject dealer) {
        return dealer.getAsJsonArray("vehicles");
    }
}
