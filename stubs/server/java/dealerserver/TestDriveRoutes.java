package dealerserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.util.Locale;

import dealerserver.DealerServer.Reply;
import dealerserver.DealerServer.Request;

import static dealerserver.EnquiryStore.object;
import static dealerserver.EnquiryStore.text;

/**
 * Stands in for the dealer back end's test-drive endpoints: the dealer's demo vehicles and showroom address, free
 * slots per vehicle and day, booking, rescheduling and cancelling, the dealer's booking list, and the test-drive
 * feedback upload.
 */
final class TestDriveRoutes {

    /** The gateways the app reaches the booking service through (paths differ by caller). */
    private static final String[] BOOKING_PREFIXES = {"/sales", "/salesgenie_prod"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");

    private TestDriveRoutes() {
    }

    /** Registers the endpoints and returns the store they share, seeded from the data folder. */
    static TestDriveStore register(DealerServer server, State state) {
        TestDriveStore store;
        try {
            store = new TestDriveStore(System.getProperty("dealer.data", "stubs/server/data"));
        } catch (java.io.IOException e) {
            throw new IllegalStateException("No test-drive data: " + e);
        }
        for (String prefix : BOOKING_PREFIXES) {
            server.route("GET", prefix + "/TDBooking/Book/GetTDVehicle", request -> vehicles(store, request));
            server.route("POST", prefix + "/TDBooking/Book/TDBookingslots/", request -> slots(store, request));
            server.route("POST", prefix + "/TDBooking/Book/TDBookingslots", request -> slots(store, request));
            server.route("POST", prefix + "/TDBooking/Book/BookTestDrive", request -> book(state, store, request));
            server.route("POST", prefix + "/TDBooking/Book/CancelBooking", request -> cancel(state, store, request));
            server.route("GET", prefix + "/TDBookingView/GetTDBookingViews", request -> bookings(store, request));
            server.route("GET", prefix + "/TDDealer", request -> showroom(store, request));
        }
        server.route("GET", "/service/TDDealer", request -> showroom(store, request));
        server.route("POST", "/dms_prod/testDriveFeedback/SetTestDriveFeedbackPersonal",
                request -> feedback(state, request));
        return store;
    }

    /** The dealer's demo vehicles (VehicleDetailsResponseBean); an unknown dealer or one without vehicles fails. */
    private static Reply vehicles(TestDriveStore store, Request request) {
        JsonObject dealer = store.dealer(request.query.get("DealerCode"));
        if (dealer == null || TestDriveStore.vehicles(dealer).size() == 0) {
            return Reply.json(failure(dealer == null ? "Unknown dealer " + request.query.get("DealerCode")
                    : "No test-drive vehicles at this dealer"));
        }
        JsonArray list = new JsonArray();
        for (JsonElement vehicle : TestDriveStore.vehicles(dealer)) {
            list.add(vehicle.deepCopy());
        }
        return Reply.json(success("List", list));
    }

    /**
     * The slots of one vehicle (SlotRequestBean) from today for the dealer's days ahead (SlotAvailabilityDetails):
     * a column per day of slots from opening to closing time, "B" where a standing booking of the vehicle
     * overlaps, else "A".
     */
    private static Reply slots(TestDriveStore store, Request request) {
        JsonObject body = bodyObject(request);
        JsonObject dealer = store.dealer(text(body, "DealerCode"));
        JsonObject vehicle = dealer == null ? null : store.vehicle(dealer, text(body, "VehicleNumber"));
        if (vehicle == null || !text(vehicle, "DMSModelCode").equalsIgnoreCase(text(body, "ModelCode"))) {
            return Reply.json(failure(dealer == null ? "Unknown dealer" : "No such test-drive vehicle at this dealer"));
        }
        JsonArray days = new JsonArray();
        synchronized (store) {
            LocalDate today = LocalDate.now();
            for (int d = 0; d < TestDriveStore.daysAhead(dealer); d++) {
                LocalDate date = today.plusDays(d);
                JsonArray slots = new JsonArray();
                for (LocalTime from = TestDriveStore.opens(dealer); from.isBefore(TestDriveStore.closes(dealer));
                     from = from.plusMinutes(TestDriveStore.slotMinutes(dealer))) {
                    LocalTime to = from.plusMinutes(TestDriveStore.slotMinutes(dealer));
                    JsonObject slot = new JsonObject();
                    slot.addProperty("fromTime", from.format(TIME));
                    slot.addProperty("toTime", to.format(TIME));
                    slot.addProperty("status", store.clash(text(vehicle, "VehicleNumber"), date, from, to, null) == null
                            ? "A" : "B");
                    slot.addProperty("slotFromDate", date + "T" + from.format(TIME));
                    slots.add(slot);
                }
                JsonObject day = new JsonObject();
                day.addProperty("slotDay", date.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
                day.addProperty("slotMonth", date.getDayOfMonth() + " "
                        + date.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
                day.add("slots", slots);
                days.add(day);
            }
        }
        return Reply.json(success("List", days));
    }

    /**
     * Books a test drive (TDBookRequestBean), or moves one when IsRechedule is set with its BookingCode: the
     * vehicle must be the dealer's, the time whole slots within opening hours, not past, and free for that
     * vehicle. Answers a TDBookResponseBean with the booking code.
     */
    private static Reply book(State state, TestDriveStore store, Request request) {
        JsonObject body = bodyObject(request);
        if (state.userByImei(request.header("DSCIMEI")) == null) {
            return Reply.json(failure("Unknown device: please sign in again"));
        }
        if (body == null) {
            return Reply.json(failure("Invalid booking request"));
        }
        JsonObject when = object(body, "SelectedDateTime");
        JsonObject customer = object(body, "Customer");
        JsonObject dealer = store.dealer(text(object(body, "SelectedDealer"), "DMSDealerCode"));
        if (dealer == null) {
            return Reply.json(failure("Unknown dealer"));
        }
        JsonObject vehicle = store.vehicle(dealer, text(when, "VehicleNumber"));
        if (vehicle == null || !text(vehicle, "DMSModelCode")
                .equalsIgnoreCase(text(object(body, "SelectedModel"), "DMSModelCode"))) {
            return Reply.json(failure("No such test-drive vehicle at this dealer"));
        }
        LocalDate date;
        LocalTime start;
        LocalTime end;
        try {
            date = LocalDate.parse(text(when, "BookingDate"));
            start = LocalTime.parse(text(when, "StartTime"));
            end = LocalTime.parse(text(when, "EndTime"));
        } catch (DateTimeParseException e) {
            return Reply.json(failure("Booking date and time are required"));
        }
        String problem = timeProblem(dealer, date, start, end, when.has("IsQuickEnquiry")
                && when.get("IsQuickEnquiry").getAsBoolean());
        if (problem == null && text(when, "EnquiryCode").isEmpty()) {
            problem = "Enquiry number is required";
        } else if (problem == null && text(customer, "FirstName").isEmpty()) {
            problem = "Customer name is required";
        }
        if (problem != null) {
            return Reply.json(failure(problem));
        }
        boolean reschedule = body.has("IsRechedule") && body.get("IsRechedule").getAsBoolean();
        synchronized (store) {
            TestDriveStore.Booking booking = null;
            if (reschedule) {
                booking = store.find(text(body, "BookingCode").isEmpty() ? text(when, "BookingCode")
                        : text(body, "BookingCode"));
                if (booking == null || booking.cancelReason != null) {
                    return Reply.json(failure(booking == null ? "No such booking" : "The booking is cancelled"));
                }
            }
            TestDriveStore.Booking clash = store.clash(text(vehicle, "VehicleNumber"), date, start, end, booking);
            if (clash != null) {
                return Reply.json(failure("The vehicle is already booked at this time"));
            }
            if (booking == null) {
                booking = store.add(text(dealer, "DealerCode"));
            }
            booking.enquiryCode = text(when, "EnquiryCode");
            booking.quick = when.has("IsQuickEnquiry") && when.get("IsQuickEnquiry").getAsBoolean();
            booking.vehicle = vehicle;
            booking.date = date;
            booking.start = start;
            booking.end = end;
            booking.address = text(customer, "Address");
            booking.locationType = text(when, "LocationType");
            booking.customerName = (text(customer, "FirstName") + " " + text(customer, "LastName")).trim();
            JsonObject reply = success(null, null);
            reply.addProperty("BookingCode", booking.code);
            return Reply.json(reply);
        }
    }

    /** Why the time cannot be booked, or null: whole slots in opening hours, from now to the days ahead. */
    private static String timeProblem(JsonObject dealer, LocalDate date, LocalTime start, LocalTime end,
                                      boolean quick) {
        if (!start.isBefore(end)) {
            return "The test drive must end after it starts";
        }
        if (date.isAfter(LocalDate.now().plusDays(TestDriveStore.daysAhead(dealer) - 1))) {
            return "Test drives can be booked " + TestDriveStore.daysAhead(dealer) + " days ahead";
        }
        if (quick) {
            // A quick lead's test drive is the hour it is given in, taken on the spot.
            return LocalDateTime.of(date, end).isBefore(LocalDateTime.now()) ? "The time has passed" : null;
        }
        long minutes = java.time.Duration.between(TestDriveStore.opens(dealer), start).toMinutes();
        if (start.isBefore(TestDriveStore.opens(dealer)) || end.isAfter(TestDriveStore.closes(dealer))
                || minutes % TestDriveStore.slotMinutes(dealer) != 0
                || java.time.Duration.between(start, end).toMinutes() % TestDriveStore.slotMinutes(dealer) != 0) {
            return "Choose whole slots within the showroom's hours";
        }
        return LocalDateTime.of(date, start).isBefore(LocalDateTime.now()) ? "The slot has passed" : null;
    }

    /** Cancels a standing booking (CancelTDRequest) with its reason; answers a TDBookResponseBean. */
    private static Reply cancel(State state, TestDriveStore store, Request request) {
        JsonObject body = bodyObject(request);
        if (state.userByImei(request.header("DSCIMEI")) == null) {
            return Reply.json(failure("Unknown device: please sign in again"));
        }
        synchronized (store) {
            TestDriveStore.Booking booking = store.find(text(body, "BookingCode"));
            String reason = text(body, "Reason");
            String problem = booking == null ? "No such booking"
                    : booking.cancelReason != null ? "The booking is already cancelled"
                    : reason.isEmpty() && text(body, "ReasonId").isEmpty() ? "A reason for cancelling is required"
                    : null;
            if (problem != null) {
                return Reply.json(failure(problem));
            }
            booking.cancelReason = reason.isEmpty() ? text(body, "ReasonId") : reason;
            JsonObject reply = success(null, null);
            reply.addProperty("BookingCode", booking.code);
            return Reply.json(reply);
        }
    }

    /** The dealer's bookings (TDBookedDetails), normal and quick, by status. */
    private static Reply bookings(TestDriveStore store, Request request) {
        String dealerCode = request.query.get("DealerCode");
        if (store.dealer(dealerCode) == null) {
            return Reply.json(failure("Unknown dealer " + dealerCode));
        }
        JsonObject normal = statusLists();
        JsonObject quick = statusLists();
        LocalDateTime now = LocalDateTime.now();
        synchronized (store) {
            for (TestDriveStore.Booking booking : store.bookingsOf(dealerCode)) {
                JsonObject row = new JsonObject();
                row.addProperty("BookingCode", booking.code);
                row.addProperty("EnquiryCode", booking.enquiryCode);
                row.addProperty("VehicleNumber", text(booking.vehicle, "VehicleNumber"));
                row.addProperty("DMSDealerCode", booking.dealerCode);
                row.addProperty("BookingDate", booking.date.toString());
                row.addProperty("StartTime", booking.start.format(TIME));
                row.addProperty("EndTime", booking.end.format(TIME));
                row.addProperty("Address", booking.address);
                row.addProperty("Name", booking.customerName);
                row.addProperty("Status", booking.status(now));
                row.addProperty("DMSModelCode", text(booking.vehicle, "DMSModelCode"));
                row.addProperty("ModelCode", text(booking.vehicle, "ModelCode"));
                row.addProperty("LocationType", booking.locationType);
                row.addProperty("Remark", booking.cancelReason == null ? "" : booking.cancelReason);
                (booking.quick ? quick : normal).getAsJsonArray(booking.status(now) + "Booking").add(row);
            }
        }
        JsonObject lists = new JsonObject();
        lists.add("Normal_E_Bookings", normal);
        lists.add("Quick_E_Bookings", quick);
        return Reply.json(success("Bookings", lists));
    }

    private static JsonObject statusLists() {
        JsonObject lists = new JsonObject();
        for (String status : new String[]{"Upcoming", "Pending", "Completed", "Cancelled"}) {
            lists.add(status + "Booking", new JsonArray());
        }
        return lists;
    }

    /** The dealer's showroom address (ShowRoomAddress keys); an unknown dealer is a 404. */
    private static Reply showroom(TestDriveStore store, Request request) {
        JsonObject dealer = store.dealer(request.query.get("DealerCode"));
        if (dealer == null) {
            return Reply.status(404, "Unknown dealer " + request.query.get("DealerCode"));
        }
        JsonObject address = new JsonObject();
        for (String key : new String[]{"DealerName", "DealerAddress", "CityName", "PinCode"}) {
            address.addProperty(key, text(dealer, key));
        }
        return Reply.json(address);
    }

    /**
     * Records one test drive's feedback (TestDriveServerBean) with the enquiry the back end holds, and answers a
     * TestDriveServerResponse: IsSuccessful 1 and message "SUCCESSFUL", or 0 with the reason.
     */
    private static Reply feedback(State state, Request request) {
        JsonObject body = bodyObject(request);
        JsonObject reply = new JsonObject();
        EnquiryStore enquiries = EnquiryStore.running();
        EnquiryStore.Enquiry enquiry = body == null || enquiries == null ? null
                : enquiries.find(text(body, "enquiryid"));
        String problem = state.userByImei(request.header("DSCIMEI")) == null ? "Unknown device: please sign in again"
                : body == null ? "Invalid feedback"
                : enquiry == null ? "Enquiry " + text(body, "enquiryid") + " not found"
                : text(body, "OverallRating").isEmpty() ? "Overall rating is required"
                : !body.has("AttributeDetails") || !body.get("AttributeDetails").isJsonArray()
                || body.getAsJsonArray("AttributeDetails").size() == 0 ? "Feedback for each question is required"
                : null;
        if (problem != null) {
            reply.addProperty("IsSuccessful", 0);
            reply.addProperty("message", problem);
            return Reply.json(reply);
        }
        synchronized (enquiries) {
            enquiry.testDriveFeedback.add(body.deepCopy());
        }
        reply.addProperty("IsSuccessful", 1);
        reply.addProperty("message", "SUCCESSFUL");
        reply.addProperty("ServerEnqNo", enquiry.number);
        return Reply.json(reply);
    }

    /** A successful TDBooking reply, with its payload under the key when there is one. */
    private static JsonObject success(String key, JsonElement payload) {
        JsonObject reply = new JsonObject();
        reply.addProperty("IsSuccessful", true);
        reply.add("ErrorCode", null);
        reply.add("ErrorMsg", null);
        if (key != null) {
            reply.add(key, payload);
        }
        return reply;
    }

    private static JsonObject failure(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("IsSuccessful", false);
        reply.addProperty("ErrorCode", "TD400");
        reply.addProperty("ErrorMsg", message);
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
