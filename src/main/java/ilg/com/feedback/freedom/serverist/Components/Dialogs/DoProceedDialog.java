/*
 * Shows the same custom-themed confirmation text as the terminal-delete dialog but handles the
 * answer itself. Confirming removes the given terminal through the terminal DAO of the shared
 * database manager, and declining only dismisses. Nothing is reported back to the caller.
 */
package ilg.com.feedback.freedom.serverist.Components.Dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import ilg.com.feedback.freedom.serverist.Domain.Dao.Terminal;
import ilg.com.feedback.freedom.serverist.R;
import ilg.com.feedback.freedom.serverist.Services.DaoDB.DatabaseManager;

import java.sql.SQLException;

public class DoProceedDialog {
	private Terminal terminal;
	private Activity activity;
    public DoProceedDialog(Terminal terminal, Activity activity){

	    this.terminal   = terminal;
	    this.activity   = activity;



    }
    public void doDialog(){
	    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom));
	    builder.setMessage(R.string.dialog_delete_terminal_title);
	    builder.setCancelable(true);
	    builder.setPositiveButton(R.string.dialog_delete_terminal_positive,
			    new DialogInterface.OnClickListener() {
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
					    // A SQLException is printed and swallowed, so the caller gets no signal
					    // whether the row was removed.
					    try {
						    DatabaseManager.getInstance().getHelper().getTerminalDao().delete(terminal);
					    } catch (SQLException e) {
						    e.printStackTrace();
					    }
				    }
			    });
	    builder.setNegativeButton(R.string.dialog_delete_terminal_negative,
			    new DialogInterface.OnClickListener() {
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
					    // An explicit dismiss, while the positive button relies on AlertDialog
					    // closing itself after a click.
					    dialog.dismiss();
				    }
			    });

	    AlertDialog dialog = builder.create();
	    dialog.show();


    }


}
