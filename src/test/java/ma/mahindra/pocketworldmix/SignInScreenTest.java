/*
 * Covers the app's first screen as the launcher opens it. launch asserts that the manifest's
 * launch intent targets SignInActivity and then builds that activity with the same intent. The
 * second test checks that each empty field gets its own error, in order, and that nothing is
 * started.
 */
package ma.mahindra.pocketworldmix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ma.mahindra.pocketworldmix.dashboard.SignInActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the launcher entry of the manifest opens the sign-in form. */
@RunWith(RobolectricTestRunner.class)
public class SignInScreenTest {

    private Activity launch() throws Exception {
        Context context = AppTestSupport.context();
        // The package manager builds this intent from the manifest's launcher entry, so the test
        // fails if another activity becomes the entry point.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SignInActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SignInActivity.class, launcher).setup().get();
    }

    @Test
    public void launcherOpensTheSignInFormWithItsFields() throws Exception {
        Activity activity = launch();
        EditText user = activity.findViewById(R.id.et_username);
        EditText password = activity.findViewById(R.id.et_password);
        assertNotNull(user);
        assertNotNull(password);
        assertNotNull(activity.findViewById(R.id.tv_sign_in));
    }

    @Test
    public void signInWithAnEmptyFieldNamesItAndSendsNothing() throws Exception {
        Activity activity = launch();
        EditText user = activity.findViewById(R.id.et_username);
        EditText password = activity.findViewById(R.id.et_password);

        // With both fields empty, only the user-name field is flagged on this click.
        activity.findViewById(R.id.tv_sign_in).performClick();
        // getError returns a CharSequence; String.valueOf turns a missing error into "null"
        // instead of throwing.
        assertEquals("Enter User Name", String.valueOf(user.getError()));

        // Filling the user name moves the check on to the password.
        user.setText("dsc01");
        activity.findViewById(R.id.tv_sign_in).performClick();
        assertEquals("Enter Password", String.valueOf(password.getError()));

        // Runs pending main-thread work first, so any activity a queued task started would be
        // recorded before the null check.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
