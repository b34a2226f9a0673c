/*
 * Robolectric tests that drive the follow-up record, quotation, e-booking and open-order (OTF)
 * screens, and check both the screens and what the server's SalesStore and FollowUpRoutes
 * recorded. setUp runs the real profile and master sync through the main screen once, snapshots
 * the resulting database to a temp file held in a static field, and copies that file back for each
 * later test before inserting one enquiry and its follow-up. Each test opens a screen, takes the
 * intent it started with nextIntent, builds the next activity from that intent, and polls with
 * AppTestSupport.waitUntil until background work shows on screen or in the store. The dialog
 * helpers read ShadowDialog's latest dialog, so they must be called right after the dialog they
 * target appears.
 */
package ma.mahindra.pocketworldmix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dealerserver.FollowUpRoutes;
import dealerserver.SalesStore;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.GetOTFDetailsBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.GetOTFDetailsList;
import ma.mahindra.pocketworldmix.dashboard.BookingDetailsActivity;
import ma.mahindra.pocketworldmix.dashboard.BookingUploadDocumentActivity;
import ma.mahindra.pocketworldmix.dashboard.CreateBookingActivity;
import ma.mahindra.pocketworldmix.dashboard.FollowUpDetailsActivity;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.dashboard.OTFDetailsActivity;
import ma.mahindra.pocketworldmix.dashboard.PDFViewActivityDialog;
import ma.mahindra.pocketworldmix.dashboard.QuotationCreationActivity;
import ma.mahindra.pocketworldmix.dashboard.ViewQuotationDetailsActivity;
import ma.mahindra.pocketworldmix.dialog.OTPDialog;
import ma.mahindra.pocketworldmix.queries.BackgroundQueriesForCUD;
import ma.mahindra.pocketworldmix.queries.FollowUpQueries;
import ma.mahindra.pocketworldmix.queries.KVPairOperation;
import ma.mahindra.pocketworldmix.utils.MPWApplicationDB;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;
import ma.mahindra.pocketworldmix.utils.ServerConnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Quotations and e-bookings from an enquiry's follow-up record, and order (OTF) follow-ups, against the back-end
 * stand-in's sales routes.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotationBookingTest {

    /** The database after the first test's sign-in state, master sync and profile sync, reused by the others. */
    private static File syncedDatabase;

    /**
     * Set by each setUp from AppTestSupport.copiedDatabase(); every database and preference call
     * in the test goes through it.
     */
    private Context context;

    /**
     * Preferences are written before the database work, and the enquiry is inserted last so it
     * lands on the restored file rather than being baked into the snapshot.
     */
    @Before
    public void setUp() throws Exception {
        // Called before anything that reaches the network, because the first test's sync in this
        // method depends on it.
        AppTestSupport.server();
        context = AppTestSupport.copiedDatabase();
        MPWSharedPref prefs = new MPWSharedPref(context);
        // The device IMEI is set before any sync, since fetchOpenOrders later passes this same
        // stored value to its request.
        prefs.setDeviceIMEI("354812090011223");
        prefs.setFirstTimeUser(false);
        File db = context.getDatabasePath("MPW.db");
        // The static field is null only in the first test of the run, so only that test pays for
        // the full sync; the others reuse its result.
        if (syncedDatabase == null) {
            syncFromSettings();
            // The app's shared database instance is closed before the file is copied, so the copy
            // is not taken while the app still holds the database open.
            MPWApplicationDB.getInstance(context).close();
            // The snapshot is a temp file removed when the JVM exits, so it never outlives the
            // test run.
            syncedDatabase = File.createTempFile("synced-MPW", ".db");
            syncedDatabase.deleteOnExit();
            Files.copy(db.toPath(), syncedDatabase.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } else {
            // REPLACE_EXISTING overwrites the database that copiedDatabase() prepared with the
            // synced snapshot.
            Files.copy(syncedDatabase.toPath(), db.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // This runs after the file copy in both branches, so whatever it sets up sees the database
        // file this test will use.
        AppTestSupport.freshDatabaseHelper();
        // The master-sync flag is set again for every test, because preferences are not part of
        // the copied database file.
        prefs.setMaterSyncCompleted(true);
        putSyncedEnquiry();
    }

    /** Master sync and the consultant's profile, as the Settings screen fetches them. */
    private void syncFromSettings() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be clicked.
        AppCompatActivity main = Robolectric.buildActivity(MPWMainActivity.class).setup().get();
        main.findViewById(R.id.tv_sync_dscprofile).performClick();
        KVPairOperation kv = new KVPairOperation(context);
        // The profile sync has to finish, shown by its key in the key-value store, before master
        // sync starts; the two are never in flight together.
        AppTestSupport.waitUntil(() -> kv.getValueForKey("mpw_dsc_profile") != null);
        main.findViewById(R.id.tv_master_sync).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls the snackbar text; snackbar() returns "" while no snackbar is shown, so the check
        // simply stays false until then.
        AppTestSupport.waitUntil(() -> snackbar(main).equals("MasterSync Completed."));
    }

    /** An enquiry the enquiry sync brought down (server number ENQ0000101) with its first follow-up. */
    private void putSyncedEnquiry() throws Exception {
        // The enquiry carries two ids: "101" is the local key used by the insert and by
        // openRecord, and the ENQ number is the server's, which the follow-up and the server
        // requests use.
        FlatEnquiryBean enquiry = new FlatEnquiryBean();
        enquiry.setEnquiryId("101");
        enquiry.setEnquiryServerId("ENQ0000101");
        enquiry.setCustFullName("Asha Patil");
        enquiry.setCustContact("9876543210");
        enquiry.setCustomerType("IND");
        enquiry.setEnquirySegment("P");
        enquiry.setModelGroup("XUV5");
        enquiry.setModelVariant("XUV5W7");
        enquiry.setModelColor("RD");
        enquiry.setSeatingCapacity("7");
        enquiry.setPinCode("411001");
        enquiry.setExchangeStatus("N");
        enquiry.setFirstTimeUser("N");
        enquiry.setEnquiryDraftStatus("N");
        enquiry.setSyncStatus("Y");
        enquiry.setEnquiryType("WLK");
        // await blocks until the background insert has finished, so the follow-up below and the
        // screens opened later see the row.
        AppTestSupport.await(new BackgroundQueriesForCUD<FlatEnquiryBean>(context, "insert",
                "APP_ENQUIRY_TABLE", enquiry, null, null).execute("101"));
        // The follow-up is tied to the enquiry by the server id and stored under the local id
        // "101".
        FollowUpBean followUp = new FollowUpBean();
        followUp.setEnquiryServerId("ENQ0000101");
        followUp.setFollowUpAction("T");
        followUp.setFollowUpPurpose("QT");
        followUp.setFollowUpDate("18/12/2026");
        followUp.setFollowUpTime("11:00");
        followUp.setFollowUpNumber(1);
        followUp.setSyncStatus("Y");
        new FollowUpQueries<FollowUpBean>(context).insertFollowUpData(followUp, "101");
    }

    /**
     * The bundle carries the record's header values, and the same local enquiry id is also passed
     * as a top-level extra; both point at the enquiry from setUp.
     */
    private AppCompatActivity openRecord() throws Exception {
        Bundle values = new Bundle();
        values.putString("enquiry_id", "101");
        values.putString("enquiry_mob_no", "ENQ0000101");
        values.putString("current_qual", "P2");
        values.putString("address_locality", "Camp, Pune");
        Intent intent = new Intent(context, FollowUpDetailsActivity.class).putExtra("enquiry_id", "101")
                .putExtra("bundle_values", values);
        AppCompatActivity record = Robolectric.buildActivity(FollowUpDetailsActivity.class, intent).setup().get();
        // The record's reads run as a chain that ends with the insurance list.
        RecyclerView insurance = record.findViewById(R.id.rvInsuranceListView);
        // A set adapter on the insurance list is the signal that the record's whole chain of reads
        // is done, so callers can inspect its other lists right away.
        AppTestSupport.waitUntil(() -> insurance.getAdapter() != null);
        return record;
    }

    /**
     * Returns "" instead of throwing when no snackbar view exists, so it can be used inside
     * waitUntil conditions from the start.
     */
    private static String snackbar(Activity activity) {
        TextView view = activity.findViewById(R.id.snackbar_text);
        return view == null ? "" : view.getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView, which makes a wrong id fail
        // loudly.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Drains Robolectric's queue of started intents and skips any without a component. It returns
     * the first one that names a screen, or null once the queue is empty. Each call consumes what
     * it reads, so a second call will not see the same intent again.
     */
    private static Intent nextIntent(Activity activity) {
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null;
                next = shadowOf(activity).getNextStartedActivity()) {
            if (next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    /** The quotation screen opened from the record's quotation action, once the server's price is shown. */
    private AppCompatActivity openQuotation(AppCompatActivity record) throws Exception {
        // The intent is checked to name the quotation screen before that screen is built from it,
        // so a wrong target fails here and not later.
        record.findViewById(R.id.fab_create_quotation).performClick();
        Intent intent = nextIntent(record);
        assertEquals(QuotationCreationActivity.class.getName(), intent.getComponent().getClassName());
        AppCompatActivity quotation = Robolectric.buildActivity(QuotationCreationActivity.class, intent).setup().get();
        // An empty showroom price means the server's price has not arrived yet; callers get the
        // screen only once it is filled.
        AppTestSupport.waitUntil(() -> !text(quotation, R.id.txt_showroom_price).isEmpty());
        return quotation;
    }

    /** Presses the positive button of the latest dialog (framework or AppCompat). */
    private static void pressYes() {
        // Both dialog classes have getButton, but they share no common type that declares it, so
        // the dialog is cast according to its runtime class; any other dialog type throws
        // ClassCastException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
    }

    /** The message of the latest dialog when it is a framework alert showing one, else "". */
    private static String alertMessage() {
        // AppCompat dialogs and hidden dialogs both give "", so a wait on a message only succeeds
        // once a framework alert is actually on screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog instanceof android.app.AlertDialog && dialog.isShowing()
                ? dialog.findViewById(android.R.id.message) : null;
        return message == null ? "" : message.getText().toString();
    }

    @Test
    public void aQuotationIsPricedByTheServerDraftedSubmittedNumberedAndListedOnTheRecord() throws Exception {
        AppCompatActivity quotation = openQuotation(openRecord());
        // These values are read from the price fields once the server's pricing has come back;
        // they are shown as doubles, hence the ".0".
        assertEquals("1650000.0", text(quotation, R.id.txt_showroom_price));
        assertEquals("50.0", text(quotation, R.id.txt_tax));
        assertEquals("214500.0", text(quotation, R.id.edt_road_tax));

        quotation.findViewById(R.id.btn_viewPDF).performClick();
        Intent preview = nextIntent(quotation);
        File draft = new File(preview.getStringExtra("url"));
        // The file name is passed as the assertion message, so a failure shows the name that was
        // actually produced.
        assertTrue(draft.getName(), draft.length() > 0 && draft.getName().equals("Asha Patil_ENQ0000101.pdf"));
        assertTrue(new PdfReader(draft.getPath()).getPageContent(1).length > 0);
        // A preview before submission carries the word DRAFT in its first page's text.
        assertTrue(PdfTextExtractor.getTextFromPage(new PdfReader(draft.getPath()), 1).contains("DRAFT"));
        // The viewer is built from the same preview intent, and its path label has to end with the
        // draft's path.
        Activity viewer = Robolectric.buildActivity(PDFViewActivityDialog.class, preview).setup().get();
        assertTrue(text(viewer, R.id.tvPath).endsWith(draft.getPath()));

        quotation.findViewById(R.id.btn_submit).performClick();
        pressYes();
        // The submission asks for confirmation first; the app is then polled until it shows the
        // quotation number the server assigned.
        AppTestSupport.waitUntil(() -> alertMessage().startsWith("Quotation ID : "));
        // The number is read from the last quotation the store recorded, which is the one this
        // submission sent.
        String number = SalesStore.running().quotations.get(SalesStore.running().quotations.size() - 1)
                .get("QuotationID").getAsString();
        assertEquals("Quotation ID : " + number, alertMessage());
        // After submission a second PDF, named by the quotation number, is written in the same
        // folder as the draft.
        assertTrue(new File(draft.getParentFile(), number + ".pdf").length() > 0);
        pressYes();
        // Pressing the alert's button closes the quotation screen, and the test waits until it is
        // finishing before reopening the record.
        AppTestSupport.waitUntil(quotation::isFinishing);

        // A fresh record screen is opened so its quotation list is read again and includes the new
        // entry.
        AppCompatActivity record = openRecord();
        RecyclerView list = record.findViewById(R.id.rv_quot_list);
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these two calls getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 600, 1000);
        assertEquals(number, ((TextView) list.getChildAt(0).findViewById(R.id.tv_quot_number)).getText().toString());
        list.getChildAt(0).performClick();
        Intent view = nextIntent(record);
        assertEquals(ViewQuotationDetailsActivity.class.getName(), view.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(ViewQuotationDetailsActivity.class, view).setup().get();
        assertEquals(number, text(details, R.id.tv_quotation_id));
        assertEquals("1650000.0", text(details, R.id.txt_showroom_price));

        // With a quotation already on the record, the same action first asks for confirmation, and
        // pressYes accepts it.
        record.findViewById(R.id.fab_create_quotation).performClick();
        pressYes();
        // The one-element array lets the lambda store the intent it found, since a lambda can only
        // capture effectively final locals.
        Intent[] copy = new Intent[1];
        AppTestSupport.waitUntil(() -> (copy[0] = nextIntent(record)) != null);
        // EXIST_STATUS "Y" marks the new quotation screen as started from an existing quotation,
        // and it comes up with the same server price.
        assertEquals("Y", copy[0].getBundleExtra("bundle_values").getString("EXIST_STATUS"));
        AppCompatActivity copied = Robolectric.buildActivity(QuotationCreationActivity.class, copy[0]).setup().get();
        AppTestSupport.waitUntil(() -> text(copied, R.id.txt_showroom_price).equals("1650000.0"));
    }

    @Test
    public void withoutASalesTypeTheQuotationIsNeitherPricedNorSent() throws Exception {
        AppCompatActivity quotation = openQuotation(openRecord());
        // The store's current count is taken first, so any quotation sent from here would show up
        // as an increase.
        int sent = SalesStore.running().quotations.size();
        ((Spinner) quotation.findViewById(R.id.spin_sales_type)).setSelection(0);
        // The condition is already true; the call is here only for what waitUntil does before it
        // returns, after the selection change and before the submit.
        AppTestSupport.waitUntil(() -> true);
        quotation.findViewById(R.id.btn_submit).performClick();
        AppTestSupport.waitUntil(() -> snackbar(quotation).equals("Please Select Sales Type."));
        // An unchanged count shows the submission stopped at validation and nothing reached the
        // server.
        assertEquals(sent, SalesStore.running().quotations.size());
    }

    /** The booking screen opened from the record's booking action, priced, with the form the user fills in. */
    private AppCompatActivity openFilledBooking(AppCompatActivity record) throws Exception {
        // The spinners are filled in the order the form needs them. The sales and pricing types
        // come first, then the pause until the ex-showroom price arrives, and only then the
        // contact fields and the spinners below.
        record.findViewById(R.id.fab_create_booking).performClick();
        Intent intent = nextIntent(record);
        assertEquals(CreateBookingActivity.class.getName(), intent.getComponent().getClassName());
        AppCompatActivity booking = Robolectric.buildActivity(CreateBookingActivity.class, intent).setup().get();
        for (int type : new int[]{R.id.spin_sales_type, R.id.spin_pricing_type}) {
            AppTestSupport.waitUntil(() -> true);
            ((Spinner) booking.findViewById(type)).setSelection(1);
        }
        AppTestSupport.waitUntil(() -> !text(booking, R.id.tv_exshowroom_price).isEmpty());
        ((TextView) booking.findViewById(R.id.et_customer_email)).setText("asha.patil@mail.example");
        ((TextView) booking.findViewById(R.id.et_cust_address1)).setText("12 MG Road");
        ((TextView) booking.findViewById(R.id.et_pin_code)).setText("411001");
        // Each of these is cast to Spinner, including the one whose id starts with et_. Each is
        // waited on until it holds more than one entry, because the lists fill in the background
        // and choosing position 1 earlier would choose nothing.
        for (int spinner : new int[]{R.id.spin_tehsil, R.id.sp_registration_by, R.id.sp_registration_type,
                R.id.sp_insurance_by, R.id.sp_insurance_type, R.id.et_financer, R.id.sp_payment_mode}) {
            AppTestSupport.waitUntil(() -> ((Spinner) booking.findViewById(spinner)).getCount() > 1);
            ((Spinner) booking.findViewById(spinner)).setSelection(1);
            AppTestSupport.waitUntil(() -> true);
        }
        ((TextView) booking.findViewById(R.id.et_insurance_name)).setText("ICICI Lombard");
        ((TextView) booking.findViewById(R.id.et_delivery_loc)).setText("Pune Camp showroom");
        ((TextView) booking.findViewById(R.id.et_ex_delivery_date)).setText("10/01/2027");
        ((TextView) booking.findViewById(R.id.et_committed_delivery_date)).setText("15/01/2027");
        ((TextView) booking.findViewById(R.id.et_booking_amt)).setText("21000");
        ((TextView) booking.findViewById(R.id.et_amt_received)).setText("21000");
        return booking;
    }

    /** Submits the booking and asks for the customer's code, which the SMS gateway sent to the customer. */
    private String submitAndSendCode(AppCompatActivity booking) throws Exception {
        // Submitting opens an OTPDialog fragment rather than sending the booking at once, and the
        // fragment is found by its tag.
        booking.findViewById(R.id.btn_submit).performClick();
        AppTestSupport.waitUntil(() -> booking.getSupportFragmentManager().findFragmentByTag("OTPDialog") != null);
        OTPDialog otp = (OTPDialog) booking.getSupportFragmentManager().findFragmentByTag("OTPDialog");
        // The message count is read before the click, so only a message sent in response to this
        // press can end the wait.
        int before = FollowUpRoutes.messagesTo("9876543210").size();
        // Pressing confirm with the code field still empty makes the gateway send a code to the
        // enquiry's contact number.
        otp.getDialog().findViewById(R.id.btnOTPConfirm).performClick();
        AppTestSupport.waitUntil(() -> FollowUpRoutes.messagesTo("9876543210").size() > before);
        List<FollowUpRoutes.Sms> sent = FollowUpRoutes.messagesTo("9876543210");
        // The code is the non-space token after "verification code " and before " for" in the
        // newest message; assertTrue fails the test if the message has no such token.
        Matcher code = Pattern.compile("verification code (\\S+) for").matcher(sent.get(sent.size() - 1).text);
        assertTrue(code.find());
        return code.group(1);
    }

    @Test
    public void anEBookingIsConfirmedByTheCustomersCodeNumberedListedAndOpensItsDocumentUpload() throws Exception {
        AppCompatActivity booking = openFilledBooking(openRecord());
        String code = submitAndSendCode(booking);
        // The same tagged fragment is looked up again, because submitAndSendCode returns only the
        // code and not the dialog.
        OTPDialog otp = (OTPDialog) booking.getSupportFragmentManager().findFragmentByTag("OTPDialog");
        ((TextView) otp.getDialog().findViewById(R.id.etOtp)).setText(code);
        otp.getDialog().findViewById(R.id.btnOTPConfirm).performClick();
        // Both conditions are needed: the booking has to be recorded by the store, and the app's
        // alert has to be showing, before the number can be read from one and checked in the
        // other.
        AppTestSupport.waitUntil(() -> SalesStore.running().bookings.size() > 0 && !alertMessage().isEmpty());
        String number = SalesStore.running().bookings.get(SalesStore.running().bookings.size() - 1)
                .get("eBookingID").getAsString();
        assertTrue(alertMessage(), alertMessage().contains(number));
        JsonObject sent = SalesStore.running().bookings.get(SalesStore.running().bookings.size() - 1);
        // These fields are checked in the request body the store received, not on screen.
        assertEquals("EMP0451", sent.get("SCDMSemployeecode").getAsString());
        assertEquals("Ravi Kulkarni", sent.get("OtConsultantName").getAsString());
        // The booking PDF is written in the app's Booking folder and named by the booking number
        // the server returned.
        String pdf = PdfTextExtractor.getTextFromPage(new PdfReader(
                ma.mahindra.pocketworldmix.utils.FileUtils.getAppPath(context, "Booking") + number + ".pdf"), 1);
        // The day/month/year text from the form appears in the PDF in day-abbreviated month-year
        // form, after two spaces.
        assertTrue(pdf, pdf.contains("Committed Delivery Date :  15-Jan-2027"));
        // Accepting the confirmation alert moves on to document upload, carrying the booking
        // number as BookingID in the bundle.
        pressYes();
        Intent[] next = new Intent[1];
        AppTestSupport.waitUntil(() -> (next[0] = nextIntent(booking)) != null);
        Intent upload = next[0];
        assertEquals(BookingUploadDocumentActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(number, upload.getBundleExtra("bundle_values").getString("BookingID"));

        AppCompatActivity record = openRecord();
        RecyclerView list = record.findViewById(R.id.rv_ebook_list);
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 600, 1000);
        list.getChildAt(0).performClick();
        Intent view = nextIntent(record);
        assertEquals(BookingDetailsActivity.class.getName(), view.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(BookingDetailsActivity.class, view).setup().get();
        // The details screen loads in the background, so the wait is on a value the form filled
        // in, the insurer's name, before submit is pressed.
        AppTestSupport.waitUntil(() -> text(details, R.id.et_insurance_name).equals("ICICI Lombard"));
        details.findViewById(R.id.btn_submit).performClick();
        // Pressing submit on an existing booking's details goes straight to document upload.
        assertEquals(BookingUploadDocumentActivity.class.getName(), AppTestSupport.nextScreen(details));
    }

    @Test
    public void aWrongCustomerCodeSendsNoBooking() throws Exception {
        AppCompatActivity booking = openFilledBooking(openRecord());
        // The store's booking count is taken before anything is sent, so a booking sent after the
        // wrong code would show up as a change.
        int sent = SalesStore.running().bookings.size();
        String code = submitAndSendCode(booking);
        OTPDialog otp = (OTPDialog) booking.getSupportFragmentManager().findFragmentByTag("OTPDialog");
        ((TextView) otp.getDialog().findViewById(R.id.etOtp)).setText(code + "X");
        otp.getDialog().findViewById(R.id.btnOTPConfirm).performClick();
        AppTestSupport.waitUntil(() -> true);
        assertEquals("Invalid OTP.", ShadowToast.getTextOfLatestToast());
        // The OTP dialog stays attached after a rejected code, so the user can try again.
        assertTrue(otp.isAdded());
        assertEquals(sent, SalesStore.running().bookings.size());
    }

    /** The numbers a record's list shows (its rows laid out first). */
    private static List<String> shown(RecyclerView list, int number) {
        list.measure(0, 0);
        list.layout(0, 0, 600, 4000);
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            numbers.add(((TextView) list.getChildAt(i).findViewById(number)).getText().toString());
        }
        return numbers;
    }

    /** The order a booking of the record's enquiry opens, shaped as the seeded open orders are. */
    private static JsonObject order() {
        // A deep copy is made so the store's seeded order is not changed when the enquiry number
        // and customer name are overwritten.
        JsonObject order = SalesStore.running().openOrders.get(0).deepCopy();
        order.addProperty("EnquiryID", "ENQ0000101");
        order.addProperty("CustomerName", "Asha Patil");
        return order;
    }

    @Test
    public void settingsSyncOfQuotationsAndBookingsListsTheServersOnTheRecord() throws Exception {
        // The quotation and the booking are put straight into the store for user dsc01, so only
        // the Settings sync can bring them onto the device.
        String quotation = SalesStore.running().addQuotation("dsc01", JsonParser.parseString(
                "{\"EnquiryNo\":\"ENQ0000101\",\"ExShowRoomPrice\":\"1650000.0\"}").getAsJsonObject());
        String booking = SalesStore.running().addBooking("dsc01", JsonParser.parseString("{\"EnquiryNo\":\"ENQ0000101\","
                + "\"CustomerDetails\":[{\"CustomerName\":\"Asha Patil\"}]}").getAsJsonObject(), order());
        AppCompatActivity main = Robolectric.buildActivity(MPWMainActivity.class).setup().get();
        // Drawer position 8 opens Settings; the sync's success snackbar text is checked exactly,
        // with its surrounding spaces.
        openDrawerItem(main, 8);
        main.findViewById(R.id.tv_sync_quot_booking).performClick();
        AppTestSupport.waitUntil(() -> snackbar(main).equals(" DONE "));

        AppCompatActivity record = openRecord();
        RecyclerView quotations = record.findViewById(R.id.rv_quot_list);
        RecyclerView bookings = record.findViewById(R.id.rv_ebook_list);
        AppTestSupport.waitUntil(() -> quotations.getAdapter() != null && bookings.getAdapter() != null);
        // contains is used because each list only has to include the synced entry, whatever else
        // it shows.
        assertTrue(shown(quotations, R.id.tv_quot_number).contains(quotation));
        assertTrue(shown(bookings, R.id.tv_ebooking_number).contains(booking));
    }

    /** Fetches the consultant's open orders and stores each as the Settings sync does (its OTF step). */
    private void fetchOpenOrders() throws Exception {
        List<GetOTFDetailsBean> orders = new ArrayList<>();
        // The callback runs when the GET request completes, and it copies the OTF details from the
        // first parsed list into the local list; the device IMEI is passed to execute.
        new ServerConnection<GetOTFDetailsList>(false, context,
                "https://dms-hub.example/dms_prod/preSales/getOpenOtfDetails", null, GetOTFDetailsList.class, "GET",
                "SERVICE_GET_OTF_DETAILS", (list, message) -> orders.addAll(((GetOTFDetailsList) list.get(0)).getOtfDetails()))
                .execute(new MPWSharedPref(context).getDeviceIMEI());
        // Waits until the callback has added at least one order, since the request runs in the
        // background.
        AppTestSupport.waitUntil(() -> !orders.isEmpty());
        for (int i = 0; i < orders.size(); i++) {
            // Each order is inserted with its own index as the execute argument, and await makes
            // the inserts finish one after another before the list screen opens.
            AppTestSupport.await(new BackgroundQueriesForCUD<GetOTFDetailsBean>(context, "insert_all_otf_details",
                    "APP_OTF_DETAILS_TABLE", orders.get(i), null, null).execute("" + i));
        }
    }

    @Test
    public void theConsultantsOpenOrdersAreListedUnderOTFAndOpenTheirDetails() throws Exception {
        fetchOpenOrders();
        AppCompatActivity main = Robolectric.buildActivity(MPWMainActivity.class).setup().get();
        // Drawer position 7 opens the OTF listing, and the check for at least two rows waits for
        // the fetched orders to load.
        openDrawerItem(main, 7);
        RecyclerView list = main.findViewById(R.id.id_rv_followup_enquiries);
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        list.measure(0, 0);
        list.layout(0, 0, 600, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.id_tv_customer_name)).getText().toString().trim());
        }
        assertTrue(names.toString(), names.contains("Sunil Deshpande") && names.contains("Kavita Rao"));
        // The click is on the row's container view, which is the view that opens the order's
        // details.
        list.getChildAt(0).findViewById(R.id.id_lay_followup_forms_list_item_container).performClick();
        Intent details = nextIntent(main);
        assertEquals(OTFDetailsActivity.class.getName(), details.getComponent().getClassName());
        Activity order = Robolectric.buildActivity(OTFDetailsActivity.class, details).setup().get();
        // The order id is taken from the serialized bean the intent carries under "data", and the
        // details screen has to show it.
        String orderId = ((GetOTFDetailsBean) details.getSerializableExtra("data")).getOrderid();
        assertTrue(orderId, !orderId.isEmpty() && text(order, R.id.id_tv_order_id).contains(orderId));
    }

    @Test
    public void aResponseAddedToAnOpenOrderIsRecordedByTheServer() throws Exception {
        fetchOpenOrders();
        AppCompatActivity main = Robolectric.buildActivity(MPWMainActivity.class).setup().get();
        openDrawerItem(main, 7);
        RecyclerView list = main.findViewById(R.id.id_rv_followup_enquiries);
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        list.measure(0, 0);
        list.layout(0, 0, 600, 2000);
        // The count taken before the dialog opens is also the index of the first follow-up this
        // test adds.
        int recorded = SalesStore.running().orderFollowUps.size();
        list.getChildAt(0).findViewById(R.id.id_img_follow_up_details_icon).performClick();
        AppTestSupport.waitUntil(() -> true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first option of each of these five lists is tapped in turn, working down the dialog;
        // each list needs layout before it has children to click.
        for (int choice : new int[]{R.id.rv_previous_follow_up_action, R.id.rv_previous_purpose, R.id.rv_follow_up_type,
                R.id.rv_follow_up_action_type, R.id.rv_followup_purpose}) {
            RecyclerView options = dialog.findViewById(choice);
            options.measure(0, 0);
            options.layout(0, 0, 600, 400);
            options.getChildAt(0).performClick();
        }
        ((Spinner) dialog.findViewById(R.id.spinner_response_type)).setSelection(1);
        AppTestSupport.waitUntil(() -> true);
        dialog.findViewById(R.id.linear_save).performClick();
        AppTestSupport.waitUntil(() -> SalesStore.running().orderFollowUps.size() > recorded);
        // The new follow-up names its order under "Order id", and that order in the store has to
        // belong to the user dsc01, compared without regard to case.
        String order = SalesStore.running().orderFollowUps.get(recorded).get("Order id").getAsString();
        assertEquals("DSC01", SalesStore.running().openOrder(order).get("userid").getAsString().toUpperCase());
    }

    @Test
    public void aFaceToFaceResponseToAnOpenOrderAsksForTheCustomersCodeSentByTheGateway() throws Exception {
        fetchOpenOrders();
        AppCompatActivity main = Robolectric.buildActivity(MPWMainActivity.class).setup().get();
        openDrawerItem(main, 7);
        RecyclerView list = main.findViewById(R.id.id_rv_followup_enquiries);
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        list.measure(0, 0);
        list.layout(0, 0, 600, 2000);
        String name = ((TextView) list.getChildAt(0).findViewById(R.id.id_tv_customer_name)).getText().toString().trim();
        // The mobile number is found by matching the first row's name against the store's open
        // orders; when several match, the last one wins.
        String mobile = null;
        for (JsonObject order : SalesStore.running().openOrders) {
            if (order.has("CustomerName") && order.get("CustomerName").getAsString().equals(name)) {
                mobile = order.get("MobileNumber").getAsString();
            }
        }
        list.getChildAt(0).findViewById(R.id.id_img_follow_up_details_icon).performClick();
        AppTestSupport.waitUntil(() -> true);
        RecyclerView actions = ShadowDialog.getLatestDialog().findViewById(R.id.rv_previous_follow_up_action);
        actions.measure(0, 0);
        // The actions list is laid out 4000 pixels wide so its last entry is created and can be
        // tapped.
        actions.layout(0, 0, 4000, 400);
        actions.getChildAt(actions.getChildCount() - 1).performClick();
        AppTestSupport.waitUntil(() -> true);
        // Here the OTP dialog belongs to the listing fragment's child fragment manager, not to the
        // activity's own fragment manager as on the booking screen.
        androidx.fragment.app.Fragment listing = main.getSupportFragmentManager()
                .findFragmentById(R.id.content_main);
        OTPDialog otp = (OTPDialog) listing.getChildFragmentManager().findFragmentByTag("OTPDialog");
        String to = mobile;
        int before = FollowUpRoutes.messagesTo(to).size();
        // As with bookings, a first confirm press with no code makes the gateway send one; the
        // count taken just before limits the wait to that new message.
        otp.getDialog().findViewById(R.id.btnOTPConfirm).performClick();
        AppTestSupport.waitUntil(() -> FollowUpRoutes.messagesTo(to).size() > before);
        List<FollowUpRoutes.Sms> sent = FollowUpRoutes.messagesTo(to);
        // The code is the first run of six digits in the newest message to that number.
        Matcher code = Pattern.compile("(\\d{6})").matcher(sent.get(sent.size() - 1).text);
        assertTrue(sent.get(sent.size() - 1).text, code.find());
        ((TextView) otp.getDialog().findViewById(R.id.etOtp)).setText(code.group(1));
        otp.getDialog().findViewById(R.id.btnOTPConfirm).performClick();
        AppTestSupport.waitUntil(() -> true);
        // Once the correct code is confirmed, the app keeps it, and
        // MPWApplication.getOTPofFollowUp returns it.
        assertEquals(code.group(1), ma.mahindra.pocketworldmix.utils.MPWApplication.getOTPofFollowUp());
    }

    @Test
    public void theOTFListsDateBarMovesTheDayAndItsSearchNarrowsTheOrdersByName() throws Exception {
        fetchOpenOrders();
        AppCompatActivity main = Robolectric.buildActivity(MPWMainActivity.class).setup().get();
        openDrawerItem(main, 7);
        RecyclerView list = main.findViewById(R.id.id_rv_followup_enquiries);
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        int orders = list.getAdapter().getItemCount();
        String today = text(main, R.id.id_tv_day_month);
        // Moving to the next day has to change the date label, while the number of listed orders
        // stays the same.
        main.findViewById(R.id.id_lay_next_button).performClick();
        AppTestSupport.waitUntil(() -> !text(main, R.id.id_tv_day_month).equals(today));
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == orders);

        AppTestSupport.waitUntil(() -> true);
        androidx.appcompat.widget.Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The search view sits in the toolbar menu and exists only after the item's action view is
        // expanded.
        android.view.MenuItem item = toolbar.getMenu().findItem(R.id.action_search);
        item.expandActionView();
        androidx.appcompat.widget.SearchView search = (androidx.appcompat.widget.SearchView) item.getActionView();
        // A fragment of one customer's name narrows the list to one row, and submit=false filters
        // without submitting the query.
        search.setQuery("Kavita", false);
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 600, 2000);
        assertEquals("Kavita Rao",
                ((TextView) list.getChildAt(0).findViewById(R.id.id_tv_customer_name)).getText().toString().trim());
        // Clearing the query brings back every order, and text that matches no name empties the
        // list.
        search.setQuery("", false);
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == orders);
        search.setQuery("zzq", false);
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 0);
    }

    /** Taps a drawer entry, as MasterSyncTest does, and lets its fragment come up. */
    private static void openDrawerItem(AppCompatActivity main, int position) throws Exception {
        // The drawer is laid out first because findViewHolderForAdapterPosition returns null for a
        // position that has not been laid out, and the click would then throw.
        RecyclerView drawer = main.findViewById(R.id.rv_drawer_recycler);
        drawer.measure(0, 0);
        drawer.layout(0, 0, 600, 2000);
        drawer.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppTestSupport.waitUntil(() -> true);
    }

}
