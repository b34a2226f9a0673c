/*
 * Shows a local PDF file whose path arrives as the "url" intent extra, with the file name as the
 * toolbar title and the full path underlined below the viewer. init does all the setup in onCreate
 * and ends by loading the file into the PDFView. The Up arrow, the back key and the close view all
 * simply finish the activity.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;

public class PDFViewActivityDialog extends AppCompatActivity implements View.OnClickListener {
    private PDFView pdfView;
    private TextView tvPath;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_pdf);
        init();


    }

    /**
     * The "url" extra must be present; a null path makes the substring call throw.
     */
    public void init() {
        intent = getIntent();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        String path = intent.getStringExtra("url");
        String modifiedPath = path;
        // Takes the text after the last '/', so "/a/b/doc.pdf" gives "doc.pdf"; a path with no '/'
        // gives index -1 + 1 = 0, and the whole path becomes the title.
        String fileName = modifiedPath.substring(modifiedPath.lastIndexOf("/") + 1);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(fileName);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorAccent))));
        if (ApplicationUtils.isAndroid5()) {
            Window window = this.getWindow();
            window.setStatusBarColor(Color.parseColor(getString(R.color.colorAccent)));
            window.setStatusBarColor(Color.parseColor(getString(R.color.colorAccent)));
        }
        pdfView = (PDFView) findViewById(R.id.pdfView1);
        tvPath = (TextView) findViewById(R.id.tvPath);
        // Adds underline to the existing paint flags instead of replacing them.
        tvPath.setPaintFlags(tvPath.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvPath.setText("Stored Location: " + path);
        displayFromAsset(path);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, so the bar shows only the title and the Up arrow.
        getMenuInflater();
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The Up arrow enabled in init arrives here as android.R.id.home.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads from a local file path through the PDFView builder, with swiping between pages
     * enabled.
     */
    private void displayFromAsset(String url) {
        pdfView.fromFile(new File(url))
                .defaultPage(0)
                .defaultPage(0)
                .enableSwipe(true)
                .load();
    }
}
