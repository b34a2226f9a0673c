package ma.mahindra.pocketworldmix.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

import ma.mahindra.pocketworldmix.interfaces.OnDateSetChangedListener;

/**
 * Date picker dialog (a framework DialogFragment, shown with getActivity().getFragmentManager()).
 * It opens on the date in the arguments "year", "month" (zero-based, as Calendar.MONTH) and
 * "day", today when they are missing, and hands the chosen date, month still zero-based, to the
 * listener given with setCallBack.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private Context context;
    private OnDateSetChangedListener onDateSetChangedListener;

    /**
     * Sets the context the dialog is built with and the listener for the chosen date.
     */
    public void setCallBack(Context context, OnDateSetChangedListener listener) {
        this.context = context;
        this.onDateSetChangedListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        int day = today.get(Calendar.DAY_OF_MONTH);
        Bundle args = getArguments();
        if (args != null) {
            year = args.getInt("year", year);
            month = args.getInt("month", month);
            day = args.getInt("day", day);
        }
        return new DatePickerDialog(context != null ? context : getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // A dialog recreated by the system (e.g. after rotation) has lost its listener.
        if (onDateSetChangedListener != null) {
            onDateSetChangedListener.onDateSet(year, month, dayOfMonth);
        }
    }
}
