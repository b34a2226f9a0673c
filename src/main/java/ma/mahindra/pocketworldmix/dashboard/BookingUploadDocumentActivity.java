/*
 * Collects the customer's documents for an e-booking. CreateBookingActivity (after the booking is
 * created) and BookingDetailsActivity open it with the booking number under "BookingID" in the
 * "bundle_values" bundle. The user picks documents (PDFs or images) from the device; each one is
 * copied into the app's "BookingDocuments" folder, one sub-folder per booking, and listed here.
 * No upload service for booking documents is known to the app, so the copies stay on the device
 * with the booking; a long press removes one.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.FileUtils;
import ma.mahindra.pocketworldmix.utils.PathUtil;

/**
 * The activity is the click listener for both the choose and done buttons. Every change to the
 * list, the folder or the empty-list label goes through readDocuments.
 */
public class BookingUploadDocumentActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String LOG_TAG = "BookingUploadDocument";
    /**
     * onActivityResult matches this request code, so only this picker's result is handled.
     */
    private static final int REQUEST_PICK_DOCUMENT = 2001;

    /**
     * Starts empty, so the isEmpty check in onCreate catches a missing BookingID; in that case
     * documentsFolder stays null.
     */
    private String str_bookingID = "";
    /**
     * This booking's folder; its files are the booking's documents.
     */
    private File documentsFolder;
    /**
     * This is the adapter's backing list. It is cleared and refilled in place and never replaced,
     * because the adapter holds this very instance.
     */
    private ArrayList<String> listDocuments = new ArrayList<>();
    private ArrayAdapter<String> documentsAdapter;
    private TextView txt_no_documents;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_upload_document);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Booking Documents");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorAccent))));

        // The booking number sits in a nested "bundle_values" bundle, not in the extras directly.
        // A missing bundle or key leaves str_bookingID empty.
        Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras().getBundle("bundle_values") : null;
        if (bundle != null && bundle.getString("BookingID") != null) {
            // Trimmed, so surrounding spaces reach neither the folder name nor the shown text.
            str_bookingID = bundle.getString("BookingID").trim();
        }

        TextView txt_booking_id = (TextView) findViewById(R.id.txt_booking_id);
        txt_no_documents = (TextView) findViewById(R.id.txt_no_documents);
        ListView lv_documents = (ListView) findViewById(R.id.lv_documents);
        Button btn_choose_document = (Button) findViewById(R.id.btn_choose_document);
        Button btn_done = (Button) findViewById(R.id.btn_done);

        documentsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, listDocuments);
        lv_documents.setAdapter(documentsAdapter);
        lv_documents.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The row text is the file name, so it names the file to delete inside the
                // booking's folder.
                confirmRemove(listDocuments.get(position));
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
        btn_choose_document.setOnClickListener(this);
        btn_done.setOnClickListener(this);

        if (str_bookingID.isEmpty()) {
            // Without a booking number there is nothing to file the documents under.
            txt_booking_id.setText("No booking number given");
            // With choose disabled, addDocument can never run while documentsFolder is null.
            btn_choose_document.setEnabled(false);
            return;
        }
        txt_booking_id.setText("E-Booking Number : " + str_bookingID);
        // Characters that cannot be in a folder name are replaced, e.g. "EB/12" -> "EB_12".
        documentsFolder = new File(FileUtils.getAppPath(this, "BookingDocuments")
                + str_bookingID.replaceAll("[^A-Za-z0-9._-]", "_"));
        // A failed mkdirs is only logged. A later copy into the missing folder then throws in
        // addDocument and shows the error snackbar, and readDocuments lists nothing.
        if (!documentsFolder.exists() && !documentsFolder.mkdirs()) {
            Log.e(LOG_TAG, "Cannot create " + documentsFolder);
        }
        // Lists any documents already saved for this booking on earlier visits.
        readDocuments();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_choose_document:
                chooseDocument();
                break;
            case R.id.btn_done:
                finish();
                break;
        }
    }

    /**
     * Opens the system picker for a PDF or an image.
     */
    private void chooseDocument() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf", "image/*"});
        // CATEGORY_OPENABLE limits the picker to items that openInputStream can read.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "Select document"), REQUEST_PICK_DOCUMENT);
        } catch (ActivityNotFoundException e) {
            ApplicationUtils.showSnackBar(this, "No app found to pick a document", Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns no OK result or no data, and then nothing is copied.
        if (requestCode == REQUEST_PICK_DOCUMENT && resultCode == RESULT_OK && data != null && data.getData() != null) {
            addDocument(data.getData());
        }
    }

    /**
     * Copies the picked document into the booking's folder under its own name; a name already
     * there gets a time prefix instead of replacing the earlier document.
     */
    private void addDocument(Uri uri) {
        String name = getDocumentName(uri);
        File target = new File(documentsFolder, name);
        // For example, picking scan.pdf twice keeps the first copy and saves the second as
        // <current millis>_scan.pdf.
        if (target.exists()) {
            target = new File(documentsFolder, System.currentTimeMillis() + "_" + name);
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = getContentResolver().openInputStream(uri);
            // openInputStream can return null. Turning that into an IOException sends it through
            // the same cleanup and message as any other failure.
            if (inputStream == null) {
                throw new IOException("No content for " + uri);
            }
            outputStream = new FileOutputStream(target);
            // The copy runs in 8 KB chunks, so a large document is never held in memory whole.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
            // The list is refreshed only after the whole copy has succeeded.
            readDocuments();
            ApplicationUtils.showSnackBar(this, target.getName() + " added to booking " + str_bookingID, Snackbar.LENGTH_SHORT).show();
        } catch (IOException | SecurityException e) {
            Log.e(LOG_TAG, "Cannot copy " + uri + ": " + e.getMessage());
            // Deletes the partial copy, so a broken file never appears as a document.
            target.delete();
            ApplicationUtils.showSnackBar(this, "Could not add the document. Please try again...", Snackbar.LENGTH_LONG).show();
        } finally {
            // Both streams are closed whether the copy succeeded or failed; either may still be
            // null if opening it failed.
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
    }

    /**
     * The document's file name: from its path where the provider shows one, else its display
     * name, else the last part of the Uri.
     */
    private String getDocumentName(Uri uri) {
        String name = null;
        try {
            // PathUtil is tried first. If it throws URISyntaxException, that is logged and naming
            // falls through to the display name.
            String path = PathUtil.getPath(this, uri);
            if (!TextUtils.isEmpty(path)) {
                name = new File(path).getName();
            }
        } catch (URISyntaxException e) {
            Log.e(LOG_TAG, "No path for " + uri + ": " + e.getMessage());
        }
        if (TextUtils.isEmpty(name)) {
            Cursor cursor = null;
            try {
                // Asks the provider only for DISPLAY_NAME, the name the picker showed.
                cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                // moveToFirst is false for an empty cursor, and the isNull check covers a provider
                // that has no name for this item.
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    name = cursor.getString(0);
                }
            } catch (RuntimeException e) {
                // A failed provider query is logged, so naming falls back to later steps instead
                // of aborting the add.
                Log.e(LOG_TAG, "No display name for " + uri + ": " + e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (TextUtils.isEmpty(name)) {
            // Uses the Uri's last segment, e.g. a Uri ending in "/document/42" gives "42".
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            // This is the last resort, so the file always gets a non-empty name.
            name = "document_" + System.currentTimeMillis();
        }
        // Only the last path part, so the copy stays in the booking's folder.
        return new File(name).getName();
    }

    /**
     * The file is deleted only after the user confirms; Cancel just dismisses the dialog.
     */
    private void confirmRemove(final String documentName) {
        new AlertDialog.Builder(this)
                .setMessage("Remove " + documentName + " from booking " + str_bookingID + "?")
                .setPositiveButton("Remove", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A failed delete is only logged. The list is reread anyway, so the row
                        // stays while the file still exists.
                        if (!new File(documentsFolder, documentName).delete()) {
                            Log.e(LOG_TAG, "Cannot delete " + documentName);
                        }
                        readDocuments();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Lists the files of the booking's folder by name.
     */
    private void readDocuments() {
        listDocuments.clear();
        // documentsFolder is null when no booking number was given, and listFiles returns null
        // when the folder is missing or unreadable. Both cases give an empty list.
        File[] files = documentsFolder != null ? documentsFolder.listFiles() : null;
        if (files != null) {
            for (File file : files) {
                // Sub-folders are skipped; only plain files count as documents.
                if (file.isFile()) {
                    listDocuments.add(file.getName());
                }
            }
        }
        // Sorting by name keeps the order stable, since listFiles guarantees none.
        // Timestamp-prefixed copies sort before names that start with a letter.
        Collections.sort(listDocuments);
        documentsAdapter.notifyDataSetChanged();
        // The empty-list label is visible exactly when no document is listed.
        txt_no_documents.setVisibility(listDocuments.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A failure to close is logged rather than thrown, so it cannot override the copy's own
     * result.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.e(LOG_TAG, "close: " + e.getMessage());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen, the same as the Done button.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
