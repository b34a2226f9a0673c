/*
 * Shows a notification's PDF attachment. AttachementAdapter opens it with the file's link in
 * PDF_URL and its name in FILE_NAME, plus the notification values AttachementListActivity was
 * opened with (NOTIFICATION_ID, CATEGORY_ID, CATEGORY_NAME, READ_FLAG, VIEW, ATTACHMENT_COUNT and,
 * for the "Panel" view, the detail, image and attachment extras). The PDF is downloaded once into
 * the app's "Notification" folder (a copy already saved by the attachment list's download is used
 * as it is) and shown in a PDFView. Going back reopens the attachment list with the notification
 * values, as the notification screens hand each other their values.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.FileUtils;
import ma.mahindra.pocketworldmix.utils.InputStreamVolleyRequest;

public class PDFViewerActivity extends AppCompatActivity {

    private static final String LOG_TAG = "PDFViewerActivity";

    private PDFView pdfView;
    private TextView tv_status;
    private ProgressBar progress_download;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);

        String pdfUrl = getIntent().getStringExtra("PDF_URL");
        String fileName = getIntent().getStringExtra("FILE_NAME");
        // Only the last path part is used, so a name cannot point outside the folder.
        if (!TextUtils.isEmpty(fileName)) {
            fileName = new File(fileName).getName();
        }
        if (TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(pdfUrl)) {
            fileName = Uri.parse(pdfUrl).getLastPathSegment();
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = "attachment.pdf";
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(fileName);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorAccent))));
        if (ApplicationUtils.isAndroid5()) {
            Window window = this.getWindow();
            window.setStatusBarColor(Color.parseColor(getString(R.color.colorAccent)));
        }

        pdfView = (PDFView) findViewById(R.id.pdfView);
        tv_status = (TextView) findViewById(R.id.tv_status);
        progress_download = (ProgressBar) findViewById(R.id.progress_download);

        File savedCopy = new File(Environment.getExternalStorageDirectory() + "/" + "SALESGEINE", fileName);
        File appCopy = new File(FileUtils.getAppPath(this, "Notification") + fileName);
        if (savedCopy.isFile() && savedCopy.length() > 0) {
            showPdf(savedCopy);
        } else if (appCopy.isFile() && appCopy.length() > 0) {
            showPdf(appCopy);
        } else if (TextUtils.isEmpty(pdfUrl)) {
            showStatus("No file to show");
        } else if (!ApplicationUtils.isInternetConnectionAvailable(this)) {
            showStatus(getString(R.string.no_internet_connection));
        } else {
            download(pdfUrl, appCopy);
        }
    }

    /**
     * GETs the file (spaces in the link encoded) and saves it before showing it. The bytes arrive
     * whole, as with the attachment list's own download.
     */
    private void download(String pdfUrl, final File target) {
        progress_download.setVisibility(View.VISIBLE);
        tv_status.setText("Downloading file. Please wait...");
        InputStreamVolleyRequest request = new InputStreamVolleyRequest(Request.Method.GET, pdfUrl.replace(" ", "%20"),
                new Response.Listener<byte[]>() {
                    @Override
                    public void onResponse(byte[] response) {
                        if (response == null || response.length == 0) {
                            showStatus("Download failed.");
                            return;
                        }
                        try {
                            saveFile(response, target);
                            showPdf(target);
                        } catch (IOException e) {
                            Log.e(LOG_TAG, "Unable to save " + target + ": " + e.getMessage());
                            target.delete();
                            showStatus("Download failed.");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(LOG_TAG, "Download failed: " + error);
                showStatus("Download failed.");
            }
        }, null);
        requestQueue = Volley.newRequestQueue(this, new HurlStack());
        requestQueue.add(request);
    }

    private static void saveFile(byte[] data, File target) throws IOException {
        FileOutputStream outputStream = new FileOutputStream(target);
        try {
            outputStream.write(data);
        } finally {
            outputStream.close();
        }
    }

    /**
     * Shows every page from the first one, with swiping between pages.
     */
    private void showPdf(File file) {
        if (isFinishing()) {
            return;
        }
        progress_download.setVisibility(View.GONE);
        tv_status.setVisibility(View.GONE);
        pdfView.fromFile(file)
                .defaultPage(0)
                .enableSwipe(true)
                .load();
    }

    private void showStatus(String message) {
        progress_download.setVisibility(View.GONE);
        tv_status.setVisibility(View.VISIBLE);
        tv_status.setText(message);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            backScreen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        backScreen();
    }

    /**
     * Reopens the attachment list with the notification values this screen was given (all the
     * extras but the file's own); CLEAR_TOP replaces the list left below with a fresh one.
     */
    private void backScreen() {
        Intent attachments = new Intent(this, AttachementListActivity.class);
        attachments.putExtras(getIntent());
        attachments.removeExtra("PDF_URL");
        attachments.removeExtra("FILE_NAME");
        attachments.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(attachments);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
