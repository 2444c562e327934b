/*
 * Base Activity that gives subclasses a REST manager, the database manager singleton, a progress
 * overlay they can toggle, and a route to an error-connection screen. onCreate fills these fields,
 * so the getters return null until it has run. goToErrorConnection launches
 * ErrorConnectionActivity for a result under request code 1000. onActivityResult then reads the
 * EXIT and RECREATE flags of that result to send the task to the back, recreate the activity, or
 * both.
 */
package ilg.com.feedback.freedom.serverist.Components.Templates;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import ilg.com.feedback.freedom.serverist.ErrorConnectionActivity;
import ilg.com.feedback.freedom.serverist.Services.DaoDB.DatabaseManager;
import ilg.com.feedback.freedom.serverist.Services.Rest.RestManager;

public class CustomActivity extends Activity {


	public static final String EXIT = "Exit";
	public static final String RECREATE = "Recreate";
	/**
	 * Request code shared by goToErrorConnection and onActivityResult; only results carrying it
	 * are acted on.
	 */
	private static final int CUSTOM_ACTIVITY_REQUEST = 1000;
	private RestManager restManager;
	private DatabaseManager databaseManager;
	private RelativeLayout progressBarLayout;
	private Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		restManager = new RestManager();
		databaseManager = DatabaseManager.getInstance();

	}

	public void initProgressBar(RelativeLayout progressBar){
		progressBarLayout = progressBar;
	}
	/**
	 * initProgressBar must be called first, or progressBarLayout is null and this throws.
	 */
	public void behaviorProgressBar(boolean isProgress){
		if(isProgress){
			progressBarLayout.setVisibility(View.VISIBLE);
		}else{
			progressBarLayout.setVisibility(View.INVISIBLE);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.w(getClass().getSimpleName(),"Recreate activity");
		if(resultCode == RESULT_OK) {
			switch (requestCode) {
				case CUSTOM_ACTIVITY_REQUEST:
					// The flags are checked independently, so a result with both set moves the
					// task back and then recreates.
					if (data.getBooleanExtra(EXIT, false)) {
						getActivity().moveTaskToBack(true);
					}
					if (data.getBooleanExtra(RECREATE, false)) {
						getActivity().recreate();
					}
					break;
				default:
					break;
			}
		}
	}
	public void goToErrorConnection(){
		Intent errorConnectionIntent = new Intent(activity, ErrorConnectionActivity.class);
		activity.startActivityForResult(errorConnectionIntent,CUSTOM_ACTIVITY_REQUEST);
	}


	public Activity getActivity() {
		return activity;
	}

	public RestManager getRestManager() {
		return restManager;
	}



	public DatabaseManager getDatabaseManager() {
		return databaseManager;
	}

}
