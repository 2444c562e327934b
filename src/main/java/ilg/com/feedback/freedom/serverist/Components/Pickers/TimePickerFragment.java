package ilg.com.feedback.freedom.serverist.Components.Pickers;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * 24-hour time picker dialog opened on the arguments "hours" and "minutes"; the picked time goes
 * to the listener given with setCallBack.
 */
public class TimePickerFragment extends DialogFragment {

    private TimePickerDialog.OnTimeSetListener onTimeSet;

    public void setCallBack(TimePickerDialog.OnTimeSetListener onTime) {
        onTimeSet = onTime;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        return new TimePickerDialog(getActivity(), onTimeSet, args.getInt("hours"), args.getInt("minutes"), true);
    }
}
