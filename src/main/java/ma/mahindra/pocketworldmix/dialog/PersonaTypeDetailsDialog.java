package ma.mahindra.pocketworldmix.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Shows the description of the customer's persona type (argument "name", looked up from
 * MASTER_PERSONA_DETAILS by the caller) with an OK button.
 */
public class PersonaTypeDetailsDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String description = "";
        Bundle args = getArguments();
        if (args != null && args.getString("name") != null) {
            description = args.getString("name");
        }
        return new AlertDialog.Builder(requireActivity())
                .setTitle("Persona")
                .setMessage(description)
                .setPositiveButton("OK", null)
                .create();
    }
}
