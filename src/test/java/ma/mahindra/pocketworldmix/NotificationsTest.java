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

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import dealerserver.DealerServer;
import dealerserver.NotificationRoutes;
import ma.mahindra.pocketworldmix.dashboard.CategoryDetailsActivity;
import ma.mahindra.pocketworldmix.dashboard.FollowUpDetailsActivity;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.dashboard.NotificationDetailsActivity;
import ma.mahindra.pocketworldmix.dashboard.SignInActivity;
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

    private static final String IMEI = "354812090011223";

    private DealerServer server;
    private Context context;
    private MPWSharedPref prefs;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        context = AppTestSupport.copiedDatabase();
        FragmentNotifications.list_notifications = null;
        prefs = new MPWSharedPref(context);
        prefs.setDeviceIMEI(IMEI);
        prefs.setFirstTimeUser(false);
        prefs.setMaterSyncCompleted(true);
        prefs.setUserRegisteredFCM(true);
        prefs.setFirebaseRegID("token-" + System.nanoTime());
    }

    private AppCompatActivity main() {
        return Robolectric.buildActivity(MPWMainActivity.class).setup().get();
    }

    private static RecyclerView.ViewHolder drawerItem(AppCompatActivity main, int position) {
        RecyclerView drawer = main.findViewById(R.id.rv_drawer_recycler);
        drawer.measure(0, 0);
        drawer.layout(0, 0, 600, 2000);
        return drawer.findViewHolderForAdapterPosition(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Notification posted(Context context) {
        List<Notification> all = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    @Test
    public void historyListsCategoriesWithUnreadCountsAndReadingAnItemSendsTheUpdateAndLowersTheCount() throws Exception {
        AppCompatActivity main = main();
        drawerItem(main, 0).itemView.performClick();
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.listView) != null
                && ((ListView) main.findViewById(R.id.listView)).getAdapter() != null);
        ListView categories = main.findViewById(R.id.listView);
        assertEquals("Market Update (1)", text(categories.getAdapter().getView(0, null, categories), R.id.text_categories));
        assertEquals("Article", text(categories.getAdapter().getView(3, null, categories), R.id.text_categories));
        assertEquals("4", prefs.getAllNotificationCount());

        categories.getAdapter().getView(0, null, categories).findViewById(R.id.rl_category).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        CategoryDetailsActivity category = Robolectric.buildActivity(CategoryDetailsActivity.class, open).setup().get();
        ListView items = category.findViewById(R.id.listView);
        assertEquals(2, items.getAdapter().getCount());
        ((SearchView) category.findViewById(R.id.searchCategory)).setQuery("december", false);
        AppTestSupport.waitUntil(() -> items.getAdapter().getCount() == 1);

        items.getAdapter().getView(0, null, items).findViewById(R.id.notificationCardView).performClick();
        NotificationDetailsActivity details = Robolectric.buildActivity(NotificationDetailsActivity.class,
                shadowOf(category).getNextStartedActivity()).setup().get();
        AppTestSupport.waitUntil(() -> text(details.getWindow().getDecorView(), R.id.txt_notificationTitle)
                .equals("December retail offers"));
        assertEquals(2, ((ViewPager) details.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals("2 Attahchments", text(details.getWindow().getDecorView(), R.id.txt_attachment));

        JsonObject offer = NotificationRoutes.running().notification(101);
        try {
            shadowOf(details).clickMenuItem(android.R.id.home);
            AppTestSupport.waitUntil(() -> {
                Intent next = shadowOf(details).peekNextStartedActivity();
                if (next != null && next.getComponent() == null) {
                    shadowOf(details).getNextStartedActivity();
                }
                return next != null && next.getComponent() != null;
            });
            Intent back = shadowOf(details).getNextStartedActivity();
            assertEquals(CategoryDetailsActivity.class.getName(), back.getComponent().getClassName());
            assertTrue(NotificationRoutes.running().readBy(offer, "dsc01"));
            // The category screen it returns to refreshes the history, which now has the offer read.
            Robolectric.buildActivity(CategoryDetailsActivity.class, back).setup();
            AppTestSupport.waitUntil(() -> FragmentNotifications.list_notifications.get(0).getList_MainCategory().get(0)
                    .getList().get(1).getREADFLAG());
        } finally {
            unread(offer, "dsc01");
        }
    }

    private static void unread(JsonObject notification, String userId) {
        synchronized (NotificationRoutes.running()) {
            JsonArray readBy = notification.getAsJsonArray("readBy");
            for (JsonElement id : readBy) {
                if (id.getAsString().equals(userId)) {
                    readBy.remove(id);
                    break;
                }
            }
        }
    }

    @Test
    public void aPushRaisesTheCountAndTheBadgeAndItsNotificationOpensTheDetails() throws Exception {
        AppCompatActivity main = main();
        Bundle data = new Bundle();
        data.putString("from", "/topics/global");
        data.putString("message", "{\"NOTIFICATION_ID\":103,\"TITLE\":\"New Bolero launch\","
                + "\"NOTIFICATION_DETAILS\":\"The new Bolero launches on 15 January.\",\"VALIDATE_DATE\":\"2027-01-31T23:59:00\","
                + "\"HTML_URL\":\"\",\"CATEGORY_ID\":\"2\",\"NAMECATEGORY\":\"News\",\"PUBLISH_DATE\":\"2026-12-10T10:00:00\"}");
        MyFirebaseInstanceIDService service = Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));
        AppTestSupport.waitUntil(() -> true);

        assertEquals("1", prefs.getAllNotificationCount());
        TextView badge = drawerItem(main, 0).itemView.findViewById(R.id.tv_item_counter);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());

        Intent open = shadowOf(posted(context).contentIntent).getSavedIntent();
        assertEquals(NotificationDetailsActivity.class.getName(), open.getComponent().getClassName());
        NotificationDetailsActivity details = Robolectric.buildActivity(NotificationDetailsActivity.class, open).setup().get();
        AppTestSupport.waitUntil(() -> ((ViewPager) details.findViewById(R.id.pager)).getAdapter() != null);
        assertEquals("New Bolero launch", text(details.getWindow().getDecorView(), R.id.txt_notificationTitle));
        // The video's thumbnail cannot be had here; the launch image alone is shown.
        assertEquals(1, ((ViewPager) details.findViewById(R.id.pager)).getAdapter().getCount());
    }

    private boolean registered(String token) {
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
        Intent update = shadowOf(main).getNextStartedService();
        assertEquals(UpdateFCMIDService.class.getName(), update.getComponent().getClassName());
        Robolectric.buildService(UpdateFCMIDService.class, update).create().startCommand(0, 1);
        String token = prefs.getFirebaseRegID();
        AppTestSupport.waitUntil(() -> registered(token));

        drawerItem(main, 0).itemView.findViewById(R.id.item_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        AppTestSupport.waitUntil(() -> prefs.getUserRegisteredFCM());
    }

    /** Runs an IntentService's work on this thread, as its worker thread would. */
    private static void handle(android.app.IntentService service, Intent intent) throws Exception {
        java.lang.reflect.Method work = service.getClass().getDeclaredMethod("onHandleIntent", Intent.class);
        work.setAccessible(true);
        work.invoke(service, intent);
    }

    @Test
    public void followUpAndTestDriveRemindersOpenTheFollowUp() throws Exception {
        Intent alarm = new Intent(context, AlarmReceiver.class).putExtra("cust_name", "Anil Patil")
                .putExtra("enquiry_mob_no", "ENQ0000007").putExtra("cust_contact", "9822000001")
                .putExtra("follow_date", "18/12/2026 11:30");
        new AlarmReceiver().onReceive(context, alarm);
        Intent service = shadowOf((android.app.Application) context).getNextStartedService();
        assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
        handle(Robolectric.buildService(NotificationService.class, service).create().get(), service);
        Intent open = shadowOf(posted(context).contentIntent).getSavedIntent();
        assertEquals(FollowUpDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("ENQ0000007", open.getBundleExtra("bundle_values").getString("enquiry_mob_no"));

        Intent testDrive = new Intent(context, NotificationAlarmReceiver.class).putExtra("cust_name", "Anil Patil")
                .putExtra("test_drive_booking_enquiry_id", "ENQ0000008").putExtra("test_drive_booking_model_code", "XUV500")
                .putExtra("test_drive_booking_from_time", "10:00").putExtra("notification_flag_key", "SAME");
        new NotificationAlarmReceiver().onReceive(context, testDrive);
        service = shadowOf((android.app.Application) context).getNextStartedService();
        assertEquals(TestDriveNotificationService.class.getName(), service.getComponent().getClassName());
        handle(Robolectric.buildService(TestDriveNotificationService.class, service).create().get(), service);
        Notification reminder = posted(context);
        assertTrue(String.valueOf(reminder.extras.get(Notification.EXTRA_BIG_TEXT)).endsWith("about 2 hours."));
        open = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals("ENQ0000008", open.getBundleExtra("bundle_values").getString("enquiry_mob_no"));
    }

    @Test
    public void theSignInAlarmStartsTheAutoSyncAndTheQuickLeadReminders() throws Exception {
        prefs.setDeviceIMEI("");
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent refresh = shadowOf(alarms).getNextScheduledAlarm().operation;
        refresh.send();
        AppTestSupport.waitUntil(() -> true);
        android.app.Application app = (android.app.Application) context;
        assertEquals(AutoSyncService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(BackgroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertFalse(signIn.isFinishing());
    }
}
