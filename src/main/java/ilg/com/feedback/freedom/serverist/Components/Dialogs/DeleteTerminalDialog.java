/*
 * Builds and shows a cancelable, custom-themed confirmation dialog whose two buttons both report
 * to one click listener supplied by the caller, who tells them apart by the which argument.
 */
package ilg.com.feedback.freedom.serverist.Components.Dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import ilg.com.feedback.freedom.serverist.R;

public class DeleteTerminalDialog {

	private Activity activity;
	private DialogInterface.OnClickListener listener;



	public DeleteTerminalDialog(Activity activity, DialogInterface.OnClickListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	public void doDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom));
		builder.setMessage(R.string.dialog_delete_terminal_title);
		builder.setCancelable(true);
		// Both buttons share the listener, so it receives DialogInterface.BUTTON_POSITIVE or
		// BUTTON_NEGATIVE as which; cancelling with the back key invokes neither.
		builder.setPositiveButton(R.string.dialog_delete_terminal_positive,
				                         listener);
		builder.setNegativeButton(R.string.dialog_delete_terminal_negative,
				                         listener);

		AlertDialog dialog = builder.create();
		dialog.show();


	}
}
