/*
 * Hosts the test-drive feedback flow: TestDriveStartFragment, then TestDriveFeedbackSummary, then
 * TestDriveThankGreetings. The launching intent carries selectedModelCode, enquiry_id,
 * server_enquiry_id and enquiry_segment; they become the arguments of the first page, which
 * reads them when the user starts the feedback. Each page moves on by calling replaceFragment on
 * this activity; the pages themselves save the feedback and finish the activity when closed.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.dialog.FeedbackExitDialog;
import ma.mahindra.pocketworldmix.fragments.TestDriveFeedbackSummary;
import ma.mahindra.pocketworldmix.fragments.TestDriveStartFragment;

public class TestDriveActivity extends AppCompatActivity {

    /**
     * The page on screen, so the back key knows whether unsaved answers would be lost.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_drive);

        if (savedInstanceState == null) {
            // The intent extras (selectedModelCode, enquiry_id, server_enquiry_id,
            // enquiry_segment) are handed over unchanged as the start page's arguments.
            Bundle extras = getIntent().getExtras();
            Bundle arguments = extras != null ? new Bundle(extras) : new Bundle();
            if (arguments.getString("server_enquiry_id") == null) {
                // The start page compares the server id with "", so it must not be null; an empty
                // id makes it look the id up from the local enquiry.
                arguments.putString("server_enquiry_id", "");
            }
            TestDriveStartFragment startFragment = new TestDriveStartFragment();
            startFragment.setArguments(arguments);
            currentFragment = startFragment;
            getSupportFragmentManager().beginTransaction().add(R.id.content_main, startFragment).commit();
        } else {
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_main);
        }
    }

    /**
     * Shows the given page in place of the current one, with no back stack. Allows state loss
     * because the summary page moves on from a server callback, which may arrive after the
     * activity has saved its state.
     */
    public void replaceFragment(Fragment fragment) {
        currentFragment = fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        transaction.replace(R.id.content_main, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * On the rating page the back key asks first, as the page's close icon does; elsewhere it
     * simply closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (currentFragment instanceof TestDriveFeedbackSummary) {
            FeedbackExitDialog feedbackExitDialog = new FeedbackExitDialog();
            feedbackExitDialog.show(getSupportFragmentManager(), FeedbackExitDialog.class.getSimpleName());
        } else {
            super.onBackPressed();
        }
    }
}
