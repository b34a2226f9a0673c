package dealerserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import dealerserver.DealerServer.Reply;
import dealerserver.DealerServer.Request;

/**
 * Stands in for the dealer back end's notification service: each consultant's notifications by category (with
 * images, attachments and video links, and who has read them), the unread count, read updates, and the notification
 * images and attachment files, generated from their names.
 */
public final class NotificationRoutes {

    private static final String HISTORY = "/api/SendNotificationUser/FetchNotificationHistory";

    /** The categories, in the order the app lists them (CATAGORY_ID, NAMECATEGORY). */
    private final List<JsonObject> categories = new ArrayList<>();
    /** The notifications sent, each with the userids it was sent to ("users") and those who read it ("readBy"). */
    private final List<JsonObject> notifications = new ArrayList<>();

    private static NotificationRoutes running;

    private NotificationRoutes() {
    }

    /** The notification service's state, for tests that look at what it holds or add to it. */
    public static NotificationRoutes running() {
        return running;
    }

    static void register(DealerServer server, State state) {
        NotificationRoutes routes = new NotificationRoutes();
        try {
            String dataDir = System.getProperty("dealer.data", "stubs/server/data");
            String text = new String(Files.readAllBytes(Paths.get(dataDir, "notifications.json")), StandardCharsets.UTF_8);
            JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
            for (JsonElement category : seed.getAsJsonArray("categories")) {
                routes.categories.add(category.getAsJsonObject());
            }
            for (JsonElement notification : seed.getAsJsonArray("notifications")) {
                routes.notifications.add(notification.getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the notification seed data", e);
        }
        running = routes;
        server.route("POST", HISTORY, request -> routes.history(state, request));
        server.route("POST", "/api/SendNotificationUser/FetchNotificationCount", request -> routes.count(state, request));
        server.route("POST", "/api/SendNotificationUser/ReadNotificationUpdate", request -> routes.read(state, request));
        for (String name : routes.fileNames("ImageList")) {
            server.route("GET", "/notifications/images/" + name, request -> Reply.bytes(png(name), "image/png"));
        }
        for (String name : routes.fileNames("AttachmentList")) {
            server.route("GET", "/notifications/files/" + name, request -> name.endsWith(".pdf")
                    ? Reply.bytes(pdf(name), "application/pdf")
                    : Reply.bytes(("File " + name + " of the dealer's notification service.\n")
                    .getBytes(StandardCharsets.UTF_8), "text/plain"));
        }
    }

    /**
     * The consultant's notifications as NotificationResponses ({"MainList": categories with their items}), one page
     * per category (Skip is the page number, Take its size, newest first), narrowed to CATAGORY_ID and
     * NOTIFICATION_ID when the request names them, each item with its READ_FLAG for this consultant.
     */
    private synchronized Reply history(State state, Request request) {
        JsonObject body = request.json();
        JsonObject user = state.userByImei(text(body, "USER_ID"));
        if (user == null) {
            return Reply.status(401, "{\"Message\":\"Unknown user: please sign in again\"}");
        }
        String userId = user.get("userid").getAsString();
        String categoryId = text(body, "CATAGORY_ID");
        String notificationId = text(body, "NOTIFICATION_ID");
        int take = body.has("Take") ? body.get("Take").getAsInt() : 15;
        int skip = body.has("Skip") ? body.get("Skip").getAsInt() : 0;
        JsonArray mainList = new JsonArray();
        for (JsonObject category : categories) {
            String id = category.get("CATAGORY_ID").getAsString();
            if (!categoryId.isEmpty() && !categoryId.equals(id)) {
                continue;
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject notification : notifications) {
                if (id.equals(notification.get("CATAGORY_ID").getAsString()) && sentTo(notification, userId)
                        && (notificationId.isEmpty() || "0".equals(notificationId)
                        || notificationId.equals(notification.get("NOTIFICATION_ID").getAsString()))) {
                    items.add(notification);
                }
            }
            items.sort((a, b) -> b.get("NOTIFICATION_ID").getAsInt() - a.get("NOTIFICATION_ID").getAsInt());
            JsonArray page = new JsonArray();
            for (int i = skip * take; i < Math.min(items.size(), (skip + 1) * take); i++) {
                page.add(item(items.get(i), userId));
            }
            JsonObject entry = category.deepCopy();
            entry.add("List", page);
            mainList.add(entry);
        }
        JsonObject reply = new JsonObject();
        reply.add("MainList", mainList);
        return Reply.json(reply);
    }

    /** NotificationResponseCount: the number of the consultant's unread notifications. */
    private synchronized Reply count(State state, Request request) {
        JsonObject user = state.userByImei(text(request.json(), "USER_ID"));
        if (user == null) {
            return Reply.status(401, "{\"Message\":\"Unknown user: please sign in again\"}");
        }
        String userId = user.get("userid").getAsString();
        int unread = 0;
        for (JsonObject notification : notifications) {
            if (sentTo(notification, userId) && !readBy(notification, userId)) {
                unread++;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("NotificationCount", String.valueOf(unread));
        return Reply.json(reply);
    }

    /** Marks one notification read for the consultant (form fields USER_ID, FCMid, NOTIFICATION_ID). */
    private synchronized Reply read(State state, Request request) throws IOException {
        Map<String, String> form = request.form();
        JsonObject user = state.userByImei(form.get("USER_ID"));
        JsonObject reply = new JsonObject();
        if (user == null) {
            reply.addProperty("Message", "Unknown user: please sign in again");
            return Reply.status(401, reply.toString());
        }
        String userId = user.get("userid").getAsString();
        for (JsonObject notification : notifications) {
            if (notification.get("NOTIFICATION_ID").getAsString().equals(form.get("NOTIFICATION_ID"))
                    && sentTo(notification, userId)) {
                if (!readBy(notification, userId)) {
                    notification.getAsJsonArray("readBy").add(userId);
                }
                reply.addProperty("Message", "Notification marked as read");
                return Reply.json(reply);
            }
        }
        reply.addProperty("Message", "Notification " + form.get("NOTIFICATION_ID") + " not found");
        return Reply.status(404, reply.toString());
    }

    /** Whether the consultant has read the notification. */
    public synchronized boolean readBy(JsonObject notification, String userId) {
        return contains(notification.getAsJsonArray("readBy"), userId);
    }

    /** The notification with this id, or null. */
    public synchronized JsonObject notification(int id) {
        for (JsonObject notification : notifications) {
            if (notification.get("NOTIFICATION_ID").getAsInt() == id) {
                return notification;
            }
        }
        return null;
    }

    private static boolean sentTo(JsonObject notification, String userId) {
        return contains(notification.getAsJsonArray("users"), userId);
    }

    private static boolean contains(JsonArray userIds, String userId) {
        for (JsonElement id : userIds) {
            if (id.getAsString().equalsIgnoreCase(userId)) {
                return true;
            }
        }
        return false;
    }

    /** One NotificationList item as the app reads it: the notification less its audience, plus counts and flag. */
    private JsonObject item(JsonObject notification, String userId) {
        JsonObject item = notification.deepCopy();
        item.remove("users");
        item.remove("readBy");
        item.remove("CATAGORY_ID");
        item.addProperty("ImageListCount", item.getAsJsonArray("ImageList").size());
        item.addProperty("AttachmentCount", item.getAsJsonArray("AttachmentList").size());
        item.addProperty("READ_FLAG", readBy(notification, userId));
        return item;
    }

    /** The file names the notifications' image or attachment links end in. */
    private List<String> fileNames(String list) {
        List<String> names = new ArrayList<>();
        for (JsonObject notification : notifications) {
            for (JsonElement file : notification.getAsJsonArray(list)) {
                String link = file.getAsJsonObject().get("Link").getAsString();
                names.add(link.substring(link.lastIndexOf('/') + 1));
            }
        }
        return names;
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    /** A 320x180 PNG of one colour taken from the name. */
    static byte[] png(String name) throws IOException {
        int width = 320;
        int height = 180;
        int rgb = name.hashCode() & 0x7f7f7f;
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, p = 0; y < height; y++) {
            raw[p++] = 0;
            for (int x = 0; x < width; x++) {
                raw[p++] = (byte) (rgb >> 16);
                raw[p++] = (byte) (rgb >> 8);
                raw[p++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] header = {0, 0, 1, 0x40, 0, 0, 0, (byte) 0xb4, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", header);
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8),
                (byte) data.length});
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        long value = crc.getValue();
        out.write(new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value});
    }

    /** A one-page PDF that shows the file's name. */
    static byte[] pdf(String name) {
        String content = "BT /F1 18 Tf 72 720 Td (" + name + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
