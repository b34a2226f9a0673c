/*
 * Exercises notifications and background work on a copied database and a DealerServer: the history
 * screens, attachments, video links, push messages, device registration, follow-up and test-drive
 * reminders, auto sync and the quick-lead reminder. setUp puts the app past first run and master
 * sync and marks the device registered under a fresh token. Activities and services are built by
 * hand, and each Intent they start is taken from the shadows and fed to the next component, so
 * each test walks a whole screen chain. Tests that change server JSON, such as read flags or
 * attachment lists, undo the change in finally. NotificationRoutes.running() doubles as a lock
 * that holds back its replies.
 */
package ma.mahindra.pocketworldmix;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import dealerserver.DealerServer;
import dealerserver.NotificationRoutes;
import dealerserver.EnquiryStore;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.TestDriveDBBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.FeedbackAttributeDetailsBean;
import ma.mahindra.pocketworldmix.beans.quickenqbeans.QuickLeadDetails;
import ma.mahindra.pocketworldmix.queries.BackgroundQueriesForCUD;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.FollowUpQueries;
import ma.mahindra.pocketworldmix.queries.TestDriveQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationConstants;
import ma.mahindra.pocketworldmix.utils.MPWApplicationDB;
import ma.mahindra.pocketworldmix.adapters.testdriveadapters.SlidingImageAdapter;
import ma.mahindra.pocketworldmix.dashboard.AttachementListActivity;
import ma.mahindra.pocketworldmix.dashboard.CategoryDetailsActivity;
import ma.mahindra.pocketworldmix.dashboard.FollowUpDetailsActivity;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.dashboard.NotificationDetailsActivity;
import ma.mahindra.pocketworldmix.dashboard.PDFViewerActivity;
import ma.mahindra.pocketworldmix.dashboard.SignInActivity;
import ma.mahindra.pocketworldmix.dashboard.VideoPlayerActivity;
import ma.mahindra.pocketworldmix.fragments.FragmentNotifications;
import ma.mahindra.pocketworldmix.receivers.AlarmReceiver;
import ma.mahindra.pocketworldmix.receivers.NotificationAlarmReceiver;
import ma.mahindra.pocketworldmix.services.AutoSyncService;
import ma.mahindra.pocketworldmix.services.BackgroundService;
import ma.mahindra.pocketworldmix.services.MyFirebaseInstanceIDService;
import ma.mahindra.pocketworldmix.services.NotificationService;
import ma.mahindra.pocketworldmix.services.TestDriveNotificationService;
import ma.mahindra.pocketworldmix.services.UpdateFCMIDService;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notifications, push, device registration, reminders and the background sync alarm, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * Stored as the device identifier in setUp and matched against USERID in registered().
     */
    private static final String IMEI = "354812090011223";

    private DealerServer server;
    private Context context;
    private MPWSharedPref prefs;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        context = AppTestSupport.copiedDatabase();
        // A static field outlives a single test, so it is cleared here. The history test later
        // waits for this list to be filled again.
        FragmentNotifications.list_notifications = null;
        prefs = new MPWSharedPref(context);
        prefs.setDeviceIMEI(IMEI);
        prefs.setFirstTimeUser(false);
        // With first run and master sync marked done, the main activity opens without the welcome
        // or sync prompts.
        prefs.setMaterSyncCompleted(true);
        prefs.setUserRegisteredFCM(true);
        // nanoTime makes the token differ on each run, so registered() can only match a
        // registration made during the current test.
        prefs.setFirebaseRegID("token-" + System.nanoTime());
    }

    /**
     * Each call builds a new activity; the tests never reuse one between calls.
     */
    private AppCompatActivity main() {
        return Robolectric.buildActivity(MPWMainActivity.class).setup().get();
    }

    /**
     * The 600 by 2000 layout lets the rows bind. A position that does not fit in it would give a
     * null view holder.
     */
    private static RecyclerView.ViewHolder drawerItem(AppCompatActivity main, int position) {
        RecyclerView drawer = main.findViewById(R.id.rv_drawer_recycler);
        drawer.measure(0, 0);
        drawer.layout(0, 0, 600, 2000);
        return drawer.findViewHolderForAdapterPosition(position);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the row
     * lacks the id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the last notification posted so far, or null, so it can serve as a polling
     * condition.
     */
    private static Notification posted(Context context) {
        List<Notification> all = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    @Test
    public void historyListsCategoriesWithUnreadCountsAndReadingAnItemSendsTheUpdateAndLowersTheCount() throws Exception {
        AppCompatActivity main = main();
        // Drawer position 0 opens the notification history, whose ListView and adapter arrive
        // after the server replies; hence the wait.
        drawerItem(main, 0).itemView.performClick();
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.listView) != null
                && ((ListView) main.findViewById(R.id.listView)).getAdapter() != null);
        ListView categories = main.findViewById(R.id.listView);
        // The first category label carries its unread count in parentheses, while the fourth has
        // none. The stored total is kept as a string.
        assertEquals("Market Update (1)", text(categories.getAdapter().getView(0, null, categories), R.id.text_categories));
        assertEquals("Article", text(categories.getAdapter().getView(3, null, categories), R.id.text_categories));
        assertEquals("4", prefs.getAllNotificationCount());

        categories.getAdapter().getView(0, null, categories).findViewById(R.id.rl_category).performClick();
        // Started activities are only recorded, so the recorded Intent is used to build the next
        // screen by hand.
        Intent open = shadowOf(main).getNextStartedActivity();
        CategoryDetailsActivity category = Robolectric.buildActivity(CategoryDetailsActivity.class, open).setup().get();
        ListView items = category.findViewById(R.id.listView);
        assertEquals(2, items.getAdapter().getCount());
        ((SearchView) category.findViewById(R.id.searchCategory)).setQuery("december", false);
        // Filtering is applied after setQuery returns, so the count is polled until the search
        // leaves one item.
        AppTestSupport.waitUntil(() -> items.getAdapter().getCount() == 1);

        items.getAdapter().getView(0, null, items).findViewById(R.id.notificationCardView).performClick();
        NotificationDetailsActivity details = Robolectric.buildActivity(NotificationDetailsActivity.class,
                shadowOf(category).getNextStartedActivity()).setup().get();
        AppTestSupport.waitUntil(() -> text(details.getWindow().getDecorView(), R.id.txt_notificationTitle)
                .equals("December retail offers"));
        assertEquals(2, ((ViewPager) details.findViewById(R.id.pager)).getAdapter().getCount());
        // The attachment label is asserted exactly as the app spells it.
        assertEquals("2 Attahchments", text(details.getWindow().getDecorView(), R.id.txt_attachment));

        // The server-side JSON of notification 101 is kept so the read mark it gains can be
        // removed in finally.
        JsonObject offer = NotificationRoutes.running().notification(101);
        try {
            shadowOf(details).clickMenuItem(android.R.id.home);
            // Intents without a component are taken off the queue and ignored, until an explicit
            // Intent to the next screen turns up.
            AppTestSupport.waitUntil(() -> {
                Intent next = shadowOf(details).peekNextStartedActivity();
                if (next != null && next.getComponent() == null) {
                    shadowOf(details).getNextStartedActivity();
                }
                return next != null && next.getComponent() != null;
            });
            Intent back = shadowOf(details).getNextStartedActivity();
            assertEquals(CategoryDetailsActivity.class.getName(), back.getComponent().getClassName());
            // Leaving the details must have sent the read update for user dsc01 to the server.
            assertTrue(NotificationRoutes.running().readBy(offer, "dsc01"));
            // The category screen it returns to refreshes the history, which now has the offer read.
            Robolectric.buildActivity(CategoryDetailsActivity.class, back).setup();
            // The returned category screen reloads the history, and the wait ends once the second
            // item of the first category is marked read in the static list.
            AppTestSupport.waitUntil(() -> FragmentNotifications.list_notifications.get(0).getList_MainCategory().get(0)
                    .getList().get(1).getREADFLAG());
        } finally {
            // Removes the read mark again, even if an assertion above failed.
            unread(offer, "dsc01");
        }
    }

    /** The details of the December offer (category 1), opened from its category's list as the app opens them. */
    private NotificationDetailsActivity offerDetails() throws Exception {
        // The extras are the ones the category list passes, and the title wait below confirms the
        // details have loaded.
        Intent open = new Intent(context, NotificationDetailsActivity.class).putExtra("NOTIFICATION_ID", 101)
                .putExtra("CATEGORY_ID", "1").putExtra("CATEGORY_NAME", "Market Update").putExtra("READ_FLAG", true)
                .putExtra("VIEW", "App");
        NotificationDetailsActivity details = Robolectric.buildActivity(NotificationDetailsActivity.class, open).setup().get();
        AppTestSupport.waitUntil(() -> text(details.getWindow().getDecorView(), R.id.txt_notificationTitle)
                .equals("December retail offers"));
        return details;
    }

    private static View row(RecyclerView list, int position) {
        // Same manual layout as drawerItem, so that the view holder at the position exists.
        list.measure(0, 0);
        list.layout(0, 0, 600, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void leavingTheHistoryBeforeItsReplyClosesTheSpinnerAndTheLateReplyIsLeftAlone() throws Exception {
        // The controller is kept so the activity can be paused, stopped and destroyed while its
        // request is still waiting.
        org.robolectric.android.controller.ActivityController<MPWMainActivity> controller =
                Robolectric.buildActivity(MPWMainActivity.class).setup();
        AppTestSupport.waitUntil(() -> true);
        // The history reply waits while the test holds the notification service.
        synchronized (NotificationRoutes.running()) {
            drawerItem(controller.get(), 0).itemView.performClick();
            // Idling the main looper lets the click post its progress dialog before it is checked.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            android.app.Dialog spinner = ShadowDialog.getLatestDialog();
            assertTrue(spinner.isShowing());
            // Destroying the activity must dismiss the spinner even though the reply has not
            // arrived yet.
            controller.pause().stop().destroy();
            assertFalse(spinner.isShowing());
        }
        // After the lock is released the reply can be delivered. The test waits two seconds past
        // that point, so a late reply reaching the destroyed screen would have to happen, and
        // fail, within this test.
        long replied = System.currentTimeMillis() + 2000;
        AppTestSupport.waitUntil(() -> System.currentTimeMillis() > replied);
    }

    @Test
    public void theAttachmentBarListsTheFilesAndAPdfIsShownDownloadedAndShared() throws Exception {
        NotificationDetailsActivity details = offerDetails();
        details.findViewById(R.id.rl_bottom).performClick();
        // Opening the attachments first asks for storage permission. The grant is then fed in
        // directly with request code 100, which is the code the activity's callback is given here.
        assertTrue(shadowOf(details).getLastRequestedPermission() != null);
        details.onRequestPermissionsResult(100, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        AttachementListActivity attachments = Robolectric.buildActivity(AttachementListActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        RecyclerView files = attachments.findViewById(R.id.attachementRecyclerView);
        assertEquals(2, files.getAdapter().getItemCount());
        // Row 0 is the PDF attachment of notification 101, out of its two files.
        assertEquals("offer-terms.pdf", text(row(files, 0), R.id.txt_fileName));

        row(files, 0).findViewById(R.id.txt_fileName).performClick();
        Intent view = shadowOf(attachments).getNextStartedActivity();
        assertEquals(PDFViewerActivity.class.getName(), view.getComponent().getClassName());
        PDFViewerActivity viewer = Robolectric.buildActivity(PDFViewerActivity.class, view).setup().get();
        PDFView pdf = viewer.findViewById(R.id.pdfView);
        AppTestSupport.waitUntil(() -> pdf.getFile() != null);
        // Reading the file as ISO-8859-1 maps each byte to one char, so the check looks at the raw
        // PDF header bytes.
        assertTrue(new String(java.nio.file.Files.readAllBytes(pdf.getFile().toPath()), "ISO-8859-1").startsWith("%PDF"));

        String link = "https://images.example/notifications/files/offer-terms.pdf";
        java.io.File saved = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "SALESGEINE/offer-terms.pdf");
        // Deleting any earlier copy means a non-zero length proves that this download wrote the
        // file.
        saved.delete();
        row(files, 0).findViewById(R.id.btn_download).performClick();
        AppTestSupport.waitUntil(() -> saved.length() > 0);
        // The download must hold the same bytes that the viewer loaded.
        assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(pdf.getFile().toPath()),
                java.nio.file.Files.readAllBytes(saved.toPath())));

        row(files, 0).findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(attachments).getNextStartedActivity();
        // Other started Intents are skipped until the chooser appears; the share Intent is wrapped
        // inside it.
        while (chooser != null && !Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(attachments).getNextStartedActivity();
        }
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aDownloadedDocOpensInAViewerAppByItsFileUri() throws Exception {
        // Adds a third attachment to the server's list for notification 101. It is removed by
        // index 2 in finally, so the shared JSON ends up as it began.
        com.google.gson.JsonArray files = NotificationRoutes.running().notification(101).getAsJsonArray("AttachmentList");
        files.add(com.google.gson.JsonParser.parseString("{\"Name\": \"offer-terms.doc\", \"Type\": \"doc\","
                + " \"Link\": \"https://images.example/notifications/files/offer-terms.doc\"}"));
        try {
            java.io.File saved = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "SALESGEINE/offer-terms.doc");
            // The file is written in advance at the path the app saves to, so it counts as already
            // downloaded and the tap opens it instead of fetching it.
            saved.getParentFile().mkdirs();
            java.nio.file.Files.write(saved.toPath(), "terms".getBytes("UTF-8"));
            NotificationDetailsActivity details = offerDetails();
            details.findViewById(R.id.rl_bottom).performClick();
            details.onRequestPermissionsResult(100, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_GRANTED});
            AttachementListActivity attachments = Robolectric.buildActivity(AttachementListActivity.class,
                    shadowOf(details).getNextStartedActivity()).setup().get();
            row(attachments.findViewById(R.id.attachementRecyclerView), 2).findViewById(R.id.txt_fileName).performClick();
            Intent open = shadowOf(attachments).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            // The Intent must point at the saved file's own file URI.
            assertEquals(android.net.Uri.fromFile(saved), open.getData());
        } finally {
            files.remove(2);
        }
    }

    @Test
    public void theVideoPageOpensTheLinkInAPlayerAppOrBrowser() throws Exception {
        String link = NotificationRoutes.running().notification(103).get("VIDEO_LINK").getAsString();
        // The pager's video page (its thumbnail comes from YouTube, which is not here): its play button.
        java.util.ArrayList<android.graphics.Bitmap> pictures = new java.util.ArrayList<>();
        // A 4 by 4 bitmap fills the adapter's picture list, so no image has to be loaded.
        pictures.add(android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The pager adapter is built directly on a plain host activity, and instantiateItem
        // creates page 0 inside a throwaway FrameLayout.
        View page = (View) new SlidingImageAdapter(host, pictures,
                new java.util.ArrayList<>(java.util.Collections.singletonList("http://img.youtube.com/vi/dQw4w9WgXcQ/0.jpg")),
                new java.util.ArrayList<>(java.util.Collections.singletonList("video")), link)
                .instantiateItem(new android.widget.FrameLayout(host), 0);
        page.findViewById(R.id.play_button).performClick();
        Intent play = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());

        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        // The player activity starts a view Intent for the watch address at once and finishes
        // itself, as the last assertion checks.
        Intent watch = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        assertEquals("https://www.youtube.com/watch?v=dQw4w9WgXcQ", watch.getDataString());
        assertTrue(player.isFinishing());
    }

    private static void unread(JsonObject notification, String userId) {
        // Locks the same monitor that the leaving-history test holds to keep replies back, so the
        // edit and a server reply do not overlap.
        synchronized (NotificationRoutes.running()) {
            JsonArray readBy = notification.getAsJsonArray("readBy");
            for (JsonElement id : readBy) {
                if (id.getAsString().equals(userId)) {
                    readBy.remove(id);
                    // Stops after the first match, because removing from a JsonArray and then
                    // carrying on with its iterator would fail.
                    break;
                }
            }
        }
    }

    @Test
    public void aPushRaisesTheCountAndTheBadgeAndItsNotificationOpensTheDetails() throws Exception {
        AppCompatActivity main = main();
        Bundle data = new Bundle();
        // Builds the push as the messaging library delivers it: a sender in "from" and the
        // notification JSON in "message".
        data.putString("from", "/topics/global");
        data.putString("message", "{\"NOTIFICATION_ID\":103,\"TITLE\":\"New Bolero launch\","
                + "\"NOTIFICATION_DETAILS\":\"The new Bolero launches on 15 January.\",\"VALIDATE_DATE\":\"2027-01-31T23:59:00\","
                + "\"HTML_URL\":\"\",\"CATEGORY_ID\":\"2\",\"NAMECATEGORY\":\"News\",\"PUBLISH_DATE\":\"2026-12-10T10:00:00\"}");
        MyFirebaseInstanceIDService service = Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get();
        // Calls the handler directly, so the whole push path runs in this test without a real
        // delivery.
        service.onMessageReceived(new RemoteMessage(data));
        AppTestSupport.waitUntil(() -> true);

        // The push must raise the stored count and the drawer badge of position 0 to 1.
        assertEquals("1", prefs.getAllNotificationCount());
        TextView badge = drawerItem(main, 0).itemView.findViewById(R.id.tv_item_counter);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());

        // The posted notification's content Intent must lead to the details screen, which is built
        // from that same Intent.
        Intent open = shadowOf(posted(context).contentIntent).getSavedIntent();
        assertEquals(NotificationDetailsActivity.class.getName(), open.getComponent().getClassName());
        NotificationDetailsActivity details = Robolectric.buildActivity(NotificationDetailsActivity.class, open).setup().get();
        AppTestSupport.waitUntil(() -> ((ViewPager) details.findViewById(R.id.pager)).getAdapter() != null);
        assertEquals("New Bolero launch", text(details.getWindow().getDecorView(), R.id.txt_notificationTitle));
        // The video's thumbnail cannot be had here; the launch image alone is shown.
        assertEquals(1, ((ViewPager) details.findViewById(R.id.pager)).getAdapter().getCount());
    }

    private boolean registered(String token) {
        // Scans server.state() under its monitor. A match needs both the given token and IMEI as
        // USERID.
        synchronized (server.state()) {
            for (JsonObject registration : server.state().registrations) {
                if (registration.get("FCMid").getAsString().equals(token)
                        && registration.get("USERID").getAsString().equals(IMEI)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theMainScreenReRegistersTheDeviceAndTheDrawerIconRegistersAnUnregisteredOne() throws Exception {
        prefs.setUserRegisteredFCM(false);
        AppCompatActivity main = main();
        // Marked unregistered, the main activity starts UpdateFCMIDService, which is then run by
        // hand to send the registration.
        Intent update = shadowOf(main).getNextStartedService();
        assertEquals(UpdateFCMIDService.class.getName(), update.getComponent().getClassName());
        Robolectric.buildService(UpdateFCMIDService.class, update).create().startCommand(0, 1);
        String token = prefs.getFirebaseRegID();
        AppTestSupport.waitUntil(() -> registered(token));

        // The icon on drawer item 0 opens a dialog, and its OK button registers the device again
        // until the preference flips.
        drawerItem(main, 0).itemView.findViewById(R.id.item_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        AppTestSupport.waitUntil(() -> prefs.getUserRegisteredFCM());
    }

    /** Runs an IntentService's work on this thread, as its worker thread would. */
    private static void handle(android.app.IntentService service, Intent intent) throws Exception {
        // getDeclaredMethod looks only at the service's own class, so it finds onHandleIntent only
        // when that class declares it. The work then runs on this thread and is finished when
        // invoke returns.
        java.lang.reflect.Method work = service.getClass().getDeclaredMethod("onHandleIntent", Intent.class);
        work.setAccessible(true);
        work.invoke(service, intent);
    }

    @Test
    public void followUpAndTestDriveRemindersOpenTheFollowUp() throws Exception {
        Intent alarm = new Intent(context, AlarmReceiver.class).putExtra("cust_name", "Anil Patil")
                .putExtra("enquiry_mob_no", "ENQ0000007").putExtra("cust_contact", "9822000001")
                .putExtra("follow_date", "18/12/2026 11:30");
        // The receiver only starts NotificationService. Its Intent is then handled here, and the
        // posted notification must open FollowUpDetailsActivity with the enquiry number in
        // bundle_values.
        new AlarmReceiver().onReceive(context, alarm);
        Intent service = shadowOf((android.app.Application) context).getNextStartedService();
        assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
        handle(Robolectric.buildService(NotificationService.class, service).create().get(), service);
        Intent open = shadowOf(posted(context).contentIntent).getSavedIntent();
        assertEquals(FollowUpDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("ENQ0000007", open.getBundleExtra("bundle_values").getString("enquiry_mob_no"));

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        Intent testDrive = new Intent(context, NotificationAlarmReceiver.class).putExtra("cust_name", "Anil Patil")
                .putExtra("test_drive_booking_enquiry_id", "ENQ0000008").putExtra("test_drive_booking_model_code", "XUV500")
                .putExtra("test_drive_booking_from_time", "10:00").putExtra("notification_flag_key", "SAME");
        new NotificationAlarmReceiver().onReceive(context, testDrive);
        service = shadowOf((android.app.Application) context).getNextStartedService();
        assertEquals(TestDriveNotificationService.class.getName(), service.getComponent().getClassName());
        handle(Robolectric.buildService(TestDriveNotificationService.class, service).create().get(), service);
        Notification reminder = posted(context);
        // With the notification_flag_key value passed, the reminder's long text must end with the
        // asserted phrase.
        assertTrue(String.valueOf(reminder.extras.get(Notification.EXTRA_BIG_TEXT)).endsWith("about 2 hours."));
        open = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals("ENQ0000008", open.getBundleExtra("bundle_values").getString("enquiry_mob_no"));
    }

    /**
     * Returns the first column of the first row, or null when the query finds no row.
     */
    private String cell(String sql, String... args) {
        try (android.database.Cursor cursor = MPWApplicationDB.getInstance(context).getReadableDatabase().rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Test
    public void autoSyncUploadsThePendingEnquiryFollowUpAndTestDriveOneAtATimeAndMarksThemSent() throws Exception {
        JsonObject request = JsonParser.parseString("{\"enquiryType\":\"WLK\",\"customer\":{\"fullname\":"
                + "\"Ravi Deshmukh\",\"contactnumber\":\"9822000011\"},\"product\":{\"modelgroup\":\"XUV5\"}}")
                .getAsJsonObject();
        // Creates an enquiry on the server for user dsc01 and gives it follow-up 1. The device
        // follow-up below points at its number and asks to be uploaded as follow-up 2.
        EnquiryStore.Enquiry known = EnquiryStore.running().create("dsc01", request);
        // The followups list belongs to the server store, so it is changed under the store's
        // monitor.
        synchronized (EnquiryStore.running()) {
            JsonObject first = new JsonObject();
            first.addProperty("id", "1");
            first.addProperty("followupDate", "18/12/2026 11:00:00");
            known.followups.add(first);
        }
        // Kept on the device: a new enquiry with a test drive's feedback, and a follow-up of the known enquiry.
        FlatEnquiryBean enquiry = new FlatEnquiryBean();
        // No server id is set, so the enquiry counts as not yet uploaded, and sync status N keeps
        // it pending.
        enquiry.setEnquiryServerId("");
        enquiry.setCustFullName("Meera Joshi");
        enquiry.setCustContact("9822000012");
        enquiry.setAddressLine1("4 Karve Road");
        enquiry.setEnquiryType("TEL");
        enquiry.setEnquirySource("NEWS");
        enquiry.setModelGroup("XUV500");
        enquiry.setWhoDrives("Self");
        enquiry.setKmsTravelledDaily("40");
        enquiry.setFirstTimeUser("N");
        enquiry.setEnquiryDraftStatus("N");
        enquiry.setSyncStatus("N");
        // Inserts under local id 301 and waits for the background insert to finish before the test
        // drive refers to that id.
        AppTestSupport.await(new BackgroundQueriesForCUD<FlatEnquiryBean>(context, "insert", "APP_ENQUIRY_TABLE",
                enquiry, null, null).execute("301"));
        TestDriveDBBean testDrive = new TestDriveDBBean();
        testDrive.setEnquiryid("301");
        // The feedback carries only the local enquiry id, with no server number yet.
        testDrive.setServerEnqNo("");
        testDrive.setTestdrivefeedbackid("1");
        testDrive.setTestdrivedate("18/12/2026");
        testDrive.setOverallRating("4");
        testDrive.setAttributeDetails(new java.util.ArrayList<>(java.util.Collections.singletonList(
                new FeedbackAttributeDetailsBean(1, "5"))));
        testDrive.setNoOfRecords(1);
        testDrive.setSyncStatus("N");
        new TestDriveQueries<TestDriveDBBean>(context).insertTestDriveFeedBack(testDrive);
        FollowUpBean followUp = new FollowUpBean();
        followUp.setEnquiryId("302");
        followUp.setEnquiryServerId(known.number);
        followUp.setFollowUpNumber(2);
        followUp.setPrevDate("2026-12-18");
        followUp.setPrevTime("11:00");
        followUp.setPrevAction("T");
        followUp.setFollowUpResponse("CONT");
        followUp.setFollowUpDate("2027-01-10");
        followUp.setFollowUpTime("11:30");
        followUp.setFollowUpAction("T");
        followUp.setFollowUpPurpose("N");
        followUp.setFollowUpType("PL");
        followUp.setInterestedPurchaseDate("1M");
        followUp.setSyncStatus("N");
        new FollowUpQueries<FollowUpBean>(context).insertorUpdateFollowUpData(followUp, "");

        Intent intent = new Intent(context, AutoSyncService.class);
        // Runs the auto sync synchronously, so every upload is done by the time the assertions
        // read the tables.
        handle(Robolectric.buildService(AutoSyncService.class, intent).create().get(), intent);

        String number = cell("SELECT enquiry_mob_no FROM APP_ENQUIRY_TABLE WHERE enquiry_id = '301'");
        // The local enquiry must now hold a server number starting with ENQ and be marked sent.
        assertTrue(number, number.startsWith("ENQ"));
        assertEquals("Y", cell("SELECT sync_status FROM APP_ENQUIRY_TABLE WHERE enquiry_id = '301'"));
        assertEquals("Meera Joshi", EnquiryStore.running().find(number).data.getAsJsonObject("customer")
                .get("fullname").getAsString());
        assertEquals("Y", cell("SELECT sync_status FROM APP_FOLLOWUP_TABLE WHERE enquiry_id = '302'"));
        synchronized (EnquiryStore.running()) {
            // The server's follow-up must carry the response type the device sent.
            assertEquals("CONT", known.followups.get(0).getAsJsonObject().get("followUpResponseType").getAsString());
        }
        // The feedback went up under the number the enquiry was just given.
        assertEquals("Y", cell("SELECT sync_status FROM APP_TEST_DRIVE WHERE enquiryid = '301'"));
        // Exactly one feedback entry must be stored under the new enquiry number.
        assertEquals(1, EnquiryStore.running().find(number).testDriveFeedback.size());
        // The running flag must be cleared once the service finishes.
        assertFalse(ApplicationConstants.isAutoSyncServiceRunningGlobal);
    }

    @Test
    public void atElevenTheBackgroundServiceRemindsOfEachPendingQuickLead() throws Exception {
        QuickLeadDetails lead = new QuickLeadDetails();
        lead.setLeadId("QL0000042");
        lead.setCustomerName("Neha Kale");
        lead.setMobileNumber("9876500002");
        lead.setEnquiryType("TEL");
        lead.setEnquirySource("UP");
        lead.setModelGroup("SCR");
        lead.setSyncStatus("Y");
        // One pending quick lead, stored through the app's own insert, is what the reminder must
        // name.
        new EnquiryQueries<QuickLeadDetails>(context).insertQuickEnquiryData(lead, "9");

        // The clock reads 11:00:02 here: a time zone that puts now there.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        long day = 24L * 3600000L;
        // Picks a zone offset that makes the local time 11:00:02 now. The value is (11 h + 2 s −
        // now mod day) reduced into 0 to one day, and the "+ day) % day" undoes Java's negative
        // remainder. For example, at 03:00 UTC this gives 8 h + 2 s.
        long offset = ((11L * 3600000L + 2000L - System.currentTimeMillis() % day) % day + day) % day;
        // Offsets of 12 h or more have a day taken off, so they fall between −12 h and +12 h and
        // fit in an int. For example, at 20:00 UTC, 15 h + 2 s becomes −9 h + 2 s.
        java.util.TimeZone.setDefault(new java.util.SimpleTimeZone((int) (offset >= day / 2 ? offset - day : offset), "Eleven"));
        try {
            Robolectric.buildService(BackgroundService.class, new Intent(context, BackgroundService.class))
                    .create().startCommand(0, 1);
            AppTestSupport.waitUntil(() -> posted(context) != null);
        } finally {
            // The default zone is global to the JVM, so it is restored even when the wait fails.
            java.util.TimeZone.setDefault(zone);
        }
        // The reminder text must name the lead id.
        assertEquals("QL0000042 Quick Enquiry is pending. Please submit the Long Enquiry Form",
                String.valueOf(posted(context).extras.get(Notification.EXTRA_TEXT)));
    }

    @Test
    public void theSignInAlarmStartsTheAutoSyncAndTheQuickLeadReminders() throws Exception {
        // The stored device identifier is cleared before the sign-in screen is built.
        prefs.setDeviceIMEI("");
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Sign-in schedules an alarm, and firing its PendingIntent by hand must start the two
        // services in this order.
        PendingIntent refresh = shadowOf(alarms).getNextScheduledAlarm().operation;
        refresh.send();
        AppTestSupport.waitUntil(() -> true);
        android.app.Application app = (android.app.Application) context;
        assertEquals(AutoSyncService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(BackgroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Firing the alarm must not close the sign-in screen.
        assertFalse(signIn.isFinishing());
    }
}
