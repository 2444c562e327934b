/*
 * Fragment-capable twin of CustomActivity, built on the support FragmentActivity so
 * fragment-hosting screens get the same helpers. onCreate creates a RestManager, takes the
 * DatabaseManager singleton and remembers the activity, so the getters return null before it runs.
 * goToErrorConnection opens ErrorConnectionActivity for a result with request code 1000.
 * onActivityResult reacts only to an OK result with that code, reading its EXIT and RECREATE
 * boolean extras.
 */
package ilg.com.feedback.freedom.serverist.Components.Templates;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import ilg.com.feedback.freedom.serverist.ErrorConnectionActivity;
import ilg.com.feedback.freedom.serverist.Services.DaoDB.DatabaseManager;
import ilg.com.feedback.freedom.serverist.Services.Rest.RestManager;

public class CustomFragmentActivity extends FragmentActivity {


	public static final String EXIT = "Exit";
	public static final String RECREATE = "Recreate";
	/**
	 * Matches the request code used in goToErrorConnection; results with any other code are
	 * ignored.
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
	 * Uses the layout set by initProgressBar; calling this before it throws NullPointerException.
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
					// EXIT and RECREATE are independent checks, so a result carrying both
					// backgrounds the task and then recreates the activity.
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
