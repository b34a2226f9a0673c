/*
 * Shows where a booked test drive takes place. BookedTestDriveDetailsAdapter opens it with the
 * booking's address in the "Address" extra; the map button hands the address to a maps app as a
 * geo: search.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;

/**
 * Listens for the map button. The address is read once in onCreate and kept in str_address for
 * openMap.
 */
public class DisplayLocationActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Empty by default, so a missing extra disables the map button rather than searching for
     * nothing.
     */
    private String str_address = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_location);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Test Drive Location");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorAccent))));

        Bundle bundle = getIntent().getExtras();
        // Read straight from the intent extras, with no nested bundle. Trimming means an address
        // of only spaces counts as no address.
        if (bundle != null && bundle.getString("Address") != null) {
            str_address = bundle.getString("Address").trim();
        }

        TextView txt_address = (TextView) findViewById(R.id.txt_address);
        Button btn_open_map = (Button) findViewById(R.id.btn_open_map);
        if (TextUtils.isEmpty(str_address)) {
            txt_address.setText("No address given for this test drive");
            // The listener is still attached below, but a disabled button receives no clicks, so
            // openMap never runs with an empty address.
            btn_open_map.setEnabled(false);
        } else {
            txt_address.setText(str_address);
        }
        btn_open_map.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_open_map) {
            openMap();
        }
    }

    /**
     * Lets a maps app find the address ("geo:0,0?q=" searches the text).
     */
    private void openMap() {
        // Uri.encode escapes spaces, commas and '&', so the whole address stays a single q value;
        // e.g. "12 Main St, Pune" becomes q=12%20Main%20St%2C%20Pune.
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(str_address)));
        try {
            startActivity(mapIntent);
        } catch (ActivityNotFoundException e) {
            ApplicationUtils.showSnackBar(this, "No maps app found to show this address", Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow just finishes this screen, returning to whichever screen opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
