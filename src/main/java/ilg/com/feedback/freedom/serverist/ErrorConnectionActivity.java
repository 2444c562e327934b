/*
 * Shows a connection-error screen with four actions. Two of them finish the screen with RESULT_OK
 * and a boolean extra, "Exit" or "Recreate", for the caller to read. The other two open the
 * mobile-data or Wi-Fi settings through Navigation.
 */
package ilg.com.feedback.freedom.serverist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ilg.com.feedback.freedom.serverist.Navigation.Navigation;

public class ErrorConnectionActivity extends Activity {

    /**
     * Holds this activity for the listeners, where the keyword this would refer to the listener
     * instead.
     */
    Activity activity;

    @InjectView(R.id.buttonErrorOk) TextView textViewErrorOk;
    @InjectView(R.id.buttonErrorExit) TextView textViewErrorExit;
    @InjectView(R.id.buttonErrorMobi) TextView textViewErrorMobi;
    @InjectView(R.id.buttonErrorWi) TextView textViewErrorWi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.error_internet_activity);
        ButterKnife.inject(this);

        activity = this;

        textViewErrorExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setResult has to come before finish so the caller receives Exit set to true.
                Intent data = new Intent();
                data.putExtra("Exit", true);
                setResult(RESULT_OK, data);
                finish();
            }
        });

        textViewErrorOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports Recreate as true to the caller, in the same way as the exit button.
                Intent data = new Intent();
                data.putExtra("Recreate", true);
                setResult(RESULT_OK, data);
                finish();
            }
        });

        textViewErrorMobi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.goTo(Navigation.MOBILE_SETTINGS, activity);
            }
        });

        textViewErrorWi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.goTo(Navigation.WI_FI_SETTINGS, activity);
            }
        });
    }
}
